/*
 * Mirrors a participant list LiveData, sorting each emitted list into a new list with
 * ParticipantComparator and publishing it.
 */
package unnamed

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MediatorLiveData
import android.arch.lifecycle.Observer

import com.alibaba.alimeeting.uisdk.model.Participant

/**
 * 参会人员排序 LiveData
 */
class SortedParticipantsLiveData(source: LiveData<List<Participant>>)
    : MediatorLiveData<List<Participant>>() {

    init {
        addSource(source, object : Observer<List<Participant>> {
            override fun onChanged(value: List<Participant>?) {
                publishSorted(value)
            }
        })
    }

    /**
     * 排序后更新到观察者
     */
    private fun publishSorted(value: List<Participant>?) {
        // A null source value is published as null; setValue must run on the main thread, where
        // MediatorLiveData delivers source changes.
        val sortedParticipants = value?.sortedWith(ParticipantComparator())
        setValue(sortedParticipants)
    }

}

/*
 * Publishes whether the first participant marked as publisher has video on, recomputed every time
 * the observed participant list changes. A null list and a list with no publisher both yield null,
 * so observers must handle three states: true, false and unknown. Only the first publisher in list
 * order counts.
 */
package unnamed

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MediatorLiveData
import android.arch.lifecycle.Observer
import com.alibaba.alimeeting.uisdk.model.Participant

internal class FirstPublisherVideoLiveData(participants: LiveData<List<Participant>>) :
    MediatorLiveData<Boolean>() {
    init {
        addSource(participants, object : Observer<List<Participant>?> {
            override fun onChanged(participants: List<Participant>?) {
                this@FirstPublisherVideoLiveData.value = if (participants == null) {
                    null
                } else {
                    var publisher: Participant? = null
                    for (participant in participants) {
                        if (participant.isPublisher) {
                            publisher = participant
                            break
                        }
                    }
                    publisher?.videoOn
                }
            }
        })
    }
}

/*
 * Backs the "meeting" navigator entry: it lazily gets its fragment from the meeting module and
 * initialises that module in prepare. On construction it subscribes two listeners through
 * ServiceLocator2, one for UnreadCountMessage and one for ThreadModeHolder. Both forward their
 * number to badgeCallback, so the latest event of either type sets the badge, and events arriving
 * while no callback is set are dropped. release removes both subscriptions.
 */
package unnamed

import android.content.Context
import android.support.v4.app.Fragment

import com.alibaba.taurus.avmeeting.api.MeetingModuleInterface
import com.alibaba.taurus.tele.api.DTMeetingModuleInterface

class MeetingProcessor(model: NavigatorProcessorModel) : NavigatorProcessor(model) {

    private var fragment: Fragment? = null

    private val unreadCountListener = EventListener<UnreadCountMessage> {
        notifyCount(it.count)
    }

    private val badgeListener = EventListener<ThreadModeHolder> {
        notifyCount(it.value)
    }

    init {
        ServiceLocator2.subscribe(UnreadCountMessage::class.java, unreadCountListener)
        ServiceLocator2.subscribe(ThreadModeHolder::class.java, badgeListener)
    }

    private fun notifyCount(count: Int) {
        badgeCallback?.onBadgeChanged(count)
    }

    override fun createFragment(): Fragment? {
        if (fragment == null) {
            // If the module instance or its fragment is null, the field stays null and the next
            // call tries again.
            val mmi = MeetingModuleInterface.Companion.getInstance()

            fragment = mmi?.getMeetingFragment()
        }
        return fragment
    }

    override fun prepare(context: Context) {
        val dtmmi = DTMeetingModuleInterface.Companion.getInstance()

        dtmmi?.initMeeting(context)
    }

    override fun release() {
        ServiceLocator2.unsubscribe(UnreadCountMessage::class.java, unreadCountListener)
        ServiceLocator2.unsubscribe(ThreadModeHolder::class.java, badgeListener)
    }

    override fun getTabTitle(): Int {
        return MessageBoxManager.instance.getUnreadCount("communicationBox")
    }
}

/*
 * Drives the contact tab by building one ContactHomeFragment on demand, reusing it afterwards,
 * refreshing it on prepare, and passing unread counts from UserApplyMessage events to the tab
 * badge. The listener is subscribed at construction, so release must be called to unsubscribe it.
 */
package unnamed

import android.content.Context
import android.support.v4.app.Fragment
import com.alibaba.taurus.fragment.ContactHomeFragment
import com.alibaba.taurus.user.interfaze.bean.UserApplyMessage

class ContactProcessor(model: NavigatorProcessorModel) : NavigatorProcessor(model) {

    private var contactHomeFragment: ContactHomeFragment? = null

    private val unreadListener: EventListener<UserApplyMessage> =
        object : EventListener<UserApplyMessage> {
            override fun onMessage(message: UserApplyMessage) {
                notifyUnreadCount(message.getmCount())
            }
        }

    init {
        BundlePlatform.subscribe(UserApplyMessage::class.java, unreadListener)
    }

    override fun createFragment(): Fragment {
        // The fragment is created on the first call only, and every later call returns that same
        // instance.
        if (contactHomeFragment == null) {
            contactHomeFragment = ContactHomeFragment()
        }
        return contactHomeFragment!!
    }

    override fun prepare(context: Context) {
        // Before createFragment has run there is no fragment yet, so this does nothing.
        contactHomeFragment?.refresh()
    }

    override fun release() {
        BundlePlatform.unsubscribe(UserApplyMessage::class.java, unreadListener)
    }

    override fun getTabTitle(): Int {
        return MessageBoxManager.getUnreadCount("addressBook")
    }

    /**
     * The count is dropped when no badge callback is set.
     */
    private fun notifyUnreadCount(count: Int) {
        badgeCallback?.onBadgeChanged(count)
    }
}

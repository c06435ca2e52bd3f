package unnamed

import android.content.Context
import android.support.v4.app.Fragment
import com.alibaba.taurus.im.fragment.MessageFragment

class MessageProcessor(model: NavigatorProcessorModel) : NavigatorProcessor(model) {

    private val messageFragment = MessageFragment()

    private var imUnreadCount: Int = 0

    private var contactUnreadCount: Int = 0

    private var pendingCount: Int = 0

    private val imSettingCallback: ErrorAwareCallback<Int> =
        object : ErrorAwareCallback<Int>() {
            override fun onSuccess(im: Int) {
                if (imUnreadCount == im) {
                    return
                }
                imUnreadCount = im
                ShortcutBadgeManager.updateBadge(DinggovAppContext.getApplication(), "_IM_GD_", imUnreadCount)
                notifyTotalCount()
            }
        }

    private val imSettingListener: EventListener<ImUnreadEvent> =
        object : EventListener<ImUnreadEvent> {
            override fun onMessage(imUnreadEvent: ImUnreadEvent) {
                if (imUnreadCount == imUnreadEvent.count) {
                    return
                }
                imUnreadCount = imUnreadEvent.count
                ShortcutBadgeManager.updateBadge(DinggovAppContext.getApplication(), "_IM_GD_", imUnreadCount)
                notifyTotalCount()
            }
        }

    private val pendingListener: EventListener<PendingEvent> =
        object : EventListener<PendingEvent> {
            override fun onMessage(pendingEvent: PendingEvent) {
                if (contactUnreadCount == pendingEvent.count()) {
                    return
                }
                contactUnreadCount = pendingEvent.count()
                notifyTotalCount()
            }
        }

    private val unreadListener: EventListener<UnreadEvent> =
        object : EventListener<UnreadEvent> {
            override fun onMessage(unreadEvent: UnreadEvent) {
                if (pendingCount == unreadEvent.count()) {
                    return
                }
                pendingCount = unreadEvent.count()
                notifyTotalCount()
            }
        }

    init {
        BundlePlatform.getService(IMService2::class.java)?.registerCallback(imSettingCallback)
        BundlePlatform.subscribe(ImUnreadEvent::class.java, imSettingListener)
        BundlePlatform.subscribe(PendingEvent::class.java, pendingListener)
        BundlePlatform.subscribe(UnreadEvent::class.java, unreadListener)
    }

    override fun release() {
        BundlePlatform.unsubscribe(ImUnreadEvent::class.java, imSettingListener)
        BundlePlatform.unsubscribe(PendingEvent::class.java, pendingListener)
        BundlePlatform.unsubscribe(UnreadEvent::class.java, unreadListener)
    }

    override fun createFragment(): Fragment {
        return messageFragment
    }

    override fun attach(context: Context) {
        super.attach(context)
        messageFragment.refresh()
    }

    override fun prepare(context: Context) {
        val imService = BundlePlatform.getService(IMService2::class.java)!!
        if (!imService.isInitialized) {
            BundlePlatform.getService(IMService2::class.java)!!.clearSession()
        }
    }

    override fun getTabTitle(): Int {
        return imUnreadCount + contactUnreadCount + pendingCount
    }

    private fun notifyTotalCount() {
        badgeCallback?.onBadgeChanged(imUnreadCount + contactUnreadCount + pendingCount)
    }
}

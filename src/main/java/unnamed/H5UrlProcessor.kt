/*
 * Handles web entries with no embedded page. createFragment returns null, and prepare opens the
 * model's url through the UrlOpener service instead, after a VPN connection when needVPN is set.
 * Badge counts for the model id arrive via WebAppBadgeChangeMessage from construction until
 * release and go to the badge callback.
 */
package unnamed

import android.content.Context
import android.support.v4.app.Fragment
import com.alibaba.dinggov.util.ToastUtil
import com.alibaba.taurus.R
import com.alibaba.taurus.navigator.bean.WebAppBadgeChangeMessage

class H5UrlProcessor(private val model3: NavigatorProcessorModel) : NavigatorProcessor(model3) {

    private var badgeCount: Int = 0

    private val badgeListener: EventListener<WebAppBadgeChangeMessage> =
        object : EventListener<WebAppBadgeChangeMessage> {
            override fun onMessage(message: WebAppBadgeChangeMessage) {
                // If the map has no entry for this id, the badge becomes 0.
                badgeCount = message.badgeMap.get(model3.id) ?: 0
                notifyBadgeCount()
            }
        }

    init {
        BundlePlatform.subscribe(WebAppBadgeChangeMessage::class.java, badgeListener)
    }

    override fun release() {
        BundlePlatform.unsubscribe(WebAppBadgeChangeMessage::class.java, badgeListener)
    }

    override fun createFragment(): Fragment? {
        return null
    }

    /**
     * Only the non-VPN path shows the opening toast with the resolved title. The VPN path shows
     * connection toasts instead, and a failed connect opens nothing.
     */
    override fun prepare(context: Context) {
        if (model3.needVPN) {
            ToastUtil.show(context, context.getString(R.string.navigator_vpn_connecting))
            VpnManager.connect(context, object : VpnManager.VpnCallback {
                override fun onConnected() {
                    ToastUtil.show(context, context.getString(R.string.navigator_vpn_conneced))
                    val url = model3.url
                    if (url != null) {
                        sendToIm(url)
                    }
                }

                override fun onConnectFailed(errorMsg: String) {
                    ToastUtil.show(context, context.getString(R.string.navigator_vpn_connect_fail))
                }
            })
        } else {
            ToastUtil.show(context, context.getString(R.string.navigator_open_app, TitleResolver.resolveTitle(model3.id, model3.name)))
            val url = model3.url
            if (url != null) {
                sendToIm(url)
            }
        }
    }

    private fun sendToIm(url: String) {
        // When no UrlOpener service is registered, the url is not opened and no error is raised.
        val urlOpener = BundlePlatform.getService(UrlOpener::class.java)
        urlOpener?.open(url)
    }

    private fun notifyBadgeCount() {
        badgeCallback?.onBadgeChanged(badgeCount)
    }
}

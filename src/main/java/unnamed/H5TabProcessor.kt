/*
 * Hosts a web page inside a tab. One H5Fragment is built with the processor, handed out in tab
 * mode, and loaded with the model's url when prepare runs, after a VPN connection when needVPN is
 * set. Badge numbers for this tab arrive through WebAppBadgeChangeMessage, keyed by the model id,
 * and go to the badge callback. The subscription lasts from construction until release.
 */
package unnamed

import android.content.Context
import android.support.v4.app.Fragment
import com.alibaba.dinggov.util.ToastUtil
import com.alibaba.taurus.R
import com.alibaba.taurus.navigator.bean.WebAppBadgeChangeMessage
import com.alibaba.taurus.web.core.H5Fragment

class H5TabProcessor(private val model2: NavigatorProcessorModel) : NavigatorProcessor(model2) {

    private val h5Fragment = H5Fragment()

    private var badgeCount: Int = 0

    private val badgeListener: EventListener<WebAppBadgeChangeMessage> =
        object : EventListener<WebAppBadgeChangeMessage> {
            override fun onMessage(message: WebAppBadgeChangeMessage) {
                // A map without this tab's id resets the badge to 0 instead of keeping the old
                // count.
                badgeCount = message.badgeMap.get(model2.id) ?: 0
                notifyBadgeCount()
            }
        }

    init {
        BundlePlatform.subscribe(WebAppBadgeChangeMessage::class.java, badgeListener)
    }

    override fun release() {
        BundlePlatform.unsubscribe(WebAppBadgeChangeMessage::class.java, badgeListener)
    }

    override fun createFragment(): Fragment {
        h5Fragment.setTabMode(true)
        return h5Fragment
    }

    /**
     * With needVPN set, the page loads only in onConnected, and a failed connection shows a toast
     * and leaves the page unloaded. A null url is skipped on both paths.
     */
    override fun prepare(context: Context) {
        if (model2.needVPN) {
            ToastUtil.show(context, context.getString(R.string.navigator_vpn_connecting))
            VpnManager.connect(context, object : VpnManager.VpnCallback {
                override fun onConnected() {
                    ToastUtil.show(context, context.getString(R.string.navigator_vpn_conneced))
                    val url = model2.url
                    if (url != null) {
                        loadUrl(url)
                    }
                }

                override fun onConnectFailed(errorMsg: String) {
                    ToastUtil.show(context, context.getString(R.string.navigator_vpn_connect_fail))
                }
            })
        } else {
            val url = model2.url
            if (url != null) {
                loadUrl(url)
            }
        }
    }

    private fun loadUrl(url: String) {
        h5Fragment.loadUrl(url)
    }

    private fun notifyBadgeCount() {
        badgeCallback?.onBadgeChanged(badgeCount)
    }
}

// Stand-in for the VPN client host: there is no VPN client on this machine, so every connect fails.
package unnamed

import android.content.Context

object VpnManager {
    @JvmStatic
    val instance: VpnManager
        get() = this

    interface VpnCallback {
        fun onConnected()

        fun onConnectFailed(errorMsg: String)
    }

    interface ConnectCallback : VpnCallback

    @JvmStatic
    fun connect(context: Context, callback: VpnCallback) {
        callback.onConnectFailed("no VPN client")
    }
}

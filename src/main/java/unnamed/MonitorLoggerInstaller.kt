/*
 * Wraps whatever monitor logger LoggerFactory currently holds in a MonitorLoggerProxy and installs
 * it; each call adds another wrapping layer.
 */
package unnamed

import com.alipay.mobile.common.logging.api.LoggerFactory
import com.alipay.mobile.common.logging.api.monitor.MonitorLogger

class MonitorLoggerInstaller private constructor() {
    companion object {
        @JvmField
        val instance = MonitorLoggerInstaller()
    }

    fun install() {
        val logger = LoggerFactory.getMonitorLogger()
        LoggerFactory.setMonitorLogger(MonitorLoggerProxy(logger) as MonitorLogger)
    }
}

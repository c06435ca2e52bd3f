/*
 * Decorates a MonitorLogger: every call is forwarded unchanged to the wrapped delegate. The three
 * performance overloads also send a copy to Analytics under "H5Monitor", but only when the
 * Performance subType is in an allow-list. That list is built once at construction from a config
 * JSON array, falling back to five built-in H5 types. A gray switch skips both the config read and
 * all extra reporting. Before tracking, reportPerformance flattens param1 to param3 through
 * parseExtParams with the prefixes e0, e1 and e2, and copies the ext params under e3_.
 */
package unnamed

import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.alibaba.taurus.config.ConfigService
import com.alipay.fulllink.msg.FieldInfo
import com.alipay.mobile.common.logging.api.monitor.BatteryModel
import com.alipay.mobile.common.logging.api.monitor.DataflowModel
import com.alipay.mobile.common.logging.api.monitor.ExceptionID
import com.alipay.mobile.common.logging.api.monitor.MonitorLogger
import com.alipay.mobile.common.logging.api.monitor.Performance
import com.alipay.mobile.common.logging.api.monitor.PerformanceID

class MonitorLoggerProxy(private val delegate: MonitorLogger) : MonitorLogger {
    /**
     * Filled only in init and left empty when disabled; it is not changed afterwards.
     */
    private val validTypes = HashSet<String>()
    /**
     * Property initializers and init blocks run in declaration order, so this flag is set before
     * the init block reads it.
     */
    private val disabled : Boolean = GrayConfig.isEnabled("app_config", "dg_h5_monitor_close")
    init {
        if (!disabled) {
            // The non-null assertion makes construction throw if no ConfigService is registered.
            val configService = ServiceLocator.getService(ConfigService::class.java)!!
            val value = configService.a("app_config", "dg_h5_monitor_valid_types", "")
            if (!TextUtils.isEmpty(value)) {
                try {
                    // parseArray throws before addAll runs, so malformed JSON adds nothing and
                    // leads to the built-in defaults below.
                    validTypes.addAll(JSON.parseArray(value, String::class.java))
                } catch (e: Exception) {
                    Logger.log(TAG, "NebulaMonitorLoggerProxy", "seedIdsJson is not json array", e)
                }
            }

            // This also applies when the config is a valid but empty array such as "[]".
            if (validTypes.isEmpty()) {
                validTypes.add("H5_AL_NETWORK_PERFORMANCE_ERROR")
                validTypes.add("H5_PAGE_ABNORMAL")
                validTypes.add("H5_AL_PAGE_JSERROR")
                validTypes.add("H5_AL_JSAPI_RESULT_ERROR")
                validTypes.add("H5_LINK_EXPECTATION_FAIL")
            }
        }
    }


    override fun performance(id: PerformanceID?, performance: Performance?) {
        // The extra report is sent before forwarding, and the delegate receives the call even when
        // id or performance is null.
        if (id != null && performance != null && !disabled && isReportable(performance)) {
            reportPerformance(performance)
        }
        delegate.performance(id, performance)
    }

    override fun performance(id: String?, performance: Performance?) {
        if (id != null && performance != null && !disabled && isReportable(performance)) {
            reportPerformance(performance)
        }
        delegate.performance(id, performance)
    }

    override fun performance(id: PerformanceID?, performance: Performance?, ext: MutableMap<String, String>?) {
        // This overload also requires ext to be non-null, yet the report is built from the
        // Performance alone and ext is only forwarded.
        if (id != null && performance != null && ext != null && !disabled && isReportable(performance)) {
            reportPerformance(performance)
        }
        delegate.performance(id, performance, ext)
    }

    override fun battery(model: BatteryModel?) {
        delegate.battery(model)
    }

    override fun mtBizReport(a: String?, b: String?, c: String?, ext: MutableMap<String, String>?) {
        delegate.mtBizReport(a, b, c, ext)
    }

    override fun exception(id: ExceptionID?, t: Throwable?) {
        delegate.exception(id, t)
    }

    override fun exception(t: Throwable?, a: String?, ext: MutableMap<String, String>?) {
        delegate.exception(t, a, ext)
    }

    override fun keyBizTrace(a: String?, b: String?, c: String?, ext: MutableMap<String, String>?) {
        delegate.keyBizTrace(a, b, c, ext)
    }

    override fun apm(a: String?, b: String?, t: Throwable?, ext: MutableMap<String, String>?) {
        delegate.apm(a, b, t, ext)
    }

    override fun dangerousUpload(a: String?, b: String?, c: String?, ext: MutableMap<String, String>?) {
        delegate.dangerousUpload(a, b, c, ext)
    }

    override fun footprint(a: String?, b: String?, c: String?, d: String?, e: String?, ext: MutableMap<String, String>?) {
        delegate.footprint(a, b, c, d, e, ext)
    }

    override fun crash(t: Throwable?, a: String?) {
        delegate.crash(t, a)
    }

    override fun crash(id: ExceptionID?, t: Throwable?, a: String?) {
        delegate.crash(id, t, a)
    }

    override fun startLinkTransaction(transactionId: String?, a: String?, b: String?, c: ArrayList<String>?, d: HashMap<String, String>?) {
        delegate.startLinkTransaction(transactionId, a, b, c, d)
    }

    override fun endLinkTransaction(transactionId: String?) {
        delegate.endLinkTransaction(transactionId)
    }

    override fun rollbackTransactioin(transactionId: String?) {
        delegate.rollbackTransactioin(transactionId)
    }

    override fun recordLinkTransaction(transactionId: String?, time: Long, data: ByteArray?, fields: ArrayList<FieldInfo>?) {
        delegate.recordLinkTransaction(transactionId, time, data, fields)
    }

    override fun dataflow(model: DataflowModel?) {
        delegate.dataflow(model)
    }

    override fun mergeLog(logId: String?, count: Int) {
        delegate.mergeLog(logId, count)
    }

    override fun setUploadSize(logId: String?, size: Int) {
        delegate.setUploadSize(logId, size)
    }

    private fun reportPerformance(performance: Performance) {
        val params = HashMap<String, String>()
        // The prefixes e0, e1, e2 and e3_ keep the four sources apart, though a key from one
        // source could still coincide with another's, such as param1 "_a=1^b=2" and param2
        // "a=3^b=4" both yielding "e0_a"; when that happens, later sources overwrite earlier ones
        // in this map.
        if (performance.param1.isNotEmpty()) {
            params += parseExtParams("0", performance.param1)
        }
        if (performance.param2.isNotEmpty()) {
            params += parseExtParams("1", performance.param2)
        }
        if (performance.param3.isNotEmpty()) {
            params += parseExtParams("2", performance.param3)
        }

        if (performance.getExtPramas().isNotEmpty()) {
            for ((key, value) in performance.getExtPramas()) {
                // Null keys or values in the ext map are skipped rather than stored.
                if (key != null && value != null) {
                    params["e3_${key}"] = value
                }
            }
        }

        Analytics.getInstance().track("H5Monitor", performance.subType, params)
    }

    private fun isReportable(performance: Performance): Boolean {
        // This is an exact, case-sensitive match, so a null subType is never reportable.
        return validTypes.contains(performance.subType)
    }

    // Parses "k=v^k=v" into "e<type>_k" entries; a value without "^" is stored whole under "e<type>".
    private fun parseExtParams(type: String, str: String): Map<String, String> {
        val kvs = HashMap<String, String>()
        // Example: parseExtParams("1", "a=1^b^c=2=3") splits into "a=1", "b" and "c=2=3". "b" has
        // no "=" and becomes an empty pair, and "c=2=3" keeps only "2", giving {e1_a=1, e1_c=2}. A
        // string with no "^", such as "a=1", is stored whole as e1="a=1".
        if (str.contains("^")) {
            val list = str.split("^").map { kv ->
                val item = kv.split("=")
                if (item.size < 2) Pair("", "") else Pair(item[0], item[1])
            }
            for ((key, value) in list) {
                // Pieces with an empty key or value, like "a=" or "=5", are dropped.
                if (key.isNotEmpty() && value.isNotEmpty()) {
                    kvs["e${type}_$key"] = value
                }
            }
        } else if (str.isNotEmpty()) {
            kvs["e${type}"] = str
        }
        return kvs
    }

    companion object {
        private val TAG = "WebCoreImpl"

    }
}

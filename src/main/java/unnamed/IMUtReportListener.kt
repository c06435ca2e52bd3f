/*
 * Forwards success and failure reports from AIMUtListener to the StatTracker service and turns
 * selected stat reports into Analytics records. OnStatReport dispatches on module and then on
 * point. It produces connection-type counts, total-cost records, and login-time durations built
 * from connect, auth and registration costs. The private helpers build each record as a value plus
 * a count of 1 under derived keys. Count reports and stat registrations are accepted and ignored.
 */
package unnamed

import com.alibaba.android.ark.AIMUtListener

class IMUtReportListener : AIMUtListener {

    private val tag: String = "IMUtListenerWrapper"

    override fun OnSuccessReport(
        module: String?,
        point: String?,
        args: HashMap<String?, String?>?
    ) {
        // When no StatTracker is registered, the report is dropped.
        val t = ServiceLocator2.get(StatTracker::class.java)
        if (t != null) {
            t.trackSuccess(module, point, args)
        }
    }

    override fun OnStatReport(
        module: String?,
        point: String?,
        measureValues: HashMap<String?, String?>?,
        dimensionValues: HashMap<String?, Double?>?
    ) {
        when (module) {
            "dt_gaea" -> {
                if (point == "aladdin_status") {
                    val address = measureValues?.get("address")
                    val key = if (address != null && address.startsWith("lws://")) "lws" else "tls"
                    Analytics.getInstance()
                        .record(module, point, hashMapOf("${key}_count" to 1L), null)
                }
            }
            "impaas_auth" -> {
                // impaas_auth reports a rounded total cost with a count, while impaas_msg below
                // records the rounded value alone through recordValue.
                reportTotalCost(module, point, dimensionValues)
            }
            "impaas_msg" -> {
                reportTotalCostRecord(module, point, dimensionValues)
            }
            "impaas_dt_gaea" -> {
                when (point) {
                    "impaas_lwp_connect" -> {
                        val connectType = measureValues?.get("connect")
                        // Only successful auth connects are timed, meaning connect "auth" with
                        // error_code "0". All other connects report nothing.
                        if (connectType == "auth") {
                            val errorCode = measureValues?.get("error_code")
                            if (errorCode == "0") {
                                // toLong truncates, so 12.9 becomes 12. A missing cost is still
                                // reported, as 0.
                                val connectCost = dimensionValues?.get("connect_cost")?.toLong() ?: 0L
                                reportDuration(
                                    "impaas_auth",
                                    "impaas_login_time",
                                    "connect_cost",
                                    connectCost
                                )
                                val authCost = dimensionValues?.get("auth_cost")?.toLong() ?: 0L
                                reportDuration(
                                    "impaas_auth",
                                    "impaas_login_time",
                                    "auth_cost",
                                    authCost
                                )
                            }
                        }
                    }
                    "impaas_lwp_transaction" -> {
                        val uri = measureValues?.get("uri")
                        // A successful /reg transaction (code "200") adds its rt_total to the same
                        // login-time point under reg_cost.
                        if (uri == "/reg") {
                            val code = measureValues?.get("code")
                            if (code == "200") {
                                val regCost = dimensionValues?.get("rt_total")?.toLong() ?: 0L
                                reportDuration(
                                    "impaas_auth",
                                    "impaas_login_time",
                                    "reg_cost",
                                    regCost
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Records the duration together with a count of 1. For example, key auth_cost and 120 give
     * {auth_cost=120, auth_cost_count=1}.
     */
    private fun reportDuration(module: String?, point: String?, key: String, duration: Long) {
        val reportData = hashMapOf(
            key to duration,
            "${key}_count" to 1L
        )
        Analytics.getInstance().record(module, point, reportData, null)
    }

    private fun reportTotalCost(
        module: String?,
        point: String?,
        dimensionValues: HashMap<String?, Double?>?
    ) {
        if (dimensionValues != null) {
            val ms = dimensionValues.get("ms")
            if (ms != null) {
                // Math.round on a Double yields a Long, so ms 12.6 gives total_cost 13, matching
                // the Long count value.
                val data = hashMapOf(
                    "total_cost" to Math.round(ms),
                    "total_cost_count" to 1L
                )
                Analytics.getInstance().record(module, point, data, null)
            }
        }
    }

    private fun reportTotalCostRecord(
        module: String?,
        point: String?,
        dimensionValues: HashMap<String?, Double?>?
    ) {
        // Nothing is recorded when dimensionValues or its ms entry is null.
        if (dimensionValues != null) {
            val ms = dimensionValues["ms"]
            if (ms != null) {
                val data = Math.round(ms)
                Analytics.getInstance().recordValue(module, point, data)
            }
        }
    }

    override fun OnFailReport(
        module: String?,
        point: String?,
        errorCode: Int,
        errorMsg: String?,
        args: HashMap<String?, String?>?
    ) {
        val t = ServiceLocator2.get(StatTracker::class.java)
        if (t != null) {
            // The integer error code is passed to the tracker as a string.
            t.trackFail(module, point, errorCode.toString(), errorMsg, args)
        }
    }

    override fun OnCountReport(
        module: String?,
        point: String?,
        errorCode: Double,
        args: HashMap<String?, String?>?
    ) {
    }

    override fun OnStatRegister(
        module: String?,
        point: String?,
        measures: ArrayList<String?>?,
        dimensions: ArrayList<String?>?
    ) {
    }
}

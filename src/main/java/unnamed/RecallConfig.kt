/*
 * Holds the message recall window in milliseconds, read once from ConfigService2 when the object
 * is first accessed.
 */
package unnamed

import com.alibaba.wukong.im.context.IMModule

object RecallConfig {

    private val recallDurationMillis: Long

    init {
        val service = IMModule.getInstance().getService(ConfigService2::class.java)
        // Configured in seconds, one day by default
        val s = service?.getString("msg_recall_duration", 86400.toString())
        // A missing service or value yields 86400 seconds, which is 86,400,000 ms. A non-numeric
        // value makes toLong throw during initialization.
        recallDurationMillis = (if (service != null && s != null) s.toLong() else 86400L) * 1000
    }

    fun getRecallDurationMillis(): Long {
        return recallDurationMillis
    }

}

package unnamed

import android.util.Log

/** Records measures, values and logs for analytics; here it keeps the latest records and logs them. */
class Analytics private constructor() {

    data class Record(val module: String?, val point: String?, val values: Map<String, Any?>)

    private val records = ArrayList<Record>()

    fun record(module: String?, point: String?, measures: Map<String, Long>, dimensions: Map<String, String>?) {
        add(Record(module, point, measures + (dimensions ?: emptyMap())))
    }

    fun recordValue(module: String?, point: String?, value: Long) {
        add(Record(module, point, mapOf("value" to value)))
    }

    fun recordLog(key: String, log: String) {
        add(Record(key, null, mapOf("log" to log)))
    }

    @Synchronized
    fun records(): List<Record> = ArrayList(records)

    @Synchronized
    private fun add(record: Record) {
        if (records.size >= MAX_RECORDS) records.removeAt(0)
        records.add(record)
        Log.i("Analytics", record.toString())
    }

    companion object {
        private const val MAX_RECORDS = 200
        private val INSTANCE = Analytics()

        @JvmStatic
        fun getInstance(): Analytics = INSTANCE
    }
}

// Stand-in for the exposure-tracking host: keeps the registered items and reports each exposed one once.
package unnamed

import android.util.Log

/** What an exposure record carries besides the item's own args. */
class ExposureExt(val page: String? = null)

/** One exposure record: page, control and args. */
class ExposureResult(val page: String, val control: String, val args: Map<String, String>)

/** A view whose exposure is tracked; a null id means it is not exposed now. */
interface ExposureItem {
    fun getExposureId(): String?

    fun buildExposure(exposureExt: ExposureExt): ExposureResult
}

class ExposureManager private constructor() {
    val items = ArrayList<ExposureItem>()
    private val reported = HashSet<String>()

    fun register(item: ExposureItem) {
        items.add(item)
    }

    /** Reports the exposed items not reported before. */
    fun flush(): List<ExposureResult> = items.mapNotNull { item ->
        val id = item.getExposureId() ?: return@mapNotNull null
        if (!reported.add(id)) return@mapNotNull null
        item.buildExposure(ExposureExt()).also { Log.i("Exposure", "${it.page} ${it.control}") }
    }

    companion object {
        private val INSTANCE = ExposureManager()

        @JvmStatic
        fun instance(): ExposureManager = INSTANCE
    }
}

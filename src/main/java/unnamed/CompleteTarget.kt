/*
 * Holds one reply route for a pending selection: each factory sets a single callback, and the
 * private setters keep the other one null.
 */
package unnamed

import com.alibaba.taurus.disk.interfaze.model.BaseDiskItem

class CompleteTarget {
    companion object {
        fun forJsCallback(callback: ApiCallback?): CompleteTarget {
            val target = CompleteTarget()
            target.jsCallback = callback
            return target
        }

        @Suppress("UNCHECKED_CAST")
        fun <T : BaseDiskItem> forFileCallback(callback: DiskService.ResultCallback<List<T>>?): CompleteTarget {
            val target = CompleteTarget()
            // The unchecked cast lets file and folder lists share one field.
            target.fileCallback = callback as DiskService.ResultCallback<List<*>>?
            return target
        }
    }

    var jsCallback: ApiCallback? = null
        private set
    var fileCallback: DiskService.ResultCallback<List<*>>? = null
        private set
}

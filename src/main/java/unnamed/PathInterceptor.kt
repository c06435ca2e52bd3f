/*
 * Matches a scan result when it parses as a URI whose path equals one of a fixed list of paths,
 * and leaves the scan handling to subclasses.
 */
package unnamed

import android.net.Uri
import android.text.TextUtils

/**
 * 推荐使用 PathScanInterceptor 替代
 */
@Deprecated(
    "this class is deprecated, see PathScanInterceptor instead.",
    ReplaceWith("PathScanInterceptor", "com.alibaba.taurus.scan.interceptor.PathScanInterceptor")
)
abstract class PathInterceptor(paths: ArrayList<String>) : LegacyInterceptor {

    companion object

    private val paths = ArrayList<String>()

    init {
        this.paths.addAll(paths)
    }

    /**
     * This constructor adds its path to the list after the init block has copied the empty list.
     */
    constructor(path: String) : this(ArrayList()) {
        paths.add(path)
    }

    /**
     * 匹配规则，匹配路径
     */
    final override fun matches(result: String): Boolean {
        if (!TextUtils.isEmpty(result)) {
            try {
                val uri = Uri.parse(result)
                // The comparison is exact, so a path of /a/ does not match /a, and the query
                // string plays no part.
                return paths.any { uri.path == it }
            } catch (e: Exception) {
                Logger3.error("TAURUS_SCAN", "PathInterceptor", "", e)
                return false
            }

        }
        return false
    }

}

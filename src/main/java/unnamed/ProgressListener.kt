/*
 * Callback that receives progress updates as a single integer value.
 */
package unnamed

interface ProgressListener {
    fun onProgress(progress: Int)
}

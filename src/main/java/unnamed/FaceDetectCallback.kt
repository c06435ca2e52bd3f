/*
 * Face-detection events. Only onResult is required; the other hooks do nothing by default.
 */
package unnamed

interface FaceDetectCallback {
    fun onStart() {}
    fun onResult(data: FaceDetectData)
    fun onCancel() {}
    fun onFinish() {}
}

package unnamed

/**
 * Result of a detection: a result code and face bytes, possibly null.
 */
class FaceDetectData(
    val faceData: ByteArray?,
    val code: Int
)

package unnamed

/**
 * Verification score and code. faceData is private, with no accessor outside the class.
 */
class FaceVerifyResult(
    val score: Float,
    val code: Int = 0,
    private val faceData: ByteArray? = null
)

package unnamed

import android.app.Activity
import android.content.Context

/**
 * Starts face detection or token-based verification and reports through the matching callback.
 * startFromActivity does nothing unless overridden.
 */
interface FaceDetectLauncher {
    fun startFromActivity(context: Activity, faceDetectRequestCode: Int) {}
    fun startDetect(context: Context, configBuilder: FaceDetectConfig, callback: FaceDetectCallback)
    fun startVerify(context: Context, configBuilder: FaceDetectConfig, verifyToken: String, callback: FaceVerifyCallback)
}

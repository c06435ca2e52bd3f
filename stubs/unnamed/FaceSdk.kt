// Stand-in for the face SDK (liveness detection and face comparison): no camera; answers with the
// init code and results set on FaceSdkManager (init 0, detect code 0 with empty data, verify score 0).
package unnamed

import android.content.Context
import com.alibaba.security.aligreenv2.model.BiometricsConfig
import com.alibaba.security.biometrics.jni.face.FaceImage

interface SdkInitCallback {
    fun onInitResult(code: Int, msg: String?)
}

class SdkDetectResult(val code: Int, val data: ByteArray?)

class SdkVerifyResult(val code: Int, val score: Float)

interface SdkDetectListener {
    fun onStart()
    fun onCancel()
    fun onFinish()
    fun onResult(result: SdkDetectResult)
}

interface SdkVerifyListener {
    fun onStart()
    fun onCancel()
    fun onFinish()
    fun onResult(result: SdkVerifyResult)
}

class FaceSdkManager private constructor() {
    var initCode = 0
    var detectResult = SdkDetectResult(0, ByteArray(0))
    var verifyResult = SdkVerifyResult(0, 0f)
    var lastConfig: BiometricsConfig? = null
        private set

    fun init(context: Context, callback: SdkInitCallback) {
        callback.onInitResult(initCode, if (initCode == 0) "ok" else "init failed")
    }

    fun startDetect(context: Context, config: BiometricsConfig, listener: SdkDetectListener) {
        lastConfig = config
        listener.onStart()
        listener.onResult(detectResult)
        listener.onFinish()
    }

    fun startVerify(context: Context, config: BiometricsConfig, listener: SdkVerifyListener, image: FaceImage) {
        lastConfig = config
        listener.onStart()
        listener.onResult(verifyResult)
        listener.onFinish()
    }

    companion object {
        private val INSTANCE = FaceSdkManager()

        @JvmStatic
        fun getInstance(): FaceSdkManager = INSTANCE
    }
}

/** Stand-in for the SDK's face data sealing: hands back a copy of the data. */
object FaceDataCipher {
    fun process(data: ByteArray?, appKey: String): ByteArray? = data?.copyOf()
}

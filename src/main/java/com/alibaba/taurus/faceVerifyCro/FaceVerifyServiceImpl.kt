/*
 * Offers face detection and face verification as a router provider registered at /faceDetect/cro.
 * Both entry points first make sure FaceSdkManager has been initialized, doing it on first use
 * with the application context. They then build a BiometricsConfig from the FaceDetectConfig and
 * start the SDK with an adapter that turns SDK events into calls on the caller's callback. An init
 * failure is reported through the callback with code -1001, and the SDK is not started. The
 * initialized flag is the only state kept between calls.
 */
package com.alibaba.taurus.faceVerifyCro

import android.content.Context
import android.util.Log

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.facade.template.IProvider
import com.alibaba.security.aligreenv2.model.ActionStrategy
import com.alibaba.security.aligreenv2.model.BiometricsConfig
import com.alibaba.security.biometrics.jni.face.FaceImage

import unnamed.FaceDetectCallback
import unnamed.FaceDetectConfig
import unnamed.FaceDetectData
import unnamed.FaceDetectLauncher
import unnamed.FaceSdkManager
import unnamed.FaceVerifyCallback
import unnamed.FaceVerifyResult
import unnamed.SdkInitCallback

@Route(path = "/faceDetect/cro")
class FaceVerifyServiceImpl : IProvider, FaceDetectLauncher {
    /**
     * Read by both start methods and set inside the SDK init callback, so init is attempted until
     * that first callback has arrived.
     */
    private var initialized = false

    companion object {}

    /**
     * Required by IProvider; nothing happens here because the SDK is initialized on the first
     * detect or verify call instead.
     */
    override fun init(context: Context?) {
    }


    /**
     * 进行人脸检测（没有判断人脸是否存在库中）
     * @param context Activity/Context
     * @param faceDetectConfig 检测配置
     * @param faceDetectCallback 检测回调
     */
    override fun startDetect(context: Context, faceDetectConfig: FaceDetectConfig, faceDetectCallback: FaceDetectCallback) {
        if (!initialized) {
            FaceSdkManager.getInstance().init(context.applicationContext, object : SdkInitCallback {
                override fun onInitResult(code: Int, msg: String?) {
                    initialized = true
                    // Detection runs only after init returns code 0; otherwise the caller gets
                    // FaceDetectData with null data and code -1001.
                    if (0 == code) {
                        detectWithConfig(context, faceDetectConfig, faceDetectCallback)
                    } else {
                        faceDetectCallback.onResult(FaceDetectData(null,-1001))
                    }
                }
            })
        } else {
            detectWithConfig(context, faceDetectConfig, faceDetectCallback)
        }
    }

    /**
     * Builds the config from the caller's action count and tutorial flag, the app key string and a
     * fixed 90f value. It then adds the action list and starts detection, with results wrapped in
     * DetectCallback2.
     */
    private fun detectWithConfig(context: Context, faceDetectConfig: FaceDetectConfig, faceDetectCallback: FaceDetectCallback) {
        val build = BiometricsConfig.a_2()
        build.a(faceDetectConfig.actionCount)
        build.a("YOUR_APP_KEY")
        build.a(faceDetectConfig.showTutorial)
        build.a(90f)
        configureActions(faceDetectConfig.actionCount, build)
        FaceSdkManager.getInstance().startDetect(context, build.a(), DetectCallback2(faceDetectCallback))
    }

    /**
     * Same init-then-run flow as startDetect; an init failure is logged and reported as a
     * FaceVerifyResult with score 0 and code -1001.
     */
    override fun startVerify(context: Context, faceDetectConfig: FaceDetectConfig, faceBitmapPath: String, faceVerifyCallback: FaceVerifyCallback) {
        if (!initialized) {
            FaceSdkManager.getInstance().init(context.applicationContext, object : SdkInitCallback {
                override fun onInitResult(code: Int, msg: String?) {
                    initialized = true
                    if (0 == code) {
                        verifyWithConfig(context, faceDetectConfig, faceBitmapPath, faceVerifyCallback)
                    } else {
                        Log.e("FaceVerifyServiceImpl", "initError")
                        faceVerifyCallback.onResult(FaceVerifyResult(0f,-1001))
                    }
                }
            })
        } else {
            verifyWithConfig(context, faceDetectConfig, faceBitmapPath, faceVerifyCallback)
        }
    }

    /**
     * Unlike detection, no 90f value is set. The reference face is loaded from faceBitmapPath into
     * a FaceImage and passed along with the config, and results go through VerifyCallbackAdapter.
     */
    private fun verifyWithConfig(context: Context, faceDetectConfig: FaceDetectConfig, faceBitmapPath: String, faceVerifyCallback: FaceVerifyCallback) {
        val build = BiometricsConfig.a_2()
        build.a("YOUR_APP_KEY")
        build.a(faceDetectConfig.actionCount)
        build.a(faceDetectConfig.showTutorial)
        configureActions(faceDetectConfig.actionCount, build)
        val path = FaceImage(context, faceBitmapPath)
        FaceSdkManager.getInstance().startVerify(context, build.a(), VerifyCallbackAdapter(faceVerifyCallback), path)
    }

    // 配置动作
    private fun configureActions(actionCount: Int, build: BiometricsConfig.a_2): BiometricsConfig.a_2 {
        // Only counts 1 and 2 add an action list: 1 gives MOUTH, and 2 gives MOUTH then BLINK. Any
        // other count, such as 0 or 3, leaves the builder without an explicit list.
        if (actionCount == 1 || actionCount == 2) {
            val list: MutableList<ActionStrategy> = ArrayList()
            if (actionCount == 1) {
                list.add(ActionStrategy.MOUTH)
            } else if (actionCount == 2) {
                list.add(ActionStrategy.MOUTH)
                list.add(ActionStrategy.BLINK)
            }
            build.a(list)
        }
        return build
    }

}

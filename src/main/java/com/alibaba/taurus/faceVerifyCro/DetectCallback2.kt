/*
 * Adapts SDK detection events to a FaceDetectCallback, forwarding start, cancel and finish
 * unchanged. A result with code 0 has its data passed through FaceDataCipher.process with the app
 * key string. Any other code is reported with null data and that same code.
 */
package com.alibaba.taurus.faceVerifyCro

import unnamed.FaceDataCipher
import unnamed.FaceDetectCallback
import unnamed.FaceDetectData
import unnamed.SdkDetectListener
import unnamed.SdkDetectResult

class DetectCallback2(private val callback: FaceDetectCallback) : SdkDetectListener {
    override fun onStart() {
        callback.onStart()
    }

    override fun onCancel() {
        callback.onCancel()
    }

    override fun onFinish() {
        callback.onFinish()
    }

    override fun onResult(result: SdkDetectResult) {
        if (result.code == 0) {
            callback.onResult(FaceDetectData(FaceDataCipher.process(result.data, "YOUR_APP_KEY"),result.code))
        } else {
            callback.onResult(FaceDetectData(null, result.code))
        }
    }

}

/*
 * Adapts SDK verification events to a FaceVerifyCallback. Start, cancel and finish pass straight
 * through, and each result is copied into a FaceVerifyResult with its score and code.
 */
package com.alibaba.taurus.faceVerifyCro

import unnamed.FaceVerifyCallback
import unnamed.FaceVerifyResult
import unnamed.SdkVerifyListener
import unnamed.SdkVerifyResult

class VerifyCallbackAdapter(private val callback: FaceVerifyCallback) : SdkVerifyListener {
    override fun onStart() {
        callback.onStart()
    }
    override fun onCancel() {
        callback.onCancel()
    }
    override fun onFinish() {
        callback.onFinish()
    }
    override fun onResult(result: SdkVerifyResult) {
        callback.onResult(FaceVerifyResult(result.score,result.code))
    }
}

/*
 * Covers face login plumbing through services taken from ServiceLocator2 and singletons.
 * FaceSdkManager's initCode and detectResult fields decide what the face SDK answers, and its
 * lastConfig keeps the config it was last given. The face-detect launcher passes verify and detect
 * calls through to that SDK. The second test sets the two conditions face login depends on here: a
 * face model stored under FACE_KEY in the security service, and a front camera feature. It then
 * checks that the face and SAML2 routers start their activities, with the SAML2 meta passed as a
 * serializable extra.
 */
package com.alibaba.taurus.account

import android.content.Intent
import android.content.pm.PackageManager
import com.alibaba.dinggov.bundle.account.face.FaceModel
import com.alibaba.fastjson.JSON
import com.alibaba.taurus.account.kit.login.face.FaceLoginActivity
import com.alibaba.taurus.account.kit.login.h5.saml2.Saml2H5PreLoginActivity
import com.alibaba.taurus.account.kit.login.model.FaceRouterMeta
import com.alibaba.taurus.account.kit.login.model.Saml2H5RouterMeta
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.FaceDetectCallback
import unnamed.FaceDetectConfig
import unnamed.FaceDetectLauncher
import unnamed.FaceDetectData
import unnamed.FaceLoginRouter
import unnamed.FaceSdkManager
import unnamed.FaceVerifyCallback
import unnamed.FaceVerifyResult
import unnamed.LoginRouter
import unnamed.Saml2H5Router
import unnamed.SdkDetectResult
import unnamed.SecurityCache
import unnamed.SecurityService
import unnamed.ServiceLocator2

@RunWith(RobolectricTestRunner::class)
class AccountFaceTest {

    // Detection through the registered face provider and the face SDK; a failed SDK start answers -1001.
    @Test
    fun faceProviderDetectsAndReportsInitFailure() {
        val app = RuntimeEnvironment.getApplication()
        val sdk = FaceSdkManager.getInstance()
        val provider = ServiceLocator2.get(FaceDetectLauncher::class.java)!!
        // A nonzero initCode makes the SDK start fail; the provider reports -1001 rather than the
        // SDK's own -5.
        sdk.initCode = -5
        var verified: FaceVerifyResult? = null
        provider.startVerify(app, FaceDetectConfig(), "/face.jpg", object : FaceVerifyCallback {
            override fun onResult(result: FaceVerifyResult) {
                verified = result
            }
        })
        // The result is read right after startVerify returns, so the callback must have been
        // called during the call; the !! fails otherwise.
        assertEquals(-1001, verified!!.code)

        sdk.initCode = 0
        // With init succeeding, detection answers code 0 with a single byte of face data, which
        // the provider must pass through unchanged.
        sdk.detectResult = SdkDetectResult(0, byteArrayOf(1))
        var detected: FaceDetectData? = null
        // The 2 given to FaceDetectConfig reaches the SDK as a config with two actions, as the
        // last assertion checks through lastConfig.
        provider.startDetect(app, FaceDetectConfig(2, true), object : FaceDetectCallback {
            override fun onResult(data: FaceDetectData) {
                detected = data
            }
        })
        assertEquals(0, detected!!.code)
        assertArrayEquals(byteArrayOf(1), detected!!.faceData)
        assertEquals(2, sdk.lastConfig!!.actions.size)
    }

    // Face login is offered only with a bound face and a front camera; routers start activities with the meta.
    @Test
    fun activityRoutersStartTheirScreens() {
        val app = RuntimeEnvironment.getApplication()
        // With no face model stored yet, face login is not offered.
        assertFalse(FaceLoginRouter(FaceRouterMeta()).isAvailable)
        ServiceLocator2.get(SecurityService::class.java)!!
            .putString("FACE_KEY", JSON.toJSONString(FaceModel().apply { faceId = "f1" }))
        // Declaring the front camera feature on the shadow package manager is the second condition
        // for availability.
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_CAMERA_FRONT, true)
        val face = FaceLoginRouter(FaceRouterMeta())
        assertTrue(face.isAvailable)
        // The start comes from the application context, which Android only allows with
        // FLAG_ACTIVITY_NEW_TASK.
        face.start(app, android.os.Bundle(), Intent.FLAG_ACTIVITY_NEW_TASK)
        assertEquals(FaceLoginActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)

        val meta = Saml2H5RouterMeta("idp", "a", "i", "t", "wt", "wc")
        Saml2H5Router(meta).start(app, android.os.Bundle(), Intent.FLAG_ACTIVITY_NEW_TASK)
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(Saml2H5PreLoginActivity::class.java.name, intent.component!!.className)
        // The meta handed to the router must arrive unchanged, by equals, under KEY_H5_ROUTE_META.
        assertEquals(meta, intent.getSerializableExtra(LoginRouter.KEY_H5_ROUTE_META))
        SecurityCache.clear()
        // After clear, the cache returns no face model.
        assertNull(SecurityCache.getFaceModel())
    }
}

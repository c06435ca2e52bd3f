/*
 * Routes face login to FaceLoginActivity, but only when a face is enrolled, the device supports
 * face login and config does not disable it.
 */
package unnamed

import android.app.Activity
import com.alibaba.taurus.account.kit.login.face.FaceLoginActivity
import com.alibaba.taurus.account.kit.login.model.FaceRouterMeta
import com.alibaba.taurus.config.ConfigService

class FaceLoginRouter(meta: FaceRouterMeta) : ActivityRouter<FaceRouterMeta>(meta) {
    override val activityClass: Class<out Activity>
        get() = FaceLoginActivity::class.java

    override val isAvailable: Boolean
        get() {
            val faceModel = SecurityCache.getFaceModel()
            val configService = ServiceLocator2.get(
                ConfigService::class.java
            )
            val disableFaceLogin = configService?.getBoolean(
                "app_config", "disable_face_login", false
            )?: false
            // All four conditions must hold: a cached face model, a non-empty faceId, support
            // reported by FaceLoginSupport, and the app_config flag disable_face_login not set. A
            // missing ConfigService counts as not disabled.
            return faceModel != null && !faceModel.faceId.isNullOrEmpty()
                    && FaceLoginSupport.checker.isSupported && !disableFaceLogin
        }

    companion object
}

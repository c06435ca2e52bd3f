/*
 * Keeps a face model and a masked name in memory, backed by SecurityService strings under FACE_KEY
 * and NAME_KEY. Getters prefer memory and fall back to storage, saveMaskedName writes through, and
 * clear empties both layers. Each access to storage throws if no SecurityService is available.
 */
package unnamed

import android.text.TextUtils
import com.alibaba.dinggov.bundle.account.face.FaceModel
import com.alibaba.fastjson.JSON

object SecurityCache {

    private var cachedName: String = ""
    private var cachedFaceModel: FaceModel? = null

    /**
     * When loading, an empty string or a parse failure yields null and leaves the cache empty, so
     * later calls read storage again.
     */
    fun getFaceModel(): FaceModel? {
        if (cachedFaceModel != null) {
            return cachedFaceModel
        } else {
            val securityService = BundlePlatform.getService(SecurityService::class.java)!!
            val cache = securityService.getString("FACE_KEY")
            if (!TextUtils.isEmpty(cache)) {
                try {
                    cachedFaceModel = JSON.parseObject(cache, FaceModel::class.java)
                    return cachedFaceModel
                } catch (e: Exception) {
                }
            }
        }
        return null
    }

    /**
     * For example, abcde becomes *e, abc becomes **c, and an empty name stays empty. The skip
     * check compares the stored masked value with the raw input.
     */
    fun saveMaskedName(name: String) {
        if (!TextUtils.isEmpty(cachedName) && cachedName == name) {
            return
        }
        // Mask the name so that only its last character stays visible
        cachedName = if (name.length > 4) {
            "*" + name.last()
        } else {
            "*".repeat(if (name.isNotEmpty()) name.length - 1 else 0) + name.takeLast(1)
        }
        val securityService = BundlePlatform.getService(SecurityService::class.java)!!
        securityService.putString("NAME_KEY", cachedName)
    }

    fun getName(): String? {
        if (!TextUtils.isEmpty(cachedName)) {
            return cachedName
        } else {
            val securityService = BundlePlatform.getService(SecurityService::class.java)!!
            cachedName = securityService.getString("NAME_KEY")
            return cachedName
        }
    }

    fun clear() {
        cachedName = ""
        cachedFaceModel = null
        val securityService = BundlePlatform.getService(SecurityService::class.java)!!
        securityService.remove("FACE_KEY")
        securityService.remove("NAME_KEY")
    }
}

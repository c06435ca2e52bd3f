/*
 * dingSecretEnable is computed once, on first read: it is true only when DSecretInterfaceManager
 * is enabled and a SymCipherService is registered.
 */
package unnamed

import com.alibaba.taurus.dingsecret.api.model.EncryptMeta

object DingSecretHelper {

    val dingSecretEnable: Boolean by lazy {
        DSecretInterfaceManager.getInstance().isEnabled && ServiceLocator2.get(SymCipherService::class.java) != null
    }

    fun isEncrypted(encryptExt: EncryptMeta): Boolean {
        return encryptExt.encrypted
    }
}

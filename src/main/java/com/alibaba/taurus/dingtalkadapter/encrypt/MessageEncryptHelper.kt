package com.alibaba.taurus.dingtalkadapter.encrypt

import com.alibaba.wukong.im.Message

/** Decrypts chat messages in place and reads the push (XPN) text they carry. */
object MessageEncryptHelper {
    /** Local extra set once the message's content was decrypted. */
    const val KEY_DECRYPTED = "isDecrypt"

    /** Extension key of the push text an encrypted message is sent with. */
    const val KEY_XPN = "xpn_info"

    @JvmStatic
    fun decrypt(message: Message?): Boolean {
        if (message == null) return false
        val done = message.isDecrypted || message.decrypt()
        if (done) message.localExtras()?.put(KEY_DECRYPTED, "1")
        return done
    }

    @JvmStatic
    fun decryptMessage(message: Message?): Boolean = decrypt(message)

    @JvmStatic
    fun getXpnInfo(message: Message?): String? = message?.extension(KEY_XPN)

    @JvmStatic
    fun getXPNInfo(message: Message?): String? = getXpnInfo(message)
}

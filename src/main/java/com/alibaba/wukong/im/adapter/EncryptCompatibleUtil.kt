/*
 * Reads a message's encryption metadata from its extension map and caches the parsed result on the
 * message. getEncryptMeta handles only MessageDelegate messages. It first checks the message's
 * memory cache under the "encryptionMetas" key. On a miss it reads the same key from the
 * underlying extension, picks the "file" entry for custom content or the "multimedia" entry for
 * video, image and audio content, and deserializes that entry with fastjson into EncryptMeta.
 * EncryptMeta groups the method name, params with Base64-decoded acl and cwk, provider defaults
 * and an encrypted flag.
 */
package com.alibaba.wukong.im.adapter

import android.text.TextUtils
import android.util.Base64
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.annotation.JSONField
import com.alibaba.wukong.im.Message
import com.alibaba.wukong.im.MessageContent
import java.io.Serializable
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

object EncryptCompatibleUtil {

    @JvmStatic
    fun getEncryptMeta(message: Message?): EncryptMeta? {
        // Only MessageDelegate exposes the memory cache and mAIMMessage, so every other Message
        // implementation yields null.
        if (message == null || message !is MessageDelegate) {
            return null
        }
        // The cache and the extension share one key, so a cached hit skips both JSON parses.
        val cachedEncryptionMeta =
            message.getMemoryCache(EncryptMeta.KEY_IM_EXTENSION) as EncryptMeta?
        if (cachedEncryptionMeta != null) {
            return cachedEncryptionMeta
        }
        val extension: Map<String, String> = message.mAIMMessage.extension
        val encryptionMetas = extension[EncryptMeta.KEY_IM_EXTENSION]
        if (TextUtils.isEmpty(encryptionMetas)) {
            // 没有 加密 meta 的情况
            return null
        }
        try {
            var metaData = ""
            // Any content type outside these branches leaves metaData empty, so the method returns
            // null. A missing "file" or "multimedia" key gives null from getString, which
            // TextUtils.isEmpty also treats as empty.
            when (message.messageContent()) {
                is MessageContent.CustomMessageContent -> metaData = JSON.parseObject(encryptionMetas).getString("file")
                // 多媒体消息的加密 meta：encryptionMetas.multimedia
                is MessageContent.VideoContent, is MessageContent.CommonVideoContent, is MessageContent.ImageContent, is MessageContent.AudioContent ->
                    metaData = JSON.parseObject(encryptionMetas).getString("multimedia")
            }
            if (TextUtils.isEmpty(metaData)) {
                return null
            }
            var encryptMeta: EncryptMeta? = null
            try {
                encryptMeta = JSON.parseObject(metaData, EncryptMeta::class.java)
                // Only a non-null result is cached, so a null or failed parse is attempted again
                // on the next call.
                if (encryptMeta != null) {
                    message.putMemoryCache(EncryptMeta.KEY_IM_EXTENSION, encryptMeta)
                }
            } catch (e: Exception) {
                return null
            }

            return encryptMeta
        } catch (e: Exception) {
            // 解析 extension 可能出现异常
            return null
        }

    }

    /**
     * Fastjson fills the fields from the selected sub-object. The getters marked serialize = false
     * are left out when the object is written back to JSON.
     */
    class EncryptMeta : Serializable {
        companion object {
            const val KEY_OPEN_CRYPTO = "open_crypto"
            const val KEY_OPEN_CRYPTO_TRUE = "1"
            const val KEY_OPEN_CRYPTO_VERSION = "open_crypto_version"
            const val KEY_IM_EXTENSION = "encryptionMetas"
        }

        @EncryptMeta.Method
        var method  : String?       = null
        var params  : Params        = Params()
        var provider: Provider      = Provider()
        var encrypted: Boolean      = false

        /**
         * A null method compares unequal to "GK" here, so the result is false.
         */
        @get:JSONField(serialize = false)
        val isGKMethod: Boolean
            get() = Method.gkMethod == method
        @get:JSONField(serialize = false)
        val isH5KMethod: Boolean
            get() = Method.h5kMethod == method

        /**
         * With SOURCE retention the annotation is not kept at runtime. Its companion holds the
         * string values that method is compared against.
         */
        @Retention(AnnotationRetention.SOURCE)
        annotation class Method {
            companion object {
                val gkMethod       = "GK"
                val h5kMethod      = "H5K"
                val orgKeyMethod   = "OrgKey"
                val aesMethod      = "AES"
                val imFileV1method = "IM_FILE_V1"
            }
        }

        class Params : Serializable {
            var appid      : String? = null
            var cid        : String? = null

            /**
             * Fastjson still sets acl and cwk when it reads JSON, but it leaves them out when it
             * writes JSON.
             */
            @get:JSONField(serialize = false)
            var acl        : String? = null

            @get:JSONField(serialize = false)
            var cwk        : String? = null

            var headerOffset = 0
            /**
             * Returns null both for an empty acl and for text that is not valid Base64.
             */
            @get:JSONField(serialize = false)
            val aclBase64Decode: ByteArray?
                get() = if (TextUtils.isEmpty(acl)) {
                    null
                } else {
                    safeDecode(acl)
                }

            @get:JSONField(serialize = false)
            val cwkBase64Decode: ByteArray?
                get() = if (TextUtils.isEmpty(cwk)) {
                    null
                } else {
                    safeDecode(cwk)
                }

            /**
             * Base64.decode throws on malformed input. The exception is swallowed here so that
             * callers see null instead.
             */
            private fun safeDecode(data: String?): ByteArray? {
                try {
                    return Base64.decode(data, Base64.NO_WRAP)
                } catch (e: Exception) {
                }

                return null
            }
        }

        class Provider : Serializable {
            /**
             * These defaults stay in place when the JSON has no provider object or leaves out some
             * of its fields.
             */
            var type     : Int     = 0x01
            var name     : String  = "SDT"
            var version  : String  = "1"
        }
    }
}

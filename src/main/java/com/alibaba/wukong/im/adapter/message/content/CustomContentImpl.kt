/*
 * Wraps an AIMMsgCustomContent whose binaryData holds UTF-8 JSON of a CustomExtensionObject. The
 * extension map lives on the first attachment in that JSON. extension() parses it lazily and keeps
 * the result in mExtension. setExtension rewrites the JSON bytes and clears that cache, so the
 * next read parses again. The auth, URL and size members are fixed stubs.
 */
package com.alibaba.wukong.im.adapter.message.content

import com.alibaba.android.ark.AIMMsgCustomContent
import com.alibaba.fastjson.JSON
import com.alibaba.wukong.idl.im.models.AttachmentExtensionModel
import com.alibaba.wukong.idl.im.models.AttachmentNickModel
import com.alibaba.wukong.idl.im.models.AuthMediaParam
import com.alibaba.wukong.im.MessageContent
import com.alibaba.wukong.im.adapter.message.`object`.CustomExtensionObject
import unnamed.MessageSendHelper
import java.util.LinkedHashMap

internal open class CustomContentImpl(val mContent: AIMMsgCustomContent) : MessageContent.CustomMessageContent {

    /**
     * Null means not parsed yet. setExtension resets it to null after rewriting the bytes.
     */
    private var mExtension: Map<String, String>? = null

    override fun getAuthUrl(): String? = ""

    override fun customType(): Int = mContent.type

    override fun getAuthCode(): String? = ""

    override fun setAuthCode(authCode: String) {
    }

    override fun isPreload(): Boolean = false

    override fun setAuthMediaParamMap(authMediaParamMap: Map<String, AuthMediaParam>) {
    }

    override fun enhancedExtension(): Map<String, AttachmentExtensionModel> = emptyMap()

    override fun setExtension( ext: Map<String, String>) {
        try {
            val obj = JSON.parseObject(
                String(mContent.binaryData, Charsets.UTF_8),
                CustomExtensionObject::class.java
            )
            // The copy keeps ext's iteration order, and the parsed object holds a map it owns.
            val linkedHashMap = LinkedHashMap<String, String>()
            linkedHashMap.putAll(ext)
            // When attachments is null, nothing is set but the bytes are still re-serialized. An
            // empty attachments list throws at get(0), and the exception is swallowed with
            // binaryData unchanged.
            obj.attachments?.get(0)?.extension = linkedHashMap
            mContent.binaryData = JSON.toJSONBytes(obj)
            mExtension = null
        } catch (ignored: Exception) {
        }

    }

    override fun data(): ByteArray = mContent.binaryData

    override fun carriedDataType(): Int {
        return mContent.type
    }

    override fun setAuthUrl(authUrl: String) {
    }

    override fun authMediaParamMap(): Map<String, AuthMediaParam> {
        return emptyMap()
    }

    override fun extension(): Map<String, String> {
        if (mExtension == null) {
            try {
                mExtension = JSON.parseObject(
                    String(mContent.binaryData, Charsets.UTF_8), CustomExtensionObject::class.java
                ).attachments?.get(0)?.extension
                // Runs after each successful parse, before the empty-map fallback, so it can
                // receive null when there are no attachments.
                MessageSendHelper.onExtensionParsed(customType(), mExtension)
            } catch (ignored: Exception) {

            }
        }
        // A failed parse or a missing extension is cached as an empty map. It is not parsed again
        // until setExtension clears the cache.
        if (mExtension == null) {
            mExtension = emptyMap()
        }
        return mExtension!!
    }

    override fun type(): Int {
        return mContent.type
    }

    override fun nickMap(): Map<String, AttachmentNickModel> = emptyMap()

    override fun getExtension(): Map<String, String> {
         return extension()
    }

    override fun setUrl(url: String) {
    }

    override fun size(): Long = 0

    override fun cloneContent(): MessageContent = this

    override fun url(): String? = ""
}

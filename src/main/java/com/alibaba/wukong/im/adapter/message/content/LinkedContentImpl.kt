/*
 * Stores a link message inside a custom content as JSON, where the first attachment holds url,
 * title, text, mediaid and extension. getData parses binaryData once and caches that attachment.
 * Each setter changes the cached attachment and then calls store, which writes a new wrapper
 * holding only that attachment. Any other attachments or top-level JSON fields are therefore
 * dropped on the first write.
 */
package com.alibaba.wukong.im.adapter.message.content

import com.alibaba.android.ark.AIMMsgCustomContent
import com.alibaba.fastjson.JSON
import com.alibaba.wukong.im.MessageContent
import com.alibaba.wukong.im.adapter.message.`object`.LinkContentObject

/**
 * Link fields live in the first attachment of the JSON held in mContent.binaryData. Setters change
 * the cached attachment and write it back to binaryData.
 */
internal class LinkedContentImpl(mContent: AIMMsgCustomContent) : CustomContentImpl(mContent), MessageContent.LinkedContent {
    override fun setPicUrl(picUrl: String) {
        getData().mediaid = picUrl
        // Each setter writes the whole JSON again, so calling four setters in a row serialises
        // four times.
        store()
    }

    override fun setText(text: String) {
        getData().text = text
        store()
    }

    override fun setTitle(title: String) {
        getData().title = title
        store()
    }

    override fun setUrl(url: String) {
        getData().url = url
        store()
    }

    override fun getAuthCode(): String? {
        return null
    }

    override fun getAuthUrl(): String? {
        return null
    }

    override fun setAuthCode(authCode: String) {
    }

    override fun setAuthUrl(authUrl: String) {
    }

    override fun size(): Long {
        return 0
    }

    override fun type(): Int {
        // A fixed code that does not depend on mContent.type.
        return 102
    }

    override fun picUrl(): String {
        return getData().mediaid ?: ""
    }

    override fun text(): String {
        return getData().text ?: ""
    }

    override fun title(): String {
        return getData().title ?: ""
    }

    override fun url(): String? {
        return getData().url
    }

    /**
     * Only setExtension clears this cache. The field setters leave the extension map alone.
     */
    private var mExtension: Map<String, String>? = null

    override fun getExtension(): Map<String, String> {
        if (mExtension == null) {
            mExtension = try {
                getData().extension
            } catch (ex: Exception) {
                null
            }
        }
        if (mExtension == null) {
            mExtension = emptyMap()
        }
        return mExtension!!
    }

    /**
     * Re-parses binaryData instead of using the cached attachment. mExtension is cleared, so
     * getExtension then reads the new map.
     */
    override fun setExtension(ext: Map<String, String>) {
        try {
            val original = try {
                JSON.parseObject(String(mContent.binaryData, Charsets.UTF_8), LinkContentObject::class.java)
            } catch (ex: Exception) {
                null
            } ?: LinkContentObject()
            if (original.attachments.isNullOrEmpty()) {
                // When binaryData has no attachments, the cached or default attachment becomes the
                // only one, so the new map attaches to it.
                original.attachments = mutableListOf(getData())
            }

            val map = LinkedHashMap<String, String>()
            map.putAll(ext)
            // Copies ext first, so the key removals in initData never change the caller's map.
            original.attachments?.get(0)?.extension = map

            mContent.type = 7
            // Replaces the cached attachment with the parsed one, so the setters that initData
            // calls write into the object that holds the new map.
            initData(original, map)
            mExtension = null
        } catch (ex: Exception) {
        }
    }

    override fun cloneContent(): MessageContent {
        return this
    }

    private fun initData(value: LinkContentObject, ext: MutableMap<String, String>?) {
        data = value.attachments?.get(0)
        ext?.let {
            // Example: ext {"url":"u","k":"v"} calls setUrl("u") and leaves {"k":"v"} as the
            // extension, because ext is the same map object as the attachment's extension. Each
            // matched key also runs store. The final store below writes once more even if no key
            // matched.
            ext.remove("url")?.let { setUrl(it) }
            ext.remove("title")?.let { setTitle(it) }
            ext.remove("text")?.let { setText(it) }
            ext.remove("mediaid")?.let { setPicUrl(it) }
        }
        store()
    }

    /** Writes the attachment back to binaryData, where the stored message keeps it. */
    private fun store() {
        val obj = LinkContentObject()
        // A one-item list. getData later reads this item back as attachment 0.
        obj.attachments = mutableListOf(getData())
        val jsonStr = JSON.toJSONString(obj)
        mContent.binaryData = jsonStr.toByteArray(Charsets.UTF_8)
    }

    private var data: LinkContentObject.AttachmentObject? = null

    private fun getData(): LinkContentObject.AttachmentObject {
        try {
            if (data == null) {
                val content = String(mContent.binaryData, Charsets.UTF_8)
                val attachmentModel = JSON.parseObject(content, LinkContentObject::class.java)

                // A null parse result, or an empty attachments list, throws here. The catch then
                // leaves data null, and the default below is used.
                data = attachmentModel.attachments?.get(0)
            }
        } catch (t: Throwable) {
        }

        if (data == null) {
            // The default is cached but not stored, so binaryData stays as it is until a setter
            // runs.
            data = LinkContentObject.AttachmentObject()
        }
        return data!!
    }

}

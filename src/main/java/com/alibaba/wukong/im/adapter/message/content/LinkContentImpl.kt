/*
 * Adapts a link content to the LinkedContent interface. It reads and writes picMediaId, desc,
 * title, url and extension directly on the wrapped object, with no JSON step. The auth fields and
 * size are fixed stubs, and type always returns 102. cloneContent returns this same instance, so a
 * clone shares all state with the original.
 */
package com.alibaba.wukong.im.adapter.message.content

import com.alibaba.android.ark.AIMMsgLinkContent
import com.alibaba.wukong.im.MessageContent
import com.alibaba.wukong.im.adapter.message.`object`.LinkContentObject

internal class LinkContentImpl(private val mContent: AIMMsgLinkContent) : MessageContent.LinkedContent {

    private var data: LinkContentObject.AttachmentObject? = null

    override fun picUrl(): String {
        // Returns "" when the wrapped object has no picMediaId.
        return mContent?.picMediaId ?: ""
    }

    override fun setPicUrl(picUrl: String) {
        mContent?.picMediaId = picUrl
    }

    override fun extension(): MutableMap<String, String> {
        // Reads the wrapped map on every call, unlike getExtension, which caches it.
        return mContent.extension
    }

    override fun setText(text: String) {
        mContent?.desc = text
    }

    override fun setTitle(title: String) {
        mContent?.title = title
    }

    override fun getAuthCode(): String? {
        return null
    }

    override fun getAuthUrl(): String? {
        return null
    }

    override fun setAuthCode(authCode: String) {
    }

    override fun type(): Int {
        return 102
    }

    override fun setUrl(url: String) {
        mContent?.url = url
    }

    override fun size(): Long {
        return 0
    }

    override fun setAuthUrl(authUrl: String) {
    }

    override fun text(): String {
        return mContent?.desc ?: ""
    }

    override fun title(): String {
        return mContent?.title ?: ""
    }

    override fun url(): String? {
        return mContent?.url
    }

    /**
     * setExtension never resets this cache. getExtension shows later changes only if the cached
     * map is the same object that setExtension writes into.
     */
    private var mExtension: Map<String, String>? = null

    override fun getExtension(): Map<String, String> {
        if (mExtension == null) {
            mExtension = try {
                mContent.extension
            } catch (ex: Exception) {
                null
            }
        }
        if (mExtension == null) {
            mExtension = emptyMap()
        }
        return mExtension!!
    }

    override fun setExtension(ext: Map<String, String>) {
        try {
            // Merges into the existing map: keys in ext overwrite matching keys, and other keys
            // stay. If putAll fails, for example on a read-only map, the error is swallowed and
            // nothing changes.
            mContent.extension.putAll(ext)
        } catch (ex: Exception) {
        }
    }

    override fun cloneContent(): MessageContent {
        return this
    }

}

/*
 * Adapts an AIMMsgAudioContent to the AudioContent interface. Data, duration and URL are read from
 * the wrapped object, and the auth and extension setters do nothing.
 */
package com.alibaba.wukong.im.adapter.message.content

import android.text.TextUtils
import com.alibaba.android.ark.AIMMsgAudioContent
import com.alibaba.android.ark.AIMMsgContentType
import com.alibaba.wukong.im.MessageContent

internal class AudioContentImpl(val mContent: AIMMsgAudioContent) : MessageContent.AudioContent {

    override fun getAuthCode(): String {
        return ""
    }

    override fun getAuthUrl(): String {
        return ""
    }

    override fun getOpusData(): ByteArray = mContent.getBinaryData()

    override fun setExtension(extension: Map<String, String>?) {
    }

    override fun setAuthCode(authCode: String) {
    }

    override fun getData(): ByteArray = mContent.getBinaryData()

    override fun setAuthUrl(authUrl: String) {
    }

    override fun type(): Int = AIMMsgContentType.CONTENT_TYPE_AUDIO.value

    override fun duration(): Long = mContent.duration.toLong()

    override fun volumns(): List<Int> = emptyList()

    override fun getExtension(): Map<String, String> = emptyMap()

    /**
     * Returns the same instance, so a later setUrl on the "clone" also changes the original.
     */
    override fun cloneContent(): MessageContent = this

    override fun setUrl(url: String) {
        // Writes both paths so that the local file is used for display and also as the upload
        // source.
        mContent.localPath = url
        mContent.uploadPath = url
    }

    override fun size(): Long {
        val binaryData = mContent.binaryData
        // Reports the byte length of the in-memory binary data, or 0 when there is none.
        return (if (binaryData != null) binaryData.size else 0).toLong()
    }

    override fun url(): String {
        // Falls back to the local path until a remote URL has been filled in.
        return if (TextUtils.isEmpty(mContent.url)) mContent.localPath else mContent.url
    }
}

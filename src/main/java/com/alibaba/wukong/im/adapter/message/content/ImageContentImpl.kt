/*
 * Adapts an AIMMsgImageContent to ImageContent, with most getters reading straight from the
 * wrapped object. Of the setters, only setUrl and setMimeType change anything. url() prefers the
 * uploaded media id over the local path, and the auth URL reuses that same value.
 */
package com.alibaba.wukong.im.adapter.message.content

import android.text.TextUtils
import com.alibaba.android.ark.AIMMsgContentType
import com.alibaba.android.ark.AIMMsgImageContent
import com.alibaba.wukong.im.MessageContent

internal class ImageContentImpl(val mContent: AIMMsgImageContent) : MessageContent.ImageContent {

    /**
     * The carried data type is the file type's enum value. setCarriedDataType is ignored, so it
     * cannot diverge from the file type.
     */
    override fun getCarriedDataType(): Int {
        return fileType()
    }

    override fun setCarriedDataType(dataType: Int) {
    }

    override fun type(): Int {
        return AIMMsgContentType.CONTENT_TYPE_IMAGE.value
    }

    override fun setData(data: ByteArray?) {
    }

    override fun fileType(): Int {
        return mContent.fileType.value
    }

    override fun filename(): String = mContent.fileName ?: ""

    /**
     * Returns the blurred bytes, not the full image data.
     */
    override fun getData(): ByteArray = mContent.blurredData

    override fun setAuthCode(authCode: String) {
    }

    override fun getHeight(): Int = mContent.height

    override fun getOrientation(): Int {
        return mContent.orientation.value
    }

    override fun getWidth(): Int {
        return mContent.width
    }

    override fun picType(): Int = mContent.type.value

    /**
     * The auth URL is whatever url() currently resolves to, either the media id or the local path.
     */
    override fun getAuthUrl(): String? {
        return url()
    }

    override fun getAuthCode(): String? {
        return ""
    }

    override fun setAuthUrl(authUrl: String) {
    }

    override fun getExtension(): Map<String, String> = mContent.extension

    override fun setExtension(extension: Map<String, String>?) {
    }

    /**
     * Returns the same instance, so a change made through setUrl or setMimeType shows up on both
     * the original and the clone.
     */
    override fun cloneContent(): MessageContent = this

    override fun setHeight(height: Int) {
    }

    override fun setUrl(url: String) {
        // Both paths point at the same local file, which serves for display and as the upload
        // source.
        mContent.localPath = url
        mContent.uploadPath = url
    }

    override fun size(): Long {
        return mContent.size
    }

    override fun setWidth(width: Int) {
    }

    override fun url(): String? {
        // Before upload, mediaId is empty and the local path is returned. After upload, the media
        // id is returned instead.
        return if (TextUtils.isEmpty(mContent.mediaId)) mContent.localPath else mContent.mediaId
    }

    fun setMimeType(mimeType: String) {
        this.mContent.mimeType = mimeType
    }
}

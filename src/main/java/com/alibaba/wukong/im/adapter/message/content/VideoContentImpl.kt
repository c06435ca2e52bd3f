/*
 * Adapts an AIMMsgVideoContent to MessageContent.VideoContent by reading and writing the wrapped
 * object's fields directly. A full URL is normalized on construction. Video and cover URLs fall
 * back to local paths when their remote form is empty, and the cover URL is resolved lazily from a
 * media id and cached. Auth, bitrate and extension members return fixed empty values or ignore
 * their input.
 */
package com.alibaba.wukong.im.adapter.message.content

import android.net.Uri
import android.text.TextUtils
import com.alibaba.android.ark.AIMMsgVideoContent
import com.alibaba.doraemon.utils.UrlUtil
import com.alibaba.wukong.im.MessageContent
import unnamed.AccountHolder
import unnamed.ArkServiceLocator

class VideoContentImpl(val mContent: AIMMsgVideoContent) : MessageContent.VideoContent {
    /**
     * Set after the first media-id lookup in picUrl, so the media service is queried only once per
     * instance.
     */
    private var hasParseCoverUrl = false

    init {
        //如果是完整的URL，则替换
        if (UrlUtil.isCommonUrl(mContent.url)) {
            val uri = Uri.parse(mContent.url)
            val url = uri.scheme + "://" + uri.host + uri.path + "?bizType=im"
            mContent.url = url
        }
    }

    override fun setPicMimeType(mimeType: String) {
        mContent.coverMimeType = mimeType
    }

    override fun cloneContent(): MessageContent {
        return this
    }

    override fun type(): Int {
        // The code depends on AccountHolder.isNewVideoType, which is read on every call rather
        // than fixed at construction.
        return if (AccountHolder.isNewVideoType) 202 else 103
    }

    override fun duration(): Long {
        return mContent.duration.toLong()
    }

    override fun getAuthCode(): String {
        return ""
    }

    override fun getAuthUrl(): String {
        return ""
    }

    override fun getHeight(): Int {
        return mContent.height
    }

    override fun getPicAuthCode(): String {
        return ""
    }

    override fun getPicAuthUrl(): String {
        return ""
    }

    override fun getPicHeight(): Int {

        return mContent.coverHeight
    }

    override fun getPicWidth(): Int {
        return mContent.coverWidth
    }

    override fun getWidth(): Int {
        return mContent.width
    }

    override fun picUrl(): String {
        if (TextUtils.isEmpty(mContent.coverMediaId)) {
            return mContent.coverLocalPath ?: ""
        } else {
            if (!hasParseCoverUrl) {
                val mediaService = ArkServiceLocator.getInstance().mediaService
                // If no media service is available, the raw media id is stored as the cover URL; a
                // value set earlier by setPicUrl is overwritten here.
                mContent.coverUrl = mediaService?.TransferMediaIdToUrl(mContent.coverMediaId) ?: mContent.coverMediaId
                hasParseCoverUrl = true
            }
            return mContent.coverUrl ?: ""
        }
    }

    override fun setAuthCode(authCode: String) {
    }

    override fun setAuthUrl(authUrl: String) {
    }

    override fun setExtension(ext: MutableMap<String, String>?) {

    }

    override fun setPicAuthCode(authCode: String) {

    }

    override fun setPicAuthUrl(picAuthUrl: String) {

    }

    override fun setPicUrl(picUrl: String) {
        mContent.coverUrl = picUrl
        // All three cover fields get the same value, so picUrl returns it through the local path
        // when there is no cover media id.
        mContent.coverUploadPath = picUrl
        mContent.coverLocalPath = picUrl
    }

    override fun setUrl(url: String) {
        mContent.url = url
        mContent.uploadPath = url
    }

    override fun size(): Long {
        return mContent.fileSize
    }

    override fun url(): String {
        // Falls back to the local path while no remote URL is set.
        return if (TextUtils.isEmpty(mContent.url)) mContent.localPath else mContent.url
    }

    override fun bitrate(): Long {
        return 0
    }

    override fun getExtension(): Map<String, String> {
        return emptyMap()
    }

    override fun fileName(): String {
        return mContent.fileName
    }

    override fun fileType(): String {
        return mContent.fileType
    }

}

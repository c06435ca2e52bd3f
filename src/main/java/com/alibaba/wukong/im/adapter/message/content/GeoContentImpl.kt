/*
 * Adapts an AIMMsgGeoContent to GeoContent. Coordinates, name and picture size are read directly
 * from the wrapped object. url() lazily asks the media service to turn the picture's media id into
 * a URL and writes the answer back into picUrl.
 */
package com.alibaba.wukong.im.adapter.message.content

import com.alibaba.android.ark.AIMMsgGeoContent
import com.alibaba.wukong.im.MessageContent
import unnamed.ArkServiceLocator

internal class GeoContentImpl(val mContent: AIMMsgGeoContent) : MessageContent.GeoContent {

    /**
     * Becomes true only after a conversion produced a non-empty URL. Until then, each url() call
     * asks the media service again.
     */
    private var hasTransferUrl = false

    override fun getAuthCode(): String {
        return ""
    }

    override fun getAuthUrl(): String {
        return ""
    }

    override fun setAuthCode(authCode: String) {
    }

    override fun setAuthUrl(authUrl: String) {
    }

    override fun getPicWidth(): Int {
        return mContent.getPicWidth()
    }

    override fun getPicHeight(): Int {
        return mContent.getPicHeight()
    }

    override fun latitude(): Double {
        return mContent.latitude
    }

    override fun locationName(): String {
        return mContent.locationName
    }

    override fun longitude(): Double {
        return mContent.longitude
    }

    override fun url(): String {
        // 首次取 url 时把 picMediaId 转为 picUrl，转换失败则回退到 picMediaId
        if (!hasTransferUrl) {
            // If no media service is available, picUrl is set to null and the media id is returned
            // below.
            mContent.picUrl = ArkServiceLocator.getInstance().mediaService?.TransferMediaIdToUrl(mContent.picMediaId)
            hasTransferUrl = mContent.picUrl?.let { it.length > 0 } ?: false
            return if (mContent.picUrl.isNullOrEmpty()) {
                mContent.picMediaId
            } else {
                mContent.picUrl
            }
        }
        // Once a conversion has succeeded, the stored picUrl is returned without calling the
        // service again.
        return mContent.picUrl
    }

    override fun type(): Int {
        return 104
    }

    override fun setExtension(extension: Map<String, String>?) {
    }

    override fun getExtension(): Map<String, String> {
        return emptyMap()
    }

    override fun cloneContent(): MessageContent {
        return this
    }

    override fun setUrl(url: String) {
    }

    override fun size(): Long {
        return 0
    }
}

/*
 * Carries encryption details between IM messages and download URLs. extractEncryptMeta and
 * saveEncryptMeta read and write the JSON kept under the message extension key encryptionMetas.
 * buildEncryptedUrl collects the conversation id, the message id, the open_crypto_cwk extension
 * and that metadata, then passes them to buildUrl, which writes them as query parameters.
 * parseUrlParams reads the same parameters back into UrlCryptoParams. Nothing is cached, so every
 * call works only on the message or URL passed in.
 */
package unnamed

import android.net.Uri
import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.alibaba.taurus.dingsecret.api.model.EncryptMeta
import com.alibaba.wukong.im.Message
import com.alibaba.wukong.im.MessageContent
import com.alibaba.wukong.im.adapter.MessageDelegate

object EncryptUrlUtils {
    // 从IM消息结构里获取加密文件信息
    @JvmStatic
    fun extractEncryptMeta(message: Message?): String? {
        // Only MessageDelegate instances are read, so any other Message or a null one gives null
        // without logging. Custom content takes the file entry and image, video or audio content
        // takes the multimedia entry. Other content types and JSON errors return null.
        if (message != null && message is MessageDelegate) {
            val mediaEncryptMetas = message.extension()["encryptionMetas"]
            if (TextUtils.isEmpty(mediaEncryptMetas)) {
                ImLogger.logError("EncryptUtils", "message extension encryptionMetas is empty!")
                return null
            }
            try {
                val messageContent = message.messageContent()
                // 自定义消息，解析file
                if (messageContent is MessageContent.CustomMessageContent) {
                    return JSON.parseObject(mediaEncryptMetas).getString("file")
                    // 图片、视频、语音解析multimedia
                } else if (messageContent is MessageContent.VideoContent || messageContent is MessageContent.CommonVideoContent
                    || messageContent is MessageContent.ImageContent || messageContent is MessageContent.AudioContent
                ) {
                    return JSON.parseObject(mediaEncryptMetas).getString("multimedia")
                }
            } catch (e: java.lang.Exception) {
                ImLogger.logException("EncryptUtils", "parse meta exception", e)
            }
        }
        return null
    }

    @JvmStatic
    fun saveEncryptMeta(meta: EncryptMeta?, message: Message?) {
        if (meta != null) {
            try {
                val contentMetaRet = JSONObject()
                // The metadata is stored under file, the key that extractEncryptMeta reads for
                // custom content. Any existing encryptionMetas value on the message, including a
                // multimedia entry, is replaced.
                contentMetaRet.put("file", meta)
                message?.let {
                    val extension = it.extension()
                    if (extension != null) {
                        extension["encryptionMetas"] = JSON.toJSONString(contentMetaRet)
                    }
                }
            } catch (e: java.lang.Exception) {
                ImLogger.logException("EncryptUtils", "saveFileEncryptMetaToMessage exception", e)
            }
        }
    }

    @JvmStatic
    fun buildEncryptedUrl(url: String, message: Message): String {
        val conversation = message.conversation()
        // A message with no conversation still gets a URL, but auth_bizEntity then carries no cid.
        val cid = if (conversation != null) conversation.conversationId() else null
        val mid = message.messageId().toString()
        val cwk = message.extension("open_crypto_cwk")
        val encryptMeta = extractEncryptMeta(message)
        return buildUrl(url, cid, mid, cwk, encryptMeta)
    }

    @JvmStatic
    fun buildUrl(
        url: String,
        cid: String?,
        mid: String?,
        cwk: String?,
        encryptMeta: String?
    ): String {
        val bizInfo = JSONObject()
        if (cid != null) {
            bizInfo["cid"] = cid
        }
        if (mid != null) {
            bizInfo["mid"] = mid
        }

        val originUri = Uri.parse(url)
        // The query is rebuilt; port, user info and fragment are kept.
        val builder = originUri.buildUpon().clearQuery()

        // 保留原有参数，auth_bizEntity 重新写入
        val set = HashSet(originUri.queryParameterNames)
        // Removing the old auth_bizEntity before copying leaves exactly one copy of it in the
        // result. Only the first value of each name is copied, so a repeated a=1&a=2 comes back as
        // a single a=1. HashSet iteration leaves the order of the copied parameters unspecified.
        set.remove("auth_bizEntity")
        for (name in set) {
            builder.appendQueryParameter(name, originUri.getQueryParameter(name))
        }
        // Example: the query a=1&auth_bizEntity=x with cid c and mid m becomes
        // a=1&auth_bizEntity={"cid":"c","mid":"m"} in encoded form. open_crypto_cwk and
        // encryptionMetas are appended after it only when they are non-null.
        builder.appendQueryParameter("auth_bizEntity", bizInfo.toJSONString())
        cwk?.let {
            builder.appendQueryParameter("open_crypto_cwk", it)
        }

        encryptMeta?.let {
            builder.appendQueryParameter("encryptionMetas", it)
        }
        return builder.toString()
    }

    @JvmStatic
    fun parseUrlParams(urlString: String?): UrlCryptoParams? {
        urlString ?: return null

        val uri = Uri.parse(urlString)
        val authBizEntity = uri.getQueryParameter("auth_bizEntity")
        // A missing or unparsable auth_bizEntity becomes an empty object, so cid turns into an
        // empty string instead of causing a failure.
        val bizInfo: JSONObject = try {
            JSON.parseObject(authBizEntity) ?: JSONObject()
        } catch (e: Exception) {
            JSONObject()
        }
        val cid = bizInfo.getString("cid").orEmpty()
        // An empty or absent mid falls back to msgId, which may itself be absent, so mid is the
        // only field that can be null here.
        val mid = bizInfo.getString("mid").orEmpty().ifEmpty { bizInfo.getString("msgId") }
        val cwk = uri.getQueryParameter("open_crypto_cwk").orEmpty()
        val encryptMeta = uri.getQueryParameter("encryptionMetas").orEmpty()
        return UrlCryptoParams(cid, mid, cwk, encryptMeta)
    }

    class UrlCryptoParams(
        val cid: String?,
        val mid: String?,
        val cwk: String?,
        val encryptMeta: String?,
    )
}

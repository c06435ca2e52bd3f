package unnamed

import com.alibaba.android.ark.AIMError
import com.alibaba.android.ark.AIMUserId
import com.alibaba.wukong.Callback
import com.alibaba.wukong.CallbackUtils
import com.alibaba.wukong.im.Message
import com.alibaba.wukong.im.MessageContent
import java.io.File

/** The IM account signed in to the engine (set by IMService2Impl on bind) and IM-wide rules. */
object AccountHolder {

    @Volatile
    private var uid: Long = 0L

    @Volatile
    private var domain: String = ""

    /** Videos longer than this (ms) are refused before sending. */
    private const val MAX_VIDEO_DURATION = 5 * 60 * 1000L

    /** Whether videos report the newer content type 202 instead of 103. */
    @JvmStatic
    var isNewVideoType: Boolean = false

    @JvmStatic
    fun bind(uid: Long, domain: String) {
        this.uid = uid
        this.domain = domain
        ImEngineSetup.onAccountBound()
    }

    /** Signed out: no account is bound, so the engine services are null again; its Sent tab list is dropped. */
    @JvmStatic
    fun unbind() {
        SentConversationIds.clear(uid)
        uid = 0L
        domain = ""
    }

    @JvmStatic
    fun getUid(): Long = uid

    @JvmStatic
    fun currentUserId(): Long = uid

    @JvmStatic
    fun currentUid(): AIMUserId = AIMUserId(uid.toString(), domain)

    @JvmStatic
    fun currentDomain(): String = domain

    @JvmStatic
    fun isVideoMessage(message: Message): Boolean = message.messageContent() is MessageContent.CommonVideoContent

    @JvmStatic
    fun getMaxVideoDuration(): Long = MAX_VIDEO_DURATION

    @JvmStatic
    fun getXpnPushExtra(): HashMap<String, String> = hashMapOf("domain" to domain)

    @JvmStatic
    fun fileSize(path: String?): Long = if (path == null) 0L else File(path).length()

    /** Answers an engine failure on the IM callback; a missing error counts as unknown. */
    @JvmStatic
    fun notifyError(callback: Callback<*>?, error: AIMError?) {
        CallbackUtils.onException(callback, (error?.code ?: -1).toString(), error?.reason ?: "unknown error")
    }

    @JvmStatic
    fun reportError(callback: Callback<*>?, error: AIMError?) {
        notifyError(callback, error)
    }
}

/*
 * Passes a send pipeline's outcome to an ImageUploadListener: on success, push info read from the
 * constructor's message and sendNow true; on failure, a numeric code.
 */
package unnamed

import com.alibaba.taurus.dingtalkadapter.encrypt.MessageEncryptHelper
import com.alibaba.wukong.im.Message

class ImageSendCallback(private val message: Message,
                   private val listener: ImageUploadListener) : PipelineCallback<Message> {

    override fun onSuccess(result: Message) {
        listener.onSuccess(result, MessageEncryptHelper.getXpnInfo(message), true)
    }

    override fun onFailure(code: String?, reason: String?) {
        // A null or non-numeric code, such as "E12", is reported as 0.
        val errorCode = if (code != null) code.toIntOrNull() else null
        listener.onError(errorCode ?: 0, reason)
    }
}

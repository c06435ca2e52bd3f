/*
 * Sends a Message to a list of receiver strings and reports success or an error text through the
 * nested callback.
 */
package unnamed

import com.alibaba.wukong.im.Message

interface ShareSender2 {
    interface ShareSenderCallback {
        fun onSuccess()

        fun onError(error: String)
    }

    fun send(receivers: List<String>, message: Message?, callback: ShareSenderCallback)
}

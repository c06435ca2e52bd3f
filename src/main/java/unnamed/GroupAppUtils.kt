/*
 * Sends a group-app message to an open conversation as the current user, once the user confirms
 * it. Control runs as a chain of asynchronous steps. sendMessageAsUser checks the input and
 * resolves the open conversation id to a cid, then sendAfterLoad loads the Conversation for that
 * cid. ConversationCallback shows a confirm dialog, and confirming sends the message through the
 * group-app API. Any failure or cancel along the chain rejects the caller's callback. The one
 * request object travels through every step and gains leaveMessage before sending.
 */
package unnamed

import android.app.Activity
import android.text.TextUtils
import android.widget.EditText
import android.widget.TextView
import com.alibaba.android.dingtalkim.base.model.DingtalkConversation
import com.alibaba.android.dingtalkim.base.model.GroupAppSendMsgAsUserRequestObject
import com.alibaba.android.dingtalkim.base.model.GroupAppSendMsgAsUserResponseObject
import com.alibaba.android.dingtalkim.base.model.MessageRecipientDataObject
import com.alibaba.android.dingtalkim.forward.ForwardAppendInfo
import com.alibaba.wukong.Callback
import com.alibaba.wukong.im.Conversation
import com.alibaba.wukong.im.ConversationService
import com.alibaba.wukong.im.IMEngine
import kotlin.jvm.JvmStatic

object GroupAppUtils {

    private const val TAG = "GroupAppUtils"

    /**
     * 以当前用户的身份发送消息到open cid
     */
    @JvmStatic
    fun sendMessageAsUser(
        activity: Activity?,
        request: GroupAppSendMsgAsUserRequestObject?,
        callback: DataCallback<GroupAppSendMsgAsUserResponseObject>?
    ) {
        // With no callback there is no one to report to, so the call returns without doing
        // anything.
        if (callback == null) {
            return
        }
        // An activity that fails ActivityUtils.isActive is rejected before the request is checked;
        // the confirm dialog later opens on this activity.
        if (!ActivityUtils.isActive(activity)) {
            CallbackUtils2.reject(callback, "101002", "activity invalid")
            return
        }
        if (request == null) {
            CallbackUtils2.reject(callback, "101002", "object is null")
            return
        }
        // A blank openConversationId cannot be resolved, so it is rejected before any remote call.
        if (TextUtils.isEmpty(request.openConversationId)) {
            CallbackUtils2.reject(callback, "101002", "openConversationId is null")
            return
        }

        // 1. openConversationId --> cid
        Logger2.log(TAG, "1. openConversationId --> cid")
        val cidCallback = object : DataCallback<String> {
            override fun onDataReceived(o: String?) {
                // Step 1 has succeeded; the chain continues to the conversation lookup with
                // whatever cid came back.
                val cid = o
                sendAfterLoad(activity, request, callback, cid)
            }

            override fun onProgress(o: Any, i: Int) {

            }

            override fun onException(code: String, reason: String) {
                Logger2.log(TAG, "getCidByOpenConversationId failed, code: $code, reason: $reason")
                // Errors from the cid lookup are forwarded with their own code and reason.
                CallbackUtils2.reject(callback, code, reason)
            }
        }
        RpcCenter.getInstance().cidFetcher.fetchCid(
            request.openConversationId,
            CallbackFactory.wrap(cidCallback, DataCallback::class.java, activity)
        )
    }

    /**
     * Step 2 of the chain looks up the Conversation for the resolved cid. ConversationCallback
     * carries the original request and callback forward.
     */
    private fun sendAfterLoad(
        activity: Activity?,
        request: GroupAppSendMsgAsUserRequestObject,
        callback: DataCallback<GroupAppSendMsgAsUserResponseObject>,
        cid: String?
    ) {
        // 2. cid --> conversation
        Logger2.log(TAG, "2. cid --> conversation")
        val convCallback = ConversationCallback(callback, activity, request, cid)
        IMEngine.getIMService(ConversationService::class.java)
            .getConversation(CallbackFactory.wrap(convCallback, Callback::class.java, activity), cid)
    }

    /**
     * Carries the caller's callback, activity, request and cid through the conversation lookup, so
     * the dialog and the final send can use them.
     */
    class ConversationCallback(
        private val callback: DataCallback<GroupAppSendMsgAsUserResponseObject>,
        private val activity: Activity?,
        private val request: GroupAppSendMsgAsUserRequestObject,
        private val cid: String?
    ) : Callback<Conversation?> {

        override fun onSuccess(o: Conversation?) {
            val conversation = o
            showConfirmDialog(conversation)
        }

        fun showConfirmDialog(conversation: Conversation?) {
            // A successful lookup can still return no conversation. That case is reported with
            // code 404 and no dialog is shown.
            if (conversation == null) {
                CallbackUtils2.reject(callback, "404", "conversation not exist")
                return
            }
            // 3. show confirm dialog
            Logger2.log(TAG, "3. show confirm dialog")
            // The conversation is cast to its display form and wrapped as the single recipient
            // shown in the forward dialog.
            val dtConv = DingtalkConversation.castToDisplay(conversation)
            val list = ArrayList<MessageRecipientDataObject>()
            val recipient = MessageRecipientDataObject.fromConversation(dtConv)
            list.add(recipient)

            ForwardHelper.show(activity, list, object : ForwardHelper.Listener {
                override fun onConfirm(info: ForwardAppendInfo?) {
                    // Before the send, the text the user appended becomes the request's
                    // leaveMessage; it is set to null when the dialog returns no info.
                    Logger2.log(TAG, "4. send")
                    // 4. send
                    request.leaveMessage = info?.appendText

                    val sendCallback = object : DataCallback<GroupAppSendMsgAsUserResponseObject> {
                        override fun onDataReceived(o: GroupAppSendMsgAsUserResponseObject?) {
                            val response = o
                            onSendResult(response)
                        }

                        override fun onProgress(o: Any, i: Int) {

                        }

                        override fun onException(code: String, reason: String) {
                            Logger2.log(TAG, "sendMsgAsUser failed, code: $code, reason: $reason")
                            CallbackUtils2.reject(callback, code, reason)
                        }

                        fun onSendResult(response: GroupAppSendMsgAsUserResponseObject?) {
                            // Logs the send status, or "null" when no response came, then reports
                            // the response as success even if it is null.
                            Logger2.log(TAG, "send result: ", if (response != null) response.sendStatus else "null")
                            CallbackUtils2.respond(callback, response)
                        }
                    }

                    // The same request object, now carrying leaveMessage, goes to the group-app
                    // API fetched from RpcCenter.
                    RpcCenter.getInstance().groupAppApi.sendMsgAsUser(
                        request,
                        CallbackFactory.wrap(
                            sendCallback,
                            DataCallback::class.java,
                            activity
                        )
                    )
                }

                override fun onCancel() {
                    Logger2.log(TAG, "cancel by user")
                    // Cancelling the dialog ends the chain as a failure with code 101010, so the
                    // caller still hears the outcome.
                    CallbackUtils2.reject(callback, "101010", "cancel by user")
                }

                override fun onPreviewView(textView: TextView) {
                    textView.text = request.previewText
                }

                override fun onEditorView(editText: EditText) {}
            })

        }

        override fun onProgress(o: Conversation?, i: Int) {}

        override fun onException(code: String, reason: String) {
            // A failed lookup is logged with its cid and forwarded with its code and reason.
            Logger2.log(TAG, "getConversation failed, code: $code, reason: $reason, cid: ", cid)
            CallbackUtils2.reject(callback, code, reason)
        }
    }
}

/*
 * Keeps a conversation's public notify switch in step with the remote crowd subscription.
 * querySubscribeState and checkSubscribed query one uid through
 * CrowdSubscribeService.querySubscribeStatus. setNotifyEnabled calls subscribe2 or unsubscribe2.
 * Each path wraps the caller's callback in a private BaseDataCallback. On success, that wrapper
 * writes the "public_account_notify" local extra through applyLocalSwitch before passing the
 * result on. isNotifyEnabled reads that extra back.
 */
package unnamed

import com.alibaba.android.dingtalk.config.base.ConfigInterface
import com.alibaba.android.dingtalk.config.base.GaeaConfigInterface
import com.alibaba.android.dingtalk.config.base.constant.ConfigKey
import com.alibaba.android.dingtalk.config.base.constant.GaeaConfigKey
import com.alibaba.android.dingtalkim.chat.account.idl.model.CrowdSubscribeStatus
import com.alibaba.wukong.Callback
import com.alibaba.wukong.CallbackUtils
import com.alibaba.wukong.im.Conversation

object PublicNotifyManager {

    /**
     * Filled on the first call that sees a non-empty config value, then kept, so later config
     * changes are not reread.
     */
    private var accountWhitelist: MutableList<Long>?=null

    private fun isAccountPushClosed():Boolean {
        return GaeaConfigInterface.getInterfaceImpl().getBooleanValue(GaeaConfigKey.SYS_FUNC_ACCOUNT_PUSH_CLOSE,false)
    }

    /**
     * Non-positive uids are never whitelisted. An empty config value leaves the cache null, so the
     * answer is false.
     */
    private fun isWhitelisted(uid:Long): Boolean {
        if(uid <= 0) return false
        var value = ConfigInterface.getInterfaceImpl().getLemonStringValue(ConfigKey.SYS_FUNC_ACCOUNTS_COMMON,"")
        if(null == accountWhitelist && value.length > 0){
            accountWhitelist = JsonUtils.parseArray(value, Long::class.java)
        }
        return if(accountWhitelist == null) false else accountWhitelist!!.contains(uid)
    }

    /**
     * 查询订阅开关状态
     *
     * @param accountConversation 单聊的会话
     * @param callback            回调结果
     */
    fun querySubscribeState(accountConversation: Conversation?, callback: Callback<SubscribeResult>?) {
        // A null conversation or callback returns without any callback. A conversation id yielding
        // no positive uid gets the parameter error.
        if (null == accountConversation || null == callback) return
        val uid = ConversationHelper.getUid(accountConversation.conversationId())
        if (uid <= 0) {
            CallbackUtils.onException(callback, "101002", "PARAMETER_ERR");
            return;
        }

        // With the push-close flag off (its default), there is no remote call: subscribed only
        // reflects the whitelist, status stays null, and the local switch is untouched.
        if (!isAccountPushClosed()) {
            val result = SubscribeResult()
            result.subscribed = isWhitelisted(uid)
            CallbackUtils.onSuccess(callback,result)
            return;
        }

        // The uid text is both the single request entry and the key read back from the result map.
        val uidText = uid.toString()
        val params = arrayListOf(uidText)
        CrowdSubscribeService.querySubscribeStatus(params, QuerySubscribeCallback(uidText, accountConversation, callback))
    }

    private class QuerySubscribeCallback(
            private val uidText: String,
            private val conversation: Conversation,
            private val callback: Callback<SubscribeResult>) : BaseDataCallback<Map<String, CrowdSubscribeStatus>>() {

        override fun onDataReceived(result: Map<String, CrowdSubscribeStatus>?) {
            // A null map or a missing entry gives a null status, which is passed on unchanged.
            val status = if (result != null) result.get(uidText) else null
            val subscribeResult = SubscribeResult()
            subscribeResult.subscribed = CrowdSubscribeStatus.supportsSubscribe(status)
            subscribeResult.status = status
            val isOn = CrowdSubscribeStatus.isNotifyOn(status)
            // The local switch is aligned before the caller is notified, so isNotifyEnabled read
            // inside the callback already shows the remote state.
            applyLocalSwitch(conversation, isOn)
            CallbackUtils.onSuccess(callback, subscribeResult)
        }

        override fun onException(code: String?, reason: String?) {
            Logger2.log("PublicNotifyManager", "supportSubscribe exception, code=" + code + ", reason=" + reason)
            CallbackUtils.onException(callback, code, reason)
        }
    }

    /**
     * Writes only on a change: "0" for on, "1" for off. For example, isOn true with nothing stored
     * already reads as enabled, so nothing is written.
     */
    private fun applyLocalSwitch(conversation: Conversation?, isOn: Boolean) {
        if (null == conversation) return
        val localState = isNotifyEnabled(conversation)
        if (isOn == localState) return
        conversation.updateLocalExtras("public_account_notify", if (isOn) "0" else "1")
    }

    fun isNotifyEnabled(conversation: Conversation?): Boolean {
        if (null == conversation) return false
        // Any value other than "1", including an unset extra, counts as enabled.
        return conversation.localExtras("public_account_notify") != "1"
    }

    /**
     * 检测推送是否处于订阅状态
     *
     * @param conversation 单聊的会话
     * @param callback     回调结果
     */
    fun checkSubscribed(conversation: Conversation?, callback: DataCallback<Boolean>?) {
        // Unlike querySubscribeState, this has no config or whitelist shortcut.
        if (null == conversation) return
        val uid = ConversationHelper.getUid(conversation.conversationId())
        if (uid <= 0) {
            CallbackUtils2.onException(callback, "101002", "PARAMETER_ERR")
            return
        }

        val uidText = uid.toString()
        val params = arrayListOf(uidText)
        CrowdSubscribeService.querySubscribeStatus(params, CheckSubscribeCallback(uidText, conversation, callback))
    }

    private class CheckSubscribeCallback(
            private val uidText: String,
            private val conversation: Conversation,
            private val callback: DataCallback<Boolean>?) : BaseDataCallback<Map<String, CrowdSubscribeStatus>>() {

        override fun onDataReceived(result: Map<String, CrowdSubscribeStatus>?) {
            handleStatus(result)
        }

        private fun handleStatus(result: Map<String, CrowdSubscribeStatus>?) {
            val rs = if (result == null) null else result.get(uidText)
            // Only an explicit UNSUBSCRIBED means off. A map lacking this uid yields true.
            val isOn = rs != CrowdSubscribeStatus.UNSUBSCRIBED
            applyLocalSwitch(conversation, isOn)
            CallbackUtils2.onSuccess(callback, isOn)
        }

        override fun onException(code: String?, reason: String?) {
            Logger2.log("PublicNotifyManager", "subscribeStatus failed, code=" + code + ", reason=" + reason)
            CallbackUtils2.onException(callback, code, reason)
        }
    }

    /**
     * No callback fires when the local switch already equals isOn or the uid is not positive.
     */
    fun setNotifyEnabled(conversation: Conversation?, isOn: Boolean, callback: DataCallback<Any>?) {
        if (null == conversation) return
        val local = isNotifyEnabled(conversation)
        if (local == isOn) return

        val uid = ConversationHelper.getUid(conversation.conversationId())
        Logger2.log("PublicNotifyManager", "setSwitchOnRemote uid=" + uid + ", isOn=" + isOn)
        if (uid <= 0) return

        val rsp = SetSwitchCallback(conversation, isOn, callback)
        if (isOn) {
            CrowdSubscribeService.subscribe2(uid.toString(), rsp)
        } else {
            CrowdSubscribeService.unsubscribe2(uid.toString(), rsp)
        }
    }

    private class SetSwitchCallback(
            private val conversation: Conversation,
            private val isOn: Boolean,
            private val callback: DataCallback<Any>?) : BaseDataCallback<Any>() {

        /**
         * The local extra changes only after the remote call succeeds; on failure it keeps its old
         * value.
         */
        override fun onDataReceived(result: Any?) {
            applyLocalSwitch(conversation, isOn)
            if (null != callback) {
                callback.onDataReceived(result)
            }
        }

        override fun onException(code: String?, reason: String?) {
            Logger2.log("PublicNotifyManager", "setSwitchOnRemote failed, code=" + code + ", reason=" + reason)
            if (null != callback) callback.onException(code, reason)
        }

    }

}

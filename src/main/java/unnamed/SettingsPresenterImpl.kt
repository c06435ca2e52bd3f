/*
 * Drives the auto-translate settings screen for one conversation. It reads the cid and an optional
 * action from the intent, loads the conversation through the model, and keeps the receive and send
 * switches, titles and display labels in step with that conversation. A switch can be turned on
 * only after the agreement flag in preferences is set. Turning a switch off, or rejecting the
 * agreement, syncs the new state to the server and redraws the row when the call succeeds and the
 * view is still alive. The expected order is handleIntent, then initialize; onConversationLoaded
 * then refreshes everything.
 */
package unnamed

import android.content.Intent
import android.os.Bundle

import unnamed.SettingsContract.SettingsModel
import unnamed.SettingsContract.SettingsPresenter
import unnamed.SettingsContract.SettingsView

class SettingsPresenterImpl(
    private val view: SettingsView,
    private val model: SettingsModel
) : SettingsModel.ModelListener, SettingsPresenter {
    /**
     * One-shot action from the intent. It is cleared once handled in onConversationLoaded, so a
     * later load does not repeat it.
     */
    private var action: String? = null

    override fun handleIntent(intent: Intent) {
        val cid = intent.getStringExtra("cid")
        action = intent.getStringExtra("intent_key_action")
        // With no cid the model gets neither a cid nor a listener, so later loads do nothing and
        // onConversationLoaded never runs.
        if (!hasCid(cid)) {
            return
        }
        model.setCid(cid!!)
        model.setListener(this)
    }

    private fun isNotAgreed(): Boolean {
        return !AutoTranslateUtils.isAgreed()
    }

    /**
     * Returns whether the hint was shown; the callers here ignore the result.
     */
    private fun showAgreementHintIfNeeded(): Boolean {
        if (isNotAgreed()) {
            val message = view.getContextResources().getString(
                R.string.dt_im_chat_auto_translate_setting_agreement_hint_message
            )
            view.showAgreementHint(message)
            return true
        }
        return false
    }

    override fun initialize() {
        // The agreement checkbox is drawn at once from preferences; the switches wait for the
        // conversation to load.
        refreshAgreementState()
        model.loadConversation()
    }

    private fun hasCid(cid: String?): Boolean {
        return !StringUtils.isEmpty(cid)
    }

    override fun openAgreement() {
        val args = Bundle()
        val url = AutoTranslateUtils.getAgreementUrl()
        args.putString("url", url)
        view.openPage(args)
    }

    private fun syncSendAutoTranslate(isChecked: Boolean) {
        // The local send flag is written before the server call, so it changes even if the sync
        // fails. The row is redrawn only on success.
        AutoTranslateUtil.setSendAutoTranslateLocal(model.cid, isChecked)
        AutoTranslateUtil.syncSendAutoTranslate(model.cid, isChecked, object : DataCallback<Void> {
            override fun onDataReceived(aVoid: Void?) {
                handleSendSynced(aVoid)
            }

            override fun onException(code: String, reason: String) {
                Logger2.log(
                    "AISetting",
                    "syncSendMsgAutoTranslateState.onException: code=[" + code + "], reason=[" + reason + "]"
                )
            }

            override fun onProgress(aVoid: Any?, i: Int) {}
            private fun handleSendSynced(aVoid: Void?) {
                // Async results can arrive after the screen has closed, so nothing is drawn unless
                // the view is still alive.
                if (!view.isAlive()) {
                    return
                }
                updateSendView(isChecked)
            }
        })
        // After the sync starts, if the conversation needs it, the send message type and show type
        // read from it are pushed as well, with no callback.
        if (AutoTranslateUtil.needsSendSync(model.conversation)) {
            AutoTranslateUtil.setSendMsgType(
                model.cid,
                AutoTranslateUtil.getSendMsgType(model.conversation), null
            )
            AutoTranslateUtil.setSendShowType(
                model.cid,
                AutoTranslateUtil.getSendShowType(model.conversation), null
            )
        }
    }

    private fun syncReceiveAutoTranslate(isChecked: Boolean) {
        // Same flow as the send side, except that no local flag is written first.
        AutoTranslateUtil.syncReceiveAutoTranslate(
            model.cid,
            isChecked,
            object : DataCallback<Void> {
                override fun onDataReceived(aVoid: Void?) {
                    handleReceiveSynced(aVoid)
                }

                override fun onException(code: String, reason: String) {
                    Logger2.log(
                        "AISetting",
                        "syncReceiveMsgAutoTranslateState.onException: code=[" + code + "], reason=[" + reason + "]"
                    )
                }

                override fun onProgress(aVoid: Any?, i: Int) {}
                private fun handleReceiveSynced(aVoid: Void?) {
                    if (!view.isAlive()) {
                        return
                    }
                    updateReceiveView(isChecked)
                }
            })
        if (AutoTranslateUtil.needsReceiveSync(model.conversation)) {
            AutoTranslateUtil.setReceiveMsgType(
                model.cid,
                AutoTranslateUtil.getReceiveMsgType(model.conversation), null
            )
            AutoTranslateUtil.setReceiveShowType(
                model.cid,
                AutoTranslateUtil.getReceiveShowType(model.conversation), null
            )
        }
    }

    private fun syncAutoTranslate(isReceive: Boolean, isSend: Boolean) {
        AutoTranslateUtil.setSendAutoTranslateLocal(model.cid, isSend)
        // Sets both sides in one call. Only the send side gets a local flag first, and both rows
        // are redrawn on success.
        AutoTranslateUtil.syncAutoTranslate(model.cid, isReceive, isSend, object : DataCallback<Void> {
            override fun onDataReceived(aVoid: Void?) {
                handleSynced(aVoid)
            }

            override fun onException(code: String, reason: String) {
                Logger2.log(
                    "AISetting",
                    "syncAutoTranslateState.onException: code=[" + code + "], reason=[" + reason + "]"
                )
            }

            override fun onProgress(aVoid: Any?, i: Int) {}
            private fun handleSynced(aVoid: Void?) {
                if (!view.isAlive()) {
                    return
                }
                updateReceiveView(isReceive)
                updateSendView(isSend)
            }
        })
    }


    override fun setReceiveAutoTranslate(isChecked: Boolean) {
        // Turning a switch on without agreement is refused: the switch is set back to the
        // conversation's current state and the hint is shown. Turning it off needs no agreement.
        if (isChecked && isNotAgreed()) {
            val isOpen = AutoTranslateUtil.isReceiveAutoTranslateEnabled(model.conversation)
            updateReceiveView(isOpen)
            showAgreementHintIfNeeded()
            return
        }
        syncReceiveAutoTranslate(isChecked)
    }

    override fun openReceiveLanguage() {
        // Without a cid the page is not opened and a parameter error is shown instead.
        if (model.hasCid()) {
            val cid = model.cid!!
            view.openUrl(
                "https://qr.chatapp.example/conversation/chat_conversation_ai_settings_language.html",
                AutoTranslateUtils.buildSettingsBundle(cid, true)
            )
            return
        }
        AutoTranslateUtils.showParamError(view)
    }

    override fun openReceiveDisplay() {
        if (model.hasCid()) {
            val cid = model.cid!!
            view.openUrl(
                "https://qr.chatapp.example/conversation/chat_conversation_ai_settings_show.html",
                AutoTranslateUtils.buildSettingsBundle(cid, true)
            )
            return
        }
        AutoTranslateUtils.showParamError(view)
    }

    override fun setSendAutoTranslate(isChecked: Boolean) {
        if (isChecked && isNotAgreed()) {
            val isOpen = AutoTranslateUtil.isSendAutoTranslateEnabled(model.conversation)
            updateSendView(isOpen)
            showAgreementHintIfNeeded()
            return
        }
        syncSendAutoTranslate(isChecked)
    }

    override fun openSendLanguage() {
        if (model.hasCid()) {
            val cid = model.cid!!
            view.openUrl(
                "https://qr.chatapp.example/conversation/chat_conversation_ai_settings_language.html",
                AutoTranslateUtils.buildSettingsBundle(cid, false)
            )
            return
        }
        AutoTranslateUtils.showParamError(view)
    }

    override fun openSendDisplay() {
        if (model.hasCid()) {
            val cid = model.cid!!
            view.openUrl(
                "https://qr.chatapp.example/conversation/chat_conversation_ai_settings_show.html",
                AutoTranslateUtils.buildSettingsBundle(cid, false)
            )
            return
        }
        AutoTranslateUtils.showParamError(view)
    }

    override fun onAgreementChanged(isChecked: Boolean) {
        // Checking the box accepts at once; unchecking goes through checkAgreement, which may only
        // show a warning.
        if (isChecked) {
            acceptAgreement()
            return
        }
        checkAgreement()
    }

    private fun acceptAgreement() {
        PreferenceUtils.putBoolean(
            "pref_key_user_agreed_ai_translate_user_agreement",
            true
        )
        refreshAgreementState()
    }

    private fun rejectAgreement() {
        PreferenceUtils.putBoolean(
            "pref_key_user_agreed_ai_translate_user_agreement",
            false
        )
        refreshAgreementState()
    }

    private fun checkAgreement() {
        // If either side is still on, the flag is not cleared here. The warning is shown, and
        // clearing the flag is left to onAgreementRejected. If both sides are off, the flag is
        // cleared at once.
        if (AutoTranslateUtils.isAutoTranslateEnabled(model.conversation)) {
            val message = view.getContextResources().getString(
                R.string.dt_im_chat_auto_translate_setting_agreement_warning_message
            )
            view.showAgreementWarning(message)
        } else {
            rejectAgreement()
        }
    }

    override fun onAgreementRejected() {
        rejectAgreement()
        // Rejecting clears the flag and then turns both receive and send off in one sync.
        syncAutoTranslate(false, false)
    }

    override fun onAgreementAccepted() {
        acceptAgreement()
    }

    override fun onAgreementCheckRequested() {
        checkAgreement()
    }

    override fun onConversationLoaded() {
        // Example: the screen opens with the open-receive action and the user has already agreed,
        // so the first load turns receive on. Without agreement, the action is only cleared and
        // the hint below appears.
        if ("intent_key_action_open_receive_msg_auto_tranlate" == action) {
            action = null
            if (!isNotAgreed()) syncReceiveAutoTranslate(true)
        }
        // The views are refreshed from the conversation just loaded. A receive sync started above
        // redraws its row again when it succeeds.
        refreshViews()
        showAgreementHintIfNeeded()
    }

    private fun refreshViews() {
        refreshAgreementState()
        val isReceiveOpen = AutoTranslateUtil.isReceiveAutoTranslateEnabled(model.conversation)
        updateReceiveView(isReceiveOpen)
        val isSendOpen = AutoTranslateUtil.isSendAutoTranslateEnabled(model.conversation)
        updateSendView(isSendOpen)
    }

    private fun refreshAgreementState() {
        val isAgreed = AutoTranslateUtils.isAgreed()
        view.setAgreementState(isAgreed)
    }

    private fun updateReceiveView(isChecked: Boolean) {
        // The switch state comes from isChecked, while the title and display label are read from
        // the current conversation. They therefore show its stored types, not the requested state.
        val conversation = model.conversation
        view.setReceiveEnabled(isChecked)
        val msgType = AutoTranslateUtil.getReceiveMsgType(conversation)
        val title = MsgTypeTitles.toTitle(msgType)
        view.setReceiveTitle(title)
        val showType = AutoTranslateUtil.getReceiveShowType(conversation)
        val label = AutoTranslateUtils.getShowTypeLabel(view, showType)
        view.setReceiveDisplay(label)
    }

    private fun updateSendView(isChecked: Boolean) {
        val conversation = model.conversation
        view.setSendEnabled(isChecked)
        val msgType = AutoTranslateUtil.getSendMsgType(conversation)
        val title = MsgTypeTitles.toTitle(msgType)
        view.setSendTitle(title)
        val showType = AutoTranslateUtil.getSendShowType(conversation)
        val label = AutoTranslateUtils.getShowTypeLabel(view, showType)
        view.setSendDisplay(label)
    }
}

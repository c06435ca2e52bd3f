/*
 * Defines the three roles of the auto-translate settings screen. The view forwards user actions to
 * the presenter. The presenter reads and loads the conversation through the model and writes the
 * results back through the view's setters. The model reports a finished load through
 * ModelListener. ContextView holds the platform-facing calls that the helpers also use.
 */
package unnamed

import android.content.Intent
import android.content.res.Resources
import android.os.Bundle

import com.alibaba.wukong.im.Conversation

interface SettingsContract {
    interface SettingsPresenter {
        fun handleIntent(intent: Intent)
        fun initialize()
        fun openAgreement()
        fun openReceiveLanguage()
        fun openReceiveDisplay()
        fun openSendLanguage()
        fun openSendDisplay()
        fun setReceiveAutoTranslate(isChecked: Boolean)
        fun setSendAutoTranslate(isChecked: Boolean)
        fun onAgreementCheckRequested()
        fun onAgreementAccepted()
        fun onAgreementRejected()
        fun onAgreementChanged(isChecked: Boolean)
    }

    interface SettingsModel {
        val conversation: Conversation?
        val cid: String?
        fun loadConversation()
        fun hasCid(): Boolean
        fun setCid(cid: String)
        fun setListener(modelListener: ModelListener?)

        /**
         * Called when a conversation load succeeds; the presenter then refreshes its view.
         */
        interface ModelListener {
            fun onConversationLoaded()
        }
    }

    interface SettingsView : ContextView {
        fun setReceiveTitle(title: String)
        fun setReceiveDisplay(label: String)
        fun setReceiveEnabled(enabled: Boolean)
        fun setSendTitle(title: String)
        fun setSendDisplay(label: String)
        fun setSendEnabled(enabled: Boolean)
        fun setAgreementState(isChecked: Boolean)
        fun showAgreementWarning(message: String)
        fun showAgreementHint(message: String)
    }

    interface ContextView {
        fun openPage(args: Bundle)
        fun openUrl(url: String, args: Bundle)
        fun showError(message: String)
        /**
         * Presenter callbacks check this before touching the view after an async result.
         */
        fun isAlive(): Boolean
        fun getContextResources(): Resources
    }
}

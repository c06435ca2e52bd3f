/*
 * Helpers for the auto-translate settings screen. They pick the agreement page for the current
 * locale, pack the arguments for the language and display pages, and turn a show type into a label
 * through the view's resources. They also read the stored agreement flag and a conversation's
 * translate state. No state is kept here; every value comes from ActivityUtils, PreferenceUtils,
 * AutoTranslateUtil or the view that is passed in.
 */
package unnamed

import android.os.Bundle

import com.alibaba.wukong.im.Conversation

import unnamed.SettingsContract.SettingsView

object AutoTranslateUtils {
    /**
     * The checks run in a fixed order: simplified Chinese first, then Taiwan or Hong Kong, then
     * Japan. Any other locale gets the English page.
     */
    fun getAgreementUrl(): String {
        if (ActivityUtils.isSimplifiedChinese()) {
            return "https://page.chatapp.example/wow/chatapp/act/aittransagreement-zh?wh_biz=tm"
        }
        if (ActivityUtils.isTaiwan() || ActivityUtils.isHongKong()) {
            return "https://page.chatapp.example/wow/chatapp/act/aittransagreement-tw?wh_biz=tm"
        }
        return if (ActivityUtils.isJapan()) {
            "https://page.chatapp.example/wow/chatapp/act/aittransagreement-jp?wh_biz=tm"
        } else "https://page.chatapp.example/wow/chatapp/act/aittransagreement-en?wh_biz=tm"
    }

    fun buildSettingsBundle(cid: String, isReceive: Boolean): Bundle {
        val args = Bundle()
        args.putString("cid", cid)
        // The cid is always stored; isReceive only decides which of two values goes under the same
        // type key.
        if (isReceive) {
            args.putString(
                "auto_translate_type_key",
                "auto_translate_type_value_receive"
            )
        } else {
            args.putString(
                "auto_translate_type_key",
                "auto_translate_type_value_send"
            )
        }
        return args
    }

    fun showParamError(view: SettingsView) {
        val message = view.getContextResources().getString(
            R.string.and_wukong_error_param_error
        )
        view.showError(message)
    }

    fun getShowTypeLabel(view: SettingsView, showType: String): String {
        val label: String
        // Only the exact string "2" gives the target-only label; "1" or any other value gives the
        // source-and-target label.
        label = if ("2" == showType) {
            view.getContextResources().getString(R.string.dt_im_chat_translate_display_target)
        } else {
            view.getContextResources()
                .getString(R.string.dt_im_chat_translate_display_source_target)
        }
        return label
    }

    /**
     * The default is false, so a user who never answered counts as not agreed.
     */
    fun isAgreed(): Boolean {
        return PreferenceUtils.getBoolean(
            "pref_key_user_agreed_ai_translate_user_agreement",
            false
        )
    }

    fun isAutoTranslateEnabled(conversation: Conversation?): Boolean {
        return AutoTranslateUtil.isReceiveAutoTranslateEnabled(conversation) || AutoTranslateUtil.isSendAutoTranslateEnabled(
            conversation
        )
    }
}

package unnamed

import android.os.Bundle
import com.alibaba.android.dingtalkim.base.model.OpenVideoParams
import com.alibaba.android.dingtalkim.video.handler.VideoPlayInfo
import com.alibaba.laiwang.photokit.browser.PhotoObject
import com.alibaba.wukong.im.Conversation
import com.alibaba.wukong.im.Message

/**
 * Default handler, restricts saving, sharing and screen shots in conversations supported by [ConversationHelper].
 */
class DefaultConversationHandler : ShareRestrictionHandler, SaveRestrictionHandler, ConversationBundleHandler, DocumentBundleHandler, PreviewRestrictionHandler, MessageVideoHandler, PhotoObjectHandler {

    /**
     * Gate for every method below: through the dispatcher, a conversation that ConversationHelper
     * does not support gets none of these restrictions.
     */
    override fun isApplicable(conversation: Conversation?, message: Message?): Boolean = ConversationHelper.isSupported(conversation)

    /**
     * A null bundle is a no-op; any existing values under these keys are overwritten with true.
     */
    override fun applyConversationBundle(conversation: Conversation?, bundle: Bundle?) {
        // show watermark
        bundle?.putBoolean("show_water_mark", true)
        // disable screen shot
        bundle?.putBoolean("k_forbiden_screen_shot", true)
        // disable save
        bundle?.putBoolean("is_disable_save", true)
    }

    override fun applyVideoParams(message: Message?, params: OpenVideoParams?) {
        params?.mIsDisableMenu = true
        params?.mShowWaterMark = true
        params?.mIsDisableScreenShot = true
    }

    override fun applyMessageBundle(message: Message?, bundle: Bundle?) {
        // hide favorite option
        bundle?.putBoolean("favorite_enter_hide", true)
        // hide save to space option
        bundle?.putBoolean("save_space_enter_hide", true)
        // show watermark
        bundle?.putBoolean("show_water_mark", true)
        // disable screen shot
        bundle?.putBoolean("k_forbiden_screen_shot", true)
        // hide save to phone option
        bundle?.putBoolean("save_to_phone_enter_hide", true)
        // hide forward option
        bundle?.putBoolean("forward_enter_hide", true)
    }

    /**
     * Unlike the message bundle, the builder hides share rather than forward; a null builder is
     * skipped.
     */
    override fun applyVideoBuilder(message: Message?, builder: VideoPlayInfo.Builder?) {
        //hide favorite option
        builder?.setHideFavorite(true)
        //hide save to space option
        builder?.setHideSaveToSpace(true)
        //hide save to phone
        builder?.setHideSaveToPhone(true)
        //show watermark
        builder?.setShowWaterMark(true)
        //hide share option
        builder?.setHideShare(true)
        //disable screen shot
        builder?.setDisableScreenShot(true)
    }

    override fun applyPhotoObject(conversation: Conversation?, photoObject: PhotoObject?) {
        // The extension map holds strings, so each flag is stored as the text "true". A null photo
        // object or a null extension map leaves nothing set.
        if (photoObject != null && photoObject.extension != null) {
            // hide save to space option
            photoObject.extension["save_space_enter_hide"] = true.toString()
            // hide send as task option
            photoObject.extension["send_as_task_hide"] = true.toString()
            // hide favorite option
            photoObject.extension["favorite_enter_hide"] = true.toString()
            // hide print option
            photoObject.extension["send_print_hide"] = true.toString()
            // hide extract option
            photoObject.extension["send_extract_hide"] = true.toString()
            // hide save to phone option
            photoObject.extension["save_to_phone_enter_hide"] = true.toString()
            // hide forward option
            photoObject.extension["forward_enter_hide"] = true.toString()
        }
    }

    override fun applyConversationMessageBundle(conversation: Conversation?, message: Message?, bundle: Bundle?) {
        // show watermark
        bundle?.putBoolean("show_water_mark", true)
        // disable screen shot
        bundle?.putBoolean("k_forbiden_screen_shot", true)
        // disable view all option
        bundle?.putBoolean("is_disable_view_all", true)
        // disable save
        bundle?.putBoolean("is_disable_save", true)
    }

    /**
     * Readonly and watermark go in as the string "1", not as booleans, unlike the screenshot flag
     * in the same bundle.
     */
    override fun applyDocumentBundle(conversation: Conversation?, message: Message?, bundle: Bundle?) {
        // readonly
        bundle?.putString("doc_readonly", "1")
        // show watermark
        bundle?.putString("watermark", "1")
        // disable screen shot
        bundle?.putBoolean("k_forbiden_screen_shot", true)
        // space preview type set as 'safe'
        bundle?.putString("space_preview_type", "safe")
    }

    /**
     * These three return true unconditionally; whether a conversation is restricted is decided by
     * isApplicable before the dispatcher calls them.
     */
    override fun isSaveForbidden(conversation: Conversation?): Boolean = true

    override fun isPreviewRestricted(conversation: Conversation?): Boolean = true

    override fun isShareForbidden(conversation: Conversation?): Boolean = true
}

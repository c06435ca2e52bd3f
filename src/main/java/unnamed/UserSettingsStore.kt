/*
 * Central store for user-level settings. It covers font size (in its own preference storage plus
 * the shared scale preference), efficient mode, the suggestions switch and position, per-context
 * notification sound and vibration, burn-after-reading permission and visibility, and work message
 * alerts. Most values go through PreferenceUtils with fixed keys and defaults. Some getters write
 * as a side effect, and the efficient-mode toggles also send local broadcasts. The burn chat
 * checks combine stored flags, an app resource string and a ConfigService value.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.support.v4.content.LocalBroadcastManager
import com.alibaba.android.dingtalkbase.notification.Sound
import com.alibaba.taurus.config.ConfigService
import com.alibaba.taurus.user.interfaze.bean.FontSettings

object UserSettingsStore {
    /**
     * Created once, when the object is first used, under the name user_settings_prefs.
     */
    private val prefs: PreferenceStore =
        StorageManager
            .createStorage(DinggovAppContext.getApplication(), null, "user_settings_prefs")

    fun setFontSettings(fontSettings: FontSettings) {
        // Keys are written together: the size code is applied asynchronously to the dedicated
        // store, replacing any legacy size code, and the float scale is committed synchronously
        // to the shared preferences.
        prefs
            .edit()
            .putInt("taurus_font_size_new", fontSettings.getValue())
            .putInt("taurus_font_size", 0)
            .apply()
        val fontScalePreferences: SharedPreferences =
            PreferenceUtils.getSharedPreferences(DinggovAppContext.getApplication())
        val fontScaleEditor: SharedPreferences.Editor =
            fontScalePreferences.edit()
        fontScaleEditor.putFloat("pref_font_scale", fontSettings.fontScaleSize)
        fontScaleEditor.commit()
    }

    val fontSettings: FontSettings
        get() {
            val storageValue =
                prefs.getInt(
                    "taurus_font_size_new",
                    FontSettings.SIZE_1.getValue()
                )
            // A stored size code other than SIZE_1 wins outright. SIZE_1 is also the default, so
            // the legacy key is consulted only in that case.
            if (storageValue != FontSettings.SIZE_1.getValue()) {
                return FontSettings.valueOf(storageValue)
            } else {
                // A legacy value of 1 is migrated to SIZE_2. setFontSettings writes the new code
                // and zeroes the legacy key, so the next read takes the first branch. Because
                // every save zeroes the legacy key, an explicitly saved SIZE_1 stays SIZE_1.
                return if (prefs.getInt("taurus_font_size", 0) == 1) {
                    setFontSettings(FontSettings.SIZE_2)
                    FontSettings.SIZE_2
                } else {
                    FontSettings.SIZE_1
                }
            }
        }

    /**
     * Turning the mode on also clears the auto switch back flag; the broadcast reaches only
     * receivers in this process.
     */
    fun enableEfficientMode() {
        PreferenceUtils.setBoolean(
            "pref_key_efficient_mode_open",
            true
        )
        PreferenceUtils.setBoolean(
            "pref_key_auto_switch_back_no_efficient",
            false
        )
        val eventIntent = Intent("intent_action_open_efficient_mode")
        LocalBroadcastManager.getInstance(DinggovAppContext.getApplication())
            .sendBroadcast(eventIntent)
    }

    /**
     * Leaves the auto switch back flag as it is.
     */
    fun disableEfficientMode() {
        PreferenceUtils.setBoolean(
            "pref_key_efficient_mode_open",
            false
        )
        val eventIntent = Intent("intent_action_close_efficient_mode")
        LocalBroadcastManager.getInstance(DinggovAppContext.getApplication())
            .sendBroadcast(eventIntent)
    }

    val isEfficientModeOpen: Boolean
        get() {
            // Reading while the mode is on clears the auto switch back flag as a side effect.
            if (PreferenceUtils.getBoolean(
                    "pref_key_efficient_mode_open",
                    false
                )
            ) {
                PreferenceUtils.setBoolean(
                    "pref_key_auto_switch_back_no_efficient",
                    false
                )
            }
            return PreferenceUtils.getBoolean(
                "pref_key_efficient_mode_open",
                false
            )
        }

    fun enableSuggestions() {
        PreferenceUtils.setBoolean("pref_key_suggestions_open", true)
    }

    /**
     * Also resets the stored position to the -1 pair, the same values that a null position and the
     * getter's defaults use.
     */
    fun disableSuggestions() {
        PreferenceUtils.setBoolean("pref_key_suggestions_open", false)

        PreferenceUtils.setInt("pref_key_suggestions_position_right", -1)
        PreferenceUtils.setInt("pref_key_suggestions_position_bottom", -1)
    }

    val isSuggestionsOpen: Boolean
        get() = PreferenceUtils.getBoolean(
            "pref_key_suggestions_open",
            true
        )

    fun setSuggestionsPosition(position: SuggestionsPosition?) {
        if (position != null) {
            PreferenceUtils.setInt(
                "pref_key_suggestions_position_right",
                position.right
            )
            PreferenceUtils.setInt(
                "pref_key_suggestions_position_bottom",
                position.bottom
            )
        } else {
            PreferenceUtils.setInt("pref_key_suggestions_position_right", -1)
            PreferenceUtils.setInt("pref_key_suggestions_position_bottom", -1)
        }
    }

    /**
     * Reports -1 for each axis that was never set or has been reset.
     */
    val suggestionsPosition: SuggestionsPosition
        get() = SuggestionsPosition(
            PreferenceUtils.getInt("pref_key_suggestions_position_right", -1),
            PreferenceUtils.getInt("pref_key_suggestions_position_bottom", -1)
        )

    /**
     * The key is the prefix followed by the contextId; for example, 2 gives
     * pref_key_notification_msg_sound2. When unset, the value comes from getDefaultSound.
     */
    fun getNotificationSound(contextId: Int): Int {
        return PreferenceUtils.getInt(
            DinggovAppContext.getApplication(),
            "pref_key_notification_msg_sound$contextId",
            getDefaultSound(contextId)
        )
    }

    /**
     * An unset vibrate setting defaults to true for every contextId.
     */
    fun isNotificationVibrate(contextId: Int): Boolean {
        return PreferenceUtils.getBoolean(
            DinggovAppContext.getApplication(),
            "pref_key_notification_msg_vibrate$contextId",
            true
        )
    }

    fun setNotificationSound(contextId: Int, sound: Int) {
        PreferenceUtils.setInt(
            DinggovAppContext.getApplication(), "pref_key_notification_msg_sound$contextId",
            sound
        )
    }

    fun setNotificationVibrate(contextId: Int, vibrate: Boolean) {
        PreferenceUtils.setBoolean(
            DinggovAppContext.getApplication(), "pref_key_notification_msg_vibrate$contextId",
            vibrate
        )
    }

    /**
     * Maps context ids 1 to 4 to their Sound defaults; any other id yields 1.
     */
    fun getDefaultSound(contextId: Int): Int {
        return when (contextId) {
            1 -> Sound.Sound_IM_DEFAULT.getValue()
            2 -> Sound.Sound_DING_DEFAULT.getValue()
            3 -> Sound.Sound_SPECIAL_DEFAULT.getValue()
            4 -> Sound.Sound_AT_DEFAULT.getValue()
            else -> 1
        }
    }

    /**
     * All three must hold: the stored permission, the burn chat resource flag and the secret chat
     * config flag.
     */
    val isBurnPermitted: Boolean
        get() = (PreferenceUtils.getBoolean("user_burn_permission", false)
                && this.isBurnChatEnabled
                && this.isSecretChatConfigEnabled) // kill 开关

    /**
     * Only this flag is stored; isBurnPermitted still requires the other two conditions.
     */
    fun setBurnPermission(permit: Boolean) {
        PreferenceUtils.setBoolean("user_burn_permission", permit)
    }


    fun setBurnChatIcon(level: String) {
        PreferenceUtils.setString("dt_secret_chatsecret_chat_icon", level)
    }

    /**
     * Reads as "1" when never set.
     */
    val burnChatIcon: String
        get() = PreferenceUtils.getString(
            "dt_secret_chatsecret_chat_icon",
            "1"
        )

    val isBurnVisible: Boolean
        get() =
            // 阅后即焚应用是否可见, 默认为True
            PreferenceUtils.getBoolean("user_burn_visible", true)

    fun setBurnVisible(v: Boolean) {
        PreferenceUtils.setBoolean("user_burn_visible", v)
    }

    val isBurnChatEnabled: Boolean
        get() {
            val app: Context = DinggovAppContext.getApplication()
            // toBoolean is true only for "true" in any letter case, so any other resource text
            // disables burn chat.
            val enableUseBurnChat = app.resources.getString(R.string.enable_use_burn_chat)
            return enableUseBurnChat.toBoolean()
        }

    /**
     * A missing ConfigService or any exception during the lookup leaves the result true. Only a
     * returned string other than "true" (in any case) turns it off.
     */
    val isSecretChatConfigEnabled: Boolean
        get() {
            val TAG = "UserLaunchTask"
            try {
                val configService: ConfigService? = ServiceLocator2.get(
                    ConfigService::class.java
                )
                if (configService != null) {
                    return configService.a(
                        "app_config",
                        "im.config.secretChat.enable",
                        "true"
                    ).toBoolean()
                }
            } catch (e: Exception) {
                Logger3.warn(TAG, "get : im.config.secretChat.enable：", e.message)
            }
            return true
        }

    /**
     * Work message sound defaults to 0 and vibration to true when never set.
     */
    val workMsgSound: Int
        get() = PreferenceUtils.getInt(
            DinggovAppContext.getApplication(),
            "work_msg_sound_enable", 0
        )

    val isWorkMsgVibrate: Boolean
        get() = PreferenceUtils.getBoolean(
            DinggovAppContext.getApplication(),
            "work_msg_vibrate_enable", true
        )

    fun setWorkMsgSound(sound: Int) {
        PreferenceUtils.setInt(
            DinggovAppContext.getApplication(), "work_msg_sound_enable",
            sound
        )
    }

    fun setWorkMsgVibrate(vibrate: Boolean) {
        PreferenceUtils.setBoolean(
            DinggovAppContext.getApplication(), "work_msg_vibrate_enable",
            vibrate
        )
    }
}

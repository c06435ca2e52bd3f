/*
 * Answers ConfigKey lookups for ConfigInterface by asking a ConfigService found through
 * ServiceLocator2, and returns the default whenever no service is registered. Each overload fills
 * in a default or a 0L cache time and ends in the three-argument form. Boolean lookups first pass
 * a fixed table: three keys give constants, a long list gives the caller's default with no lookup,
 * one key is looked up once and cached, and the rest are queried directly.
 */
package com.alibaba.taurus.rimetimpl;

import android.support.annotation.Keep;

import com.alibaba.android.dingtalk.config.base.ConfigInterface;
import com.alibaba.android.dingtalk.config.base.constant.ConfigKey;
import com.alibaba.taurus.config.ConfigService;

import java.util.concurrent.ConcurrentHashMap;

import org.jetbrains.annotations.NotNull;

import unnamed.ServiceLocator2;

@Keep
public class ConfigImpl extends ConfigInterface {
    /**
     * Cache for the once-read key, keyed by its key value; the concurrent map allows calls from
     * several threads.
     */
    private ConcurrentHashMap<String, Boolean> mConfigCache = new ConcurrentHashMap<>();

    @Override
    @NotNull
    public String getLemonStringValue(@NotNull ConfigKey key) {
        return this.getLemonStringValue(key, key.getDefString());
    }

    @Override
    @NotNull
    public String getLemonStringValue(@NotNull ConfigKey key, @NotNull String defValue) {
        return this.getLemonStringValue(key, 0L, defValue);
    }

    @Override
    @NotNull
    public String getLemonStringValue(@NotNull ConfigKey key, long cacheTime, @NotNull String defValue) {
        ConfigService lemonConfigService = ServiceLocator2.getService(ConfigService.class);
        // The name is the model value, an underscore, then the key value, read from the
        // "app_config" group; e.g. model "im" with key "x" reads "im_x".
        return lemonConfigService != null ? lemonConfigService.getLemonString("app_config", (key.getModel().getValue() + "_") + key.getValue(), defValue) : defValue;
    }

    @Override
    public boolean getLemonBooleanValue(@NotNull ConfigKey key) {
        // A key with no boxed default falls back to false instead of unboxing null.
        boolean defValue = key.getDefBoolean() != null ? key.getDefBoolean() : false;
        return this.getLemonBooleanValue(key, defValue);
    }

    @Override
    public boolean getLemonBooleanValue(@NotNull ConfigKey key, boolean defValue) {
        return this.getLemonBooleanValue(key, 0L, defValue);
    }

    @Override
    public boolean getLemonBooleanValue(@NotNull ConfigKey key, long cacheTime, boolean defValue) {
        // These three keys are fixed and ignore both the default and the service.
        if (key == ConfigKey.AT_ALL_2_GROUP_ANNOUNCEMENT) {
            return false;
        } else if (key == ConfigKey.AT_ALL_2_DING) {
            return false;
        } else if (key == ConfigKey.ENABLE_BASE_OVERRIDE_CONFIGURATION) {
            return true;
        } else if (key != ConfigKey.ME_CHAT_OWNER_FLAG && key != ConfigKey.FEATURE_ME_CHAT_OWNER_FLAG && key != ConfigKey.IGNORE_TELE_CONVERSATION_UNREAD && key != ConfigKey.ENCRYPT_BOX_STATUS_ENABLE && key != ConfigKey.WELCOME_COLLEAGUE && key != ConfigKey.SECRETARY_ROBOT && key != ConfigKey.LEMON_CONFIG_NOTIFICATION_VIBRATE_INTERVAL_ENABLE && key != ConfigKey.DORAEMON_THREAD_MONITOR && key != ConfigKey.IM_EDU_SYNC_PROTOCOL && key != ConfigKey.INTERACTIVE_CARD_TRANSACTION_ENABLE && key != ConfigKey.SHOW_MY_GROUP_NICK && key != ConfigKey.IM_CHAT_MESSAGE_TOP && key != ConfigKey.GROUP_MUTUAL_TRANSLATE_ENABLE && key != ConfigKey.MSG_CLICK_INTERACTION_READ_V3 && key != ConfigKey.IM_TOP_INTERACTION_RED_PACKET && key != ConfigKey.ADD_APP_SPACE_V2 && key != ConfigKey.UNREAD_COUNT_SYNC && key != ConfigKey.IM_ONE_BOX_PULL_VIEW_FIX_ENABLE && key != ConfigKey.CHAT_TOOLBAR_BADGE_ANIMATION && key != ConfigKey.LEGO_DEFAULT_PLUGIN_IMPL_ENABLE && key != ConfigKey.SOGOU_SEND_EMOTION && key != ConfigKey.CHAT_LISTVIEW_STACK_FROM_BOTTOM_OPT && key != ConfigKey.CLEAR_COMMON_RESPONSE_ATMAP && key != ConfigKey.INTERACTIVE_CARD_AGGREGATION && key != ConfigKey.IM_RICH_TEXT_LONG_CLICK && key != ConfigKey.ENABLE_CIRCLE_IMAGE_ELEVATION_OFFSET_FIX && key != ConfigKey.IM_BIZ_TYPE_TAG_ENABLE && key != ConfigKey.SHORTCUT_FILE && key != ConfigKey.GROUP_NOTE_TEXT_ENABLE && key != ConfigKey.MSG_QUICKLY_REPLY_ENABLED && key != ConfigKey.OPEN_CONVERSATION_FROM_HOMEPAGE && key != ConfigKey.INTERACTIVE_CARD_DX_ENABLE) {
            if (key == ConfigKey.TAOPAI_SDK_UPGRADE_FOR_SHOOTING_ENABLE) {
                // looked up once, then served from the cache
                boolean selectedConfig;
                Boolean value = this.mConfigCache.get(key.getValue());
                if (value == null) {
                    selectedConfig = defValue;
                    ConfigService lemonConfigService = ServiceLocator2.getService(ConfigService.class);
                    if (lemonConfigService != null) {
                        // The service fallback here is true, not defValue; defValue is kept only
                        // when no service is found.
                        selectedConfig = lemonConfigService.getBoolean(key.getValue(), true);
                    }

                    // Whatever was chosen, fallback included, is kept for the life of this object,
                    // so later changes to the config are not seen.
                    this.mConfigCache.put(key.getValue(), selectedConfig);
                    return selectedConfig;
                } else {
                    return value;
                }
            } else {
                ConfigService lemonConfigService = ServiceLocator2.getService(ConfigService.class);
                // Boolean reads use the bare key value, without the model prefix that string reads
                // add.
                return lemonConfigService != null ? lemonConfigService.getBoolean(key.getValue(), defValue) : defValue;
            }
        } else {
            return defValue;
        }
    }
}

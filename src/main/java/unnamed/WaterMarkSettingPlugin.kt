package unnamed

import com.alibaba.android.dingtalk.plugin.annotation.Plugin

/**
 * A null result means no setting, so callers must handle three values.
 */
@Plugin(type = "chat_setting_water_mark")
interface WaterMarkSettingPlugin : PluginBase2 {

    /**
     * Watermark setting for the given host
     * @param settingHost
     * @return the setting, or null
     */
    fun getWaterMarkSetting(settingHost: ChatSettingHost): Boolean?
}

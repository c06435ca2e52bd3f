/*
 * Reads meeting settings from a remote config service that is looked up on each call, and falls
 * back to defaults in code when the service is missing or its value cannot be used.
 */
package unnamed

import android.text.TextUtils

import com.alibaba.taurus.config.ConfigService

private val TAG = "AVMeetingSwitchManager"

/**
 * 会中最大参会人数
 */
fun getInMeetingMaxUsersCount(): Int {
    // 300 is kept when the value is empty, is not a number (the parse exception is caught and
    // logged) or is not positive. For example, "0" and "-5" both end as 300.
    var maxCount = 300
    val maxCountStr = getRemoteConfig("avmeeting_max_users")
    try {
        if (!TextUtils.isEmpty(maxCountStr)) {
            maxCount = maxCountStr.toInt()
        }
    } catch (e: Exception) {
        Logger4.warn(TAG, "getInMeetingMaxUsersCount exception", e);
    }
    if (maxCount <= 0) {
        maxCount = 300
    }

    return maxCount
}

/**
 * 获取远端config配置项
 */
fun getRemoteConfig(key: String, defaultValue: String = ""): String {
    // With no ConfigService registered this returns "" and not defaultValue. defaultValue only
    // reaches the service's lookup in the "app_config" group.
    var value = ""
    val configService = ServiceLocator2.getService(ConfigService::class.java)
    if (configService != null) {
        value = configService.getRemoteConfig("app_config", key, defaultValue)
        Logger4.info(TAG, "getRemoteConfig " + key + " = " + value)
    }
    return value
}

/**
 * 获取远端开关的配置项，代码默认值作为兜底
 */
fun getBoolConfig(key: String, defaultValue: Boolean): Boolean {
    // Unlike getRemoteConfig, no group is passed here, and the default from code is returned when
    // the service is missing.
    var enable = defaultValue
    val configService = ServiceLocator2.getService(ConfigService::class.java)
    if (configService != null) {
        enable = configService.getBoolConfig(key, defaultValue)
        Logger4.info(TAG, "getBoolGrayConf " + key + " = " + enable)
    }
    return enable
}

/*
 * Reads once from config whether default plugin implementations may be used, treating a missing
 * value as true, and caches the answer for later calls.
 */
package unnamed;

import com.alibaba.android.dingtalk.config.base.ConfigInterface;
import com.alibaba.android.dingtalk.config.base.constant.ConfigKey;

/**
 * Description: 默认插件开关
 */

public class DefaultPluginSwitch {

    /**
     * Null means the config has not been read yet.
     */
    private static Boolean defaultPluginEnabled;

    // 是否允许使用默认插件
    public static boolean isDefaultPluginEnabled() {
        // Once set, the value is never read again, so later config changes are not seen in this
        // process.
        if (defaultPluginEnabled != null) {
            return defaultPluginEnabled;
        }

        defaultPluginEnabled = ConfigInterface.getInterfaceImpl().getLemonBooleanValue(ConfigKey.LEGO_DEFAULT_PLUGIN_IMPL_ENABLE, true);
        return defaultPluginEnabled;
    }
}

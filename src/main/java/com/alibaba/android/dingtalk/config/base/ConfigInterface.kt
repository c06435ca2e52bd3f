package com.alibaba.android.dingtalk.config.base

import com.alibaba.android.dingtalk.config.base.constant.ConfigKey
import com.alibaba.dingtalk.dingtalkframework.api.plugin.RegisterPlugin

import unnamed.ConfigHolder

/**
 * Registered as plugin "module_config". Every getter here returns false, an empty string or the
 * given default, so a registered subclass supplies real values.
 */
@RegisterPlugin("module_config")
open class ConfigInterface {
    companion object {
        @JvmStatic
        fun getInterfaceImpl(): ConfigInterface {
            // The instance comes from ConfigHolder and may be a subclass of this no-op base.
            return ConfigHolder.getInstance().getConfigInterface()
        }
    }

    /**
     * 获取配置项
     *
     * @param configKey 配置枚举
     * @return 配置值
     */
    open fun getLemonBooleanValue(configKey: ConfigKey): Boolean {
        // The base returns false for every key.
        return false
    }

    open fun getLemonBooleanValue(configKey: ConfigKey, defValue: Boolean): Boolean {
        return defValue
    }
    /**
     * 传入默认值的配置取值方法，不会抛出错误
     *
     * @param configKey 配置枚举
     * @param orgId 当前企业的orgId
     * @param defValue 默认值
     * @return 配置值
     */
    open fun getLemonBooleanValue(configKey: ConfigKey, orgId: Long, defValue: Boolean): Boolean {
        // orgId is ignored in the base, which only returns defValue.
        return defValue
    }

    /**
     * 获取配置项
     *
     * @param configKey 配置枚举
     * @return 配置值
     */
    open fun getLemonStringValue(configKey: ConfigKey): String {
        // The base returns an empty string for every key.
        return ""
    }

    open fun getLemonStringValue(configKey: ConfigKey, defValue: String): String {
        return defValue
    }

    /**
     * 传入默认值的配置取值方法，不会抛出错误
     *
     * @param configKey 配置枚举
     * @param orgId 当前企业的orgId
     * @param defValue 默认值
     * @return 配置值
     */
    open fun getLemonStringValue(configKey: ConfigKey, orgId: Long, defValue: String): String {
        return defValue
    }

    /**
     * 清除内存中缓存的配置
     */
    open fun clearMemoryCache() {

    }
}

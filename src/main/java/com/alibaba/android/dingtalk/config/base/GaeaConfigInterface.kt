package com.alibaba.android.dingtalk.config.base

import com.alibaba.android.dingtalk.config.base.constant.GaeaConfigKey
import com.alibaba.dingtalk.dingtalkframework.api.plugin.RegisterPlugin
import com.alibaba.dingtalk.gaea.config.ConfigChangeListener

import unnamed.ConfigHolder

/**
 * Registered as plugin "module_gaeaConfig". This base is a no-op fallback: getters return
 * defValue, or false or an empty string when none is given, and the listener and mock methods do
 * nothing.
 */
@RegisterPlugin("module_gaeaConfig")
open class GaeaConfigInterface {
    companion object {
        @JvmStatic
        fun getInterfaceImpl(): GaeaConfigInterface {
            // The instance comes from ConfigHolder and may be a subclass of this base.
            return ConfigHolder.getInstance().getGaeaConfigInterface()
        }
    }

    /**
     * 获取boolean配置项
     *
     * @param gaeaConfigKey 配置枚举
     * @return 配置值
     */
    @Deprecated("这个方法废弃", ReplaceWith("请使用传defValue的方法"))
    open fun getBooleanValue(gaeaConfigKey: GaeaConfigKey): Boolean {
        // Without a default, the base always answers false, so an unset key cannot be told from a
        // false value.
        return false
    }

    /**
     * 获取boolean配置项
     * @param gaeaConfigKey 配置枚举
     * @param defValue      默认值
     * @return 配置值
     */
    open fun getBooleanValue(gaeaConfigKey: GaeaConfigKey, defValue: Boolean): Boolean {
        return defValue
    }

    /**
     * 获取boolean配置项，增加OrgId 区分不同企业的配置数据
     *
     * @param gaeaConfigKey 配置枚举
     * @param orgId 对应的企业id
     * @return 配置值
     */
    @Deprecated("这个方法废弃", ReplaceWith("请使用传defValue的方法"))
    open fun getBooleanValue(gaeaConfigKey: GaeaConfigKey, orgId: Long): Boolean {
        // orgId is ignored in the base.
        return false
    }

    /**
     * orgId is ignored in the base, which only returns defValue.
     */
    open fun getBooleanValue(gaeaConfigKey: GaeaConfigKey, orgId: Long, defValue: Boolean): Boolean {
        return defValue
    }

    /**
     * 获取String配置项
     *
     * @param gaeaConfigKey 配置枚举
     * @return 配置值
     */
    @Deprecated("这个方法废弃", ReplaceWith("请使用传defValue的方法"))
    open fun getStringValue(gaeaConfigKey: GaeaConfigKey): String {
        // Without a default, the base always answers an empty string.
        return ""
    }

    /**
     * 获取String配置项
     * @param gaeaConfigKey 配置key
     * @param defValue 默认值
     * @return 对应的值
     */
    open fun getStringValue(gaeaConfigKey: GaeaConfigKey, defValue: String): String {
        return defValue
    }

    /**
     * 获取String配置项，增加OrgId 区分不同企业的配置数据
     *
     * @param gaeaConfigKey 配置枚举
     * @param orgId 对应的企业id
     * @return 配置值
     */
    @Deprecated("这个方法废弃，请使用传defValue的方法", ReplaceWith("请使用传defValue的方法"))
    open fun getStringValue(gaeaConfigKey: GaeaConfigKey, orgId: Long): String {
        return ""
    }

    /**
     * orgId is ignored in the base, which only returns defValue.
     */
    open fun getStringValue(gaeaConfigKey: GaeaConfigKey, orgId: Long, defValue: String): String {
        return defValue
    }

    /**
     * remove the listener for the config change.
     *
     * @param gaeaConfigKey module and key.
     * @param configChangeListener listener
     */
    open fun removeConfigChangeListener(gaeaConfigKey: GaeaConfigKey?, configChangeListener: ConfigChangeListener?) {

    }

    /**
     * add one listener for the config change.
     *
     * @param gaeaConfigKey module and key.
     * @param configChangeListener listener
     */
    open fun addConfigChangeListener(gaeaConfigKey: GaeaConfigKey?, configChangeListener: ConfigChangeListener?) {

    }

    /**
     * Has no effect in the base. A null argument is accepted.
     */
    open fun setMockConfig(mockConfig: MockConfig?) {

    }

    /**
     * Marker type with no members. An implementation decides what a mock holds.
     */
    open interface MockConfig

    /**
     * 直接通过'model'和'key'获取String配置项
     *
     * @param model      对应的模块名
     * @param key        对应的key
     * @param defValue   默认值
     * @return 配置值
     */
    open fun getStringValue(model: String?, key: String?, defValue: String): String {
        // model and key may be null. The base returns defValue whatever they are.
        return defValue
    }


    /**
     * 直接通过'model'和'key'获取String配置项，增加OrgId 区分不同企业的配置数据
     *
     * @param model      对应的模块名
     * @param key        对应的key
     * @param orgId      对应的企业id
     * @param defValue   默认值
     * @return 配置值
     */
    open fun getStringValue(model: String?, key: String?, orgId: Long, defValue: String): String {
        return defValue
    }


    /**
     * 直接通过'model'和'key'获取boolean配置项
     *
     * @param model  该配置对应的模块名
     * @param key        对应的key
     * @param defValue   默认值
     * @return 配置值
     */
    open fun getBooleanValue(model: String?, key: String?, defValue: Boolean): Boolean {
        return defValue
    }

    /**
     * 直接通过'model'和'key'获取boolean配置项，使用oid 区分不同的企业
     *
     * @param model    该配置对应的模块名
     * @param key      对应的key
     * @param orgId      对应的企业id
     * @param defValue   默认值
     * @return 配置值
     */
    open fun getBooleanValue(model: String?, key: String?, orgId: Long, defValue: Boolean): Boolean {
        // orgId, model and key are all ignored in the base.
        return defValue
    }

    /**
     * 动态添加配置 改变监听
     * @param model 对应的模块名
     * @param key 对应的key
     * @param gaeaConfigListener 监听器
     */
    open fun addConfigChangeListener(model: String?, key: String?, gaeaConfigListener: ConfigChangeListener?) {

    }

    /**
     * 动态移除配置 改变监听
     * @param model 对应的模块名
     * @param key 对应的key
     * @param gaeaConfigListener 监听器
     */
    open fun removeConfigChangeListener(model: String?, key: String?, gaeaConfigListener: ConfigChangeListener?) {
    }

    /**
     * 清理内存中的配置缓存
     */
    open fun clearMemoryCache() {
    }
}

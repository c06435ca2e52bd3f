package com.alibaba.taurus.config

/** Remote configuration (switches and values pushed by the server). */
interface ConfigService {
    fun getRemoteConfig(group: String, key: String, defaultValue: String): String

    fun getBoolConfig(key: String, defaultValue: Boolean): Boolean
}

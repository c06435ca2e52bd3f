package com.alibaba.taurus.todo.model

/** The user's user_config flags as the config center returns them. */
class TodoUserConfig {
    var config: Map<String, String>? = null

    fun getBoolean(key: String, defaultValue: Boolean): Boolean =
        config?.get(key)?.equals("true", ignoreCase = true) ?: defaultValue
}

package com.alibaba.dingtalk.gaea.config

/** Told when a gaea config value changes. */
fun interface ConfigChangeListener {
    fun onConfigChanged(model: String?, key: String?, value: String?)
}

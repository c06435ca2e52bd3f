package com.alibaba.taurus.android.bundle.adapter

/** A plugin described by JSON: its id, its payload fields and its constraints. */
interface JsonPlugin {
    fun getPluginId(): String?

    fun getPayloads(): String?

    fun getConstraints(): String?

    /** The plugin's settings JSON; none by default. */
    fun getSettings(): String? = null

    /** Place among the plugins of its slot; none by default. */
    fun getSort(): Int? = null
}

package com.alibaba.taurus.android.bundle.adapter

/** A plugin described by JSON: its id, its payload fields and its constraints. */
interface JsonPlugin {
    fun getPluginId(): String?

    fun getPayloads(): String?

    fun getConstraints(): String?
}

/*
 * Gson model with three nullable plugin settings, read from the JSON keys tab, add and chat. @Keep
 * stops code shrinking from removing or renaming the class, which Gson's reflection relies on.
 */
package com.alibaba.taurus.modular.config.model

import android.support.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class AppPluginConfig(
    @Expose @SerializedName("tab")
    val tabPlugin: AppTabPluginConfig?,
    @Expose @SerializedName("add")
    val addPlugin: AppAddPluginConfig?,
    @Expose @SerializedName("chat")
    val chatPlugin: ChatPluginConfig?
)

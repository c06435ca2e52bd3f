package com.alibaba.taurus.modular.config.model

import android.support.annotation.Keep

/** Part of AppPluginConfig (Gson model); its fields are not read by the app. */
@Keep
class AppAddPluginConfig

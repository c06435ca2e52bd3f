package com.alibaba.alimeeting.uisdk.model

/** One meeting setting: key and value. */
class ConfigItem(var key: String?, var `val`: String?)

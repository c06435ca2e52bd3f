package com.alibaba.android.dingtalkim.context.model

/** A loaded scene context: its parsed data and where it came from. */
class SceneContextObjectWrapper<T>(val contextData: T?, val fromCache: Boolean = false)

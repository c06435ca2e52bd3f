package com.alibaba.android.dingtalkbase.models.dos

import com.google.gson.Gson

/** Data-object helpers. */
object DoUtils {
    private val gson = Gson()

    /** Fills a [clazz] object from a string map whose keys are its field names. */
    @JvmStatic
    fun <T> StringMap2Do(map: Map<String, String>?, clazz: Class<T>): T? =
        if (map == null) null else gson.fromJson(gson.toJsonTree(map), clazz)
}

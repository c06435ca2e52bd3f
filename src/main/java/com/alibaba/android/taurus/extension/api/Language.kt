/*
 * Answers a getLocale call with the language, country and variant of the current LanguageManager
 * item's locale, falling back to the device default when the item or its locale is null.
 */
package com.alibaba.android.taurus.extension.api

import com.alibaba.android.dingtalk.extension.api.ApiResponse

import java.util.Locale

import unnamed.BaseApi
import unnamed.ClassPathInfo
import unnamed.LanguageManager

class Language : BaseApi() {

    fun getLocale(request: ClassPathInfo): ApiResponse {
        return LanguageManager.currentItem.let {
            (it?.locale ?: Locale.getDefault()).let { locale ->
                val language = locale.language
                val country = locale.country
                val variant = locale.variant
                return@getLocale ApiResponse(
                    mapOf(
                        "language" to language,
                        "country" to country,
                        "variant" to variant
                    )
                )
            }
        }
    }

}

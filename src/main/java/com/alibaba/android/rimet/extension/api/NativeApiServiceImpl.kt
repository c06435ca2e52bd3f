package com.alibaba.android.rimet.extension.api

import com.alibaba.android.dingtalk.extension.service.NativeApiService

/** The app's native API service for extensions; it needs no set-up. */
open class NativeApiServiceImpl : NativeApiService() {
    override fun init() {
    }
}

package com.alibaba.android.dingtalk.extension.api

/** The answer of a native JS API: its data map handed back to the page. */
class ApiResponse(val data: Map<String, Any?>)

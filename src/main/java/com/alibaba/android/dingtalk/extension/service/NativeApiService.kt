package com.alibaba.android.dingtalk.extension.service

/** The native API calls offered to extensions. */
abstract class NativeApiService : OpenService()

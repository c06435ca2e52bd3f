package com.alibaba.android.dingtalk.extension.service

/** A native service offered to extensions (made by a ServiceFactory, set up by init()). */
abstract class OpenService {
    abstract fun init()
}

package com.alibaba.android.dingtalk.extension.service

/** Toasts for extensions: plain, failure and success. */
abstract class ToastService : OpenService() {
    abstract fun showToast(msg: String)

    abstract fun showToast(msg: String, duration: Int)

    abstract fun showFailToast(msg: String)

    abstract fun showFailToast(msg: String, duration: Int)

    abstract fun showSuccessToast(msg: String)

    abstract fun showSuccessToast(msg: String, duration: Int)
}

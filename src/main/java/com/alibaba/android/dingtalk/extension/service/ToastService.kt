package com.alibaba.android.dingtalk.extension.service

/** Defaults do nothing. Toasts for extensions: plain, failure and success. */
abstract class ToastService : OpenService() {
    open fun showToast(msg: String) {
    }

    open fun showToast(msg: String, duration: Int) {
    }

    open fun showFailToast(msg: String) {
    }

    open fun showFailToast(msg: String, duration: Int) {
    }

    open fun showSuccessToast(msg: String) {
    }

    open fun showSuccessToast(msg: String, duration: Int) {
    }
}

/*
 * Plugin registered as taurusOpenToastService in which every overload, whether plain, fail or
 * success, shows the message through ToastUtil.show with the context from AppContextHolder, so the
 * three kinds are not told apart at this level.
 */
package com.alibaba.android.taurus.extension.service

import com.alibaba.android.dingtalk.extension.service.ToastService
import com.alibaba.dinggov.util.ToastUtil
import com.alibaba.dingtalk.dingtalkframework.api.plugin.RegisterPlugin

import unnamed.AppContextHolder

@RegisterPlugin(value = "taurusOpenToastService")
open class TaurusOpenToastService : ToastService() {

    /**
     * No setup is needed; each call fetches the context itself.
     */
    override fun init() {

    }

    /**
     * msg is non-null by its Kotlin type.
     */
    override fun showToast(msg: String) {
        ToastUtil.show(AppContextHolder.getContext(), msg)
    }

    override fun showToast(msg: String, duration: Int) {
        ToastUtil.show(AppContextHolder.getContext(), msg)
    }

    override fun showFailToast(msg: String) {
        ToastUtil.show(AppContextHolder.getContext(), msg)
    }

    override fun showFailToast(msg: String, duration: Int) {
        ToastUtil.show(AppContextHolder.getContext(), msg)
    }

    override fun showSuccessToast(msg: String) {
        ToastUtil.show(AppContextHolder.getContext(), msg)
    }

    override fun showSuccessToast(msg: String, duration: Int) {
        ToastUtil.show(AppContextHolder.getContext(), msg)
    }
}

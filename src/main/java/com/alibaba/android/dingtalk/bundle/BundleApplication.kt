/*
 * Base class for a bundle's lifecycle entry point. Subclasses supply the bundle name and may
 * override the create, start and stop hooks, which do nothing here.
 */
package com.alibaba.android.dingtalk.bundle

import android.support.annotation.CallSuper

import unnamed.BaseBundleContext

/**
 * bundle 生命周期回调的入口
 */
abstract class BundleApplication {

    /**
     * 这个模块的名字
     */
    abstract fun getBundleName(): String

    @CallSuper
    open fun onBundleCreate(context: BaseBundleContext) {
    }

    @CallSuper
    open fun onBundleStart(context: BaseBundleContext) {
    }

    @CallSuper
    open fun onBundleStop(context: BaseBundleContext) {
    }

    enum class ProcessName {
        /**
         * 主进程
         */
        MAIN,

        /**
         * 子进程
         */
        SUB,

        /**
         * 所有进程
         */
        ALL
    }

}

package com.alibaba.dinggov.ui.components

import android.os.Bundle

/** A screen component's presenter: started with the page's parameters, it fills its [view]. */
abstract class BaseComponentPresenter<V> {
    var view: V? = null

    fun attachView(view: V) {
        this.view = view
    }

    open fun onStart(params: Bundle) {}

    open fun onDestroy() {
        view = null
    }
}

package com.alibaba.dinggov.ui

import android.os.Bundle

/**
 * A screen with the action bar: its content is [getLayoutId]; [P] is the screen's presenter or
 * action-bar delegate type.
 */
abstract class BaseActionBarActivity<P> : BaseActivity() {

    abstract fun getLayoutId(): Int

    open fun needActionBar(): Boolean = true

    open fun getPageName(): String? = javaClass.simpleName

    open fun needFontScale(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!needActionBar()) {
            supportActionBar?.hide()
        }
        val layoutId = getLayoutId()
        if (layoutId != 0) {
            setContentView(layoutId)
        }
    }
}

package com.alibaba.taurus.im.ding

import android.app.Activity
import android.os.Bundle
import android.widget.LinearLayout
import com.alibaba.taurus.im.ding.components.crateding.DingTypeSelectComponentPresenter
import com.alibaba.taurus.im.ding.components.crateding.DingTypeSelectComponentView

/**
 * The create-DING page: the text to send and the channel choice, started from chat or from a web
 * page's createDing call (extras DingContentType, DingSourceType, JsApiDingModel).
 */
class DingCreateActivity : Activity() {
    lateinit var typeView: DingTypeSelectComponentView
        private set
    private val typePresenter = DingTypeSelectComponentPresenter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        typeView = DingTypeSelectComponentView(this)
        typeView.setPresenter(typePresenter)
        typePresenter.attachView(typeView)
        val root = LinearLayout(this)
        root.orientation = LinearLayout.VERTICAL
        root.addView(typeView.view)
        setContentView(root)
        typePresenter.onStart(intent.extras ?: Bundle())
    }

    override fun onDestroy() {
        typePresenter.onDestroy()
        super.onDestroy()
    }
}

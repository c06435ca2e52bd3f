package com.alibaba.taurus.scan.qr

import android.os.Bundle
import com.alibaba.dinggov.ui.BaseActionBarActivity
import unnamed.R4
import unnamed.BasePresenter

/**
 * Opened by WhiteListInterceptor for empty or rejected results: a title, the layout and its confirm, which closes it.
 */
class NotSupportQrActivity : BaseActionBarActivity<BasePresenter>() {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R4.string.scan_qr_not_support_title)
        findViewById<android.view.View>(com.alibaba.taurus.R.id.btn_scan_confirm).setOnClickListener { finish() }
    }


    override fun getLayoutId(): Int {
        return R4.layout.activity_not_support_qr
    }
}

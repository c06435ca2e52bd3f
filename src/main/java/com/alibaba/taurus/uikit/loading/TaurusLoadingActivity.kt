/*
 * Full-screen loading activity that touching outside cannot close; back press calls
 * LoadingController.dismiss instead of finishing itself, and finishing skips the transition
 * animation.
 */
package com.alibaba.taurus.uikit.loading

import android.os.Bundle
import android.support.v7.app.AppCompatActivity

import unnamed.LoadingController
import unnamed.R

internal class TaurusLoadingActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        setFinishOnTouchOutside(false)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_taurus_loading)
    }

    override fun onBackPressed() {
        LoadingController.dismiss()
    }

    override fun finish() {
        super.finish();
        /*关闭过渡动画*/
        overridePendingTransition(0, 0);
    }
}

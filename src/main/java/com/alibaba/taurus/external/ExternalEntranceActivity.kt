/*
 * Receives launches from outside the app and forwards them toward the home screen. Every intent,
 * whether from onCreate or onNewIntent, goes to handleExternalIntent, which asks isColdLaunch
 * whether a HomeActivity is already the base of a running task. On a cold launch, the intent is
 * rebuilt as a router navigation to the home page in a fresh task. Otherwise, a progress dialog is
 * shown while ExternalEntranceUtils.dispatchIntent tries to handle the intent, and the home page
 * is used only when that reports false. Each path, including a thrown error, ends by finishing
 * this activity.
 */
package com.alibaba.taurus.external

import android.app.ActivityManager
import android.arch.lifecycle.Lifecycle
import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.alibaba.dinggov.ui.BaseActivity
import com.alibaba.taurus.activity.HomeActivity

import unnamed.ExternalEntranceUtils
import unnamed.LogHelper
import unnamed.Logger3
import unnamed.ProgressDialogHelper
import unnamed.Router

/**
 * 外部启动 APP 统一入口，统一转发到首页
 */
class ExternalEntranceActivity : BaseActivity() {

    /**
     * Progress dialog that is shown only during a hot-launch dispatch and is dismissed first thing
     * in the dispatch completion callback.
     */
    private val launchHelper = ProgressDialogHelper()

    companion object {}


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        handleExternalIntent(intent)
    }

    /**
     * Runs when this activity already exists and gets another external launch; the new intent
     * passed in is handled, not the one stored at creation.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        LogHelper.info("ExternalEntranceActivity", "intent type:${intent.type}")
        handleExternalIntent(intent)
    }

    /**
     * 外部 Intent 后续处理
     */
    private fun handleExternalIntent(intent: Intent) {
        try {
            // Cold means no running task has HomeActivity as its base, so there is no home screen
            // to dispatch into and the intent goes straight to the home page.
            if (isColdLaunch()) {
                Logger3.log("taurusHome", "ExternalEntranceActivity", "isColdLaunch intent = $intent")
                navigateToHome(intent)
                if (lifecycle.currentState.isAtLeast(Lifecycle.State.INITIALIZED)) {
                    finish()
                }
            } else {
                Logger3.log("taurusHome", "ExternalEntranceActivity", "isHotLaunch intent = $intent")
                launchHelper.show(this, null)
                // The callback's boolean tells whether the intent was handled; false falls back to
                // the home page with the same intent.
                ExternalEntranceUtils.dispatchIntent(this, intent) {
                    launchHelper.dismiss()
                    // 未被处理时转发到首页
                    if (!it) {
                        navigateToHome(intent)
                    }
                    if (lifecycle.currentState.isAtLeast(Lifecycle.State.INITIALIZED)) {
                        finish()
                        overridePendingTransition(0, 0)
                    }
                }
            }
        } catch (e: Throwable) {
            // Any error from the task query, the dispatch or the routing is logged, and the
            // activity still finishes.
            LogHelper.error("ExternalEntranceActivity", "handleExternalIntent:",e)
            if (lifecycle.currentState.isAtLeast(Lifecycle.State.INITIALIZED)) {
                finish()
            }
        }
    }

    /**
     * 转发
     */
    private fun navigateToHome(intent: Intent) {

        // Copies the data URI, action, extras and MIME type from the incoming intent onto a route
        // to the home page, skipping whichever of them are null.
        val homePath = Router.getInstance().build("/common/home.html")

        intent.data?.let {
            homePath.setUri(it)
        }
        intent.action?.let {
            homePath.withAction(it)
        }
        intent.extras?.let {
            homePath.with(it)
        }
        intent.type?.let {
            // The MIME type travels as a string extra under this key rather than as the type of
            // the new intent.
            homePath.withString("ZhEnGWuDiNgDiNgInTeNtTyPe", it)
        }
        // A boolean extra under this key is always set to true. withFlags sets CLEAR_TASK,
        // replacing earlier flags, and addFlags adds NEW_TASK, so the home page starts in a task
        // cleared of earlier activities.
        homePath.withBoolean("ZhEnGWuDiNgDiNgIsBeSt", true)
            .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            .navigation()

        // Zero for both animations removes the transition for this switch.
        overridePendingTransition(0, 0)
    }

    /**
     * Check the app, if never launched
     */
    private fun isColdLaunch(): Boolean {
        return try {
            // Scans up to 10000 running tasks and returns false on the first one whose base is
            // HomeActivity. A failed query counts as a cold launch, so the home page is used.
            val activityManager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val taskList = activityManager.getRunningTasks(10000)
            for (i in taskList.indices) {
                if (HomeActivity::class.java.name == taskList[i].baseActivity?.className) {
                    return false
                }
            }
            true
        } catch (e: Throwable) {
            // ignore exception
            true
        }
    }

}

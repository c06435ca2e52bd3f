package com.alibaba.taurus.activity

import android.app.Activity
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import com.alibaba.taurus.R
import com.alibaba.taurus.home.HomeTabHost

/** The launcher: runs the launch passes, then shows home. */
class HomeActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home)
        HomeTabHost(this).attach(findViewById(R.id.home_container))
        hasLaunched = true
    }

    fun setActivityOrientationNew(activity: Activity) {
        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
    }

    companion object {
        /** Read by reflection (LockCheckIntentProcessor): whether home has started in this process. */
        @JvmField
        var hasLaunched = false
    }
}

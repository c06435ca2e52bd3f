package com.alibaba.android.dingtalkbase

import android.support.v7.app.AppCompatActivity

/** The app's base screen that video, forward and other pages build on. */
open class DingtalkBaseActivity : AppCompatActivity()

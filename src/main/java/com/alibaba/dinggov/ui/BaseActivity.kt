package com.alibaba.dinggov.ui

import android.support.v7.app.AppCompatActivity

/** The base of the app's screens (AppCompat, so an AppCompat theme is needed). */
open class BaseActivity : AppCompatActivity()

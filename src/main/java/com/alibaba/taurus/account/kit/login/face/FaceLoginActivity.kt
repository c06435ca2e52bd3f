package com.alibaba.taurus.account.kit.login.face

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.widget.TextView
import com.alibaba.taurus.R
import unnamed.SecurityCache

/**
 * Face login: shows the masked name of the account whose face is bound to this device.
 */
class FaceLoginActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_face_login)
        findViewById<TextView>(R.id.tv_face_login_name)?.text = SecurityCache.getName()
    }
}

package com.alibaba.taurus.account.kit.login.h5.saml2

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.widget.TextView
import com.alibaba.taurus.R
import com.alibaba.taurus.account.kit.login.model.Saml2H5RouterMeta
import unnamed.LoginRouter

/**
 * SAML2 pre-login page: names the identity provider of the route meta it was started with.
 */
class Saml2H5PreLoginActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_saml2_pre_login)
        val meta = intent.getSerializableExtra(LoginRouter.KEY_H5_ROUTE_META) as? Saml2H5RouterMeta
        findViewById<TextView>(R.id.tv_saml2_idp)?.text = meta?.idp ?: ""
    }
}

package com.alibaba.taurus.account

import android.os.Looper
import android.support.v4.app.FragmentActivity
import android.view.View
import android.widget.TextView
import com.alibaba.taurus.R
import com.alibaba.taurus.account.kit.login.h5.H5PreLoginFragment
import com.alibaba.taurus.account.kit.login.model.OAuth2H5RouterMeta
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.RawConfigManager

@RunWith(RobolectricTestRunner::class)
class AccountLoginViewBinderTest {

    // 03.8: the H5 pre-login page shows the configured H5 login entry, else the meta's resources.
    @After
    fun clearConfiguredEntry() {
        RawConfigManager.getInstance().getConfig("account_login").put("login_h5", "").put("h5_login_payloads", "")
    }

    @Test
    fun h5PageBindsConfiguredEntry() {
        val meta = OAuth2H5RouterMeta("idp1", "a", "account_login_icon", "account_login_button",
            "account_login_title", "account_h5_login_title")
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, H5PreLoginFragment.newInstance(meta), "h5").commitNow()
        val first = activity.supportFragmentManager.findFragmentByTag("h5")!!.view!!
        assertEquals("Sign in", first.findViewById<TextView>(R.id.tv_title)!!.text.toString())
        assertEquals("Log in", first.findViewById<TextView>(R.id.btn_next)!!.text.toString())
        assertEquals(View.GONE, first.findViewById<View>(R.id.ly_protocol)!!.visibility)

        RawConfigManager.getInstance().getConfig("account_login")
            .put("login_h5", "unnamed.H5LoginJsonPluginImpl")
            .put("h5_login_payloads", "{\"title\":\"T\",\"subTitle\":\"S\"}")
        activity.supportFragmentManager.beginTransaction()
            .replace(android.R.id.content, H5PreLoginFragment.newInstance(meta), "h5b").commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        val second = activity.supportFragmentManager.findFragmentByTag("h5b")!!.view!!
        assertEquals("T", second.findViewById<TextView>(R.id.tv_title)!!.text.toString())
        assertEquals("S", second.findViewById<TextView>(R.id.tv_content)!!.text.toString())
        assertEquals("Log in", second.findViewById<TextView>(R.id.btn_next)!!.text.toString())
    }
}

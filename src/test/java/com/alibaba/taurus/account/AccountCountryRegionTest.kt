/*
 * Walks the area-code round trip between the login screen and the picker by hand. The login
 * screen's area-code view starts the picker for a result with request code 1001. The test builds
 * the picker from that same intent, selects Hong Kong through the picker's fragment and reads the
 * result the picker set. It then hands that result back to the login screen through its shadow.
 * Robolectric does not carry the result over by itself, so without receiveResult the login screen
 * would never see the pick.
 */
package com.alibaba.taurus.account

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.widget.TextView
import com.alibaba.taurus.R
import com.alibaba.taurus.activity.CountryRegionSelectActivity
import com.alibaba.taurus.activity.LoginActivity
import com.alibaba.taurus.uikit.widget.bean.AreaItem
import com.alibaba.taurus.uikit.widget.fragment.CountryRegionFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AccountCountryRegionTest {

    // The login form's area code opens the picker, which returns the pick as "areaItem"; the form shows it.
    @Test
    fun loginFormTakesTheAreaPicked() {
        val intent = Intent("com.alibaba.taurus.action.ROUTE", Uri.parse("route://app/account/login.html"))
        val login = Robolectric.buildActivity(LoginActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        login.findViewById<TextView>(R.id.tv_area_code).performClick()
        // nextStartedActivityForResult returns both the started intent and the request code it was
        // started with.
        val started = shadowOf(login).nextStartedActivityForResult
        assertEquals(1001, started.requestCode)

        val picker = Robolectric.buildActivity(CountryRegionSelectActivity::class.java, started.intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // The fragment is found by its tag; the cast fails if it was added under any other tag or
        // type.
        val fragment = picker.supportFragmentManager.findFragmentByTag("CountryRegionFragment") as CountryRegionFragment
        // first throws NoSuchElementException when the picker lists no area with code 852.
        fragment.selectArea(fragment.getAreas().first { it.code == 852 })
        assertEquals(Activity.RESULT_OK, shadowOf(picker).resultCode)
        // assertEquals compares with AreaItem's equals, so the extra must match both the code 852
        // and the name.
        assertEquals(AreaItem(852, "Hong Kong"), shadowOf(picker).resultIntent.getSerializableExtra("areaItem"))

        // receiveResult matches the original intent to the pending request and delivers the result
        // to the login screen's onActivityResult with code 1001.
        shadowOf(login).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(picker).resultIntent)
        // The login form shows the picked code with a leading plus sign, so 852 becomes +852.
        assertEquals("+852", login.findViewById<TextView>(R.id.tv_area_code).text.toString())
    }
}

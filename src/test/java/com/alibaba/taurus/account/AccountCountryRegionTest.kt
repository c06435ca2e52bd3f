package com.alibaba.taurus.account

import android.app.Activity
import android.content.Intent
import android.os.Looper
import com.alibaba.taurus.activity.CountryRegionSelectActivity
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

    class HongKongOnly : CountryRegionFragment.AreaCodeFilter {
        override fun accept(item: AreaItem) = item.code == 852
    }

    // 03.12: the picker offers the filtered areas and returns the pick as "areaItem".
    @Test
    fun pickerReturnsTheSelectedArea() {
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        CountryRegionSelectActivity.launch(caller, HongKongOnly())
        val started = shadowOf(caller).nextStartedActivityForResult
        assertEquals(1001, started.requestCode)

        val controller = Robolectric.buildActivity(CountryRegionSelectActivity::class.java, started.intent).setup()
        shadowOf(Looper.getMainLooper()).idle()
        val activity = controller.get()
        val fragment = activity.supportFragmentManager.findFragmentByTag("CountryRegionFragment") as CountryRegionFragment
        assertEquals(listOf(AreaItem(852, "Hong Kong")), fragment.getAreas())
        fragment.selectArea(fragment.getAreas()[0])
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals(AreaItem(852, "Hong Kong"), shadowOf(activity).resultIntent.getSerializableExtra("areaItem"))
    }
}

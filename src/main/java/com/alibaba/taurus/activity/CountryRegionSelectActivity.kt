/*
 * Lets the user pick a country or region through CountryRegionFragment, then returns the chosen
 * AreaItem to the caller. The caller starts the screen for a result with request code 1001 and may
 * pass a serializable AreaCodeFilter under "FILTER". When an item is picked, the screen sets
 * RESULT_OK with the item under "areaItem" and finishes.
 */
package com.alibaba.taurus.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.alibaba.dinggov.ui.BaseActionBarActivity
import com.alibaba.taurus.uikit.widget.bean.AreaItem
import com.alibaba.taurus.uikit.widget.fragment.CountryRegionFragment
import unnamed.ActionBarDelegate
import unnamed.R

/**
 * 国家/地区选择Activity
 */
class CountryRegionSelectActivity: BaseActionBarActivity<ActionBarDelegate>() {

    companion object {

        fun launch(activity: Activity) {
            launch(activity, null)
        }

        fun launch(activity: Activity, filter: CountryRegionFragment.AreaCodeFilter?) {
            val intent = Intent(activity, CountryRegionSelectActivity::class.java)
            if (filter != null) {
                intent.putExtra("FILTER", filter)
            }
            activity.startActivityForResult(intent, 1001)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.account_country_region)

        val tag = "CountryRegionFragment"
        // After the activity is recreated, the fragment manager may still hold the fragment under
        // this tag, so it is reused rather than a second copy being made.
        var fragment = supportFragmentManager.findFragmentByTag(tag) as CountryRegionFragment?
        if (null==fragment) {
            fragment = CountryRegionFragment()
        }
        // The listener is set again on every create, because it calls into this activity instance.
        fragment.setOnAreaSelectedListener(object: CountryRegionFragment.OnAreaSelectedListener {
            override fun onAreaSelected(item: AreaItem?) {
                val intent = Intent()
                intent.putExtra("areaItem", item)
                setResult(RESULT_OK, intent)
                finish()
            }
        })
        val filter = intent.getSerializableExtra("FILTER") as CountryRegionFragment.AreaCodeFilter?
        if (filter != null) {
            fragment.setAreaCodeFilter(filter)
        }
        // The tag is stored here so that the lookup above finds this fragment after recreation.
        supportFragmentManager.beginTransaction()
                .replace(R.id.root, fragment, tag)
                .commit()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_country_region_select
    }
}

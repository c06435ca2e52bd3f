package com.alibaba.android.dingtalkim.activities

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.widget.FrameLayout
import com.alibaba.taurus.R
import com.alibaba.android.dingtalkim.fragment.ModularMemberFragment

/** The member page: hosts a ModularMemberFragment for the conversation in the intent. */
class ChatMemberActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val container = FrameLayout(this)
        container.id = R.id.im_member_container
        setContentView(container)
        if (savedInstanceState == null) {
            val fragment = ModularMemberFragment()
            fragment.arguments = Bundle(intent.extras ?: Bundle())
            supportFragmentManager.beginTransaction().add(R.id.im_member_container, fragment).commitNow()
        }
    }

    companion object {
        const val EXTRA_CID = ModularMemberFragment.ARG_CID
    }
}

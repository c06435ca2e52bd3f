package com.alibaba.taurus.avmeeting.impl

import android.support.v4.app.Fragment
import com.alibaba.taurus.avmeeting.api.MeetingModuleInterface
import com.alibaba.taurus.avmeeting.impl.ui.fragment.MeetingHomeFragment

/** The meeting module's entry: the meeting tab hosts its home page. */
class MeetingModuleImpl : MeetingModuleInterface {
    override fun getMeetingFragment(): Fragment? = MeetingHomeFragment()
}

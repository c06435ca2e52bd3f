package com.alibaba.taurus.avmeeting.api

import android.support.v4.app.Fragment
import unnamed.ServiceLocator2

/** The meeting module's entry: the meeting tab's page. The module registers it in ServiceLocator2. */
interface MeetingModuleInterface {
    fun getMeetingFragment(): Fragment?

    companion object {
        fun getInstance(): MeetingModuleInterface? = ServiceLocator2.get(MeetingModuleInterface::class.java)
    }
}

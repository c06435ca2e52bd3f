package com.alibaba.taurus.tele.api

import android.content.Context
import unnamed.ServiceLocator2

/** The tele-meeting module's entry. The module registers it in ServiceLocator2. */
interface DTMeetingModuleInterface {
    fun initMeeting(context: Context)

    companion object {
        fun getInstance(): DTMeetingModuleInterface? = ServiceLocator2.get(DTMeetingModuleInterface::class.java)
    }
}

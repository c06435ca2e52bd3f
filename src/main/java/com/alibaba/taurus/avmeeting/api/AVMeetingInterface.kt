package com.alibaba.taurus.avmeeting.api

/** The meeting service other parts of the app ask: is a meeting running, leave it, hide its UI. */
interface AVMeetingInterface {
    fun isMeetingRunning(): Boolean

    fun release()

    fun dismissMeetingUi()
}

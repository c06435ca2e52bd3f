/*
 * Finished-screen variant whose reason text says the user was kicked out.
 */
package com.alibaba.alimeeting.uisdk

import unnamed.R

class MeetingKickedOutFragment : MeetingFinishedFragment() {
    override fun getFinishReason(): String {
        return getString(R.string.meeting_message_kicked_out)
    }
}

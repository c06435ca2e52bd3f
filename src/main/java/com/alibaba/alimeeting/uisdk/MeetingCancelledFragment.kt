/*
 * Finished-screen variant whose reason text is the hang-up message.
 */
package com.alibaba.alimeeting.uisdk

import unnamed.R

class MeetingCancelledFragment : MeetingFinishedFragment() {
    override fun getFinishReason(): String {
        return getString(R.string.meeting_message_hang_up)
    }
}

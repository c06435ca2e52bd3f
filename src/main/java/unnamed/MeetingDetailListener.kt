/*
 * Callback carrying a success flag and a possibly null MeetingDetail.
 */
package unnamed

import com.alibaba.taurus.avmeeting.impl.network.MeetingDetail

interface MeetingDetailListener {
    fun onMeetingDetail(isSuccess: Boolean, meetingDetail: MeetingDetail?)
}

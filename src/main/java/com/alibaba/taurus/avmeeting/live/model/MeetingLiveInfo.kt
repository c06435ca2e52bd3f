package com.alibaba.taurus.avmeeting.live.model

/** A live stream's detail and its pull addresses by quality. */
class MeetingLiveInfo {
    var liveUuid: String? = null
    var title: String? = null
    var status: Int = 0
    var pullStreams: PullStreams? = null

    class PullStreams {
        var pullInfos: MutableList<PullInfo>? = null
    }

    class PullInfo {
        var name: String? = null
        var code: String? = null
        var url: String? = null
    }
}

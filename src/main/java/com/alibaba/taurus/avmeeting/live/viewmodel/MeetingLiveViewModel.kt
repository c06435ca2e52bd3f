package com.alibaba.taurus.avmeeting.live.viewmodel

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel
import com.alibaba.taurus.avmeeting.live.model.LiveNumChangeResult
import com.alibaba.taurus.avmeeting.live.model.MeetingLiveInfo
import unnamed.CallbackError
import unnamed.MeetingLiveApi
import unnamed.NetworkCallback

/** State of the live-meeting viewer page. */
class MeetingLiveViewModel : ViewModel() {

    /** The meeting whose live stream is watched (the live link's meetingUuid). */
    var bizId: String? = null
        private set

    val liveInfo = MutableLiveData<MeetingLiveInfo>()
    val selectedQuality = MutableLiveData<MeetingLiveInfo.PullInfo>()
    val onlineNum = MutableLiveData<Long>()
    val error = MutableLiveData<String>()

    private var joined = false

    /** Fetches the live detail, picks its first quality and counts this viewer in. */
    fun load(bizId: String?) {
        this.bizId = bizId
        MeetingLiveApi.getLiveInfo(bizId ?: "", object : NetworkCallback<MeetingLiveInfo>() {
            override fun handleSuccess(t: MeetingLiveInfo) {
                liveInfo.value = t
                selectedQuality.value = t.pullStreams?.pullInfos?.firstOrNull()
                MeetingLiveApi.updateUserNum("join", bizId ?: "", t.liveUuid ?: "", countCallback)
                joined = true
            }

            override fun handleError(error: CallbackError) {
                this@MeetingLiveViewModel.error.value = error.errorMsg
            }
        })
    }

    /** Picks another quality: its pull address is refreshed from the server. */
    fun selectQuality(info: MeetingLiveInfo.PullInfo) {
        MeetingLiveApi.getPullStreams(bizId ?: "", object : NetworkCallback<MeetingLiveInfo.PullStreams>() {
            override fun handleSuccess(t: MeetingLiveInfo.PullStreams) {
                selectedQuality.value = t.pullInfos?.firstOrNull { it.code == info.code } ?: info
            }
        })
    }

    /** Counts this viewer out of the live stream it joined. */
    fun leave() {
        if (!joined) return
        joined = false
        MeetingLiveApi.updateUserNum("leave", bizId ?: "", liveInfo.value?.liveUuid ?: "", countCallback)
    }

    private val countCallback = object : NetworkCallback<LiveNumChangeResult>() {
        override fun handleSuccess(t: LiveNumChangeResult) {
            onlineNum.value = t.onlineNum
        }
    }

    override fun onCleared() {
        leave()
    }
}

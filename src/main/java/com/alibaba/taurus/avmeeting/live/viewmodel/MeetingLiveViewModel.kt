package com.alibaba.taurus.avmeeting.live.viewmodel

import android.arch.lifecycle.ViewModel

/** State of the live-meeting viewer page. */
class MeetingLiveViewModel : ViewModel()

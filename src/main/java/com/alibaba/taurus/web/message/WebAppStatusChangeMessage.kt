package com.alibaba.taurus.web.message

import unnamed.ThreadModeOwner

/** Posted when a web app (mini-app) starts or closes: status "WebAppStart" or "WebAppClose". */
class WebAppStatusChangeMessage(val appId: String?, val status: String?) : ThreadModeOwner {
    override fun getThreadMode(): Int = ThreadModeOwner.POSTING
}

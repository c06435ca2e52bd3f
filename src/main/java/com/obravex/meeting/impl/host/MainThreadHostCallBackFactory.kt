package com.obravex.meeting.impl.host

/**
 * Returns a new MainThreadHostCallBack on every call; instances are not shared.
 */
internal object MainThreadHostCallBackFactory : () -> AMSDKHostManagerImpl.MainThreadHostCallBack {
    override fun invoke(): AMSDKHostManagerImpl.MainThreadHostCallBack {
        return AMSDKHostManagerImpl.MainThreadHostCallBack()
    }
}

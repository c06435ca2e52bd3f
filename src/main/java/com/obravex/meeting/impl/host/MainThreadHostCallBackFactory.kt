/*
 * Singleton factory that creates a new main-thread host callback, built with a null argument, on
 * every call.
 */
package com.obravex.meeting.impl.host

internal object MainThreadHostCallBackFactory : () -> AMSDKHostManagerImpl.AMSDKHostMainThreadCallBackImpl {
    override fun invoke(): AMSDKHostManagerImpl.AMSDKHostMainThreadCallBackImpl {
        return AMSDKHostManagerImpl.AMSDKHostMainThreadCallBackImpl(null)
    }
}

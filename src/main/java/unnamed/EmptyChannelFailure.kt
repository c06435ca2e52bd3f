/*
 * Fails a MuteAllCallback with UNEXPECTED_STATUS and a message saying the channel is empty.
 */
package unnamed

import com.obravex.meeting.api.AMSDKErrorCode

class EmptyChannelFailure(private val callBack: MuteAllCallback) : () -> Unit {
    override fun invoke() {
        callBack.onFailure(AMSDKErrorCode.UNEXPECTED_STATUS.name, "message channel is empty")
    }

}

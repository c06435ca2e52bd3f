package unnamed

import com.obravex.meeting.api.render.AMSDKScalingType
import com.obravex.mediasdk.render.AMRTCRenderView

/**
 * A render view of the SDK, usable where an AMRTCRenderView is expected.
 */
interface RenderView : AMRTCRenderView {
    fun setScalingType(scalingType: AMSDKScalingType)

    fun setScalingTypeForOrientation(scalingTypeMatchOrientation: AMSDKScalingType,
                                     scalingTypeMismatchOrientation: AMSDKScalingType) {
        setScalingType(scalingTypeMatchOrientation)
    }

    fun release()
}

package com.obravex.meeting.api.render

/**
 * Ways to scale a video frame into its view: fit, fill, balanced.
 */
enum class AMSDKScalingType {
    SCALE_ASPECT_FIT,
    SCALE_ASPECT_FILL,
    SCALE_ASPECT_BALANCED
}

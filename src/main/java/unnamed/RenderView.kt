package unnamed

import com.obravex.mediasdk.render.AMRTCRenderView

/**
 * Adds no members, so any RenderView works where an AMRTCRenderView is expected.
 */
interface RenderView : AMRTCRenderView

/*
 * Binds a participant's video to a ViewGroup by creating a texture render view, placing it as the
 * container's only child and storing the participant in the container's tag.
 * releaseBoundParticipant undoes this using that tag, and isParticipantChanged compares against
 * it. A bind should follow a release, because a container that already has children receives no
 * new view.
 */
package unnamed

import android.view.View
import android.view.ViewGroup

import com.alibaba.alimeeting.uisdk.model.Participant
import com.obravex.meeting.api.render.AMSDKScalingType
import com.obravex.meeting.api.render.AMSDKTextureRenderView

object ParticipantViewBinder {

    fun ViewGroup.bindParticipant(participant: Participant?, eglBase: EglBaseHolder) {
        val renderView = createRenderView(eglBase)
        if (renderView != null) {
            // add to container
            attachRenderView(renderView, this)
            // attachRenderView adds nothing when the container already has a child, so the fresh
            // view is released and the bind abandoned, leaving the old tag untouched.
            if (renderView.parent !== this) {
                renderView.release()
                return
            }
            // With a null participant the view stays attached but no tag is set, so a later
            // release neither detaches nor releases it.
            participant?.let {
                // attach the view
                it.attachRenderView(renderView)
                // remember the bound participant
                tag = participant
            }
        }
    }

    fun ViewGroup.releaseBoundParticipant() {
        (tag as? Participant)?.let { participant ->
            // detach the view from participant
            val renderView = getRenderView()
            participant.detachRenderView(renderView)
            renderView?.release()
            removeAllViews()
        }
        // reset the tag
        tag = null
    }

    fun ViewGroup.isParticipantChanged(participant: Participant?): Boolean {
        // Uses equals, so an equal Participant instance counts as unchanged, and null against an
        // empty tag returns false.
        return tag != participant
    }

    private fun createRenderView(eglBase: EglBaseHolder): AMSDKTextureRenderView? {
        return try {
            // A missing app context throws here and, like any setup failure, makes the method
            // return null, so bindParticipant does nothing.
            val context = MeetingSdk.getAppContext()!!
            AMSDKTextureRenderView(context).apply {
                initWithEglBase(eglBase)
                // 是否开启渲染镜像
                setMirror(true)

                // 设置图像的缩放类型
                setScalingTypeForOrientation(
                    AMSDKScalingType.SCALE_ASPECT_FILL,
                    AMSDKScalingType.SCALE_ASPECT_FIT
                )
            }
        } catch (e: Exception) {
            null
        }
    }

    /**
     * 将渲染View添加至布局
     */
    private fun attachRenderView(renderView: AMSDKTextureRenderView, container: ViewGroup) {
        val count = container.childCount
        if (count == 0) {
            renderView.id = R.id.meeting_light_texture_view
            val lp = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            container.addView(renderView, lp)
            renderView.visibility = View.VISIBLE
        }
    }

    /**
     * 获取渲染View
     */
    private fun ViewGroup.getRenderView(): AMSDKTextureRenderView? {
        var renderView: AMSDKTextureRenderView? = null
        val count = childCount
        // Yields a view only when the container holds exactly one child of the texture render
        // type; otherwise null is passed to detachRenderView.
        if (count == 1) {
            renderView = getChildAt(0) as? AMSDKTextureRenderView
        }
        return renderView
    }
}

/*
 * Shows a watermark view on a chat list screen and redraws it through WatermarkRenderer whenever
 * its measured size changes. A posted runnable covers the first pass after layout, and a global
 * layout listener covers later resizes. Both share one last-size record, so the same size is not
 * rendered twice in a row, and both stop once the activity is no longer active.
 */
package unnamed

import android.app.Activity
import android.view.View
import android.view.ViewTreeObserver

import com.alibaba.android.dingtalkim.activities.BurnChatSessionListActivity
import com.alibaba.dingtalk.dingtalkframework.api.plugin.RegisterPlugin

@RegisterPlugin("chat_sessionlist_watermark_plugin")
class ChatListWatermarkPlugin : ViewClickListener {
    override fun onViewClick(activity: Activity, watermarkView: View) {
        if (!ActivityUtils.isActive(activity))
            return

        // Secret-chat session lists render under "secretChat" and every other activity under
        // "chatList".
        val fieldName = if (activity is BurnChatSessionListActivity)
            "secretChat"
        else
            "chatList"

        watermarkView.visibility = View.VISIBLE

        // One-element arrays let both anonymous callbacks read and update the same last size;
        // since they start at 0×0, a view still measured at 0×0 is skipped.
        val lastWidth = intArrayOf(0)
        val lastHeight = intArrayOf(0)

        watermarkView.post(object : Runnable {
            override fun run() {
                if (!ActivityUtils.isActive(activity)) {
                    return
                }

                if (watermarkView.measuredHeight == lastHeight[0] && watermarkView.measuredWidth == lastWidth[0]) {
                    return
                }

                lastWidth[0] = watermarkView.measuredWidth
                lastHeight[0] = watermarkView.measuredHeight

                WatermarkRenderer.render(activity, watermarkView, fieldName)
            }
        })

        watermarkView.getViewTreeObserver().addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                if (!ActivityUtils.isActive(activity)) {
                    return
                }
                if (watermarkView.measuredHeight == lastHeight[0] && watermarkView.measuredWidth == lastWidth[0]) {
                    return
                }

                lastWidth[0] = watermarkView.measuredWidth
                lastHeight[0] = watermarkView.measuredHeight

                WatermarkRenderer.render(activity, watermarkView, fieldName)
            }
        })
    }
}

/*
 * Picks a tail for a message from the registered handlers and shows it in one lazily inflated
 * TextView. showTail asks findTailObject, which tries the handlers in registration order. It then
 * inflates or reuses the view, sets its text, registers exposure tracking and installs a click
 * listener that logs a click event and opens the tail URL. The cached tailView is shared by all
 * showTail calls on this manager, so each call overwrites the text, tag and listener of the
 * previous one.
 */
package unnamed

import android.app.Activity
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.view.ViewStub
import android.widget.TextView
import com.alibaba.android.dingtalkim.chat.msgtail.bean.MsgTailObject
import com.alibaba.android.dingtalkim.chat.msgtail.bean.TailTypeEnum
import com.alibaba.dingtalk.launcherbase.MainModuleInterface
import com.alibaba.wukong.im.Message

/**
 * 消息尾部插件管理器
 */
open class MsgTailManager {

    /**
     * The first handler returning a non-null tail wins, so registration order sets priority.
     */
    private val handlers = mutableListOf<MsgTailHandler>()
    private var tailView: TextView? = null

    /**
     * 添加[MsgTailHandler]
     *
     * @param handler [MsgTailHandler]
     */
    fun addHandler(handler: MsgTailHandler) {
        // Membership uses equals, which for handlers such as GoodNewsTailHandler is identity, so
        // only re-adding the same instance is blocked.
        if (!handlers.contains(handler)) {
            handlers.add(handler)
        }
    }

    /**
     * 获取应该展示的[MsgTailObject]
     *
     * @param msg 具体的消息，消息的公共属性存放在[Message.extension]中
     * @return [MsgTailObject]
     */
    private fun findTailObject(msg: Message?): MsgTailObject? {
        for (handler in handlers) {
            val tailObj = handler.getTailObject(msg)
            if (tailObj != null) {
                return tailObj
            }
        }
        return null
    }

    private fun inflateTailView(rootView: View?): View? {
        // A ViewStub inflates once, so the result is cached; if root or the stub is missing, the
        // field stays null and the next call retries.
        if (tailView == null) {
            val viewStub = rootView?.findViewById<ViewStub>(R.id.img_emotion_guide_stub)
            tailView = viewStub?.inflate()?.findViewById(R.id.img_emotion_guide)
        }

        // 动态换肤
        tailView?.setBackgroundResource(ThemeUtils.getBgResId())
        tailView?.setTextColor(ThemeUtils.getTextColor())
        return tailView
    }

    /**
     * 显示/隐藏message tail功能
     *
     * @param activity activity
     * @param msg      消息
     * @param root     root view
     * @param visible  是否展示
     */
    fun showTail(activity: Activity, msg: Message?, root: View?, visible: Boolean) {
        if (!ActivityUtils.isAlive(activity)) {
            return
        }

        // Only an already inflated view is hidden; its listener and tag are left in place.
        if (!visible) {
            tailView?.visibility = View.GONE
            return
        }

        val tailObj = findTailObject(msg)
        if (tailObj != null) {
            val tailView = inflateTailView(root)
            if (tailView != null) {
                tailView.visibility = View.VISIBLE
                (tailView as? TextView)?.text = tailObj.tailContent
                // 曝光
                bindExposure(tailView, msg, tailObj.tailTypeEnum)
                // This replaces the previous listener, so a click always uses this call's tailObj
                // and msg.
                tailView.setOnClickListener {
                    // 点击埋点
                    handleTailClick(msg, tailObj.tailTypeEnum)
                    // 跳转
                    if (TextUtils.isEmpty(tailObj.tailUrl)) {
                        // An empty URL still records the click above but only logs here, skipping
                        // navigation.
                        Logger2.log(TAG, "tailUrl is null when refreshMsgTail")
                        return@setOnClickListener
                    }
                    // Exceptions from parsing or navigating are logged and swallowed instead of
                    // leaving the click handler.
                    try {
                        val uri = Uri.parse(tailObj.tailUrl)
                        MainModuleInterface.getInterfaceImpl().navigateFromUrlInternally(activity, uri, null)
                    } catch (e: Exception) {
                        Logger2.log(TAG, "url parse exception: " + e.message)
                        return@setOnClickListener
                    }
                }
            }
        } else {
            // With no match, a tail shown for an earlier message is hidden rather than left with
            // its text.
            tailView?.visibility = View.GONE
        }
    }

    /**
     * 尾部插件点击埋点
     */
    private fun handleTailClick(msg: Message?, tailTypeEnum: TailTypeEnum?) {
        // spm
        var spm = ""
        // utarg - utpd
        var utargPosition = ""
        // ClockInTogether and WatermarkClockIn set spm and a control-click position; GoodNews
        // records a conversation click and returns; other types keep spm empty and stop at the
        // check below.
        when (tailTypeEnum) {
            TailTypeEnum.ClockInTogether -> {
                spm = ChatAnalytics.getSpmUrl("a2o5v.12290095", "msg_tail_clock_in_together")
                utargPosition = "Button-msg_tail_clock_in_together"
            }
            TailTypeEnum.WatermarkClockIn -> {
                spm = ChatAnalytics.getSpmUrl("a2o5v.12290095", "msg_tail_watermark_clock_in")
                utargPosition = "Button-msg_tail_watermark_clock_in"
            }
            TailTypeEnum.GoodNews -> {
                if (msg != null) {
                    ChatAnalytics.trackConversationClick(msg.conversation(), "im_chat_refer_url_click")
                }
                return
            }
            else -> {}
        }
        if (TextUtils.isEmpty(spm)) {
            return
        }
        val args = ChatAnalytics.getUtInfo(msg?.conversation())
        args["spm-url"] = spm
        if (!TextUtils.isEmpty(utargPosition)) {
            TrackerUtils.instance().ctrlClicked("Chat_Detail", utargPosition, args)
        }
    }

    private fun bindExposure(view: View, msg: Message?, tailTypeEnum: TailTypeEnum?) {
        if (msg == null) {
            return
        }
        // The tag records which message currently owns the shared view; MsgTailExposure compares
        // against it.
        view.tag = msg
        ExposureManager.instance().register(MsgTailExposure(view, msg, tailTypeEnum))
    }

    class MsgTailExposure(
            private val view: View,
            private val msg: Message,
            private val tailTypeEnum: TailTypeEnum?
    ) : ExposureItem {

        override fun getExposureId(): String? {
            if (view.visibility == View.VISIBLE) {
                val tag = view.tag
                // Example: once the view is reused for message 8, an item registered for message 5
                // finds tag id 8 and returns null, so it stops reporting.
                if (tag is Message && msg.messageId() == tag.messageId()) {
                    return msg.messageId().toString()
                }
            }
            return null
        }

        override fun buildExposure(exposureExt: ExposureExt): ExposureResult {
            // spm
            var spm = ""
            // utarg
            var utargPosition = ""

            // Same mapping as handleTailClick, but with Expose- positions.
            when (tailTypeEnum) {
                TailTypeEnum.ClockInTogether -> {
                    spm = ChatAnalytics.getSpmUrl("a2o5v.12290095", "msg_tail_clock_in_together")
                    utargPosition = "Expose-msg_tail_clock_in_together"
                }
                TailTypeEnum.WatermarkClockIn -> {
                    spm = ChatAnalytics.getSpmUrl("a2o5v.12290095", "msg_tail_watermark_clock_in")
                    utargPosition = "Expose-msg_tail_watermark_clock_in"
                }
                else -> {}
            }
            val args = ChatAnalytics.getUtInfo(msg.conversation())
            args["spm-url"] = spm
            return ExposureResult("Chat_Detail", utargPosition, args)
        }
    }

    companion object {
        private const val TAG = "MsgTailManager"
    }
}

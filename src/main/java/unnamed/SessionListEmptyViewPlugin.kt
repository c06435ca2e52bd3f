/*
 * Shows an empty-state view over a session list once the caller reports no more data, and removes
 * it otherwise, only for tenantID 1. onScroll creates the view lazily and places it in the list's
 * grandparent, below the list headers. It then calls bindEmptyContent, which picks the icon and
 * tip text from the IM interface's sessionListType.
 */
package unnamed

import android.text.SpannableStringBuilder
import android.view.ViewGroup
import android.widget.ListView
import android.widget.RelativeLayout
import com.alibaba.android.dingtalkbase.widgets.views.RimetListEmptyView
import com.alibaba.android.dingtalkim.base.IMInterface
import com.alibaba.dingtalk.dingtalkframework.api.plugin.RegisterPlugin
import com.alibaba.taurus.dingtalkadapter.encrypt.ModularIMInterfaceImpl

@RegisterPlugin("chat_session_list_empty_view_plugin")
class SessionListEmptyViewPlugin: ListScrollListener {
    private var emptyView: RimetListEmptyView? = null

    /**
     * Returns true for tenantID 1 and false for any other tenant. For other tenants it changes no
     * view, apart from creating the empty view.
     */
    override fun onScroll(isNoMoreData: Boolean, tenantID: Int, listView: ListView): Boolean {
        if (emptyView == null) {
            emptyView = RimetListEmptyView(listView.context)
        }

        when (tenantID) {
            1 -> {
                if (isNoMoreData) {
                    // The list's grandparent must be a RelativeLayout, or this cast throws.
                    val contentView = listView.parent.parent as RelativeLayout
                    var headerHeight = 0
                    if (listView.headerViewsCount > 0) {
                        // Sums the heights of the first headerViewsCount visible children,
                        // counting null ones as 0. With headers 120 and 80 px tall, the empty view
                        // starts 200 px down and leaves them uncovered.
                        for (i in 0 until listView.headerViewsCount) {
                            headerHeight += listView.getChildAt(i)?.height?:0
                        }
                    }
                    //先把emptyView从contentView中移除，再重新添加到contentView
                    contentView.removeView(emptyView)
                    //以MarginLayoutParams作为参数，顶部留出header的高度
                    val params = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT)
                    params.topMargin = headerHeight
                    // addView throws if the view still has a parent, which is why the remove above
                    // must come first.
                    contentView.addView(emptyView, params)
                    bindEmptyContent(tenantID)
                } else {
                    (emptyView?.parent as ViewGroup?)?.removeView(emptyView)
                }
                return true
            }
            else -> return false
        }
    }

    /**
     * Types 0 and 1 set fixed tips. Types 2 and 3 format theirs with the maximum count from
     * SentConversationIds or FocusConversationIds. Any other type, or a tenant other than 1, keeps
     * the previous content. The IM interface must be a ModularIMInterfaceImpl, or the cast throws.
     */
    private fun bindEmptyContent(tenantID: Int) {
        if (emptyView == null) {
            return
        }
        when (tenantID) {
            1 -> {
                when((IMInterface.getInterfaceImpl() as ModularIMInterfaceImpl).sessionListType) {
                    0 -> {
                        emptyView?.setEmptyImageResource(AppResources.Drawable.icon_todo_empty_logo)
                        emptyView?.setEmptyTextContent(AppResources.Str.im_session_list_empty_tips_all)
                    }
                    1 -> {
                        emptyView?.setEmptyImageResource(AppResources.Drawable.icon_todo_empty_logo)
                        emptyView?.setEmptyTextContent(AppResources.Str.im_session_list_empty_tips_unread)
                    }
                    2 -> {
                        val sentDisable = AppContextHolder.getContext().getString(
                            AppResources.Str.im_session_list_empty_tips_sent,
                            SentConversationIds.getMaxCount()
                        )
                        emptyView?.setEmptyImageResource(AppResources.Drawable.icon_todo_empty_logo)
                        emptyView?.setEmptyTextContentSpanStringBuilder(SpannableStringBuilder(sentDisable))
                    }
                    3 -> {
                        val focusDisable = AppContextHolder.getContext().getString(
                            AppResources.Str.im_session_list_empty_tips_focus,
                            FocusConversationIds.getMaxCount()
                        )
                        emptyView?.setEmptyImageResource(AppResources.Drawable.icon_todo_empty_logo)
                        emptyView?.setEmptyTextContentSpanStringBuilder(SpannableStringBuilder(focusDisable))
                    }
                }
            }
        }
    }
}

/*
 * Builds the navigation menu header and keeps its parts in step with two inputs: data pushed
 * through setData and drawer progress delivered through onProgressChanged. setData stores every
 * value, keeping the current one for any argument left out, and updateViews then derives the
 * button text, the visibility of the tips and the arrow, and the arrow color. Drawer progress
 * drives the arrow shape directly and the notched border inversely, toggles the expanded content
 * and refreshes the header tip. Clicks on the action area and the arrow are forwarded to
 * onHeaderActionListener.
 */
package com.alibaba.taurus.home.navigator.itemview.header

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import com.alibaba.taurus.R
import com.alibaba.taurus.home.navigator.itemview.NavigatorDrawerLayout
import com.alibaba.taurus.home.navigator.itemview.NavigatorDrawerLayout.State
import com.alibaba.taurus.home.navigator.viewmodel.NavigatorItem
import com.alibaba.taurus.home.navigator.viewmodel.NavigatorMode

/**
 * 导航菜单的顶部 view
 */
class NavigatorHeaderView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr), NavigatorDrawerLayout.OnDrawerStateChangedListener {

    //展开区域的 view
    private lateinit var contentView: View
    //编辑 / 完成 按钮
    lateinit var actionView: TextView
        private set
    //收缩状态的 view
    private lateinit var headerView: NavigatorHeaderIndicatorView
    lateinit var indicator: NavigatorHeaderIndicator
        private set

    //tips 容器
    private lateinit var descView: View

    //header tip
    private lateinit var headerTip: View
    //编辑按钮 tip
    private lateinit var actionTip: View

    /**
     * Cached inputs read by updateViews and updateHeaderTip. They change only through setData,
     * except state, which only onProgressChanged sets.
     */
    private var showHeaderTip = false
    private var showActionTip = false
    private var selectedId: String? = null
    private var fixedItems = emptyList<NavigatorItem>()
    private var expandItems = emptyList<NavigatorItem>()
    private var mode : NavigatorMode = NavigatorMode.NORMAL
    private var actionVisible = true
    private var state: State = State.COLLAPSE

    var onHeaderActionListener: OnHeaderActionListener? = null

    interface OnHeaderActionListener {
        fun onEditClick()
        fun onFinishClick()
        fun onIndicatorClick()
    }

    init {
        initView(context)
    }

    private fun initView(context: Context) {

        LayoutInflater.from(context)
                .inflate(R.layout.content_navigator_header_view, this)

        contentView = findViewById(R.id.content)
        actionView = findViewById(R.id.action)
        headerView = findViewById(R.id.header_indicator)
        descView = findViewById(R.id.desc)
        indicator = headerView.indicator
        headerTip = headerView.tip
        actionTip = findViewById(R.id.action_tip)

        // The same area means edit in NORMAL mode and finish in EDIT mode; other modes ignore the
        // click.
        findViewById<View>(R.id.action_area).setOnClickListener {
            when (mode) {
                NavigatorMode.NORMAL     -> onHeaderActionListener?.onEditClick()
                NavigatorMode.EDIT       -> onHeaderActionListener?.onFinishClick()
                else -> {
                }
            }
        }

        indicator.setOnClickListener {
            onHeaderActionListener?.onIndicatorClick()
        }

        // Runs with the defaults above: NORMAL mode, no selection and COLLAPSE state.
        updateViews()
    }

    override fun onProgressChanged(progress: Float, state: State) {
        contentView.visibility = if (state == State.EXPAND) View.VISIBLE else View.INVISIBLE
        // The border runs opposite to the drawer: drawer progress 0.25 gives border progress 0.75,
        // so its sides sit lower while the drawer is mostly closed.
        headerView.setProgress(1 - progress)

        indicator.setProgress(progress)

        this.state = state
        // The tip rule checks only showHeaderTip and state, not mode.
        updateHeaderTip()
    }

    fun setData(fixedData: List<NavigatorItem> = fixedItems,
                expandData: List<NavigatorItem> = expandItems,
                mode: NavigatorMode = this.mode,
                selected: String? = selectedId,
                headerTipShown: Boolean = showHeaderTip,
                actionTipShown: Boolean = showActionTip,
                actionShown: Boolean = actionVisible) {
        fixedItems = fixedData
        expandItems = expandData
        this.mode = mode
        this.selectedId = selected
        showHeaderTip = headerTipShown
        showActionTip = actionTipShown
        actionVisible = actionShown
        updateViews()
    }

    private fun updateViews() {
        actionView.setText(if (mode == NavigatorMode.NORMAL) R.string.edit else R.string.finish)

        descView.visibility = if (mode == NavigatorMode.NORMAL) View.INVISIBLE else View.VISIBLE
        // The arrow is highlighted when the selected id belongs to one of expandItems; fixedItems
        // are not checked.
        val selectExpandItem = expandItems.any { viewModel -> viewModel.id == selectedId }
        // Only the color is passed, so the arrow keeps its current progress.
        indicator.setProgress(lineColorRes = if (selectExpandItem) R.color.navigator_line_highlight else R.color.navigator_line_normal)
        if (mode == NavigatorMode.NORMAL) {
            updateHeaderTip()
            indicator.visibility = View.VISIBLE
        } else {
            headerTip.visibility = View.GONE
            indicator.visibility = View.GONE
        }
        actionTip.visibility = if (showActionTip) View.VISIBLE else View.GONE

        actionView.visibility = if (actionVisible) View.VISIBLE else View.GONE
    }

    private fun updateHeaderTip() {
        // Visible only while the tip is requested and the drawer is collapsed.
        headerTip.visibility = if (showHeaderTip && state == State.COLLAPSE) View.VISIBLE else View.GONE
    }

}

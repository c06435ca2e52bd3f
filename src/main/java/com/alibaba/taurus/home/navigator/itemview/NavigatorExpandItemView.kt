/*
 * A navigator entry view that inflates its own layout into itself, then exposes icon, name, badge
 * and delete views for callers to fill. Badge counts are turned into text and shown or hidden by
 * one private helper. Selection changes the name's colour and weight.
 */
package com.alibaba.taurus.home.navigator.itemview

import android.content.Context
import android.support.constraint.ConstraintLayout
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import com.alibaba.taurus.R
import com.taobao.uikit.extend.feature.view.TUrlImageView

class NavigatorExpandItemView @JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : ConstraintLayout(context, attrs, defStyleAttr) {

    companion object {
        private const val DEF_NAVIGATOR_MAX_BADGE_NUM = 99
    }

    private var maxBadgeNum = DEF_NAVIGATOR_MAX_BADGE_NUM

    lateinit var iconView: TUrlImageView
    lateinit var nameView: TextView
    lateinit var badgeView: TextView
    lateinit var deleteView: View

    private var badgeText: String? = null

    // Null or empty text hides the badge and clears its text. Any other string is shown as given.
    private fun setBadgeNum(num: String?) {

        badgeText = num
        if (badgeText != null && !TextUtils.isEmpty(badgeText)) {
            badgeView.visibility = View.VISIBLE
            badgeView.text = badgeText
        } else {
            badgeView.text = null
            badgeView.visibility = View.GONE
        }
    }

    // Counts above 99 are shown as "<max>+", zero or null hides the badge
    fun setBadge(num: Int?) {
        var result = ""
        if (num != null && num != 0) {
            // For example, 150 becomes "99+" and 7 becomes "7".
            result = if (num.toInt() > 99) maxBadgeNum.toString() + "+" else num.toString()
        }
        setBadgeNum(result)
    }

    // Takes text as it is, so a non-numeric label can be shown. Only an empty string hides the
    // badge here.
    fun setBadge(num: String) {
        setBadgeNum(num)
    }

    init {
        initView(context)
    }

    // Runs from init, so the lateinit views are set before any setter can touch them. The layout
    // must hold ids icon, name, badge and delete.
    private fun initView(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.content_navigator_expand_item_view, this)
        iconView = findViewById(R.id.icon)
        nameView = findViewById(R.id.name)
        badgeView = findViewById(R.id.badge)
        deleteView = findViewById(R.id.delete)
    }

    // Switches the name's colour and toggles fake-bold drawing on the name's text paint.
    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)

        if (selected) {
            nameView.setTextColor(resources.getColor(R.color.navigator_item_selected_name_color))
            val tp = nameView.paint
            tp.isFakeBoldText = true
        } else {
            nameView.setTextColor(resources.getColor(R.color.taurusColorDark))
            val tp = nameView.paint
            tp.isFakeBoldText = false
        }

    }
}

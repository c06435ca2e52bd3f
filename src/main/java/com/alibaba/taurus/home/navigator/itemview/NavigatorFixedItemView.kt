/*
 * A fixed navigator entry view with the same badge and selection handling as the expandable entry,
 * plus a content view and a bind step. Bind fills the view from an InnerCombineNavigatorItem. It
 * sets the resolved title, chooses the icon source, hides the delete view and sets the badge. It
 * then colours the name by the item's selected flag.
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

import unnamed.InnerCombineNavigatorItem
import unnamed.TitleResolver

class NavigatorFixedItemView @JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : ConstraintLayout(context, attrs, defStyleAttr) {

    companion object {
        private const val DEF_NAVIGATOR_MAX_BADGE_NUM = 99
    }

    private var maxBadgeNum = DEF_NAVIGATOR_MAX_BADGE_NUM

    // Looked up from the inflated layout as R.id.content. It is exposed for callers and is not
    // used inside this class.
    lateinit var content: View
    lateinit var iconView: TUrlImageView
    lateinit var nameView: TextView
    lateinit var badgeView: TextView
    lateinit var deleteView: View

    private var badgeText: String? = null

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
            result = if (num.toInt() > 99) maxBadgeNum.toString() + "+" else num.toString()
        }
        setBadgeNum(result)
    }

    fun setBadge(num: String) {
        setBadgeNum(num)
    }

    // The property initialisers above run first, so maxBadgeNum is already 99 when the views are
    // set up.
    init {
        initView(context)
    }

    private fun initView(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.content_navigator_fixed_item_view, this)
        content = findViewById(R.id.content)
        iconView = findViewById(R.id.icon)
        nameView = findViewById(R.id.name)
        badgeView = findViewById(R.id.badge)
        deleteView = findViewById(R.id.delete)
    }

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

    // Meant to be called once per item being shown. It overwrites every visible field, so a
    // recycled view keeps no old state.
    fun bind(data: InnerCombineNavigatorItem) {

        // The displayed title is whatever TitleResolver derives from the tag's id and name.
        nameView.text = TitleResolver.resolveTitle(data.tag.id, data.tag.name)

        // With a URL, the hookPoint drawable is used as placeholder and error image, and the
        // default background is used when there is none. Exceptions from the image setup are
        // caught and dropped, leaving the view as it was.
        if (data.tag.iconUrl != null) {
            try {
                if (data.hookPoint != null) {
                    iconView.setPlaceHoldForeground(data.hookPoint)
                    iconView.setErrorDrawable(data.hookPoint)
                } else {
                    iconView.setPlaceHoldImageResId(R.drawable.nav_default_bg)
                    iconView.setErrorImageResId(R.drawable.nav_default_bg)
                }
                iconView.setImageUrl(data.tag.iconUrl)
            } catch (e: Exception) {
            }
        } else if (data.hookPoint != null) {
            iconView.setImageDrawable(data.hookPoint)
        } else {
            iconView.setImageResource(R.drawable.nav_default_bg)
        }

        deleteView.visibility = View.GONE

        // Zero or a missing count hides the badge.
        setBadge(data.badgeNum)

        // Only the text colour follows the item's selected flag. Unlike setSelected, this leaves
        // the view's selected state and the bold text unchanged.
        if (data.isSelected) {
            nameView.setTextColor(resources.getColor(R.color.navigator_item_selected_name_color))
            iconView.clearAnimation()
        } else {
            iconView.clearAnimation()
            nameView.setTextColor(resources.getColor(R.color.taurusColorDark))
        }
    }
}

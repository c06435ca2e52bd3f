/*
 * A RelativeLayout that inflates a divider layout into itself when built and exposes an indicator
 * view and two number text views for callers to fill in. Every constructor chains to the
 * four-argument one, which runs initViews, so the lateinit fields are set before any caller can
 * reach them.
 */
package com.alibaba.taurus.home.navigator.itemview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import com.alibaba.taurus.R

class NavigatorDividerItemView : RelativeLayout {
  lateinit var indicator: View
  lateinit var currentNum: TextView
  lateinit var maxNum: TextView

  constructor(context: Context) : this(context, null)

  constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)

  constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) : this(
    context,
    attributeSet,
    defStyleAttr,
    0
  )

  constructor(
    context: Context,
    attributeSet: AttributeSet?,
    defStyleAttr: Int,
    defStyleRes: Int
  ) : super(context, attributeSet, defStyleAttr, defStyleRes) {
    initViews(context)
  }

  /**
   * Inflating with this view as root attaches the layout's children to it and returns it, so the
   * lookups below search the newly attached children.
   */
  private fun initViews(context: Context) {
    val view =
      LayoutInflater.from(context).inflate(R.layout.content_navigator_divider_item_view, this)
    indicator = view.findViewById(R.id.indicator)
    currentNum = view.findViewById(R.id.currentNum)
    maxNum = view.findViewById(R.id.maxNum)
  }
}

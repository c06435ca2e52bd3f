/*
 * A RecyclerView subclass that adds only the three standard view constructors through
 * @JvmOverloads.
 */
package com.alibaba.taurus.home.navigator.itemview

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet

class NavigatorLayout @JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : RecyclerView(context, attrs, defStyleAttr)

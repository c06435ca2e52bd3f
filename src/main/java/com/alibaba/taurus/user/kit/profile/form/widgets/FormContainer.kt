/*
 * Lays out a FormAdapter's rows as child views and rebuilds them all from scratch on setAdapter,
 * on setSingleItem and on each change notice from the adapter.
 */
package com.alibaba.taurus.user.kit.profile.form.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout
import unnamed.FormAdapter

/** A vertical list of a form adapter's rows, rebuilt whenever the adapter changes. */
open class FormContainer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private var adapter: FormAdapter? = null
    private var singleItem = false

    init {
        orientation = VERTICAL
    }

    fun setAdapter(adapter: FormAdapter) {
        this.adapter = adapter
        // Observers are never removed, so the identity check makes an old adapter's notices do
        // nothing once another adapter is set.
        adapter.registerObserver(Runnable { if (this.adapter === adapter) fill() })
        fill()
    }

    fun getAdapter(): FormAdapter? = adapter

    /** Only the first row is shown. */
    fun setSingleItem(single: Boolean) {
        singleItem = single
        fill()
    }

    protected open fun rowParams(): LayoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

    private fun fill() {
        removeAllViews()
        val a = adapter ?: return
        // With singleItem at most one row is made; an empty adapter still gives none.
        val count = if (singleItem) minOf(1, a.itemCount) else a.itemCount
        for (i in 0 until count) {
            // Rows for which createView returns null are skipped.
            a.createView(i)?.let { addView(it, rowParams()) }
        }
    }
}

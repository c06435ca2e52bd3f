package com.alibaba.taurus.user.kit.profile.form

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import unnamed.ContactHost
import unnamed.DynamicViewHolder
import unnamed.FormItem

/** Renders one kind of form row: makes its holder and binds an item to it. */
abstract class BaseDynamic<VH : DynamicViewHolder>(val iAct: ContactHost) : IDynamic {

    /** Told of the row's clicks; the adapter sets it. */
    var formItemClickListener: IDynamic.OnItemClickListener<FormItem> = IDynamic.OnItemClickListener { }

    protected val ContactHost.context: Context get() = getContext()

    protected val ContactHost.activity: Activity get() = getActivity()

    protected val ContactHost.arguments: Bundle? get() = getArguments()

    abstract fun createViewHolder(iAct: ContactHost): VH

    abstract fun bindView(viewHolder: VH, item: FormItem)

    /** The item's row view, made and bound. */
    fun render(item: FormItem): View {
        val holder = createViewHolder(iAct)
        bindView(holder, item)
        return holder.itemView
    }
}

package com.alibaba.taurus.user.kit.profile.form

/** A form row renderer. */
interface IDynamic {

    fun interface OnItemClickListener<T> {
        fun onItemClick(item: T)
    }
}

/*
 * Shared mutable fields for disk files and folders; the subclasses add their own data and equality
 * rules.
 */
package com.alibaba.taurus.disk.interfaze.model

import android.support.annotation.Keep

@Keep
abstract class BaseDiskItem {
    var id: String = ""
    var size: Long = 0L
    var path: String = ""
    var name = ""
    var dentryType: Int = 0
    var createTime: Long = 0L
    var modifiedTime: Long = 0L
    var parentId: String = ""
    var spaceId: String = ""
    var status: Int = 0
    //不加密，存的是NOT_ENCRYPT_KEY
    var extra: String = ""

    companion object {
        const val NOT_ENCRYPT_KEY = "NOT_ENCRYPT"
    }

    /**
     * Computed once on first read, so later changes to dentryType do not update it.
     */
    val isFile:Boolean by lazy {
        dentryType == 0
    }

}

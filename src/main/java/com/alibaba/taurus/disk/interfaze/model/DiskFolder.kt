/*
 * Folder item whose equality and hash depend only on id, so folders with the same id count as
 * duplicates.
 */
package com.alibaba.taurus.disk.interfaze.model

import android.support.annotation.Keep

@Keep
class DiskFolder : BaseDiskItem() {

    override fun equals(other: Any?): Boolean {
        return other is DiskFolder && other.id == this.id
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }


}

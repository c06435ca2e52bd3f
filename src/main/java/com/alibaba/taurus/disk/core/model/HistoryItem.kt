/*
 * Serializable, mutable holder for one document version's metadata, with every field defaulting to
 * zero, empty or null.
 */
package com.alibaba.taurus.disk.core.model

import android.support.annotation.Keep

import com.alibaba.taurus.dingsecret.api.model.EncryptMeta

import java.io.Serializable

/**
 * Description: 历史版本item
 */
@Keep
class HistoryItem : Serializable {
    var docId: Long = 0L
    var docSize: Long = 0L
    var gmtCreateTime: Long = 0L
    var modifier: Modifier? = null
    var versionNum: Int = 0
    /**
     * 创建人id
     */
    var createUserId: String = ""
    /**
     * Defaults to the no-encryption meta, so the field is never null.
     */
    var encryptMeta: EncryptMeta = EncryptMeta.buildNoEncryptMeta()

    var docHistoryUuid: String = ""
    var docName: String = ""
    var spaceId: String = ""
    var docUuid: String = ""
    var mediaId: String = ""

    var url: String = ""

}

/*
 * Room row holding one string value and its timestamp string under a unique jsKey.
 */
package com.alibaba.taurus.android.database.js.model

import android.support.annotation.Keep

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

@Keep
@Entity(indices = [Index(value = ["jsKey"], unique = true)])
class JsDataEntity {
    @PrimaryKey
    var jsKey = ""
    var jsValue = ""
    var timeStamp = ""
}

/*
 * Room row for an encrypted file, keyed by encryptFileMd5, that links it to its source file's hash
 * and path and to the acl and cwk strings stored beside it.
 */
package com.alibaba.taurus.android.database.disk.model

import android.support.annotation.Keep

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

@Keep
@Entity(indices = [Index(value = ["encryptFileMd5"])])
class EncryptFileMetaEntity {
        @PrimaryKey var encryptFileMd5: String = ""
        @ColumnInfo var sourceFileMd5: String = ""
        @ColumnInfo var sourceFilePath: String = ""
        @ColumnInfo var encryptFilePath: String = ""
        @ColumnInfo var acl: String = ""
        @ColumnInfo var cwk: String = ""
}

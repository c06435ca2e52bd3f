package com.alibaba.taurus.disk.interfaze.model

import android.support.annotation.Keep

import com.alibaba.taurus.dingsecret.api.model.EncryptMeta

import unnamed.SpaceLocation

/**
 * Description: 文件服务器上的文件 (a media id with its name, size and encryption meta)
 */
@Keep
class FileServerSpaceDentry(
    val mediaID: String,
    val fileName: String,
    val size: Long,
    val encryptMeta: EncryptMeta = EncryptMeta.buildNoEncryptMeta()
) : SpaceLocation(SpaceType.FILE_SERVER) {

    override fun toString(): String {
        return "{spaceType: $spaceType, mediaID: $mediaID, fileName: $fileName, size: $size}"
    }
}

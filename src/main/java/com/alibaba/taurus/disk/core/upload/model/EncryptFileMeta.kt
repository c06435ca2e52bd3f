/*
 * Holds one uploaded file's encryption meta and converts it to and from the database entity
 * EncryptFileMetaEntity; create and convert copy the same six fields one to one, so a meta
 * survives a round trip through the entity unchanged.
 */
package com.alibaba.taurus.disk.core.upload.model

import com.alibaba.taurus.android.database.disk.model.EncryptFileMetaEntity

/** The encryption meta of one uploaded file: source and encrypted copies, their md5 and the keys. */
class EncryptFileMeta(
    val encryptFileMd5: String,
    val sourceFileMd5: String,
    val sourceFilePath: String,
    val encryptFilePath: String,
    val acl: String,
    val cwk: String
) {
    companion object {
        @JvmStatic
        fun create(entity: EncryptFileMetaEntity): EncryptFileMeta = EncryptFileMeta(
            entity.encryptFileMd5, entity.sourceFileMd5, entity.sourceFilePath,
            entity.encryptFilePath, entity.acl, entity.cwk
        )

        @JvmStatic
        fun convert(meta: EncryptFileMeta): EncryptFileMetaEntity = EncryptFileMetaEntity().apply {
            // A field added to the meta must be copied here and in create, or it is lost on its
            // way through the database.
            encryptFileMd5 = meta.encryptFileMd5
            sourceFileMd5 = meta.sourceFileMd5
            sourceFilePath = meta.sourceFilePath
            encryptFilePath = meta.encryptFilePath
            acl = meta.acl
            cwk = meta.cwk
        }
    }
}

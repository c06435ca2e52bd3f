/*
 * Reads and writes encrypted-file metadata in the per-user database, which is looked up from the
 * global database manager on each call. Values are converted between the database entity and the
 * EncryptFileMeta model.
 */
package unnamed

import com.alibaba.taurus.android.database.disk.model.EncryptFileMetaEntity
import com.alibaba.taurus.disk.core.upload.model.EncryptFileMeta

object EncryptFileMetaStore {
    fun findMeta(userId: String, md5: String): EncryptFileMeta? {
        val entity: EncryptFileMetaEntity? = TaurusDatabaseManager.getGlobalDatabase().getDatabase(userId)
            .encryptFileMetaDao.getByEncryptFileMd5(md5)
        // Returns null when no row matches the md5.
        return if (entity != null) EncryptFileMeta.create(entity) else null
    }

    fun saveMeta(userId: String, meta: EncryptFileMeta) {
        TaurusDatabaseManager.getGlobalDatabase().getDatabase(userId)
            .encryptFileMetaDao.insert(EncryptFileMeta.convert(meta))
    }
}

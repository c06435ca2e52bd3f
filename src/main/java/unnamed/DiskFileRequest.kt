/*
 * Describes a dentry request for DiskApi2.fetchFile and is filled only through Builder, because
 * every property setter is private. Unset properties stay as empty strings, a null file and
 * auto-rename on.
 */
package unnamed

import com.alibaba.taurus.disk.interfaze.model.DiskFile

class DiskFileRequest private constructor() {
    var spaceId: String = ""
        private set
    var dentryId: String = ""
        private set
    var biz: String = ""
        private set
    var path: String = ""
        private set
    var file: DiskFile? = null
        private set
    var isAutoRename = true
        private set

    class Builder {
        private val request: DiskFileRequest

        /**
         * Copies only spaceId and id from the DiskFile, so the file property stays null.
         */
        constructor(diskFile: DiskFile) {
            request = DiskFileRequest()
            request.spaceId = diskFile.spaceId
            request.dentryId = diskFile.id
        }

        constructor(spaceId: String, dentryId: String) {
            request = DiskFileRequest()
            request.spaceId = spaceId
            request.dentryId = dentryId
        }

        fun setPath(path: String): Builder {
            request.path = path
            return this
        }

        fun setBiz(biz: String): Builder {
            request.biz = biz
            return this
        }

        fun setAutoRename(autoRename: Boolean): Builder {
            request.isAutoRename = autoRename
            return this
        }

        /**
         * Returns the builder's own instance rather than a copy, so setters called after build
         * still change the returned request.
         */
        fun build(): DiskFileRequest {
            return request
        }
    }
}

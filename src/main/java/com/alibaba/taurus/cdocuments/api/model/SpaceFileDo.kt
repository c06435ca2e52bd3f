package com.alibaba.taurus.cdocuments.api.model

import android.support.annotation.Keep
import com.alibaba.taurus.dingsecret.api.model.EncryptMeta
import java.io.Serializable

/** A drive or chat file as the cloud-documents module sees it. */
@Keep
class SpaceFileDo : Serializable {
    var dentryId: String? = null
    var spaceId: String? = null
    var mediaId: String? = null
    var fileName: String? = null
    var fileSize: String? = null
    var fileType: String? = null
    var extension: String? = null
    var cid: String? = null
    var encryptMeta: EncryptMeta? = null
}

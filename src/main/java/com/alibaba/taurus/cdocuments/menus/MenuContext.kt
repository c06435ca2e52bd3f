package com.alibaba.taurus.cdocuments.menus

import com.alibaba.taurus.cdocuments.api.model.PreviewModel
import com.alibaba.taurus.disk.interfaze.model.DiskFile

/** What a preview menu acts on: the previewed file's model, and its drive file once known. */
class MenuContext(val previewModel: PreviewModel) {
    var diskFile: DiskFile? = null
}

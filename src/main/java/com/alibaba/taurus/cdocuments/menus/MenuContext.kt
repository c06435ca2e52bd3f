package com.alibaba.taurus.cdocuments.menus

import com.alibaba.taurus.cdocuments.api.model.PreviewModel

/** What a preview menu acts on: the previewed file's model. */
class MenuContext(val previewModel: PreviewModel)

package com.alibaba.taurus.cdocuments.model

/** Answer of /api/dingdisk/v1/doc/operate: the online document opened for preview or edit. */
class DocOperateResp {
    var docUuid: String? = null
}

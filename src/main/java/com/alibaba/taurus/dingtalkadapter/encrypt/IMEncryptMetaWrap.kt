package com.alibaba.taurus.dingtalkadapter.encrypt

import com.alibaba.taurus.dingsecret.api.model.EncryptMeta

/** A chat's encryption metas: one for images, audio and video, one for files. */
class IMEncryptMetaWrap(var multimedia: EncryptMeta? = null, var file: EncryptMeta? = null)

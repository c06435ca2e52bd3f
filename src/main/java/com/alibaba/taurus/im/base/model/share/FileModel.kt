package com.alibaba.taurus.im.base.model.share

/** A local file to share: its shown name and path. */
open class FileModel(var fileName: String = "", var path: String = "") : ShareModel()

package com.alibaba.taurus.im.base.model.share

/** A folder to share: its name and total size in bytes. */
class FolderModel(var folderName: String = "", var size: Long = 0) : ShareModel()

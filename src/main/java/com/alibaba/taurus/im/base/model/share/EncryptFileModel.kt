package com.alibaba.taurus.im.base.model.share

/** An encrypted local file to share. */
class EncryptFileModel(fileName: String = "", path: String = "") : FileModel(fileName, path)

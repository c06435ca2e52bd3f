package com.alibaba.taurus.im.base.model.share

/** A local video to share; origId is the id its cover is uploaded under. */
class VideoModel(fileName: String = "", path: String = "", var origId: String = "") : FileModel(fileName, path)

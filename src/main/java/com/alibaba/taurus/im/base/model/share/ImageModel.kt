package com.alibaba.taurus.im.base.model.share

/** A local image to share. */
class ImageModel(var path: String = "") : ShareModel()

package com.alibaba.taurus.user.kit.model

import com.alibaba.taurus.im.base.model.share.ShareModel

/** A user's name card to share. */
class NameCardModel(
    var uid: String = "",
    var name: String = "",
    var avatarMediaId: String = "",
    var type: String = ""
) : ShareModel()

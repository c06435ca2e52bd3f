package com.alibaba.taurus.im.base.model.share

import java.io.Serializable

/** What is shared; selectScene names the picker scene (null: none, "": the default share scene). */
open class ShareModel : Serializable {
    var selectScene: String? = null
}

package com.alibaba.taurus.cdocuments.api.model

import android.support.annotation.Keep
import java.io.Serializable

/** What to preview (the file), how ("preview", "edit", ...) and for which business source (bizType). */
@Keep
class PreviewModel private constructor(val spaceFileDo: SpaceFileDo?, val type: String, val bizType: String) : Serializable {
    companion object {
        @JvmStatic
        fun create(spaceFileDo: SpaceFileDo?, type: String, bizType: String): PreviewModel = PreviewModel(spaceFileDo, type, bizType)
    }
}

package com.alibaba.android.dingtalkim.base.model

/** The file card of a custom file message (type 6000), parsed from its extension. */
class CustomFileDo {
    var f_name: String? = null
    var f_size: String? = null
    var f_type: String? = null
    var url: String? = null
    var dentryId: String? = null
}

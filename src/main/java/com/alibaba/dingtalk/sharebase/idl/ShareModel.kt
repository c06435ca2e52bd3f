package com.alibaba.dingtalk.sharebase.idl

/** A parsed shared link as the share service answers it. */
class ShareModel {
    var url: String? = null
    var title: String? = null
    var content: String? = null
    var picUrl: String? = null
}

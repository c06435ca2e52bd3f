package com.alibaba.dingtalk.telebase.models

/** State of a conference carried by call messages (types 6101, 6102). */
class ConfStateDo {
    var confId: String? = null
    var state: String? = null
    var duration: String? = null
}

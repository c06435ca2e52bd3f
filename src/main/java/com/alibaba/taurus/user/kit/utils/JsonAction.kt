package com.alibaba.taurus.user.kit.utils

/** A click action given as JSON by the tenant config: the url it opens. */
class JsonAction {
    var url: String? = null
}

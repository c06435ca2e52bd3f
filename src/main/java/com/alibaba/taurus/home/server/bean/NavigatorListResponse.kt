package com.alibaba.taurus.home.server.bean

/** The answer of the navigator list query. */
class NavigatorListResponse {
    var navigationItem: NavigatorBean? = null
}

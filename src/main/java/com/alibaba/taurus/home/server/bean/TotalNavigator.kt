package com.alibaba.taurus.home.server.bean

/** The user's saved navigator as the server returns it after an update. */
class TotalNavigator {
    var navigationItem: NavigatorBean = NavigatorBean()
}

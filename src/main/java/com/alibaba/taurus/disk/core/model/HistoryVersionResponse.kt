package com.alibaba.taurus.disk.core.model

import android.support.annotation.Keep

/** The server's list of a file's earlier versions. */
@Keep
class HistoryVersionResponse {
    var historyList: List<HistoryItem>? = null
}

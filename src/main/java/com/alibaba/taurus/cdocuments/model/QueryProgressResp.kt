package com.alibaba.taurus.cdocuments.model

/** Answer of /doc/queryProgress: how far the document's conversion has got. */
class QueryProgressResp {
    var progressVal: Int = 0
}

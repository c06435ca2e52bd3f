/*
 * Holds the viewer count sent back by updateUserNum, 0 by default.
 */
package com.alibaba.taurus.avmeeting.live.model

class LiveNumChangeResult {
    var onlineNum: Long = 0
}

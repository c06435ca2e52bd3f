/*
 * Plain mutable long counters, all zero until set, so a value that never arrives reads as 0, never
 * null.
 */
package com.obravex.meeting.api.live

/** Counters of a live stream. */
class AMSDKLiveStatistics {
    var msgNum: Long = 0
    var uvNum: Long = 0
    var digNum: Long = 0
    var pvNum: Long = 0
    var giftCount: Long = 0
    var actualMsgSend: Long = 0
    var currentOnlineUsers: Long = 0
    var peakingCurrentUsers: Long = 0
    var giftSesame: Long = 0
    var commentCount: Long = 0
}

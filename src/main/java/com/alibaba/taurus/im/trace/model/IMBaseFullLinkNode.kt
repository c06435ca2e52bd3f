/*
 * Base record for one step of a traced full-link flow. Gson writes only the @Expose fields, and
 * each subclass decides which steps start a trace, end it or must be committed.
 */
package com.alibaba.taurus.im.trace.model

import android.support.annotation.Keep

import com.google.gson.annotations.Expose

import java.io.Serializable

@Keep
abstract class IMBaseFullLinkNode(
    @Expose var tctp: String,
    @Expose var stctp: String,
    @Expose var rpcId: String,
    @Expose var uid: String,
    @Expose var deviceId: String,
    @Expose var stepId: String,
    @Expose var parentId: String,
    @Expose var timestamp: Long,
    @Expose var errorCode: String
) : Serializable, Comparable<IMBaseFullLinkNode> {

    abstract fun isStartNode(): Boolean

    abstract fun isEndNode(): Boolean

    abstract fun needCommit(): Boolean

    /**
     * Orders nodes by stepId as plain strings, not as numbers. So "90" sorts after "100", and
     * equal stepIds compare as 0.
     */
    override fun compareTo(other: IMBaseFullLinkNode): Int {
        return when {
            stepId.compareTo(other.stepId) > 0 -> 1
            stepId.compareTo(other.stepId) < 0 -> -1
            else -> 0
        }
    }
}

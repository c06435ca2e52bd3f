/*
 * Message trace nodes carry a list of message descriptors and are reused through a small shared
 * pool. obtain pops a node from the pool's linked list, or allocates one when the pool is empty.
 * recycle clears the node and pushes it back, and both touch the pool only under sPoolSync. A
 * recycled node answers false to every check and logs an error.
 */
package com.alibaba.taurus.im.trace.model

import android.support.annotation.Keep

import com.google.gson.annotations.Expose

import unnamed.ImLogger
import unnamed.StringUtils2

/**
 * 这里创建消息 Trace 节点的时候都是需要考虑缓存的。
 * 尽量避免对象频繁的全量创建和释放所引起的垃圾回收的问题、
 *
 */
@Keep
class IMMsgFullLinkNode(tctp: String, stctp: String, rpcId: String,
                        uid: String, deviceId: String, stepId: String,
                        parentId: String, errorCode: String, timestamp: Long,
                        @Expose
                        var msgInfos: List<MsgInfo>) :
    IMBaseFullLinkNode(tctp, stctp, rpcId, uid, deviceId, stepId, parentId, timestamp, errorCode) {

    /**
     * Link to the next free node. It is only meaningful while the node sits in sPool.
     */
    private var next: IMMsgFullLinkNode? = null

    // 1 while the node is in use, 0 once it has been recycled
    private var inUse = 1

    companion object {
        const val TAG = "IMMsgFullLinkNode"
        private var sPool: IMMsgFullLinkNode? = null
        private val sPoolSync = Any()
        /**
         * Nodes recycled after the pool holds this many are not linked in and are left to the
         * garbage collector.
         */
        const val MAX_POOL_SIZE = 20
        private var sPoolSize = 0

        @JvmStatic
        fun obtain(tctp: String, stctp: String, rpcId: String,
                   uid: String, deviceId: String, stepId: String,
                   parentId: String, errorCode: String, timestamp: Long, msgInfos: List<MsgInfo>)
                : IMMsgFullLinkNode {
            synchronized(sPoolSync) {
                // Pop the head of the free list. Every field, including timestamp, is overwritten
                // here, so nothing from the previous use carries into the new trace.
                sPool?.let {
                    sPool = it.next
                    it.inUse = 1
                    it.tctp = tctp
                    it.stctp = stctp
                    it.rpcId = rpcId
                    it.uid = uid
                    it.deviceId = deviceId
                    it.stepId = stepId
                    it.parentId = parentId
                    it.errorCode = errorCode
                    it.msgInfos = msgInfos
                    it.timestamp = timestamp
                    --sPoolSize
                    return it
                }
            }
            // The pool is empty, so allocate a new node outside the lock.
            return IMMsgFullLinkNode(tctp, stctp, rpcId,
                uid, deviceId, stepId, parentId, errorCode, timestamp, msgInfos)
        }

        /** [obtain] by the engine's trace-point names: the trace id is the rpc id, the parent step the parent id. */
        @JvmStatic
        fun obtainNode(traceType: String, subType: String, tcid: String, uid: String, deviceId: String,
                       index: String, rpcId: String, code: String, timestamp: Long, msgInfos: List<MsgInfo>) =
            obtain(traceType, subType, tcid, uid, deviceId, index, rpcId, code, timestamp, msgInfos)
    }

    @Keep
    class MsgInfo(@Expose
                  val cid: String,
                  @Expose
                  val msgId: String,
                  @Expose
                  val msgType: String,
                  @Expose
                  val sender: String)

    /**
     * After this call, obtain may hand the same object to another caller, so the caller must drop
     * its reference.
     */
    fun recycle() {
        inUse = 0
        tctp = ""
        stctp = ""
        rpcId = ""
        uid = ""
        deviceId = ""
        stepId = ""
        parentId = ""
        errorCode = ""
        msgInfos = emptyList()
        synchronized(sPoolSync) {
            if (sPoolSize < MAX_POOL_SIZE) {
                next = sPool
                sPool = this
                ++sPoolSize
            }
        }
    }

    override fun isStartNode(): Boolean {
        if (inUse == 0) {
            ImLogger.logError(TAG, "node is recycled!!!")
            return false
        }
        // Only a node whose parent id is "-1" opens a trace.
        return parentId == "-1";
    }

    override fun isEndNode(): Boolean {
        if (inUse == 0) {
            ImLogger.logError(TAG, "node is recycled!!!")
            return false
        }
        // Any error code other than "1000" ends the trace at once. With "1000", the end step is
        // "400" for stctp "1" or "3" and "300" otherwise; for example, stctp "2" ends at stepId
        // "300".
        return if (errorCode != "1000") {
            true
        } else {
            if (stctp == "1" || stctp == "3") {
                stepId == "400"
            } else {
                stepId == "300"
            }
        }
    }

    override fun needCommit(): Boolean {
        if (inUse == 0) {
            ImLogger.logError(TAG, "node is recycled!!!")
            return false
        }
        // Only whole-hundred steps are committed: "300" gives 300 % 100 == 0 and commits, while
        // "301" does not. A null result from parseIntOrNull is never committed.
        val value = StringUtils2.parseIntOrNull(stepId)
        return value != null && value % 100 == 0
    }
}

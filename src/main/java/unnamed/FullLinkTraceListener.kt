/*
 * Converts message trace points received through AIMTraceListener into message full-link nodes and
 * hands each one to FullLinkUploader.commitNode. Only OnCommitMsgPoint does work. It drops null
 * points and copies each trace message info into a MsgInfo. It then derives the trace id and
 * builds the node from the point's base fields. Base and conversation points are accepted and
 * ignored.
 */
package unnamed

import com.alibaba.android.ark.AIMFullLinkPointBase
import com.alibaba.android.ark.AIMFullLinkPointConv
import com.alibaba.android.ark.AIMFullLinkPointMsg
import com.alibaba.android.ark.AIMTraceListener
import com.alibaba.android.ark.AIMTraceMsgInfo
import com.alibaba.taurus.im.trace.model.IMMsgFullLinkNode
import com.alibaba.taurus.im.trace.model.IMMsgFullLinkNode.MsgInfo

class FullLinkTraceListener : AIMTraceListener {
    override fun OnCommitMsgPoint(aimFullLinkPointMsg: AIMFullLinkPointMsg?) {
        if (aimFullLinkPointMsg == null) {
            return
        }
        reportMessagePoint(aimFullLinkPointMsg)
    }

    override fun OnCommitBasePoint(aimFullLinkPointBase: AIMFullLinkPointBase?) {
    }

    override fun OnCommitConvPoint(aimFullLinkPointConv: AIMFullLinkPointConv?) {
    }

    private fun reportMessagePoint(msgPoint: AIMFullLinkPointMsg) {
        val aimTraceMsgInfos: List<AIMTraceMsgInfo> = msgPoint.msgInfos
        // cid and uid end up holding the last entry's cid and sender. With no entries they stay
        // empty strings.
        var cid: String? = ""
        var uid: String? = ""
        var msgInfos: ArrayList<MsgInfo>
        if (!CollectionUtils.isEmpty(aimTraceMsgInfos)) {
            val size = aimTraceMsgInfos.size
            msgInfos = ArrayList(size)
            for (aimTraceMsgInfo in aimTraceMsgInfos) {
                cid = aimTraceMsgInfo.cid
                uid = aimTraceMsgInfo.sender
                msgInfos.add(
                    MsgInfo(
                        aimTraceMsgInfo.cid,
                        aimTraceMsgInfo.msgId,
                        aimTraceMsgInfo.msgType,
                        aimTraceMsgInfo.sender
                    )
                )
            }
        } else {
            msgInfos = ArrayList()
        }
        val basePoint = msgPoint.basePoint
        var tcid: String? = basePoint.tcId
        // For sub trace types "1" and "3", the base point's tcId is replaced by cid_uid_index. For
        // example, cid "c1", sender "u9" and index 2 give "c1_u9_2", and an empty info list gives
        // "__2". Other types keep tcId.
        if ("1" != basePoint.subTraceType && "3" != basePoint.subTraceType) {
        } else {
            // 拼接会话id + 发送者id + 序号
            tcid = cid + "_" + uid + "_" + basePoint.index
        }
        // The base point's stepId becomes the node index and its parent becomes rpcId, which
        // FullLinkUploader later uses as the storage key.
        val node = IMMsgFullLinkNode.obtainNode(
            traceType = basePoint.traceType,
            subType = basePoint.subTraceType,
            tcid = tcid!!,
            uid = basePoint.uid,
            deviceId = basePoint.deviceId,
            index = basePoint.stepId,
            rpcId = basePoint.parent,
            code = basePoint.code,
            timestamp = basePoint.timeStamp,
            msgInfos = msgInfos
        )
        FullLinkUploader.commitNode(node)
    }
}

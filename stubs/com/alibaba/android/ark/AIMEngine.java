// Replacement for the IM engine (com.alibaba.android.ark, in memory): the engine singleton holding one manager per user.
package com.alibaba.android.ark;

import java.util.HashMap;
import java.util.Map;

public class AIMEngine {
    private static final AIMEngine INSTANCE = new AIMEngine();
    private final Map<AIMUserId, AIMManager> managers = new HashMap<>();
    private volatile AIMTraceListener traceListener;
    private volatile AIMUtListener utListener;

    public static AIMEngine GetAIMEngine() {
        return INSTANCE;
    }

    public synchronized AIMManager GetIMManager(AIMUserId userId) {
        if (userId == null) {
            return null;
        }
        AIMManager manager = managers.get(userId);
        if (manager == null) {
            long start = System.nanoTime();
            manager = new AIMManager(userId);
            managers.put(userId, manager);
            // The user's first manager is its connection signing in: reported as an auth connect.
            AIMUtListener ut = utListener;
            if (ut != null) {
                HashMap<String, String> measures = new HashMap<>();
                measures.put("connect", "auth");
                measures.put("error_code", "0");
                HashMap<String, Double> dimensions = new HashMap<>();
                dimensions.put("connect_cost", (System.nanoTime() - start) / 1e6);
                ut.OnStatReport("impaas_dt_gaea", "impaas_lwp_connect", measures, dimensions);
            }
        }
        return manager;
    }

    public void SetTraceListener(AIMTraceListener listener) {
        traceListener = listener;
    }

    public void SetUtListener(AIMUtListener listener) {
        utListener = listener;
    }

    /** A sent message's trace point: sender, conversation and local id name it; step 400 ends it. */
    void commitSentPoint(AIMMessage m) {
        AIMTraceListener trace = traceListener;
        if (trace == null) {
            return;
        }
        AIMFullLinkPointMsg point = new AIMFullLinkPointMsg();
        point.basePoint.tcId = "";
        point.basePoint.traceType = "1";
        point.basePoint.subTraceType = "1";
        point.basePoint.index = m.localid;
        point.basePoint.uid = m.sender.uid;
        point.basePoint.deviceId = "";
        point.basePoint.stepId = "400";
        point.basePoint.parent = "-1";
        point.basePoint.code = "1000";
        point.basePoint.timeStamp = m.createdAt;
        point.msgInfos.add(new AIMTraceMsgInfo(m.cid, m.mid, m.content == null ? "" : String.valueOf(m.content.contentType), m.sender.uid));
        trace.OnCommitMsgPoint(point);
    }

    /** Drops every user's data (sign-out). */
    public synchronized void Reset() {
        managers.clear();
    }
}

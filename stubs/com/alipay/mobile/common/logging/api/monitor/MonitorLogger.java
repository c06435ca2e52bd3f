// Replacement for the mobile logging SDK's monitor logger: performance, exception, crash, trace
// and dataflow records.
package com.alipay.mobile.common.logging.api.monitor;

import com.alipay.fulllink.msg.FieldInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public interface MonitorLogger {
    void performance(PerformanceID id, Performance performance);

    void performance(String id, Performance performance);

    void performance(PerformanceID id, Performance performance, Map<String, String> ext);

    void battery(BatteryModel model);

    void mtBizReport(String bizName, String subName, String failCode, Map<String, String> ext);

    void exception(ExceptionID id, Throwable t);

    void exception(Throwable t, String msg, Map<String, String> ext);

    void keyBizTrace(String bizName, String subName, String msg, Map<String, String> ext);

    void apm(String type, String msg, Throwable t, Map<String, String> ext);

    void dangerousUpload(String bizName, String subName, String msg, Map<String, String> ext);

    void footprint(String bizName, String a, String b, String c, String d, Map<String, String> ext);

    void crash(Throwable t, String msg);

    void crash(ExceptionID id, Throwable t, String msg);

    void startLinkTransaction(String transactionId, String a, String b, ArrayList<String> c, HashMap<String, String> d);

    void endLinkTransaction(String transactionId);

    void rollbackTransactioin(String transactionId);

    void recordLinkTransaction(String transactionId, long time, byte[] data, ArrayList<FieldInfo> fields);

    void dataflow(DataflowModel model);

    void mergeLog(String logId, int count);

    void setUploadSize(String logId, int size);
}

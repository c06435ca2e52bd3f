// Replacement for the mobile logging SDK's logger registry: the process's monitor logger, which
// by default writes each record to android.util.Log.
package com.alipay.mobile.common.logging.api;

import android.util.Log;

import com.alipay.fulllink.msg.FieldInfo;
import com.alipay.mobile.common.logging.api.monitor.BatteryModel;
import com.alipay.mobile.common.logging.api.monitor.DataflowModel;
import com.alipay.mobile.common.logging.api.monitor.ExceptionID;
import com.alipay.mobile.common.logging.api.monitor.MonitorLogger;
import com.alipay.mobile.common.logging.api.monitor.Performance;
import com.alipay.mobile.common.logging.api.monitor.PerformanceID;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Keeps one process-wide MonitorLogger in a volatile field, so a logger set through
 * setMonitorLogger on any thread is what later getMonitorLogger calls return. The default
 * LogMonitorLogger ignores every Performance, model, map, byte array and field list it is given,
 * and writes only a one-line Logcat message naming the call and its first id or throwable.
 */
public final class LoggerFactory {
    private static volatile MonitorLogger monitorLogger = new LogMonitorLogger();

    private LoggerFactory() {
    }

    public static MonitorLogger getMonitorLogger() {
        return monitorLogger;
    }

    public static void setMonitorLogger(MonitorLogger logger) {
        monitorLogger = logger;
    }

    private static final class LogMonitorLogger implements MonitorLogger {
        private static void log(String what) {
            Log.i("MonitorLogger", what);
        }

        @Override public void performance(PerformanceID id, Performance p) { log("performance " + id); }
        @Override public void performance(String id, Performance p) { log("performance " + id); }
        @Override public void performance(PerformanceID id, Performance p, Map<String, String> ext) { log("performance " + id); }
        @Override public void battery(BatteryModel model) { log("battery"); }
        @Override public void mtBizReport(String a, String b, String c, Map<String, String> ext) { log("mtBizReport " + a); }
        @Override public void exception(ExceptionID id, Throwable t) { log("exception " + t); }
        @Override public void exception(Throwable t, String msg, Map<String, String> ext) { log("exception " + t); }
        @Override public void keyBizTrace(String a, String b, String c, Map<String, String> ext) { log("keyBizTrace " + a); }
        @Override public void apm(String a, String b, Throwable t, Map<String, String> ext) { log("apm " + a); }
        @Override public void dangerousUpload(String a, String b, String c, Map<String, String> ext) { log("dangerousUpload " + a); }
        @Override public void footprint(String a, String b, String c, String d, String e, Map<String, String> ext) { log("footprint " + a); }
        @Override public void crash(Throwable t, String msg) { log("crash " + t); }
        @Override public void crash(ExceptionID id, Throwable t, String msg) { log("crash " + t); }
        @Override public void startLinkTransaction(String id, String a, String b, ArrayList<String> c, HashMap<String, String> d) { log("start " + id); }
        @Override public void endLinkTransaction(String id) { log("end " + id); }
        @Override public void rollbackTransactioin(String id) { log("rollback " + id); }
        @Override public void recordLinkTransaction(String id, long time, byte[] data, ArrayList<FieldInfo> fields) { log("record " + id); }
        @Override public void dataflow(DataflowModel model) { log("dataflow"); }
        @Override public void mergeLog(String logId, int count) { log("mergeLog " + logId); }
        @Override public void setUploadSize(String logId, int size) { log("uploadSize " + logId); }
    }
}

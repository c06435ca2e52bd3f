// Stand-in for the RTC/media engine (host): the engine's log sink.
package com.obravex.mediasdk.log;

import java.util.Map;

public interface AMRTCLoggerPrinter {
    boolean checkLoggable(AMRTCLoggerLevel level);

    void printInfo(String tag, String msg);

    void printDebug(String tag, String msg);

    void printWarn(String tag, String msg);

    void printError(String tag, String msg, Throwable throwable);

    void printEvent(String module, String event, Map<String, String> params);

    void recordStart(String event, long timeInMills);

    void recordSuccess(String event, long timeInMills);

    void recordFailed(String event, long timeInMills, String reason);
}

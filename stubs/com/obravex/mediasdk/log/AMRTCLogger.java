// Stand-in for the RTC/media engine (host): holds the engine's log printer.
package com.obravex.mediasdk.log;

public class AMRTCLogger {
    private static AMRTCLoggerPrinter printer;

    public static void init(AMRTCLoggerPrinter p) {
        printer = p;
    }

    public static AMRTCLoggerPrinter getPrinter() {
        return printer;
    }
}

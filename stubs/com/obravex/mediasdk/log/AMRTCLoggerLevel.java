// Stand-in for the RTC/media engine (host): log levels.
package com.obravex.mediasdk.log;

public enum AMRTCLoggerLevel {
    DEBUG, INFO, WARN, ERROR, NONE
}

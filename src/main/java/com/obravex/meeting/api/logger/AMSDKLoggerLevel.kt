package com.obravex.meeting.api.logger

/**
 * Four log levels, declared from least to most severe.
 */
enum class AMSDKLoggerLevel {
    DEBUG,
    INFO,
    WARN,
    ERROR
}

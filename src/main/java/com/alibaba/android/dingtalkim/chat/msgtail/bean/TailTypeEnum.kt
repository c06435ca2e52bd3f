package com.alibaba.android.dingtalkim.chat.msgtail.bean

/** Kinds of tails shown under a message; the value is the message extension "tailType". */
enum class TailTypeEnum(val value: String) {
    GoodNews("goodNews"),
    WatermarkClockIn("watermarkClockIn"),
    ClockInTogether("clockInTogether");

    companion object {
        @JvmStatic
        fun fromValue(value: String?): TailTypeEnum? = values().firstOrNull { it.value == value }
    }
}

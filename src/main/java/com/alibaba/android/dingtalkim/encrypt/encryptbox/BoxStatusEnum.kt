package com.alibaba.android.dingtalkim.encrypt.encryptbox

/** The encrypted box state of an organisation. */
enum class BoxStatusEnum(val value: Int) {
    NONE(0),
    AVAILABLE(1),
    UNAVAILABLE(2);

    companion object {
        @JvmStatic
        fun of(value: Int): BoxStatusEnum = values().firstOrNull { it.value == value } ?: NONE
    }
}

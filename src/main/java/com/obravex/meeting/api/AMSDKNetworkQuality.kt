package com.obravex.meeting.api

/** Network quality grades; the declaration order is the comparison order (zero bars first). */
enum class AMSDKNetworkQuality {
    GRADE_ZERO,
    GRADE_ONE,
    GRADE_TWO,
    GRADE_THREE,
    GRADE_FOUR,
    GRADE_FIVE
}

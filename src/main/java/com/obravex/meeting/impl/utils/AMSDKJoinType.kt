/*
 * Declares three constants, JOIN, CREATE and REJOIN, carrying no data.
 */
package com.obravex.meeting.impl.utils

enum class AMSDKJoinType {
    JOIN,
    CREATE,
    REJOIN
}

package com.alibaba.alimeeting.uisdk

/** Thrown when a meeting cannot be started as asked. */
class AliMeetingException(message: String) : RuntimeException(message)

package com.alibaba.taurus.framework.exp

/** A server answer with an error code and message. */
class TaurusServerException(val code: String, val msg: String) : Exception(msg)

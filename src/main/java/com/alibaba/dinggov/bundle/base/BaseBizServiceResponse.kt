package com.alibaba.dinggov.bundle.base

/** The business server's answer envelope: its payload under "data". */
class BaseBizServiceResponse<T> {
    var data: T? = null
}

/*
 * Exception holding an error code and message; the message is also the exception text.
 */
package com.alibaba.taurus.disk.core.exp

import unnamed.CallbackError

/**
 * Description: 业务错误
 */
class TaurusNetException(val errorCode: String, val errorMsg:String):Exception(errorMsg){

    /**
     * Null code or message from CallbackError becomes an empty string.
     */
    constructor(error: CallbackError):this(error.errorCode ?: "", error.errorMsg ?: "")

}

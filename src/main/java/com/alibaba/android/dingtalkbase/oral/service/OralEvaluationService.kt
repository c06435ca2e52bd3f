/*
 * Declares a callback-based remote service: init delivers an InitOralResponse through its
 * callback, while frag sends a FragOralRequest and its callback carries no value.
 */
package com.alibaba.android.dingtalkbase.oral.service

import com.alibaba.android.dingtalkbase.oral.model.FragOralRequest
import com.alibaba.android.dingtalkbase.oral.model.InitOralRequest
import com.alibaba.android.dingtalkbase.oral.model.InitOralResponse
import com.laiwang.idl.AppName
import unnamed.IdlCallback
import unnamed.IdlService

/**
 * Both methods accept a null request or a null callback.
 */
@AppName("DD")
interface OralEvaluationService : IdlService {

    fun init(request: InitOralRequest?, callback: IdlCallback<InitOralResponse>?)

    fun frag(request: FragOralRequest?, callback: IdlCallback<Void>?)

}

package com.alibaba.android.dingtalkbase.translate.service

import com.alibaba.android.dingtalkbase.translate.model.CommitRequestModel
import com.alibaba.android.dingtalkbase.translate.model.FragRequestModel
import com.alibaba.android.dingtalkbase.translate.model.PreRequestModel
import com.alibaba.android.dingtalkbase.translate.model.PreResponseModel
import unnamed.IdlCallback
import unnamed.IdlService

/**
 * The interface of voice to text
 */
interface RealTimeSpeechTranslateService : IdlService {

    /**
     * Preprocess the file.
     * @param request The pre object.
     * IdlCallback, If success, the response will be [PreResponseModel].
     */
    fun pre(request: PreRequestModel?, callback: IdlCallback<PreResponseModel>?)

    /**
     * Postpose the file.
     * @param request The postRequest.
     * IdlCallback, If success, the response will be void.
     */
    fun commit(request: CommitRequestModel?, callback: IdlCallback<Void>?)

    /**
     * Upload the file.
     * @param request The file request.
     * IdlCallback, If success, the response will be void.
     */
    fun frag(request: FragRequestModel?, callback: IdlCallback<Void>?)
}

package com.alibaba.android.dingtalkbase.translate.listener

import com.alibaba.android.dingtalkbase.translate.obj.RealTimeSpeechResultObject
import org.json.JSONException

/**
 * Voice translate listener.
 */
abstract class IVoiceTranslateListener {

    /**
     * A message was translated.
     *
     * @param obj    The translate message.
     * @param source The translate source.
     */
    @Throws(JSONException::class)
    open fun onTranslate(obj: RealTimeSpeechResultObject?, source: Source) {
    }

    /**
     * Where a translate result came from.
     */
    enum class Source {
        /**
         * These names mirror PreRequestModel.SYNC_PUSH and SYNC_PARA, the two syncType values.
         */
        Push,
        Para
    }
}

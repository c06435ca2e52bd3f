package unnamed

import com.alibaba.android.dingtalkbase.translate.model.PreResponseModel

/** An opened speech-translation stream: its transaction, sticky session and bytes to send per fragment. */
class PreTranslateResult(val transactionId: String?, val stickyInfo: String?, val sendBytes: Int) {
    companion object {
        @JvmStatic
        fun convert(model: PreResponseModel?): PreTranslateResult? =
            model?.let { PreTranslateResult(it.transactionId, it.stickyInfo, it.sendBytes ?: 0) }
    }
}

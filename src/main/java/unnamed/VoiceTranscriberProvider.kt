package unnamed

import com.alibaba.android.dingtalkim.base.voice.v2.VoiceTranscriberInterface

/**
 * 语音转文字
 */
class VoiceTranscriberProvider {
    companion object {
        private val instance: VoiceTranscriberInterface by lazy { VoiceTranscriberImpl() }

        //获取实例
        @JvmStatic
        fun getTranscriber(): VoiceTranscriberInterface? {
            // One transcriber for the app, built on the first call; never actually returns null.
            return instance
        }
    }
}

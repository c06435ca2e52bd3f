package unnamed

import com.alibaba.android.dingtalkim.base.voice.v2.VoiceTranscriberInterface

/**
 * 语音转文字
 */
class VoiceTranscriberProvider {
    companion object {
        //获取实例
        @JvmStatic
        fun getTranscriber(): VoiceTranscriberInterface? {
            // Builds a fresh instance on every call; never actually returns null.
            return VoiceTranscriberImpl()
        }
    }
}

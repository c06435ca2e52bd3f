package unnamed

import com.alibaba.android.dingtalkim.base.voice.v2.VoiceTranscriberInterface

/** The app's voice-to-text transcriber. */
class VoiceTranscriberImpl : VoiceTranscriberInterface

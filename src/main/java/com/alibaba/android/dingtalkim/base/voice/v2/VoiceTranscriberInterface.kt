package com.alibaba.android.dingtalkim.base.voice.v2

/** Turns a recorded voice message into text. */
interface VoiceTranscriberInterface

package unnamed

/** One channel's notification setting: its sound (a Sound value) and whether it vibrates. */
data class SoundChannel(val value: Int, val enabled: Boolean)

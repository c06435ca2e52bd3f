package unnamed

import android.net.Uri
import com.alibaba.wukong.Callback
import com.alibaba.wukong.settings.CloudSetting

/** Notification sound settings: four sound channels (1 IM, 2 DING, 3 special, 4 @) and the URI of a sound. */
abstract class BaseSoundSetting {
    abstract fun getChannel1(): SoundChannel?

    abstract fun setChannel1(channel: SoundChannel?, callback: Callback<CloudSetting>?)

    abstract fun getChannel2(): SoundChannel?

    abstract fun setChannel2(channel: SoundChannel?, callback: Callback<CloudSetting>?)

    abstract fun getChannel3(): SoundChannel?

    abstract fun setChannel3(channel: SoundChannel?, callback: Callback<CloudSetting>?)

    abstract fun getChannel4(): SoundChannel?

    abstract fun setChannel4(channel: SoundChannel?, callback: Callback<CloudSetting>?)

    abstract fun getSoundUri(channelType: Int, soundValue: Int): Uri?

    /** Whether notifications of the package take these sound settings. */
    abstract fun isSupported(pkgName: String?): Boolean
}

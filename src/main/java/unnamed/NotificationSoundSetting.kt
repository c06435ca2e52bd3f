package unnamed

import android.app.Application
import android.net.Uri
import android.os.Build

import com.alibaba.android.dingtalkbase.notification.Sound
import com.alibaba.wukong.Callback
import com.alibaba.wukong.settings.CloudSetting

/**
 * Keeps the four sound channels in memory, each loaded lazily on first read.
 */
object NotificationSoundSetting : BaseSoundSetting() {

    private var channel1: SoundChannel? = null
    private var channel2: SoundChannel? = null
    private var channel3: SoundChannel? = null
    private var channel4: SoundChannel? = null

    /**
     * On API 26 and above every channel getter returns null. Below that, a null load result is
     * stored as null, so the next call loads again.
     */
    override fun getChannel1() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) null else channel1 ?: loadChannel(1).also { channel1 = it }

    /**
     * The callback is ignored; only the in-memory value changes.
     */
    override fun setChannel1(channel: SoundChannel?, callback: Callback<CloudSetting>?) {
        channel1 = channel
    }

    override fun getChannel2() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) null else channel2 ?: loadChannel(2).also { channel2 = it }

    override fun setChannel2(channel: SoundChannel?, callback: Callback<CloudSetting>?) {
        channel2 = channel
    }

    override fun getChannel3() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) null else channel3 ?: loadChannel(3).also { channel3 = it }

    override fun setChannel3(channel: SoundChannel?, callback: Callback<CloudSetting>?) {
        channel3 = channel
    }

    override fun getChannel4() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) null else channel4 ?: loadChannel(4).also { channel4 = it }

    override fun setChannel4(channel: SoundChannel?, callback: Callback<CloudSetting>?) {
        channel4 = channel
    }

    /**
     * channelType is unused; the URI depends only on the sound's raw resource in this package.
     */
    override fun getSoundUri(channelType: Int, soundValue: Int): Uri? {
        val sound = Sound.fromValue(soundValue)
        val application: Application = AppContextHolder.getApplication()
        return Uri.parse("android.resource://" + application.packageName + "/" + sound.getRawId())
    }

    /**
     * Null when no UserSettings service is registered.
     */
    private fun loadChannel(type: Int): SoundChannel? = ServiceLocator2.getService(UserSettings::class.java)?.let {
        val enabled = it.isFeatureEnabled(type)
        SoundChannel(it.getSettingValue(type), enabled)
    }

    /**
     * Every package name is reported as supported, including null.
     */
    override fun isSupported(pkgName: String?): Boolean {
        return true
    }
}

/*
 * Keeps four sound channels in memory and loads each lazily from the UserSettings service. On
 * Android O and later it registers a matching system notification channel whenever one is loaded
 * or set. Getters return the cached value or call loadChannel, and setters replace the cache and
 * register a channel for any non-null value. A channel id combines its type and sound value, so
 * choosing a new sound creates a new system channel rather than altering an existing one.
 */
package unnamed

import android.app.Application
import android.app.NotificationChannel
import android.content.Context
import android.media.AudioAttributes
import android.net.Uri
import android.os.Build

import com.alibaba.android.dingtalkbase.notification.Sound
import com.alibaba.wukong.Callback
import com.alibaba.wukong.settings.CloudSetting

object NotificationSoundSetting : BaseSoundSetting() {

    private var channel1: SoundChannel? = null
    private var channel2: SoundChannel? = null
    private var channel3: SoundChannel? = null
    private var channel4: SoundChannel? = null

    /**
     * A null load result is stored as null, so the next call loads again.
     */
    override fun getChannel1() = channel1 ?: loadChannel(1).also { channel1 = it }

    /**
     * Passing null clears the cached value, so the next getChannel1 call loads from UserSettings
     * again.
     */
    override fun setChannel1(channel: SoundChannel?, callback: Callback<CloudSetting>?) {
        channel1 = channel
        channel?.let { createChannel(1, it) }
    }

    override fun getChannel2() = channel2 ?: loadChannel(2).also { channel2 = it }

    override fun setChannel2(channel: SoundChannel?, callback: Callback<CloudSetting>?) {
        channel2 = channel
        channel?.let { createChannel(2, it) }
    }

    override fun getChannel3() = channel3 ?: loadChannel(3).also { channel3 = it }

    override fun setChannel3(channel: SoundChannel?, callback: Callback<CloudSetting>?) {
        channel3 = channel
        channel?.let { createChannel(3, it) }
    }

    override fun getChannel4() = channel4 ?: loadChannel(4).also { channel4 = it }

    override fun setChannel4(channel: SoundChannel?, callback: Callback<CloudSetting>?) {
        channel4 = channel
        channel?.let { createChannel(4, it) }
    }

    override fun getSoundUri(channelType: Int, soundValue: Int): Uri? {
        val sound = Sound.fromValue(soundValue)
        val application: Application = AppContextHolder.getApplication()
        // Builds an android.resource URI from the package name and the raw resource id of the
        // Sound for soundValue; channelType does not affect the result.
        return Uri.parse("android.resource://" + application.packageName + "/" + sound.getRawId())
    }

    /**
     * Returns null when no UserSettings service is found; otherwise builds the channel from that
     * type's setting value and feature flag and registers it before returning.
     */
    private fun loadChannel(type: Int): SoundChannel? = ServiceLocator2.getService(UserSettings::class.java)?.let {
        val enabled = it.isFeatureEnabled(type)
        SoundChannel(it.getSettingValue(type), enabled).also { channel -> createChannel(type, channel) }
    }

    /** The system notification channel of [type] with this sound, "sound_<type>_<value>"; from API 26 the system keeps it. */
    fun channelId(type: Int, soundValue: Int) = "sound_${type}_$soundValue"

    private fun createChannel(type: Int, channel: SoundChannel) {
        // Notification channels exist only from API 26, so older versions skip registration
        // entirely.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
        val application: Application = AppContextHolder.getApplication()
        val system = application.getSystemService(Context.NOTIFICATION_SERVICE) as android.app.NotificationManager
        val notificationChannel = NotificationChannel(channelId(type, channel.value), application.packageName, android.app.NotificationManager.IMPORTANCE_DEFAULT)
        notificationChannel.setSound(getSoundUri(type, channel.value), AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION).build())
        notificationChannel.enableVibration(channel.enabled)
        system.createNotificationChannel(notificationChannel)
    }

    override fun isSupported(pkgName: String?): Boolean {
        return true
    }
}

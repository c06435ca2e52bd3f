package unnamed

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.util.TypedValue

/** Screen helpers of activities. */
object ActivityUtils {
    /** [dp] in pixels for [context]'s display, or the system's when context is null. */
    @JvmStatic
    fun dpToPx(context: Context?, dp: Float): Int {
        val metrics = (context?.resources ?: Resources.getSystem()).displayMetrics
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics).toInt()
    }

    /** The app's language is Chinese in simplified script (zh-CN, zh-SG, zh-Hans). */
    @JvmStatic
    fun isSimplifiedChinese(): Boolean {
        val locale = java.util.Locale.getDefault()
        return locale.language == "zh" && (locale.script == "Hans" || (locale.script.isEmpty() && locale.country !in TRADITIONAL))
    }

    /** The app's language is Chinese in traditional script (zh-TW, zh-HK, zh-MO, zh-Hant). */
    @JvmStatic
    fun isTraditionalChinese(): Boolean {
        val locale = java.util.Locale.getDefault()
        return locale.language == "zh" && (locale.script == "Hant" || (locale.script.isEmpty() && locale.country in TRADITIONAL))
    }

    private val TRADITIONAL = setOf("TW", "HK", "MO")

    @JvmStatic
    fun isTaiwan(): Boolean = java.util.Locale.getDefault().let { it.language == "zh" && it.country == "TW" }

    @JvmStatic
    fun isHongKong(): Boolean = java.util.Locale.getDefault().let { it.language == "zh" && it.country == "HK" }

    @JvmStatic
    fun isJapan(): Boolean = java.util.Locale.getDefault().language == "ja"

    /** Wall-clock time in milliseconds. */
    @JvmStatic
    fun currentTimeMillis(): Long = System.currentTimeMillis()

    /** Whether [activity] is still usable: present, not finishing and not destroyed. */
    @JvmStatic
    fun isActive(activity: Activity?): Boolean =
        activity != null && !activity.isFinishing && !activity.isDestroyed

    /** [activity] is neither finishing nor destroyed. */
    @JvmStatic
    fun isAlive(activity: Activity?): Boolean = activity != null && !activity.isFinishing && !activity.isDestroyed

    /** Shows the string [resId] as a toast. */
    @JvmStatic
    fun a(resId: Int) = ToastHelper.show(resId)

    /** Shows [message] as a toast. */
    @JvmStatic
    fun a(message: String?) = com.alibaba.dinggov.util.ToastUtil.show(AppContextHolder.getContext(), message ?: "")

    /** Shows a failed call's reason (its code when there is none) as a toast. */
    @JvmStatic
    fun a(code: String?, reason: String?) = a(if (reason.isNullOrEmpty()) code else reason)

    /** [dp] in pixels (see [dpToPx]). */
    @JvmStatic
    fun dp2px(context: Context?, dp: Float): Int = dpToPx(context, dp)

    @JvmStatic
    fun getCurrentTime(): Long = currentTimeMillis()

    /** [context] is an activity that is still usable, or any other context. */
    @JvmStatic
    fun isAlive(context: Context?): Boolean = context != null && (context !is Activity || isAlive(context as Activity?))

    @JvmStatic
    fun showToast(resId: Int) = a(resId)

    @JvmStatic
    fun showToast(message: String?) = a(message)

    @JvmStatic
    fun showToast(code: String?, reason: String?) = a(code, reason)
}

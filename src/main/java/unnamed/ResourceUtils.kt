/*
 * Looks up app resources. getString and getColor use the application context from
 * AppContextHolder. The resolve functions and the getString extension look up a resource by name
 * in the given context's package. When the name is empty or the lookup throws, they fall back to a
 * default.
 */
package unnamed

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils

object ResourceUtils {
    @JvmStatic
    fun getString(@android.support.annotation.StringRes resId: Int): String = AppContextHolder.getContext().getString(resId)

    @JvmStatic
    fun getColor(@android.support.annotation.ColorRes resId: Int): Int =
        android.support.v4.content.ContextCompat.getColor(AppContextHolder.getContext(), resId)

    fun resolveDrawable(context: Context, resourceName: String?, drawable: Drawable? = null): Drawable? {
        if (TextUtils.isEmpty(resourceName)) {
            return drawable
        }
        var icon: Drawable? = drawable
        try {
            // An unknown name gives id 0, so getDrawable throws Resources.NotFoundException and
            // icon keeps the drawable that was passed in.
            icon = context.getDrawable(context.resources.getIdentifier(resourceName, "drawable", context.packageName))
        } catch (ex: Exception) {
            AppLogger.error("ResourceUtils", "getDrawable failed." + ex.message)
        }
        return icon
    }

    fun resolveString(context: Context, resourceName: String?, defaultValue: String = ""): String {
        if (TextUtils.isEmpty(resourceName)) {
            return defaultValue
        }
        var value = defaultValue
        try {
            // A missing name such as "foo" also yields id 0, so the lookup throws and defaultValue
            // is returned.
            value = context.getString(context.resources.getIdentifier(resourceName, "string", context.packageName))
        } catch (ex: Exception) {
            AppLogger.error("ResourceUtils", "getString failed." + ex.message)
        }
        return value
    }
}

/**
 * Same fallback as resolveString, but it logs through Logger with the exception attached.
 */
fun ResourceUtils.getString(context: Context, defJsonKey: String?, defaultValue: String = ""): String {
        if (defJsonKey.isNullOrEmpty()) {
        return defaultValue
    }

    return try {
        val resId = context.resources.getIdentifier(defJsonKey, "string", context.packageName)
        context.getString(resId)
    } catch (e: Exception) {
        Logger.error("ResourceUtils", "getString failed.", e)
        defaultValue
    }
}

package unnamed

import android.content.Context

fun ResourceUtils.getString(context: Context, defJsonKey: String?, defaultValue: String = ""): String {
        if (defJsonKey.isNullOrEmpty()) {
        return defaultValue
    }

    return try {
        // getIdentifier returns 0 for an unknown name; getString(0) then throws and
        // defaultValue is returned.
        val resId = context.resources.getIdentifier(defJsonKey, "string", context.packageName)
        context.getString(resId)
    } catch (e: Exception) {
        Logger.error("ResourceUtils", "getString failed.", e)
        defaultValue
    }
}

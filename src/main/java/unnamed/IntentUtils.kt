package unnamed

import android.content.Intent

/** Null-safe reads of intent extras. */
object IntentUtils {
    @JvmStatic
    fun getString(intent: Intent?, key: String): String? = intent?.getStringExtra(key)
}

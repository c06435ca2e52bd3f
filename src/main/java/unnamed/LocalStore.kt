package unnamed

import android.content.Context

/** Text values kept on the device under a key (the app's "local_store" preferences). */
object LocalStore {
    @JvmStatic
    fun read(context: Context, key: String): String? =
        context.getSharedPreferences("local_store", Context.MODE_PRIVATE).getString(key, null)

    @JvmStatic
    fun write(context: Context, key: String, value: String?) {
        context.getSharedPreferences("local_store", Context.MODE_PRIVATE).edit().putString(key, value).apply()
    }
}

package unnamed

import android.content.Context
import android.content.Intent

/** Opens an intent from any context, also while the app has no screen in front. */
class IntentRouter private constructor() {

    fun route(context: Context, intent: Intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    companion object {
        private val instance = IntentRouter()

        @JvmStatic
        fun getInstance(): IntentRouter = instance
    }
}

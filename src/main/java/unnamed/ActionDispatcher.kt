package unnamed

import android.app.Activity

/** Ties a request to the page that started it: a request from a finishing page is cancelled. */
class ActionDispatcher private constructor() {

    fun dispatch(activity: Activity?, request: Cancelable?) {
        if (request != null && (activity == null || activity.isFinishing)) {
            request.cancel()
        }
    }

    companion object {
        private val INSTANCE = ActionDispatcher()

        @JvmStatic
        fun getInstance(): ActionDispatcher = INSTANCE
    }
}

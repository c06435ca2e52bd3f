package unnamed

import java.util.concurrent.CopyOnWriteArrayList

/** The users the signed-in user specially follows ("uid" strings). */
class SpecialFocusStore private constructor() {
    val ids: MutableList<String> = CopyOnWriteArrayList()

    companion object {
        private val INSTANCE = SpecialFocusStore()

        @JvmStatic
        fun getInstance(): SpecialFocusStore = INSTANCE
    }
}

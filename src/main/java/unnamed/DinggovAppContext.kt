package unnamed

import android.app.Application

/** The application, as the government-edition code asks for it; hands on to AppContextHolder. */
object DinggovAppContext {
    @JvmStatic
    fun getApp(): Application = AppContextHolder.getApplication()

    @JvmStatic
    fun getApplication(): Application = AppContextHolder.getApplication()
}

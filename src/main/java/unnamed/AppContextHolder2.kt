package unnamed

import android.app.Application
import android.content.Context

/** The application context for code that has none at hand; hands on to AppContextHolder. */
object AppContextHolder2 {
    @JvmStatic
    fun getContext(): Context = AppContextHolder.getApplication()

    @JvmStatic
    fun getApp(): Application = AppContextHolder.getApplication()

    @JvmStatic
    fun getApplication(): Application = AppContextHolder.getApplication()

    @JvmStatic
    fun get(): Context = AppContextHolder.getApplication()
}

val AppContextHolder2.context: Context get() = getContext()
val AppContextHolder2.appContext: Context get() = getContext()

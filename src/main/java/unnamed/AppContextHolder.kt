package unnamed

import android.app.Application
import android.content.Context

/** Holds the Application, set once by it at start. */
object AppContextHolder {
    private lateinit var app: Application

    @JvmStatic
    fun init(application: Application) {
        app = application
    }

    @JvmStatic
    fun getContext(): Context = app

    @JvmStatic
    fun get(): Context = app
}

/*
 * Keeps the Application handed to init and serves it under many alias names, as context,
 * resources, strings and text, debug flag and version name. Until init runs, getApplication falls
 * back to TaurusApplication.instance. Every getter goes through getApplication, so all of them see
 * the same value.
 */
package unnamed

import android.app.Application
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.res.Resources
import com.alibaba.taurus.TaurusApplication

/** Holds the Application, set once by it at start; every other context holder hands on to it. */
object AppContextHolder {
    /**
     * Null until init is called; a second init replaces the earlier value.
     */
    private var app: Application? = null

    @JvmStatic
    fun init(application: Application) {
        app = application
    }

    @JvmStatic
    fun getApplication(): Application = app ?: TaurusApplication.instance

    @JvmStatic
    fun getContext(): Context = getApplication()

    @JvmStatic
    fun get(): Context = getApplication()

    @JvmStatic
    fun getApp(): Application = getApplication()

    @JvmStatic
    fun getAppContext(): Context = getApplication()

    @JvmStatic
    fun getInstance(): AppContextHolder = this

    @JvmStatic
    fun getString(resId: Int): String = getApplication().getString(resId)

    @JvmStatic
    fun getText(resId: Int): CharSequence = getApplication().getText(resId)

    @JvmStatic
    fun getResources(): Resources = getApplication().resources

    /**
     * Kotlin's infix and binds tighter than !=, so this reads (flags and FLAG_DEBUGGABLE) != 0:
     * true exactly when the manifest's debuggable bit is set.
     */
    @JvmStatic
    fun isDebug(): Boolean = getApplication().applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0

    @JvmStatic
    fun getAppVersion(): String {
        val context = getApplication()
        return try {
            // A failed lookup and a null versionName both give "", so this never returns null.
            context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
        } catch (e: Exception) {
            ""
        }
    }
}

/** Property forms of the holder's getters, for callers that read them as properties. */
val AppContextHolder.application: Application get() = getApplication()
/**
 * These extension properties call getApplication too, so they share its fallback to
 * TaurusApplication.instance.
 */
val AppContextHolder.appContext: Context get() = getApplication()
val AppContextHolder.context: Context get() = getApplication()

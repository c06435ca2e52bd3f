package unnamed

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle

/**
 * The app's page router. A path ("/common/home.html") names the activity whose manifest filter
 * takes [ACTION_ROUTE] with data `route://app<path>`; a full URI is opened as a VIEW intent
 * inside the app, or, for a http/https link that no app page takes, in the web container.
 */
class Router private constructor() {

    fun build(path: String): Postcard = Postcard(path, null)

    fun route(uri: Uri): Postcard = Postcard(null, uri).also { it.setUri(uri) }

    fun route(path: String): Postcard = build(path)

    class Postcard internal constructor(private val path: String?, private val target: Uri?) {
        private var uri: Uri? = null
        private var action: String? = null
        private var flags = 0
        private val extras = Bundle()

        fun setUri(uri: Uri): Postcard = apply { this.uri = uri }

        fun withAction(action: String): Postcard = apply { this.action = action }

        fun with(bundle: Bundle): Postcard = apply { extras.putAll(bundle) }

        fun withString(key: String, value: String?): Postcard = apply { extras.putString(key, value) }

        fun withBoolean(key: String, value: Boolean): Postcard = apply { extras.putBoolean(key, value) }

        fun withBundle(key: String, value: Bundle?): Postcard = apply { extras.putBundle(key, value) }

        fun withSerializable(key: String, value: java.io.Serializable?): Postcard = apply { extras.putSerializable(key, value) }

        fun withStringArrayList(key: String, value: ArrayList<String>?): Postcard = apply { extras.putStringArrayList(key, value) }

        fun withInt(key: String, value: Int): Postcard = apply { extras.putInt(key, value) }

        fun withLong(key: String, value: Long): Postcard = apply { extras.putLong(key, value) }

        /** Transition animations are left to the started activity's theme here. */
        fun withTransition(enterAnim: Int, exitAnim: Int): Postcard = this

        fun withFlags(flags: Int): Postcard = apply { this.flags = flags }

        fun addFlags(flags: Int): Postcard = apply { this.flags = this.flags or flags }

        /**
         * Starts the page from the application context; returns the started intent (for a web link
         * handed to the web container, its VIEW intent), or null.
         */
        fun navigation(): Intent? = navigation(AppContextHolder.getContext())

        fun navigation(context: Context): Intent? {
            val intent = Intent()
            if (path != null) {
                val routeIntent = Intent(ACTION_ROUTE, Uri.parse("route://app$path")).setPackage(context.packageName)
                val info = context.packageManager.queryIntentActivities(routeIntent, 0).firstOrNull()
                if (info == null) {
                    Logger3.error("taurusRouter", "Router", "no route for $path")
                    return null
                }
                intent.setClassName(info.activityInfo.packageName, info.activityInfo.name)
            } else {
                intent.setAction(Intent.ACTION_VIEW).setData(target).setPackage(context.packageName)
            }
            uri?.let { intent.data = it }
            action?.let { intent.action = it }
            intent.putExtras(extras)
            intent.flags = flags
            if (context !is android.app.Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            if (path == null && intent.resolveActivity(context.packageManager) == null) {
                // A web link that no app page takes opens in the web container.
                val opener = ServiceLocator2.get(UrlOpener::class.java)
                if ((target?.scheme == "http" || target?.scheme == "https") && opener != null) {
                    opener.open(target.toString())
                    return intent
                }
                Logger3.error("taurusRouter", "Router", "nothing takes $intent")
                return null
            }
            context.startActivity(intent)
            return intent
        }
    }

    companion object {
        const val ACTION_ROUTE = "com.alibaba.taurus.action.ROUTE"
        private val INSTANCE = Router()

        @JvmStatic
        fun getInstance(): Router = INSTANCE

        @JvmStatic
        fun get(): Router = INSTANCE

        /** The login method last signed in with, kept for the next login screen. */
        @Volatile
        @JvmStatic
        var lastLoginMeta: com.alibaba.taurus.account.kit.login.model.RouterMeta? = null
            private set

        /** Records [meta] as the login method the user just signed in with. */
        @JvmStatic
        fun navigate(meta: com.alibaba.taurus.account.kit.login.model.RouterMeta) {
            lastLoginMeta = meta
            AppContextHolder.getContext().getSharedPreferences("taurus_login", android.content.Context.MODE_PRIVATE)
                .edit().putString("last_login_type", meta.type.name).apply()
        }
    }

    /** Opens a full URL (a page of the app that takes it, else a web link in the web container) from the app context. */
    fun open(url: String) {
        route(Uri.parse(url)).navigation()
    }
}

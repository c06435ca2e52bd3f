package unnamed

import android.app.Application
import com.alibaba.taurus.grayfunc.model.UserInfo

/** Gray-function values for the signed-in user, read through its data provider once started. */
class GrayFuncManager private constructor() {
    private var application: Application? = null
    private var userInfo: UserInfo? = null
    private var dataProvider: GrayDataProvider? = null

    @Volatile
    private var started = false

    fun init(app: Application) {
        application = app
    }

    fun setUserInfo(info: UserInfo) {
        userInfo = info
    }

    fun setDataProvider(provider: GrayDataProvider) {
        dataProvider = provider
    }

    fun reset() {
        started = false
        dataProvider = null
    }

    fun start() {
        started = dataProvider != null
    }

    /** Called after a sign-in; values are read live, so a running manager just stays started. */
    fun refresh() {
        start()
    }

    fun getString(namespace: String, key: String, defaultValue: String?): String? {
        if (!started) return defaultValue
        return dataProvider?.getValue(namespace, key) ?: defaultValue
    }

    fun getBoolean(namespace: String, key: String, defaultValue: Boolean): Boolean {
        val value = getString(namespace, key, null) ?: return defaultValue
        return value.equals("true", ignoreCase = true)
    }

    companion object {
        private val INSTANCE = GrayFuncManager()

        @JvmStatic
        fun getInstance(): GrayFuncManager = INSTANCE
    }
}

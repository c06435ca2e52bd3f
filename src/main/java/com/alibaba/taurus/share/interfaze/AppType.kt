package com.alibaba.taurus.share.interfaze

/**
 * Maps a share target key (e.g. "dingtalk") to the package name of its app.
 */
class AppType private constructor() {
    private val packages = hashMapOf(
        DINGTALK to "com.alibaba.android.rimet"
    )

    fun get(app: String): String? = packages[app]

    companion object {
        const val DINGTALK = "dingtalk"
        private val INSTANCE = AppType()

        @JvmStatic
        fun getInstance(): AppType = INSTANCE
    }
}

package unnamed

import android.app.Activity
import android.content.Context
import com.alibaba.fastjson.JSONObject

/** One JS API call from a web app: the calling app, its page and the JSON parameters. */
class ApiRequest(val appId: String, val params: JSONObject, val activity: Activity? = null) {
    val context: Context?
        get() = activity ?: AppContextHolder.getContext()

    fun json(): JSONObject = params
}

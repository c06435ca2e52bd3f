package unnamed

/** JS API "openChat": opens (or creates) the single or group chat with the given user ids ("users", a JSON array). */
class JsApiImServiceImpl : JsApiService {
    override fun getActions(): List<String> = listOf("openChat")

    override fun handle(action: String?, request: ApiRequest?, callback: ApiCallback?): Boolean {
        if (action != "openChat") {
            return false
        }
        val users = try {
            com.alibaba.fastjson.JSON.parseArray(request?.params?.getString("users"), String::class.java)
        } catch (e: RuntimeException) {
            null
        }
        val activity = request?.activity
        if (users.isNullOrEmpty() || activity == null) {
            callback?.onFailure("2", "users can't be empty")
            return true
        }
        ServiceLocator2.get(ImNavigator::class.java)?.openConversationWithUsers(activity, users, JsApiAnswer(callback))
        return true
    }
}

/** Answers a JS API callback from a Callback2. */
internal class JsApiAnswer<T>(private val callback: ApiCallback?) : Callback2<T> {
    override fun onSuccess(data: T?) {
        callback?.onSuccess(com.alibaba.fastjson.JSONObject().apply { put("result", data) })
    }

    override fun onError(error: CallbackError?) {
        callback?.onFailure(error?.errorCode ?: "-1", error?.errorMsg)
    }
}

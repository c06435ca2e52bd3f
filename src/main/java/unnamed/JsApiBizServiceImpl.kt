/*
 * Takes only openMineGroups and fails with code 2 when the request has no activity. Otherwise it
 * asks the registered ImNavigator to open the page and answers success with an empty JSON object.
 */
package unnamed

/** JS API "openMineGroups": opens the page of the user's groups. */
class JsApiBizServiceImpl : JsApiService {
    override fun getActions(): List<String> = listOf("openMineGroups")

    override fun handle(action: String?, request: ApiRequest?, callback: ApiCallback?): Boolean {
        if (action != "openMineGroups") {
            return false
        }
        val activity = request?.activity
        if (activity == null) {
            callback?.onFailure("2", "no page")
            return true
        }
        ServiceLocator2.get(ImNavigator::class.java)?.openMineGroupPage(activity)
        callback?.onSuccess(com.alibaba.fastjson.JSONObject())
        return true
    }
}

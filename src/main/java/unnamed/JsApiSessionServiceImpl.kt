/*
 * Takes only openSession and fails with code 2 unless both a non-empty cid and an activity are
 * present. Otherwise ImNavigator opens the conversation, and JsApiAnswer turns its result into the
 * page's answer.
 */
package unnamed

/** JS API "openSession": opens the conversation with the given id ("cid"). */
class JsApiSessionServiceImpl : JsApiService {
    override fun getActions(): List<String> = listOf("openSession")

    override fun handle(action: String?, request: ApiRequest?, callback: ApiCallback?): Boolean {
        if (action != "openSession") {
            return false
        }
        val cid = request?.params?.getString("cid")
        val activity = request?.activity
        if (cid.isNullOrEmpty() || activity == null) {
            callback?.onFailure("2", "cid can't be empty")
            return true
        }
        ServiceLocator2.get(ImNavigator::class.java)?.openSessionById(activity, cid, JsApiAnswer(callback))
        return true
    }
}

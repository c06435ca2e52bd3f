package unnamed

import com.alibaba.fastjson.JSONObject

/** Sends an event with JSON data to an open web app (mini-app) page. */
interface UrlOpener2 {
    fun send(appId: String, event: String, data: JSONObject?, callback: ApiCallback?)
}

// Replacement for the share service's link parser on the server: cards by URL, in memory; an unknown
// link answers 404.
package unnamed

import com.alibaba.dingtalk.sharebase.ShareReverseInterface
import com.alibaba.dingtalk.sharebase.idl.ShareModel
import com.alibaba.fastjson.JSON

object LinkCardServer {
    /** The card the server knows for each URL. */
    val cards = HashMap<String, ShareModel>()

    /** How many links were parsed. */
    var parsed = 0

    fun install() {
        LocalHttpClient.route(ShareReverseInterface.PATH_PARSE_URL) { params ->
            parsed++
            val card = cards[params["url"]] ?: throw LocalHttpClient.ServerError("404", "no card for ${params["url"]}")
            JSON.toJSONString(card)
        }
    }
}

// Replacement for the server's log operations service (/gov-ding-ops/log/content/upload): keeps each
// registered log upload (account, tenant, device, media id) in memory.
package unnamed

object LogOpsServer {
    val uploads = mutableListOf<Map<String, String>>()

    fun install() {
        LocalHttpClient.route("/gov-ding-ops/log/content/upload") { params ->
            val mediaId = params["mediaId"]
            if (mediaId.isNullOrEmpty()) throw LocalHttpClient.ServerError("400", "mediaId is required")
            uploads.add(params)
            "true"
        }
    }
}

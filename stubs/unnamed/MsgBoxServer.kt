// Replacement for the server's message box service: marks all messages of a type and app read.
package unnamed

object MsgBoxServer {
    /** (msgType, msgApp) pairs marked read so far. */
    val readAll = mutableListOf<Pair<String, String>>()

    fun install() {
        LocalHttpClient.route("/MsgBoxDependService/readAllMessages4App") { params ->
            val type = params["msgType"]
            val app = params["msgApp"]
            if (type.isNullOrEmpty() || app.isNullOrEmpty()) {
                throw LocalHttpClient.ServerError("400", "msgType and msgApp are required")
            }
            readAll.add(type to app)
            "ok"
        }
    }
}

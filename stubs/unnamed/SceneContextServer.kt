// Replacement for the server's scene-context API: chat templates and nav bars by kind and id, in memory;
// an unknown one answers an empty template.
package unnamed

object SceneContextServer {
    /** JSON by "<type>/<id>", as the server holds it. */
    val contexts = HashMap<String, String>()

    fun install() {
        LocalHttpClient.route(SceneContextManager.PATH) { params ->
            contexts[params["type"] + "/" + params["id"]] ?: "{}"
        }
    }
}

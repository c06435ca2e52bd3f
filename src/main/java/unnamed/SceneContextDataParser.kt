package unnamed

/** Turns a scene context's JSON into its data object. */
interface SceneContextDataParser {
    fun parse(str: String?): Any?
}

package unnamed

/** A card render result error with its detail entries. */
class RenderError(val message: String?, val details: List<Detail?>?) {
    class Detail(val code: Int, val detail: String?)
}

/*
 * Returns the given title unchanged; the id is not used.
 */
package unnamed

object TitleResolver {
    /**
     * 解析名称
     */
    fun resolveTitle(id: String?, title: String?): String? {
        return title
    }
}

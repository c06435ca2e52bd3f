package unnamed

/** Custom role ids of a member as the comma-separated text of its custom_role_ids column. */
object RoleIdsConverter {

    @JvmStatic
    fun format(ids: List<Long>?): String? = ids?.joinToString(",")

    @JvmStatic
    fun parse(text: String?): List<Long>? {
        if (text == null) {
            return null
        }
        return text.split(",").mapNotNull { it.trim().toLongOrNull() }
    }
}

package unnamed

/**
 * The DING delivery channels offered ([dingTypes], "app" first), the chosen one, and the user's
 * permission for each permission group code.
 */
class DingTypeSelectModel @JvmOverloads constructor(
    val selectedType: String?,
    val dingTypes: List<String>,
    val permissions: Map<String, UserPermissionResult> = emptyMap()
) {
    companion object {
        /** Permission groups asked for: sending DING by SMS and by phone call. */
        @JvmField
        val DEFAULT_GROUP_IDS: List<String> = listOf("ding_sms", "ding_call")
    }
}

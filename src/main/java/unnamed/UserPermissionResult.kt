/*
 * Server answer for one permission code: a boolean result and an optional message.
 */
package unnamed

  data class UserPermissionResult(
    val code: String,
    val result: Boolean,
    val msg: String?
)

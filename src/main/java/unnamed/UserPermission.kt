/*
 * Pairs a permission code sent to the server with its preference key.
 */
package unnamed

  data class UserPermission(
    val code: String,
    val spKey: String
)

// Stand-in for the identity providers' sign-in service (host): the sign-in page of an idp is at the address
// of the setting "h5.login.<idp>"; none when unset.
package unnamed

object IdpSignIn {
    /** The sign-in page address of [idp], or null when no setting names one. */
    @JvmStatic
    fun address(idp: String): String? = System.getProperty("h5.login.$idp")?.takeIf { it.isNotEmpty() }
}

/*
 * A CryptoRequest carrying an app id, with its method fixed to "H5K".
 */
package unnamed

class H5Request internal constructor(val appId: String) : CryptoRequest("H5K")

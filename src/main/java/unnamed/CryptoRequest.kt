/*
 * Base crypto request naming a method. Its source must be attached through withSource, which
 * returns the same request for chaining, before source is read; otherwise reading it throws
 * UninitializedPropertyAccessException.
 */
package unnamed

abstract class CryptoRequest(
    val method: String
) {
    lateinit var source: DataSource
        private set

    fun withSource(source: DataSource): CryptoRequest {
        this.source = source
        return this
    }

    companion object {

        fun createAppRequest(appId: String): H5Request {
            return H5Request(appId)
        }
    }
}

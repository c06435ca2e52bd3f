/*
 * Holds a byte array as a DataSource; getBytes returns the same array reference the constructor
 * received.
 */
package unnamed

class BytesSource (srcBytes: ByteArray) : DataSource {
    private val bytes: ByteArray

    init {
        this.bytes = srcBytes
    }

    fun getBytes(): ByteArray {
        return bytes
    }

}

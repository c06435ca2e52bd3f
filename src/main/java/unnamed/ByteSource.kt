package unnamed

/** A crypto source held in memory. */
open class ByteSource(val bytes: ByteArray) : DataSource

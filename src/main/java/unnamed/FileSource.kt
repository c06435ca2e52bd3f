package unnamed

/** A crypto source read from srcPath and written to tarPath. */
open class FileSource(val srcPath: String, val tarPath: String) : DataSource

/*
 * A FileSource built from a source path and a target path, constructible only inside its module.
 */
package unnamed

class FilePathSource internal constructor(
    srcPath: String,
    tarPath: String
) : FileSource(srcPath, tarPath)

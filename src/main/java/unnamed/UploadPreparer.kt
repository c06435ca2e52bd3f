/*
 * Wraps DestPathPreparer as the observable that starts each upload chain.
 */
package unnamed

class UploadPreparer {
    fun prepareUpload(identifier: String, path: String) = Observable2.create(DestPathPreparer(identifier, path))

    companion object
}

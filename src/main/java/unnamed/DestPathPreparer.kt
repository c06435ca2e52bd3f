/*
 * Computes the local target path for an upload: a per-identifier folder under
 * DiskCacheDirs.getFakeSandboxDir(), holding a file named like the source file. As the source of
 * the upload chain it creates that folder if absent, deletes any file already at the target, then
 * emits the absolute path once. Any exception goes to emitErrorSafely.
 */
package unnamed

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

import java.io.File

internal class DestPathPreparer(
    private val identifier: String,
    private val path: String
) : ObservableOnSubscribe<String> {
    override fun subscribe(emitter: ObservableEmitter<String>) = safeSubscribe(emitter)

    private fun safeSubscribe(emitter: ObservableEmitter<String>) {
        try {
            val destDir = DiskCacheDirs.getFakeSandboxDir() + File.separator + identifier
            val dir = File(destDir)
            if (!dir.exists()) {
                dir.mkdirs()
            }
            val srcFile = File(path)
            val destFile = File(destDir + File.separator + srcFile.name)
            if (destFile.exists()) {
                Logger.i("TaurusDisk", "RxPreUpload", "UploadTask $identifier, destFile is exists, so delete it first.")
                destFile.delete()
            }
            emitter.onNext(destFile.absolutePath)
        } catch (e: Exception) {
            emitErrorSafely(emitter, e)
        }
    }
}

/*
 * Starts the upload chain by checking that the request's source path exists on disk. If it does,
 * the file's bare name goes into the shared holder for the later dentry step and true is emitted.
 * If it does not, an IllegalArgumentException carrying the path is reported.
 */
package unnamed

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

import java.io.File
import kotlin.jvm.internal.Ref

class CheckUploadFileFlowable(
    private val model: TransferRequest,
    private val fileName: Ref.ObjectRef<String>
) : ObservableOnSubscribe<Boolean> {
    override fun subscribe(it: ObservableEmitter<Boolean>) {
        val target = File(model.sourcePath)
        if (target.exists()) {
            fileName.element = target.name
            it.onNext(true)
        } else {
            val exception: Exception =
                IllegalArgumentException(
                    "file not found path = ${model.sourcePath}"
                )
            emitErrorSafely(it, exception)
        }
    }

}

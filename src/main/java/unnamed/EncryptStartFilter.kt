/*
 * Filters the encryption event stream so that every event except STARTED reaches the upload step;
 * STARTED and SUCCESS events are logged.
 */
package unnamed

import io.reactivex.functions.Predicate

import com.alibaba.taurus.disk.core.encrypt.RxEncryption
import com.alibaba.taurus.disk.core.encrypt.RxEncryption.EncryptResult

internal class EncryptStartFilter (
    private val identifier: String
) : Predicate<EncryptResult> {
    override fun test(t: EncryptResult): Boolean = shouldContinue(t)

    /**
     * For example, a STARTED event returns false and is dropped, while SUCCESS, or any other
     * state, returns true and is passed on to UploadEncryptedMapper.
     */
    private fun shouldContinue(bullet: EncryptResult): Boolean {
        var shouldContinue = true
        when (bullet.state) {
            RxEncryption.State.STARTED -> {
                shouldContinue = false
                Logger.i("TaurusDisk", "InternalUploadManager", "UploadTask encrypt $identifier STARTED")
            }

            RxEncryption.State.SUCCESS -> Logger.i("TaurusDisk", "InternalUploadManager", "UploadTask encrypt $identifier SUCCESS")
        }
        return shouldContinue
    }
}

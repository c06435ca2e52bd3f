/*
 * Lets decryption results through once decryption is no longer in progress. STARTED is dropped,
 * while SUCCESS and any unlisted state pass, because win starts as true.
 */
package unnamed

import io.reactivex.functions.Predicate

import com.alibaba.taurus.disk.core.encrypt.RxEncryption

object DownloadDoneFilter :
    Predicate<RxEncryption.EncryptResult> {
    override fun test(o: RxEncryption.EncryptResult): Boolean {
        return isDone(o)
    }

    private fun isDone(bullet: RxEncryption.EncryptResult): Boolean {
        var win: Boolean = true
        when (bullet.state) {
            RxEncryption.State.STARTED -> win = false
            RxEncryption.State.SUCCESS -> win = true
        }
        return win
    }
}

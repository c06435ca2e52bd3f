package unnamed

import com.alibaba.android.ark.AIMUserId

/** The engine client of the signed-in account. */
object AIMClient {
    @JvmStatic
    fun getUid(): AIMUserId = AccountHolder.currentUid()
}

package unnamed

import com.alibaba.wukong.Callback
import com.alibaba.wukong.CallbackUtils

/** Time as the IM server sees it (device time plus the offset learned at bind), and the sign-in check. */
object ServerClock {
    @Volatile
    var offsetMillis: Long = 0L

    @JvmStatic
    fun currentTimeMillis(): Long = System.currentTimeMillis() + offsetMillis

    @JvmStatic
    fun now(): Long = currentTimeMillis()

    /** False, after answering the callback with an error, when no account is signed in. */
    @JvmStatic
    fun checkLogin(callback: Callback<*>?): Boolean {
        if (AccountHolder.getUid() == 0L) {
            CallbackUtils.onException(callback, "401", "not login")
            return false
        }
        return true
    }
}

/*
 * Null-aware string equality: two nulls are equal, but null and text are not.
 */
package unnamed

import android.text.TextUtils

object StringUtil {
    @JvmStatic
    fun isEqual(a: String?, b: String?): Boolean = TextUtils.equals(a, b)
}

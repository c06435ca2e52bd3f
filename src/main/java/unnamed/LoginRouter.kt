/*
 * Base for login routes: holds the route meta, reports through isAvailable whether the route can
 * be used, and launches it with start.
 */
package unnamed

import android.content.Context
import android.os.Bundle

import com.alibaba.taurus.account.kit.login.model.RouterMeta

abstract class LoginRouter<T : RouterMeta>(meta: T) {
    companion object {
        const val KEY_H5_ROUTE_META = "KEY_H5_ROUTE_META"
    }

    val meta: T

    abstract fun start(context: Context, params: Bundle, flags: Int)

    abstract val isAvailable: Boolean

    init {
        this.meta = meta
    }
}

/*
 * Starts a login route as its own activity: start builds an intent for the subclass's
 * activityClass, puts the route meta into the caller's bundle and launches it.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.alibaba.taurus.account.kit.login.model.RouterMeta

import java.io.Serializable

abstract class ActivityRouter<T : RouterMeta>(meta: T) : LoginRouter<T>(meta) {

    abstract val activityClass: Class<out Activity>

    final override fun start(context: Context, params: Bundle, flags: Int) {
        val intent = Intent(context, activityClass)
        if (flags != 0) {
            intent.flags = flags
        }
        // The params bundle is changed in place, so the caller's own bundle also gains the meta
        // entry.
        params.putSerializable(KEY_H5_ROUTE_META, meta as Serializable)
        intent.putExtras(params)
        context.startActivity(intent)
    }
}

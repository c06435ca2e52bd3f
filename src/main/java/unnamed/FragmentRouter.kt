/*
 * Starts a login route inside LoginActivity. When the context already is that activity, start
 * creates the subclass's fragment and swaps it into R.id.root under fragmentTag. Otherwise it
 * launches LoginActivity with the params as extras. Both paths first put the route meta into
 * params under KEY_H5_ROUTE_META.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentActivity

import com.alibaba.taurus.account.kit.login.model.RouterMeta
import com.alibaba.taurus.activity.LoginActivity

import java.io.Serializable

abstract class FragmentRouter<T : RouterMeta>(meta: T) : LoginRouter<T>(meta) {

    abstract val fragmentTag: String

    abstract fun createFragment(activity: FragmentActivity) : Fragment

    final override fun start(context: Context, params: Bundle, flags: Int) {
        if (context is LoginActivity) {
            val fragmentManager = context.supportFragmentManager
            val fragment = createFragment(context)
            // When the fragment already has arguments, the params are merged into them, so values
            // set by createFragment survive unless a key collides.
            if (fragment.arguments == null) {
                params.putSerializable(KEY_H5_ROUTE_META, meta as Serializable)
                fragment.arguments = params
            } else {
                params.putSerializable(KEY_H5_ROUTE_META, meta as Serializable)
                fragment.arguments!!.putAll(params)
            }
            fragmentManager.beginTransaction().replace(R.id.root, fragment, fragmentTag).commit()
        } else {
            val intent = Intent(context, LoginActivity::class.java)
            intent.flags = flags
            params.putSerializable(KEY_H5_ROUTE_META, meta as Serializable)
            intent.putExtras(params)
            context.startActivity(intent)
        }
    }
}

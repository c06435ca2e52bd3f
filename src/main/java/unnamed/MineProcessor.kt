/*
 * Backs the "mine" entry with a single MineFragment, created on first request and reused
 * afterward; prepare does nothing.
 */
package unnamed

import android.content.Context
import android.support.v4.app.Fragment

import com.alibaba.taurus.fragment.MineFragment

class MineProcessor(model: NavigatorProcessorModel) : NavigatorProcessor(model) {
    private var fragment: Fragment? = null

    override fun createFragment(): Fragment {
        if (fragment == null) {
            fragment = MineFragment()
        }
        return fragment!!
    }

    override fun prepare(context: Context) {
    }
}

/*
 * Backs the "work" entry with one WorkFragment, created on first request. attach skips prepare and
 * refreshes that fragment instead, which does nothing before createFragment has run.
 */
package unnamed

import android.content.Context
import android.support.v4.app.Fragment

import com.alibaba.taurus.web.kit.fragment.WorkFragment

class WorkProcessor(model: NavigatorProcessorModel) : NavigatorProcessor(model) {
    private var fragment: WorkFragment? = null

    override fun createFragment(): Fragment {
        if (fragment == null) {
            fragment = WorkFragment()
        }
        return fragment!!
    }

    override fun prepare(context: Context) {
    }

    override fun attach(context: Context) {
        fragment?.refresh()
    }
}

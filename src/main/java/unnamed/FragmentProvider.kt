/*
 * Builds a support-library Fragment from a Builder that collects text and a callback through
 * chained setters. Builder has no getters, so its values are reachable only inside it.
 */
package unnamed

import android.support.v4.app.Fragment

interface FragmentProvider {
    class Builder {
        private var text: String = ""
        private var callback: Callback? = null

        fun setText(text: String): Builder {
            this.text = text
            return this

        }

        fun setCallback(callback: Callback): Builder {
            this.callback = callback
            return this

        }

    }

    interface Callback {

    }

    fun createFragment(builder: Builder): Fragment
}

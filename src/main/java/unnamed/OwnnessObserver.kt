/*
 * Registers one nullable listener that is told when the Ownness value changes.
 */
package unnamed

import com.alibaba.taurus.user.interfaze.model.Ownness

interface OwnnessObserver {
    interface OwnnessChangeListener {
        fun onOwnnessChanged(ownness: Ownness?)
    }

    fun setOwnnessListener(listener: OwnnessChangeListener?)
}

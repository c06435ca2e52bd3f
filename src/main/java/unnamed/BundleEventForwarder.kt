/*
 * Passes each event and its bundle unchanged to the wrapped receiver, whether or not the stored
 * enabled flag is set.
 */
package unnamed

import android.os.Bundle

/**
 * 包事件转发器
 *
 */
internal class BundleEventForwarder(private val bundleId: String, private var enabled: Boolean, val receiver: ExtensionFactory) : ExtensionFactory {

    fun isEnabled(): Boolean {
        return enabled
    }


    override fun onEvent(event: String, bundle: Bundle?) {
        receiver.onEvent(event, bundle)
    }
}

/*
 * Two flags, both true by default, with a lazily created shared instance.
 */
package unnamed

class BundleSettings {

    private var autoStartEnabled = true

    private var autoStopEnabled = true

    companion object {
        private val instanceLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            BundleSettings()
        }
    }
}

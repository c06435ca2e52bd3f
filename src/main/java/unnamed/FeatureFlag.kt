/*
 * A base flag that reports disabled unless a subclass overrides isEnabled.
 */
package unnamed

abstract class FeatureFlag {
    open fun isEnabled(): Boolean {
        return false
    }
}

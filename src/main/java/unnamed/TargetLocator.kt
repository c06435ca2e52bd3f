/*
 * Wraps a SpaceLocation as a target. create lacks @JvmStatic, so Java reaches it through
 * Companion.
 */
package unnamed

class TargetLocator private constructor(val target: SpaceLocation) {

    companion object {
        fun create(source: SpaceLocation): TargetLocator {
            return TargetLocator(source)
        }
    }
}

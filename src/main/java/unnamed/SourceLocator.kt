/*
 * Wraps a SpaceLocation as an upload source; @JvmStatic lets Java call SourceLocator.create
 * directly.
 */
package unnamed

class SourceLocator private constructor(val source: SpaceLocation) {
    companion object {
        @JvmStatic
        fun create(source: SpaceLocation): SourceLocator {
            return SourceLocator(source)
        }
    }
}

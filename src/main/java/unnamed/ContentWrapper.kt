package unnamed

/**
 * Carries one value to code that takes a wrapper (LiveData posts, events); result is the same value.
 */
open class ContentWrapper<T>(val content: T) {
    val result: T
        get() = content
}

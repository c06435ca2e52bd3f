package unnamed

/** Base of the modules' interface classes (looked up through ServiceLocator). */
open class InterfaceBase @JvmOverloads constructor(val isLazy: Boolean = false)

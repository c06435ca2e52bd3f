/*
 * Makes share items of this kind report themselves as supported, overriding ShareItem's default of
 * false.
 */
package unnamed

interface ExtendedShareItem : ShareItem {
    override val isSupported : Boolean
        get() = true
}

/*
 * Holds one mutable process-wide enabled switch, false until set.
 */
package unnamed

object NavigatorFlags {
    var enabled:Boolean = false
}

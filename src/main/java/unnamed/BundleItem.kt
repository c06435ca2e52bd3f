/*
 * Holds a name that throws if read before it is assigned.
 */
package unnamed

class BundleItem {
    lateinit var name : String
}

package unnamed

/** The app's installed bundles; [usedSpace] is the storage they may use, in bytes. */
interface BundleService {
    val usedSpace: Long
}

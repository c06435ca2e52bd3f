/*
 * Merges BundleItems from each context's providers into one lazily created, process-wide map keyed
 * by item name.
 */
package unnamed

open class BundleItemRegistry {

    private val itemsByKey = HashMap<String, BundleItem>()

    fun addItems(bundleContexts: Collection<BundleContext>) {
        for (bundleContext in bundleContexts) {
            val list = bundleContext.providers
            if (list != null) {
                for (item in list) {
                    // The first item seen for a name is kept, and later ones with that name are
                    // skipped, even when they come from other contexts.
                    if (itemsByKey.containsKey(item.name)) {
                        continue
                    }
                    itemsByKey[item.name] = item
                }
            }
        }
    }

    companion object {
        private val lazyInstance = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            BundleItemRegistry()
        }

        val instance by lazyInstance
    }

}

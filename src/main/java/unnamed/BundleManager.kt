package unnamed

import android.app.Application
import java.util.concurrent.ConcurrentHashMap

open class BundleManager private constructor() {
    private val bundleContexts = ConcurrentHashMap<String, BundleContext>()

    private var application: Application? = null

    private val preloadedContexts = ArrayList<BundleContext>()


    /**
     * The application is always stored, but registration runs only while no context exists yet, so
     * a repeat call after contexts are created does nothing more.
     */
    fun init2(context: Application) {
        application = context
        if (bundleContexts.isNotEmpty()) {
            return
        }
        prepare()
        // Services must be registered before listeners and items are handed out.
        registerServices()
        BundleEventDispatcher.instance.registerListeners(bundleContexts.values)

        // Preloaded contexts come before the created ones in the list given to the item registry.
        val allContexts = ArrayList(preloadedContexts)
        allContexts.addAll(bundleContexts.values)
        BundleItemRegistry.instance.addItems(allContexts)
    }

    /**
     * The listed bundles attach first: each gets its context and fills it (items, services, event
     * registrations) in onBundleCreate, before the registries below are built from the contexts.
     */
    private fun prepare() {
        BundleExtensionPlugin.getInstance().onAttachBaseContext(application!!)
    }

    /**
     * Only non-official bundles add external services; service items, preloaded ones first, are
     * keyed by class, so a later item with the same class replaces the earlier one.
     */
    private fun registerServices() {
        for (context in bundleContexts.values) {
            if (!context.isOfficial) {
                for (item in context.externalServiceItems) {
                    BundleServiceRegistry.instance.factories.add(item)
                }
            }
        }

        for (context in preloadedContexts + bundleContexts.values) {
            for (item in context.serviceItems) {
                val c = item.serviceClass
                BundleServiceRegistry.instance.factoriesByClass[c] = item
            }
        }
    }

    /**
     * Creates and caches an official context on first request.
     */
    fun getBundleContext(bundleId: String): PluginInfo {
        var context = bundleContexts[bundleId]
        if (context == null) {
            context = BundleContext(
                application ?: throw IllegalStateException("please call init() first."),
                bundleId,
                true
            )
            bundleContexts[bundleId] = context
        }
        return context
    }

    /**
     * Exact matches are checked before supertypes; the first context in map iteration order that
     * lists extensionClass or a supertype of it wins.
     */
    fun findBundleContext(extensionClass: Class<*>): PluginInfo? {
        for (context in bundleContexts.values) {
            if (context.extensionClasses.contains(extensionClass)) {
                return context
            }
            for (clazz in context.extensionClasses) {
                if (clazz.isAssignableFrom(extensionClass)) {
                    return context
                }
            }
        }
        return null
    }

    companion object {

        @get:JvmStatic
        val instance: BundleManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { BundleManager() }
    }
}

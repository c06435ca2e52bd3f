/*
 * Supplies the bundle Application objects through the getApplications slot and replays app
 * lifecycle callbacks to them. The list is fetched once and cached. Each callback hands each app
 * the PluginInfo that BundleManager returns for its bundle name, creating it if absent. Apps are
 * skipped only when a filter is set and rejects them.
 */
package unnamed

import android.content.Context
import com.alibaba.android.dingtalk.bundle.BundleApplication
import com.alibaba.dingtalk.dingtalkframework.api.plugin.PluginCacheType
import com.alibaba.dingtalk.dingtalkframework.api.plugin.RegisterPlugin
import com.alibaba.dingtalk.dingtalkframework.api.slot.Slot

/**
 * bundle的扩展插件
 */
@RegisterPlugin(value = "bundle_extensions", cacheType = PluginCacheType.CACHE)
abstract class BundleExtensionPlugin {

    /**
     * bundle的[android.app.Application]实现
     */
    @Slot("getApplications")
    abstract fun getApplications(): List<BundleApplication>?

    interface Filter {
        fun accept(app: BundleApplication): Boolean
    }

    private var applications: List<BundleApplication>? = null

    private var filter: Filter? = null

    /**
     * A null from the slot is replaced by an empty list and cached, so the slot is queried at most
     * once.
     */
    private fun loadApplications(): List<BundleApplication> {
        if (applications == null) {
            applications = getApplications()
        }
        if (applications == null) {
            applications = ArrayList(0)
        }
        return applications!!
    }

    private fun shouldRun(app: BundleApplication): Boolean {
        // With no filter set, every app runs.
        return filter?.accept(app) ?: true
    }

    fun onAttachBaseContext(context: Context) {
        val apps = loadApplications()
        for (app in apps) {
            if (shouldRun(app)) {
                BundleLog.log("run onAttachBaseContext:${app.getBundleName()}")
                app.onBundleCreate(BundleManager.instance.getBundleContext(app.getBundleName()))
            }
        }
    }

    /**
     * Unlike the other two callbacks, this one starts bundles rather than creating them.
     */
    fun onCreate(context: Context) {
        val apps = loadApplications()
        for (app in apps) {
            if (shouldRun(app)) {
                app.onBundleStart(BundleManager.instance.getBundleContext(app.getBundleName()))
            }
        }
    }

    fun onApplicationCreate(context: Context) {
        val apps = loadApplications()
        for (app in apps) {
            if (shouldRun(app)) {
                BundleLog.log("run onApplicationCreate:${app.getBundleName()}")
                app.onBundleCreate(BundleManager.instance.getBundleContext(app.getBundleName()))
            }
        }
    }

    companion object {

        /**
         * The cast throws if the plugin manager returns null or an object of another type.
         */
        fun getInstance(): BundleExtensionPlugin {
            return PluginManager.getInstance()
                .getPlugin(BundleExtensionPlugin::class.java) as BundleExtensionPlugin
        }
    }
}

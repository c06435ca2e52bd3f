package unnamed

import com.alibaba.dingtalk.dingtalkframework.api.plugin.RegisterContainer

@RegisterContainer("bundle_serviceMgr")
class BundleServiceRegistry : RawConfigAware {

    /**
     * Read once when the object is built, under the same key as the container name. It is null
     * when ConfigManager has no instance.
     */
    override var rawConfig: RawConfig? = ConfigManager.getInstance()?.getConfig("bundle_serviceMgr")

    val factories = arrayListOf<ServiceBinding>()

    val factoriesByClass = hashMapOf<Class<Extension>, ServiceBinding>()

    companion object {

        private val lazyInstance = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            BundleServiceRegistry()
        }

        val instance by lazyInstance
    }

}

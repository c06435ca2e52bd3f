package unnamed

import com.alibaba.dingtalk.dingtalkframework.api.plugin.RegisterContainer

@RegisterContainer("bundle_serviceMgr")
class BundleServiceRegistry : RawConfigAware {

    /**
     * Read once when the object is built, under the same key as the container name. It is null
     * when RawConfigManager has no instance.
     */
    private var rawConfig: RawConfig? = RawConfigManager.getInstance()?.getConfig("bundle_serviceMgr")

    override fun getRawConfig(): RawConfig? = rawConfig

    override fun setRawConfig(rawConfig: RawConfig?) {
        this.rawConfig = rawConfig
    }

    val factories = arrayListOf<ServiceBinding>()

    val factoriesByClass = hashMapOf<Class<Extension>, ServiceBinding>()

    companion object {

        private val lazyInstance = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            BundleServiceRegistry()
        }

        val instance by lazyInstance
    }

}

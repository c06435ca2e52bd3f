package unnamed

import com.alibaba.android.dingtalk.bundle.BundleApplication

/** The app's bundle extensions: the bundles that have a BundleApplication (none in this app yet). */
open class BundleExtensionPluginImpl : BundleExtensionPlugin(), RawConfigAware {
    private var rawConfig: RawConfig? = null

    override fun getApplications(): List<BundleApplication>? = emptyList()

    override fun setRawConfig(rawConfig: RawConfig?) {
        this.rawConfig = rawConfig
    }

    override fun getRawConfig(): RawConfig? = rawConfig
}

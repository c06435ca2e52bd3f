package unnamed

import com.alibaba.android.dingtalk.bundle.BundleApplication

/** The app's bundle extensions: the BundleApplication classes its raw config names in the "getApplications" slot. */
open class BundleExtensionPluginImpl : BundleExtensionPlugin(), RawConfigAware {
    private var rawConfig: RawConfig? = null

    override fun getApplications(): List<BundleApplication>? =
        ExtensionInvoker.invoke(rawConfig, "getApplications", this, "", BundleApplication::class.java)

    override fun setRawConfig(rawConfig: RawConfig?) {
        this.rawConfig = rawConfig
    }

    override fun getRawConfig(): RawConfig? = rawConfig
}

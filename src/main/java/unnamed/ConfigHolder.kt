/*
 * Process-wide holder of the two config interfaces. Readers get default base-class instances until
 * install replaces both. The @Volatile fields make a swap visible to other threads without
 * locking.
 */
package unnamed

import com.alibaba.android.dingtalk.config.base.ConfigInterface
import com.alibaba.android.dingtalk.config.base.GaeaConfigInterface

/**
 * Holds the installed config interfaces; until the Application installs its implementations the
 * base classes answer (their defaults).
 */
class ConfigHolder private constructor() {
    @Volatile
    private var configInterface: ConfigInterface = ConfigInterface()

    @Volatile
    private var gaeaConfigInterface: GaeaConfigInterface = GaeaConfigInterface()

    fun getConfigInterface(): ConfigInterface = configInterface

    fun getGaeaConfigInterface(): GaeaConfigInterface = gaeaConfigInterface

    /**
     * The two fields are written one after the other, so a concurrent reader can briefly see the
     * new config together with the old gaea config.
     */
    fun install(config: ConfigInterface, gaeaConfig: GaeaConfigInterface) {
        configInterface = config
        gaeaConfigInterface = gaeaConfig
    }

    companion object {
        private val INSTANCE = ConfigHolder()

        @JvmStatic
        fun getInstance(): ConfigHolder = INSTANCE
    }
}

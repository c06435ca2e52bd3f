package unnamed

import com.alibaba.taurus.modular.config.model.ModularConfig

/** Holds the modular plugin config in force; none until the server sends one. */
object PluginConfigManager {
    /** One received config. */
    class Holder(val config: ModularConfig?)

    @Volatile
    private var holder: Holder? = null

    @JvmStatic
    fun current(): Holder? = holder

    @JvmStatic
    fun update(config: ModularConfig?) {
        holder = if (config == null) null else Holder(config)
    }
}

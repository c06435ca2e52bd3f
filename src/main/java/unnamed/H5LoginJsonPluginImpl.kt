package unnamed

/**
 * The H5 login entry configured in JSON: its fields come from the raw config's
 * "h5_login_payloads" value (a JSON object: title, subTitle, loginBtnTitle, icon, idp).
 */
class H5LoginJsonPluginImpl : H5LoginJsonPlugin(), RawConfigAware {
    private var rawConfig: RawConfig? = null

    override fun setRawConfig(rawConfig: RawConfig?) {
        this.rawConfig = rawConfig
    }

    override fun getRawConfig(): RawConfig? = rawConfig

    override fun getPluginId(): String? = rawConfig?.getValue("h5_login_plugin_id", "h5_login_json_action")

    override fun getPayloads(): String? = rawConfig?.getValue<String?>("h5_login_payloads", null)

    override fun getConstraints(): String? = rawConfig?.getValue<String?>("h5_login_constraints", null)
}

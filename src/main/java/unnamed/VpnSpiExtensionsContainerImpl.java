package unnamed;

/** The declared implementation of VpnSpiExtensionsContainer; holds the raw config the plugin runtime hands it. */
public class VpnSpiExtensionsContainerImpl extends VpnSpiExtensionsContainer implements RawConfigAware {
    private RawConfig rawConfig;

    @Override
    public void setRawConfig(RawConfig rawConfig) {
        this.rawConfig = rawConfig;
    }

    @Override
    public RawConfig getRawConfig() {
        return rawConfig;
    }
}

package unnamed;

/** The declared implementation of TaurusNativeServiceFactory; holds the raw config it is handed. */
public class TaurusNativeServiceFactoryImpl extends TaurusNativeServiceFactory implements RawConfigAware {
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

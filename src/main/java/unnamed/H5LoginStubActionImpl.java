package unnamed;

/**
 * The declared implementation of H5LoginStubAction; its payloads come from the raw config it is
 * handed ("h5_login_payloads"), as H5LoginJsonPluginImpl's do.
 */
public class H5LoginStubActionImpl extends H5LoginStubAction implements RawConfigAware {
    private RawConfig rawConfig;

    @Override
    public void setRawConfig(RawConfig rawConfig) {
        this.rawConfig = rawConfig;
    }

    @Override
    public RawConfig getRawConfig() {
        return rawConfig;
    }

    @Override
    public String getPluginId() {
        return "h5_login_stub_action";
    }

    @Override
    public String getPayloads() {
        return rawConfig == null ? null : rawConfig.<String>getValue("h5_login_payloads", null);
    }

    @Override
    public String getConstraints() {
        return rawConfig == null ? null : rawConfig.<String>getValue("h5_login_constraints", null);
    }
}

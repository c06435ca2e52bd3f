package unnamed;

/**
 * Plugin point "h5_login_stub_action" declared in PluginRegistry: the H5 login entry that the
 * account_login container's login_h5 slot names, a JSON-configured H5 login.
 */
public abstract class H5LoginStubAction extends H5LoginJsonPlugin {
    /** A placeholder entry: it offers an H5 login once its payloads are configured. */
    @Override
    public boolean isAvailable() {
        String payloads = getPayloads();
        return payloads != null && !payloads.trim().isEmpty();
    }
}

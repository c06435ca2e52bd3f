package unnamed;

/** Makes a plugin instance (the providers nested in PluginRegistry). */
public interface PluginFactory {
    Object getInstance();
}

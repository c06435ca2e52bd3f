package unnamed;

/** Base type of the customizable plugins resolved by PluginProviderImpl (see PluginRegistry3). */
public interface PluginBase2 {
}

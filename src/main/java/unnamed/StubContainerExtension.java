package unnamed;

/** Plugin point "StubContainerExtension" declared in PluginRegistry; the feature behind it is not part of this app. */
public abstract class StubContainerExtension {
}

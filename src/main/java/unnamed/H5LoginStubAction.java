package unnamed;

/** Plugin point "H5LoginStubAction" declared in PluginRegistry; the feature behind it is not part of this app. */
public abstract class H5LoginStubAction {
}

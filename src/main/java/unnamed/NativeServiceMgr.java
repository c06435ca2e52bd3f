package unnamed;

/** Plugin point "NativeServiceMgr" declared in PluginRegistry; the feature behind it is not part of this app. */
public abstract class NativeServiceMgr {
}

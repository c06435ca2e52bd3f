package unnamed;

/** Plugin point "ComplaintPlugin" declared in PluginRegistry; the feature behind it is not part of this app. */
public abstract class ComplaintPlugin {
}

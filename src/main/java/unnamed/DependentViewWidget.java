package unnamed;

/** Plugin point "DependentViewWidget" declared in PluginRegistry; the feature behind it is not part of this app. */
public abstract class DependentViewWidget {
}

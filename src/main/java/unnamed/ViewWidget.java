package unnamed;

/** Plugin point "ViewWidget" declared in PluginRegistry; the feature behind it is not part of this app. */
public abstract class ViewWidget {
}

package unnamed;

/** Plugin point "DsoWidget" declared in PluginRegistry; the feature behind it is not part of this app. */
public abstract class DsoWidget {
}

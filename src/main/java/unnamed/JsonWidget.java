package unnamed;

/** Plugin point "JsonWidget" declared in PluginRegistry; the feature behind it is not part of this app. */
public abstract class JsonWidget {
}

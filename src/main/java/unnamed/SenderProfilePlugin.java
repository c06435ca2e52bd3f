package unnamed;

/** Plugin point "SenderProfilePlugin" declared in PluginRegistry; the feature behind it is not part of this app. */
public abstract class SenderProfilePlugin {
}

package unnamed;

/** Plugin point "ResendMenuItem" declared in PluginRegistry; the feature behind it is not part of this app. */
public abstract class ResendMenuItem {
}

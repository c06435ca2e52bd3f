package unnamed;

/** Plugin point "UserNameExtension" declared in PluginRegistry; the feature behind it is not part of this app. */
public abstract class UserNameExtension {
}

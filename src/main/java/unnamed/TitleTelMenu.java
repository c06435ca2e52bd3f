package unnamed;

/** Plugin point "TitleTelMenu" declared in PluginRegistry; the feature behind it is not part of this app. */
public abstract class TitleTelMenu {
}

package unnamed;

/** Plugin point "AnnounceSettingPlugin" declared in PluginRegistry; the feature behind it is not part of this app. */
public abstract class AnnounceSettingPlugin {
}

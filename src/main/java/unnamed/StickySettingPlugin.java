package unnamed;

/** Plugin point "StickySettingPlugin" declared in PluginRegistry; the feature behind it is not part of this app. */
public abstract class StickySettingPlugin {
}

package unnamed;

/** Plugin point "VpnSettingMenu" declared in PluginRegistry; the feature behind it is not part of this app. */
public abstract class VpnSettingMenu {
}

package unnamed;

/** Plugin point "TitleSettingMenu" declared in PluginRegistry; the feature behind it is not part of this app. */
public abstract class TitleSettingMenu {
}

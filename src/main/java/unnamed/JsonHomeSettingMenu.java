package unnamed;

/** Plugin point "JsonHomeSettingMenu" declared in PluginRegistry; the feature behind it is not part of this app. */
public abstract class JsonHomeSettingMenu {
}

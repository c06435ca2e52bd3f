package unnamed;

/** Plugin point "HomeSettingStubMenu" declared in PluginRegistry; the feature behind it is not part of this app. */
public abstract class HomeSettingStubMenu {
}

package unnamed;

/** Plugin point "GroupQrCodeSettingPlugin" declared in PluginRegistry; the feature behind it is not part of this app. */
public abstract class GroupQrCodeSettingPlugin {
}

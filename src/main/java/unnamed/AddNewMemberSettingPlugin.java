package unnamed;

/** Plugin point "AddNewMemberSettingPlugin" declared in PluginRegistry; the feature behind it is not part of this app. */
public abstract class AddNewMemberSettingPlugin {
}

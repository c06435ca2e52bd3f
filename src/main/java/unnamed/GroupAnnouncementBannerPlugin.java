package unnamed;

/** Plugin point "GroupAnnouncementBannerPlugin" declared in PluginRegistry; the feature behind it is not part of this app. */
public abstract class GroupAnnouncementBannerPlugin {
}

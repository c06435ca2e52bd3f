package unnamed;

/** Plugin point "TaurusPhotoBrowserSaveMenu" declared in PluginRegistry; the feature behind it is not part of this app. */
public abstract class TaurusPhotoBrowserSaveMenu {
}

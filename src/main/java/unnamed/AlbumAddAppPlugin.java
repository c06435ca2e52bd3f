package unnamed;

/** Plugin point "AlbumAddAppPlugin" declared in PluginRegistry; the feature behind it is not part of this app. */
public abstract class AlbumAddAppPlugin {
}

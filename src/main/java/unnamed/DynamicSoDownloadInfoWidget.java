package unnamed;

/** Plugin point "DynamicSoDownloadInfoWidget" declared in PluginRegistry; the feature behind it is not part of this app. */
public abstract class DynamicSoDownloadInfoWidget {
}

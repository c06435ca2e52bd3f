package unnamed;

/** Plugin point "PhotoBrowserQrScanMenu" declared in PluginRegistry; the feature behind it is not part of this app. */
public abstract class PhotoBrowserQrScanMenu {
}

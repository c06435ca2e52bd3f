package unnamed;

/** Plugin point "AppMedusaWidget" declared in PluginRegistry; the feature behind it is not part of this app. */
public abstract class AppMedusaWidget {
}

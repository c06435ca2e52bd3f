package unnamed;

/** Plugin point "DynamicSoInfoWidget" declared in PluginRegistry; the feature behind it is not part of this app. */
public abstract class DynamicSoInfoWidget {
}

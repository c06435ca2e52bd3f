package unnamed;

/** Plugin point "MedusaLanguageWidget" declared in PluginRegistry; the feature behind it is not part of this app. */
public abstract class MedusaLanguageWidget {
}

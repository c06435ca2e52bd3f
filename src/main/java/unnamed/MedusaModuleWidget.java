package unnamed;

/** Plugin point "MedusaModuleWidget" declared in PluginRegistry; the feature behind it is not part of this app. */
public abstract class MedusaModuleWidget {
}

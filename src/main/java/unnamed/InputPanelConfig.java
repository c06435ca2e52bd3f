package unnamed;

/** Plugin point "InputPanelConfig" declared in PluginRegistry; the feature behind it is not part of this app. */
public abstract class InputPanelConfig {
}

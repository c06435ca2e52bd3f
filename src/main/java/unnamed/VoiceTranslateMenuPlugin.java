package unnamed;

/** Plugin point "VoiceTranslateMenuPlugin" declared in PluginRegistry; the feature behind it is not part of this app. */
public abstract class VoiceTranslateMenuPlugin {
}

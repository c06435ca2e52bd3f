package unnamed;

/** Plugin point "MessageToScheduleMenuPlugin" declared in PluginRegistry; the feature behind it is not part of this app. */
public abstract class MessageToScheduleMenuPlugin {
}

package unnamed;

/** Plugin point "MessageTodoMenuPlugin" declared in PluginRegistry; the feature behind it is not part of this app. */
public abstract class MessageTodoMenuPlugin {
}

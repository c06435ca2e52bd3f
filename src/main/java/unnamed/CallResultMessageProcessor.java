package unnamed;

/** Plugin point "CallResultMessageProcessor" declared in PluginRegistry; the feature behind it is not part of this app. */
public abstract class CallResultMessageProcessor {
}

package unnamed;

/** Plugin point "JsBridgeService" declared in PluginRegistry; the feature behind it is not part of this app. */
public abstract class JsBridgeService {
}

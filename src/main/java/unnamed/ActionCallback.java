/*
 * Callback for an action that signals completion, optionally with one key-value result.
 */
package unnamed;

public interface ActionCallback {

    void onFinish();

    void onFinishWithResult(String key, String value);
}

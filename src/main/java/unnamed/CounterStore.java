/*
 * Reads a count by key directly, or fetches counts and flags through callbacks.
 */
package unnamed;

public interface CounterStore {

    Integer getCount(String key);

    void fetchCount(String key, Callback2<Integer> callback);

    void fetchFlag(String type, boolean retry, Callback2<Boolean> callback);
}

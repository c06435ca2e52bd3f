/*
 * Callback for list loading, with a start signal, the loaded items and a per-item accept filter.
 */
package unnamed;

import java.util.List;

public interface ListCallback<T> {
    void onStart();

    void onLoaded(List<T> msgList);

    boolean accept(T msg);
}

/*
 * Callback that receives either a typed result through onResult or a code and message pair through
 * onMessage.
 */
package unnamed;

public interface DataCallback3<T> {
    void onResult(T t);

    void onMessage(String code, String message);
}

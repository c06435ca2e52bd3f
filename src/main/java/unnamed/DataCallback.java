package unnamed;

/**
 * Result of a data request: the data, progress, or the failure's code and reason. Java, so that
 * Kotlin implementations may take the values as nullable or not (callers use both).
 */
public interface DataCallback<T> {
    void onDataReceived(T data);

    void onException(String code, String reason);

    void onProgress(Object data, int progress);
}

/*
 * A Callback2 that also receives progress as a current value out of a maximum.
 */
package unnamed;

public interface ProgressCallback<T> extends Callback2<T> {

    void onProgress(long progress, long max);
}

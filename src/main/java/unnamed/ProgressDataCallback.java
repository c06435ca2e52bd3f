/*
 * RpcInvoker callback that delivers a typed success value and progress updates as a string with an
 * int.
 */
package unnamed;

public interface ProgressDataCallback<T> {

    void onSuccess(T value);

    void onProgress(String value, int result);

}

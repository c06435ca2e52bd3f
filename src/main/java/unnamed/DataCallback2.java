/*
 * Deprecated success and error callback used by RpcInvoker's legacy request, with a string error
 * message.
 */
package unnamed;

@Deprecated
public interface DataCallback2<T>{

    void onSuccess(T value);

    void onError(String msg);
}

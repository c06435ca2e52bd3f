/*
 * Issues RPCs described by a request condition and typed by the given class. The deprecated form
 * reports through DataCallback2, the current one through ProgressDataCallback.
 */
package unnamed;

import com.alibaba.taurus.im.base.model.rpc.RpcRequestCondition;

public interface RpcInvoker {


    @Deprecated
    <T> void requestRpcLegacy(RpcRequestCondition condition, Class<T> clazz, DataCallback2<T> callback);

    <T> void requestRpc(RpcRequestCondition condition, Class<T> clazz, ProgressDataCallback<T> callback);

}

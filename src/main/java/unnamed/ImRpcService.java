package unnamed;

/** The RPC channel the IM SDK looks up through IMModule; the app's RpcInvokerImpl serves both. */
public interface ImRpcService extends RpcInvoker {
}

/*
 * Both public request methods wrap the caller's callback in a Callback2 and share send, which
 * picks the route; they differ only in how an error reaches the caller. Handlers live in a static
 * concurrent map, so a registration applies to every instance and may come from any thread. On the
 * handler path the body travels as UTF-8 JSON bytes and the reply bytes are parsed back here; on
 * the HTTP path parsing is left to CallbackAdapter with the asked class.
 */
package unnamed;

import com.alibaba.dinggov.foundation.network.NetworkRequest;
import com.alibaba.fastjson.JSON;
import com.alibaba.taurus.config.ConfigService;
import com.alibaba.taurus.im.base.model.rpc.RpcRequestCondition;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Sends an RPC: to the RpcHandler registered for the longest matching path prefix, else over the
 * app's HTTP transport to the IM server (server URL entry 2) with the JSON body as parameter "body".
 * Results are JSON, read into the asked class.
 */
public class RpcInvokerImpl implements ImRpcService {
    private static final Map<String, RpcHandler> HANDLERS = new ConcurrentHashMap<>();

    /**
     * Registering a prefix again replaces its handler; an empty prefix matches every path, so it
     * takes all requests no longer prefix claims.
     */
    public static void registerHandler(String pathPrefix, RpcHandler handler) {
        HANDLERS.put(pathPrefix, handler);
    }

    @Override
    public <T> void requestRpcLegacy(RpcRequestCondition condition, Class<T> clazz, final DataCallback2<T> callback) {
        send(condition, clazz, new Callback2<T>() {
            @Override
            public void onSuccess(T data) {
                callback.onSuccess(data);
            }

            @Override
            public void onError(CallbackError error) {
                // Only the message reaches the legacy callback; the error code is dropped, and a
                // null error gives a null message.
                callback.onError(error == null ? null : error.getErrorMsg());
            }
        });
    }

    @Override
    public <T> void requestRpc(RpcRequestCondition condition, Class<T> clazz, final ProgressDataCallback<T> callback) {
        send(condition, clazz, new Callback2<T>() {
            @Override
            public void onSuccess(T data) {
                callback.onSuccess(data);
            }

            @Override
            public void onError(CallbackError error) {
                // An error comes out as a progress call with value -1 and the message, not as a
                // separate failure call.
                callback.onProgress(error == null ? null : error.getErrorMsg(), -1);
            }
        });
    }

    private <T> void send(RpcRequestCondition condition, final Class<T> clazz, final Callback2<T> callback) {
        // A null path becomes "" so prefix matching never sees null; a null body is sent as ""
        // rather than the JSON text null.
        final String path = condition.getPath() == null ? "" : condition.getPath();
        final String body = condition.getBody() == null ? "" : JSON.toJSONString(condition.getBody());
        RpcHandler handler = findHandler(path);
        if (handler != null) {
            handler.handle(path, body.getBytes(StandardCharsets.UTF_8), new RequestParams(condition.getHeaders()), new ResponseListener<byte[]>() {
                @Override
                public void onSuccess(byte[] result) {
                    // A null or empty reply gives null data instead of parsing empty text;
                    // otherwise the UTF-8 text is parsed as JSON into clazz.
                    callback.onSuccess(result == null || result.length == 0 ? null : JSON.parseObject(new String(result, StandardCharsets.UTF_8), clazz));
                }

                @Override
                public void onFailure(String code, String reason) {
                    callback.onError(new CallbackError(code, reason));
                }
            });
            // Stops here so a handled request never also goes over HTTP.
            return;
        }
        ConfigService configService = ServiceLocator2.get(ConfigService.class);
        // Without a ConfigService the base URL is empty and only the path is used.
        String baseUrl = configService == null ? "" : configService.getServerConfig().getServerUrl(2);
        NetworkRequest request = new NetworkRequest.Builder().baseUrl(baseUrl).path(path).addParam("body", body).build();
        ServiceLocator2.get(HttpClient.class).send(request, new CallbackAdapter<>(callback, clazz));
    }

    private static RpcHandler findHandler(String path) {
        String best = null;
        for (String prefix : HANDLERS.keySet()) {
            // Keeps the longest matching prefix: with "/r/" and "/r/Adaptor/" registered, the path
            // "/r/Adaptor/get" matches both and "/r/Adaptor/" wins, 11 characters against 3.
            if (path.startsWith(prefix) && (best == null || prefix.length() > best.length())) {
                best = prefix;
            }
        }
        return best == null ? null : HANDLERS.get(best);
    }
}

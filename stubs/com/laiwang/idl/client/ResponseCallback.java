// Replacement for the RPC client's answer callback (com.laiwang.idl.client): the model or the failure.
package com.laiwang.idl.client;

public interface ResponseCallback<M> {
    void onSuccess(M model);

    void onException(String code, String reason);
}

// Replacement for the IM client SDK's result callback (com.alibaba.wukong): success, error, progress.
package com.alibaba.wukong;

public interface Callback<T> {
    void onSuccess(T result);

    void onException(String code, String reason);

    void onProgress(T data, int progress);
}

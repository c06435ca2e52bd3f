// Replacement for the light-app runtime's page start listener: prepared page, then success or failure.
package com.alibaba.lightapp.runtime.miniapp;

public interface IMiniPageInstanceInitListener {
    void onPrepare(IMiniPageInstance miniPageInstance);

    void onSuccess();

    void onFail(String errorCode, String errorMsg);
}

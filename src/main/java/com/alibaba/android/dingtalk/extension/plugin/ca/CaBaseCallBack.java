package com.alibaba.android.dingtalk.extension.plugin.ca;

/**
 * Answer of a CA (certificate) operation: success with its value, or an error code and message.
 */
public interface CaBaseCallBack<T> {
    void success(T result);

    void error(String code, String msg);
}

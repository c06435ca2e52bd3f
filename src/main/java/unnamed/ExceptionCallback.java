/*
 * Deprecated callback for either a result or an error code, message and exception.
 */
package unnamed;

/**
 * 包含业务错误和异常的回调类
 */
@Deprecated
public interface ExceptionCallback < T > {
    void onSuccess(T result);

    void onError(String code, String exceptionMsg, Exception ex);
}

/*
 * Immutable holder of a server answer. The constructor stores all four values as given, so a
 * response may carry data, error fields or both whatever the success flag says.
 */
package unnamed;

/**
 * A server answer: success with data, or an error code and message.
 */
public class ApiResponse<T> {
    private final boolean success;
    private final T data;
    private final String errorCode;
    private final String errorMsg;

    public ApiResponse(boolean success, T data, String errorCode, String errorMsg) {
        this.success = success;
        this.data = data;
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public boolean isSuccess() {
        return success;
    }

    public T getData() {
        return data;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}

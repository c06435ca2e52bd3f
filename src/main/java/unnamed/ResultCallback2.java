package unnamed;

/**
 * 结果异步回调
 */
public interface ResultCallback2<T> {
    /**
     * 成功回调
     *
     * @param out 请求结果源数据
     */
    void onSuccess(T out);

    /**
     * 失败回调
     *
     * @param errCode 业务错误码
     * @param errMsg  错误信息
     */
    void onError(String errCode, String errMsg);
}

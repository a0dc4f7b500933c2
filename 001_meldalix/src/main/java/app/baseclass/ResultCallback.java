package app.baseclass;

/**
 * 请求结果回调接口
 *
 */
public interface ResultCallback {
    /**
     * 请求结果回调
     *
     * @param requestId 请求ID
     * @param info      请求所返回的结果集
     */
    public void onResult(int requestId, Object info);

    /**
     * 请求错误回调
     *
     * @param errInfo 错误信息
     */
    public void onError(String errInfo);
}

package app.usecase;

import app.usecase.UseCase.Callback2;
import app.usecase.UseCase.ResponseValue;

/**
 * UseCaseScheduler接口，执行UseCase的事件
 */
public interface UseCaseScheduler {
    /**
     * 启动异步线程
     */
    void execute(Runnable runnable);

    /**
     * 到主线程返回结果
     */
    <V extends ResponseValue> void notifyResponse(V response, final Callback2<V> callback);

    /**
     * 到主线程返回错误
     */
    <V extends ResponseValue> void onError(String errorMsg, final Callback2<V> callback);
}

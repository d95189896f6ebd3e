/*
 * Runs use cases and routes their results through a UseCaseScheduler. execute stores the request
 * and a CallbackWrapper on the use case, then runs it directly on the calling thread. When the use
 * case reports success or error, the wrapper passes the result back here, and the scheduler
 * delivers it to the caller's original callback. getInstance lazily creates one shared handler
 * backed by a thread pool scheduler.
 */
package app.usecase;

import app.usecase.UseCase.Callback2;
import app.usecase.UseCase.RequestValues;
import app.usecase.UseCase.ResponseValue;

/**
 * UseCase执行者
 */
public class UseCaseHandler {
    //UseCaseHandler单例对象
    public static UseCaseHandler INSTANCE;

    //UseCaseScheduler对象
    public final UseCaseScheduler mUseCaseScheduler;

    public UseCaseHandler(UseCaseScheduler useCaseScheduler) {
        mUseCaseScheduler = useCaseScheduler;
    }

    /**
     * 获取UseCaseHandler对象
     *
     * @return UseCaseHandler
     */
    public static UseCaseHandler getInstance() {
        if (INSTANCE == null) {
            // The first call creates the shared instance, so its scheduler's Handler is bound to
            // the Looper of the thread that made this call.
            INSTANCE = new UseCaseHandler(new UseCaseThreadPoolScheduler());
        }
        return INSTANCE;
    }

    /**
     * 启动UseCase
     *
     * @param useCase      {@link UseCase}的子类，真正要执行的eventBean
     * @param requestValue {@link RequestValues}的子类，请求参数键值对
     * @param callBack     {@link Callback2}响应的回调函数
     */
    public <R extends RequestValues, P extends ResponseValue> void execute(UseCase<R, P> useCase, R requestValue, Callback2<P> callBack) {
        useCase.setRequestValues(requestValue);
        // The use case only sees the wrapper, so its results reach the caller's callback by way of
        // the scheduler.
        useCase.setUseCaseCallBack(new CallbackWrapper<>(callBack, this));
        useCase.run();
    }

    /**
     * 响应结果
     *
     * @param response 响应的结果
     * @param callBack 回调函数
     */
    public <V extends ResponseValue> void notifyResponse(final V response, final Callback2<V> callBack) {
        mUseCaseScheduler.notifyResponse(response, callBack);
    }

    /**
     * 错误结果
     *
     * @param errorMsg 错误内容
     * @param callBack 回调函数
     */
    private <V extends ResponseValue> void notifyError(String errorMsg, final Callback2<V> callBack) {
        mUseCaseScheduler.onError(errorMsg, callBack);
    }

    /**
     * UseCaseCallback包装类
     *
     * @param <V> 响应数据类型
     */
    public static final class CallbackWrapper<V extends ResponseValue> implements Callback2<V> {
        public final Callback2<V> mCallback;
        public final UseCaseHandler mUseCaseHandler;

        public CallbackWrapper(Callback2<V> callBack, UseCaseHandler useCaseHandler) {
            mCallback = callBack;
            this.mUseCaseHandler = useCaseHandler;
        }

        @Override
        public void onSuccess(V response) {
            mUseCaseHandler.notifyResponse(response, mCallback);
        }

        @Override
        public void onError(String errorMsg) {
            // notifyError is private, but it is reachable here because the wrapper is nested
            // inside the handler.
            mUseCaseHandler.notifyError(errorMsg, mCallback);
        }
    }
}

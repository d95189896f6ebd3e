/*
 * Base for request/response operations: a caller stores request values and a callback, then run
 * passes the stored request to the subclass's executeUseCase. Subclasses report results through
 * the callback returned by getUseCaseCallBack. Each instance takes the ApiEHR singleton for its
 * calls when it is constructed.
 */
package app.usecase;

import com.dravivex.ehr.api.ApiEHR;

/**
 * UseCase基类
 */
public abstract class UseCase<Q extends UseCase.RequestValues, P extends UseCase.ResponseValue> {
    public Q mRequestValues;
    public Callback2<P> mUseCaseCallBack;
    public ApiEHR mApiEHR;

    public UseCase() {
        mApiEHR = ApiEHR.getInstance();
    }

    public Callback2<P> getUseCaseCallBack() {
        return mUseCaseCallBack;
    }

    public void run() {
        // Request values must be set first; otherwise executeUseCase receives null.
        executeUseCase(mRequestValues);
    }

    /**
     * 数据请求方法，数据处理
     *
     * @param requestValues 请求数据需要的data
     */
    public abstract void executeUseCase(Q requestValues);

    public void setRequestValues(Q requestValues) {
        mRequestValues = requestValues;
    }

    public void setUseCaseCallBack(Callback2<P> useCaseCallBack) {
        mUseCaseCallBack = useCaseCallBack;
    }



    /**
     * 请求需要的数据
     */
    public interface RequestValues {
    }

    /**
     * 回调需要的数据
     */
    public interface ResponseValue {
    }

    /**
     * UseCase回调类
     */
    public interface Callback2<R> {
        void onSuccess(R response);

        void onError(String errorMsg);
    }
}

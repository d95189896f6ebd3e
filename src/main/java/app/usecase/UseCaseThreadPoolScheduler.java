/*
 * Implements UseCaseScheduler with a bounded thread pool for background work and an Android
 * Handler for returning results. Success and error callbacks are posted to the Handler's thread
 * instead of being called on the thread that produced them.
 */
package app.usecase;

import android.os.Handler;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import app.usecase.UseCase.Callback2;
import app.usecase.UseCase.ResponseValue;

/**
 * 启动使用线程池，实现UseCaseScheduler，启动UseCase线程
 */
public class UseCaseThreadPoolScheduler implements UseCaseScheduler {

    public ThreadPoolExecutor mThreadPoolExecutor;
    /**
     * The no-argument Handler binds to the Looper of the thread that constructs this scheduler,
     * and that thread is where the callbacks run.
     */
    public final Handler mHandler = new Handler();

    //核心线程数量，同时也是等待队列的容量
    public static final int CORE_POOL_SIZE = 2;
    //最大线程量
    public static final int MAX_POOL_SIZE = 4;
    //空闲线程的存活时间（秒），超过后会被销毁
    public static final int KEEP_ALIVE_SECONDS = 30;

    public UseCaseThreadPoolScheduler() {
        // With two core threads, a two-slot queue and four maximum threads, six tasks can be held
        // at once: two on core threads, two queued, and two on extra threads. A seventh is
        // rejected by the executor's default policy.
        mThreadPoolExecutor = new ThreadPoolExecutor(
                CORE_POOL_SIZE,
                MAX_POOL_SIZE,
                KEEP_ALIVE_SECONDS,
                TimeUnit.SECONDS,
                new ArrayBlockingQueue<Runnable>(CORE_POOL_SIZE));

    }

    @Override
    public void execute(Runnable runnable) {
        mThreadPoolExecutor.execute(runnable);
    }

    @Override
    public <V extends ResponseValue> void notifyResponse(final V response,
                                                         final Callback2<V> callback) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(response);
            }
        });

    }

    @Override
    public <V extends ResponseValue> void onError(final String errorMsg,
                                                  final Callback2<V> callback) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(errorMsg);
            }
        });

    }
}

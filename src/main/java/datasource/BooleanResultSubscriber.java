/*
 * Unwraps a Boolean data source's result into a primitive for the subclass hook. It closes the
 * source after every new-result or failure callback, even if the hook throws. Cancellation and
 * progress are ignored.
 */
package datasource;

import com.facebook.datasource.DataSource;

public abstract class BooleanResultSubscriber implements DataSubscriber<Boolean> {
    /**
     * 处理数据源提供的结果，方法返回后数据源会被关闭。
     *
     * @param result 数据源提供的结果
     */
    public abstract void onNewResultImpl(boolean result);

    /**
     * 处理数据源的失败，方法返回后数据源会被关闭。
     *
     * @param dataSource 数据源
     */
    public abstract void onFailureImpl(DataSource<Boolean> dataSource);

    @Override
    public void onNewResult(DataSource<Boolean> dataSource) {
        try {
            // Unboxing the result means a null result throws before the hook is called, and the
            // finally block still closes the source.
            onNewResultImpl(dataSource.getResult());
        } finally {
            dataSource.close();
        }
    }

    @Override
    public void onFailure(DataSource<Boolean> dataSource) {
        try {
            onFailureImpl(dataSource);
        } finally {
            dataSource.close();
        }
    }

    @Override
    public void onCancellation(DataSource<Boolean> dataSource) {}
    @Override
    public void onProgressUpdate(DataSource<Boolean> dataSource) {}
}

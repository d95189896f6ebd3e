/*
 * Turns DataSubscriber callbacks into two abstract hooks and closes the data source afterwards. A
 * failure always closes it. A new result closes it only if the source had already finished before
 * the hook ran. Cancellation and progress callbacks do nothing.
 */
package datasource;

import com.facebook.datasource.DataSource;

public abstract class BaseResultSubscriber<T> implements DataSubscriber<T> {

    /**
     * 处理数据源中的新结果
     *
     * <p>数据源已结束时，方法返回后会关闭数据源。
     *
     * @param dataSource 数据源
     */
    public abstract void onNewResultImpl(DataSource<T> dataSource);

    /**
     * 处理数据源中发生的错误
     *
     * <p>方法返回后会关闭数据源。
     *
     * @param  dataSource 数据源
     */
    public abstract void onFailureImpl(DataSource<T> dataSource);

    @Override
    public void onNewResult(DataSource<T> dataSource) {
        final boolean wasFinished = dataSource.isFinished();
        // 处理结果前记录数据源是否已结束，只在已结束时关闭
        try {
            onNewResultImpl(dataSource);
        } finally {
            // The close sits in finally, so it runs even if the hook throws. An unfinished source
            // stays open for later results.
            if (wasFinished) {

                dataSource.close();
            }
        }
    }

    @Override
    public void onFailure(DataSource<T> dataSource) {
        try {
            onFailureImpl(dataSource);
        } finally {
            dataSource.close();
        }
    }

    @Override
    public void onCancellation(DataSource<T> dataSource) {}

    @Override
    public void onProgressUpdate(DataSource<T> dataSource) {}
}

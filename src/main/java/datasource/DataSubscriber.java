package datasource;

import com.facebook.datasource.DataSource;

/**
 * Callbacks for a DataSource. Each one receives the source so the handler can read it or close it.
 */
public interface DataSubscriber<T> {

    /**
     * 数据源有新的结果时调用。
     *
     * @param dataSource 数据源
     */
    void onNewResult(DataSource<T> dataSource);

    /**
     * 数据源发生错误时调用。
     *
     * @param dataSource 数据源
     */
    void onFailure(DataSource<T> dataSource);

    /**
     * 数据源被取消时调用。
     *
     * @param dataSource 数据源
     */
    void onCancellation(DataSource<T> dataSource);

    /**
     * 数据源报告进度时调用。
     *
     * @param dataSource 数据源
     */
    void onProgressUpdate(DataSource<T> dataSource);

}

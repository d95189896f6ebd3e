package app.collection;

/**
 * 轮询列表数据源。
 *
 * @param <T> item类型
 */
public interface ItemSource<T> {

    /**
     * 获取item数量。
     */
    int getItemsCount();

    /**
     * 获取index给定位置上的item。
     *
     * @param index 位置
     * @return index给定位置上的item
     */
    T getItem(int index);

    /**
     * 获取给定item的下标。
     *
     * @param item item
     * @return  给定item的下标
     */
    int indexOf(T item);
}

/*
 * Base class for cached sources of selection lists. A subclass loads DialogSelectItem lists plus
 * extra data of type R1 in refreshSelect and reports them through a Callback2. getSelectItem
 * reuses the cached list, with every selection reset, when that list is non-empty, and otherwise
 * asks for a refresh. A static registry lets cleanAllSelectUtil drop the cached data of every
 * registered holder at once.
 */
package app.util3;

import android.text.TextUtils;

import com.dravivex.common.sdk.entity.DialogSelectItem;

import java.util.ArrayList;
import java.util.List;

public abstract class SelectHolder<R1> {

    /**
     * Shared by all subclasses. addToList skips a holder already present, judged by equals, and
     * cleanAllSelectUtil empties the registry.
     */
    public static List<SelectHolder> instances = new ArrayList<>();

    //相关数据
    public List<DialogSelectItem> selectItems;

    public R1 extraData;

    /**
     * Registration is explicit, so cleanAllSelectUtil does not clear holders that were never
     * passed here.
     */
    public static void addToList(SelectHolder selectHolder) {
        if (!instances.contains(
                selectHolder
        )
                ) {
            instances.add(
                    selectHolder
            );
        }
    }

    public static void cleanAllSelectUtil() {
        for (SelectHolder selectUtil : instances) {
            selectUtil.clearAllData();
        }
        // The registry is cleared only after the loop, because removing entries inside the
        // for-each would throw ConcurrentModificationException.
        instances.clear();
    }

    /**
     * Works on the list passed in rather than the field, setting every item unselected so reused
     * items come back with nothing chosen.
     */
    public void clearSelection(
            List<DialogSelectItem> selectItems
    ) {
        for (
                DialogSelectItem selectItem : selectItems) {
            selectItem.setSelect(false);
        }
    }

    /**
     * 清空选项
     */
    public void clearAllData() {
        selectItems = null;
        extraData = null;
    }


    public void getSelectItem(
            Callback2 callback
    ) {
        // An empty list counts the same as null and leads to a refresh. On a cache hit the
        // callback runs synchronously on the calling thread.
        if (selectItems != null && selectItems.size() > 0) {
            clearSelection(
                    selectItems
            );
            callback.onSuccess(
                    selectItems, extraData
            );
        } else {
            refreshSelect(
                    callback
            );
        }
    }

    /**
     * 刷新选项数据
     */
    public abstract void refreshSelect(
            Callback2 callback
    );

    /**
     * 去除停用选项
     * 即 isUsed=false
     * (前提是selectItems已初始化了)
     */
    public void removeForbidden() {
        // Walks backwards so that removing index i does not shift items not yet visited. Only an
        // exact "false" is removed; null, empty and any other value are kept.
        for (int i = selectItems.size() - 1; i > -1; i--) {
            DialogSelectItem item = selectItems.get(i);
            String isUse = item.getIsUsed();
            if (!TextUtils.isEmpty(isUse) && isUse.equals("false")) {
                selectItems.remove(
                        i
                );
            }
        }
    }

    public interface Callback2<R1> {
        void onSuccess(
                List<DialogSelectItem> items, R1 extraData
        );

        void onFailure(
                String msg
        );

    }

}

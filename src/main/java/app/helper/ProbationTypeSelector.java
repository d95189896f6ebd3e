/*
 * Supplies a fixed two-item select list and makes no network request. refreshSelect rebuilds the
 * list and calls the callback at once. getInstance registers the shared instance with SelectHolder
 * on every call.
 */
package app.helper;

import com.dravivex.common.sdk.entity.DialogSelectItem;

import java.util.ArrayList;

import app.util3.SelectHolder;

/**
 * 试用期/正式
 * <p>
 */
public class ProbationTypeSelector extends SelectHolder {

    /**
     * Parallel to types: the title at index i is shown for the type code at the same index, so
     * both arrays must stay the same length.
     */
    public final String[] titles = new String[]{"试用", "正式"};
    public final int[] types = new int[]{
            1,
            2,
    };

    public static final ProbationTypeSelector instance = new ProbationTypeSelector();

    public static ProbationTypeSelector getInstance() {
        SelectHolder.addToList(instance);
        return instance;
    }

    @Override
    public void refreshSelect(Callback2 callback) {
        selectItems = new ArrayList<>();
        for (int i = 0; i < types.length; i++) {
            DialogSelectItem item = new DialogSelectItem();
            item.setContent(titles[i]);
            item.setType(types[i]);
            selectItems.add(item);
        }
        // The callback is called here without a null check.
        callback.onSuccess(selectItems, null);
    }
}

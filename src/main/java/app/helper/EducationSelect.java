/*
 * Holds education choices built locally from EhrUtils.getJobPositionEducation(-1, "") instead of
 * the network, and maps a type code to its display text.
 */
package app.helper;

import com.dravivex.common.sdk.entity.DialogSelectItem;

import java.util.ArrayList;

import app.util3.SelectHolder;
import app.util4.EhrUtils;

public class EducationSelect extends SelectHolder {

    public static final EducationSelect instance = new EducationSelect();

    //定义一个共有的静态方法，返回该类型实例
    public static EducationSelect getInstance(){
        //加到列表
        addToList(instance);
        return instance;
    }

    public String getTypeName( int TypeCode ) {
        String name = "";

        // Filled lazily here, so a lookup works before any refresh, and later calls reuse the
        // list.
        if ( selectItems == null ) {
            selectItems = new ArrayList<>();
            selectItems.addAll(EhrUtils.getJobPositionEducation(-1, ""));
        }
        for ( int i = 0; i < selectItems.size(); i++ ) {
            DialogSelectItem item = (DialogSelectItem) selectItems.get(i);
            // The first item whose type matches wins. No match leaves the empty string.
            if ( item.getType() == TypeCode) {
                name = item.getContent();
                break;
            }
        }
        return name;
    }

    @Override
    public void refreshSelect(Callback2 cb) {

        selectItems = new ArrayList<>();
        selectItems.addAll(EhrUtils.getJobPositionEducation(-1, ""));
        // Calls back synchronously, and cb must not be null because it is used unchecked.
        cb.onSuccess(selectItems, null);
    }
}

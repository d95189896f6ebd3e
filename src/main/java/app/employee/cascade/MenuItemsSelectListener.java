/*
 * Binds a menu dialog's selection to one adapter row and the list of items shown for it. On
 * selection it forwards both captured values, plus the dialog, chosen index and data, to the
 * adapter's change handler.
 */
package app.employee.cascade;

import com.eltafen.ehrcommon.view.dialog.MenuDialog;
import com.eltafen.ehrcommon.view.dialog.base.BaseDialog;
import com.dravivex.common.sdk.entity.DialogSelectItem;
import com.dravivex.ehr.ui.employee.detail.edit.EmployeeEditDetailActivity;

import java.util.List;

public final class MenuItemsSelectListener implements MenuDialog.OnListener {
    private final EmployeeEditDetailActivity.EditDetailAdapter handler;
    private final List items;
    private final int position;

    public MenuItemsSelectListener(EmployeeEditDetailActivity.EditDetailAdapter handler, List items, int position) {
        this.handler = handler;
        this.items = items;
        this.position = position;
    }

    @Override
    public final void onSelected(BaseDialog baseDialog, int index, Object data) {
        // The data object is cast to DialogSelectItem, so a menu filled with another data type
        // throws ClassCastException here.
        this.handler.onSelectItemChanged(this.items, this.position, baseDialog, index, (DialogSelectItem) data);
    }
}

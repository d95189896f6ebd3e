/*
 * Binds a menu dialog's selection to one adapter row by remembering its position, so the adapter
 * learns which row the chosen item belongs to.
 */
package app.employee.cascade;

import com.eltafen.ehrcommon.view.dialog.MenuDialog;
import com.eltafen.ehrcommon.view.dialog.base.BaseDialog;
import com.dravivex.common.sdk.entity.DialogSelectItem;
import com.dravivex.ehr.ui.employee.detail.edit.EmployeeEditDetailActivity;

public final class MenuSelectListener implements MenuDialog.OnListener {
    private final EmployeeEditDetailActivity.EditDetailAdapter handler;
    private final int position;

    public MenuSelectListener(EmployeeEditDetailActivity.EditDetailAdapter handler, int position) {
        this.handler = handler;
        this.position = position;
    }

    @Override
    public final void onSelected(BaseDialog baseDialog, int index, Object data) {
        // Data must be a DialogSelectItem or null; any other type fails the cast.
        this.handler.onDialogItemSelected(this.position, baseDialog, index, (DialogSelectItem) data);
    }
}

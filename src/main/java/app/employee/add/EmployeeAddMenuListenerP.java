/*
 * Passes MenuDialog selections on to EmployeeAddActivity.MenuHandlerP, keeping the dialog and
 * position as given. The payload is cast to DialogSelectItem; a non-null payload of another type
 * throws ClassCastException.
 */
package app.employee.add;

import com.eltafen.ehrcommon.view.dialog.MenuDialog;
import com.eltafen.ehrcommon.view.dialog.base.BaseDialog;
import com.dravivex.common.sdk.entity.DialogSelectItem;
import com.dravivex.ehr.ui.employee.add.EmployeeAddActivity;

public final class EmployeeAddMenuListenerP implements MenuDialog.OnListener {
    private final EmployeeAddActivity.MenuHandlerP handler;

    public EmployeeAddMenuListenerP(EmployeeAddActivity.MenuHandlerP handler) {
        this.handler = handler;
    }

    @Override
    public final void onSelected(BaseDialog baseDialog, int position, Object data) {
        this.handler.onItemSelected(baseDialog, position, (DialogSelectItem) data);
    }
}

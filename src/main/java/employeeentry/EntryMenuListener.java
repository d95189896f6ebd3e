/*
 * Adapts the selection callback of MenuDialog to a ListMenuHandler. It passes along the list
 * captured at construction, the dialog, the position and the chosen item.
 */
package employeeentry;

import com.eltafen.ehrcommon.view.dialog.MenuDialog;
import com.eltafen.ehrcommon.view.dialog.base.BaseDialog;
import com.dravivex.common.sdk.entity.DialogSelectItem;
import com.dravivex.ehr.ui.employee.entry.doentry.DoEmployeeEntryActivity;

import java.util.List;

public final class EntryMenuListener implements MenuDialog.OnListener {
  private final DoEmployeeEntryActivity.ListMenuHandler handler;

  private final List items;

  public EntryMenuListener(DoEmployeeEntryActivity.ListMenuHandler handler, List items) {
    this.handler = handler;
    this.items = items;
  }

  @Override
  public final void onSelected(BaseDialog dialog, int position, Object data) {
    // Casts data to DialogSelectItem, so any non-null data of another type throws
    // ClassCastException.
    this.handler.onSelect(this.items, dialog, position, (DialogSelectItem)data);
  }

}

/*
 * Adapts the selection callback of MenuDialog to a MenuClickHandler, forwarding the dialog,
 * position and chosen item with no list attached.
 */
package employeeentry;

import com.eltafen.ehrcommon.view.dialog.MenuDialog;
import com.eltafen.ehrcommon.view.dialog.base.BaseDialog;
import com.dravivex.common.sdk.entity.DialogSelectItem;
import com.dravivex.ehr.ui.employee.entry.doentry.DoEmployeeEntryActivity;

public final class EntrySingleMenuListener implements MenuDialog.OnListener {
  private final DoEmployeeEntryActivity.MenuClickHandler handler;

  public EntrySingleMenuListener(DoEmployeeEntryActivity.MenuClickHandler handler) {
    this.handler = handler;
  }

  @Override
  public final void onSelected(BaseDialog dialog, int position, Object data) {
    // As in EntryMenuListener, the cast fails for any non-null data that is not a
    // DialogSelectItem.
    handler.onSelect(dialog, position, (DialogSelectItem) data);
  }

}

/*
 * Menu-dialog listener that passes a selection on to CompanyInfoActivity along with the list
 * position it was built for. The selected value is cast to EnterpriseConfigInfoBean.InfoBean.
 */
package company.menu;

import com.eltafen.ehrcommon.view.dialog.MenuDialog;
import com.eltafen.ehrcommon.view.dialog.base.BaseDialog;
import com.dravivex.common.sdk.entity.EnterpriseConfigInfoBean;
import com.dravivex.ehr.ui.more.company.CompanyInfoActivity;

public final class CompanyMenuListener implements MenuDialog.OnListener {
	private final CompanyInfoActivity activity;
	private final int position;

	public CompanyMenuListener(CompanyInfoActivity activity, int position) {
		this.activity = activity;
		this.position = position;
	}

	@Override
	public final void onSelected(BaseDialog baseDialog, int menuPosition, Object selectValue) {
		// The cast throws ClassCastException if the dialog passes any other value type.
		activity.onMenuItemSelected(this.position, baseDialog, menuPosition, (EnterpriseConfigInfoBean.InfoBean) selectValue);
	}
}

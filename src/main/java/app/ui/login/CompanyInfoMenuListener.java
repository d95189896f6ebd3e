/*
 * Menu dialog listener that reports a selection back to the activity that created it, tagged with
 * the index fixed at construction. The selected object is cast to an info bean, so a menu using
 * this listener must offer only that type, or selection throws ClassCastException.
 */
package app.ui.login;

import com.eltafen.ehrcommon.view.dialog.MenuDialog;
import com.eltafen.ehrcommon.view.dialog.base.BaseDialog;
import com.dravivex.common.sdk.entity.EnterpriseConfigInfoBean;
import com.dravivex.ehr.ui.more.account.login2.LoginSetCompanyInfoActivity;

public final class CompanyInfoMenuListener implements MenuDialog.OnListener {
    private final LoginSetCompanyInfoActivity activity;
    private final int index;
    public CompanyInfoMenuListener(LoginSetCompanyInfoActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }
    @Override public final void onSelected(BaseDialog dialog, int position, Object object) {
        activity.onInfoSelected(index, dialog, position, (EnterpriseConfigInfoBean.InfoBean) object);
    }
}

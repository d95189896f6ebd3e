package listener;

import app.config.AppKeys;

import com.dravivex.ehr.db.config.ConfigUtil;
import com.dravivex.ehr.ui.home.v3.HomeWrapCardView;
import com.eltafen.ehrcommon.view.dialog.MessageDialog;
import com.eltafen.ehrcommon.view.dialog.base.BaseDialog;

/**
 * Confirm listener of the "hide card" message: hides the card and records that the message was
 * confirmed, so later hides happen without asking.
 */
public class HideCardListener implements MessageDialog.OnListener {
    private final HomeWrapCardView card;

    public HideCardListener(HomeWrapCardView card) {
        this.card = card;
    }

    @Override
    public void onConfirm(BaseDialog dialog) {
        ConfigUtil.save(AppKeys.KEY_HOME_SHOW_HIDE_TIPS, true);
        HomeWrapCardView.hideCard(card);
    }
}

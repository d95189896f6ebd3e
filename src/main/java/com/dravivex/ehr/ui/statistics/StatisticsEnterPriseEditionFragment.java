/*
 * Extends the statistics screen: in the free version, an upgrade panel covers the statistics list.
 * The panel is inflated from a ViewStub the first time it is needed. Tapping it records a tracking
 * event with the statistics upgrade code and opens the purchase page.
 */
package com.dravivex.ehr.ui.statistics;

import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dravivex.ehr.ui.basis.BrowserActivity;
import com.dravivex.oldehr.R;
import com.dravivex.titlebar.TitleBar;
import com.dravivex.train.analytics.common.UpgradeEnum;

import java.util.HashMap;
import java.util.Map;

import analytics.EventTracker;

import app.util3.AppUtils;

public class StatisticsEnterPriseEditionFragment extends StatisticsFragment {

    public View enterpriseView;

    public static StatisticsEnterPriseEditionFragment newInstance() {
        return new StatisticsEnterPriseEditionFragment();
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        if (AppUtils.isFreeVersion()) {
            setUploadEnterpriseView(true);
        }
    }

    /**
     * The ViewStub can be inflated only once, so the inflated view is kept in enterpriseView and
     * reused on later calls. true shows the panel and hides the list; false does the reverse.
     */
    public void setUploadEnterpriseView(boolean value) {
        if (enterpriseView == null) {
            ViewStub viewStub = (ViewStub) $(R.id.viewstub_enterprise_edition);
            enterpriseView = viewStub.inflate();
        }
        RecyclerView recyclerView = (RecyclerView) $(R.id.rcv_statistics);

        if (value) {

            ConstraintLayout layout_enterprise = enterpriseView.findViewById(R.id.layout_enterprise);
            TitleBar statistics_title = enterpriseView.findViewById(R.id.title_statistics);
            TextView lefText = statistics_title.getLeftView();
            // A width of zero keeps the title bar's left text from taking any room.
            lefText.setWidth(0);
            enterpriseView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            // Each call with true sets the listener again, replacing the one set before.
            layout_enterprise.setOnClickListener(v -> {
                Map<String, String> params = new HashMap<>();
                params.put("upgrade", UpgradeEnum.APP_STATISTICAL_ANALYSIS.getUpgradeNum());
                EventTracker.Companion.trackOtherParams(this, "Event_00114", params);
                BrowserActivity.startPurchase(mActivity);
            });
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            enterpriseView.setVisibility(View.GONE);
        }

    }
}

/*
 * Shows a vertical list of statistics rows for the statistics type passed in the fragment
 * arguments. initView reads that type, sets up the RecyclerView with item spacing, then calls
 * loadStatistics, which sends requests and, on success, attaches an adapter. The detached flag,
 * set in onDetach and read by the callbacks, is the state shared between the lifecycle and the
 * responses.
 */
package com.dravivex.ehr.ui.statistics.list;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravivex.ehr.api.ApiEHR;
import com.dravivex.ehr.api.ApiResultElement;
import com.dravivex.ehr.api.IApiCallBack;
import com.dravivex.ehr.base.BaseFragment;
import com.dravivex.oldehr.R;

import java.util.Calendar;

/**
 * 统计
 */
public class SituationsFragment extends BaseFragment {
    /**
     * Set in onDetach and checked by the success callbacks so that a late response does not touch
     * the views of a fragment that is no longer attached.
     */
    private boolean detached = false;
    private LinearLayoutManager layoutManager;

    private int statisticsType;
    private StatisticsAdapter adapter;

    private RecyclerView recyclerView;
    private Context context;

    /**
     * Stores the type in the arguments so it survives fragment re-creation; initView relies on
     * these arguments, since getArguments would otherwise return null.
     */
    public static SituationsFragment newInstance(int type) {
        SituationsFragment sf = new SituationsFragment();
        Bundle b = new Bundle();
        b.putInt("type", type);
        sf.setArguments(b);
        return sf;
    }

    @Override
    public int getViewRes() {
        return R.layout.fragment_situations;
    }

    @Override
    public void initView(View view) {
        statisticsType = getArguments().getInt("type");
        context = view.getContext();
        recyclerView = $T(R.id.fragment_situations_recycler);
        layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Adds 15 pixels below each item and nothing on the other sides.
                outRect.set(0, 0, 0, 15);
            }
        });
        loadStatistics();
    }

    @Override
    public void onDetach() {
        detached = true;
        super.onDetach();
    }

    public void loadStatistics() {
        ApiEHR.getInstance().getAppStatisticsEmployee("", "", new IApiCallBack<ApiResultElement>() {
            @Override
            public void onSuccess(ApiResultElement t) {

            }

            @Override
            public void onFailure(String error) {

            }
        });
        // Only types 1 and 2 send a second request; any other value leaves the list without an
        // adapter.
        switch (statisticsType) {
            case 2:
                Calendar month = Calendar.getInstance();
                // Steps back one month; Calendar rolls the year too, so in January this gives
                // December of the previous year.
                month.add(Calendar.MONTH, -1);
                // Calendar months are zero-based, so adding 1 gives 1 to 12; December 2023 is sent
                // as "2023" and "12".
                ApiEHR.getInstance().getSalaryMonth(String.valueOf(month.get(Calendar.YEAR)), String.valueOf(month.get(Calendar.MONTH) + 1), new IApiCallBack<ApiResultElement>() {
                    @Override
                    public void onSuccess(ApiResultElement apiResult) {
                        if (detached) {
                            return;
                        }
                        // Builds the adapter from the response data, read as a JSON array.
                        adapter = new StatisticsAdapter(context, apiResult.getData().getAsJsonArray());
                        recyclerView.setAdapter(adapter);
                    }

                    @Override
                    public void onFailure(String error) {

                    }
                });
                break;
            case 1:
                ApiEHR.getInstance().getStatisticsEmployee("", "", new IApiCallBack<ApiResultElement>() {
                    @Override
                    public void onSuccess(ApiResultElement t) {
                        if (detached) {
                            return;
                        }
                        recyclerView.setAdapter(adapter);
                    }

                    @Override
                    public void onFailure(String error) {

                    }
                });

                break;
        }
    }
}

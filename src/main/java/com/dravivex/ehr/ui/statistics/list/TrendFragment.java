/*
 * Shows trend statistics as a vertical list. initView looks up the RecyclerView, gives it a
 * vertical LinearLayoutManager and a spacing decoration, and then immediately requests trend data.
 * The list gets an adapter only when that request succeeds, so until then, or after a failure, it
 * shows nothing.
 */
package com.dravivex.ehr.ui.statistics.list;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravivex.ehr.api.ApiEHR;
import com.dravivex.ehr.api.ApiResultElement;
import com.dravivex.ehr.api.IApiCallBack;
import com.dravivex.ehr.base.BaseFragment;
import com.dravivex.oldehr.R;

public class TrendFragment extends BaseFragment {
    public final boolean loaded = false;
    public Context context;
    public RecyclerView recyclerView;
    public LinearLayoutManager layoutManager;

    public StatisticsAdapter adapter;

    public static TrendFragment newInstance(){
        return new TrendFragment();
    }

    @Override
    public int getViewRes() {
        return R.layout.fragment_trend;
    }

    @Override
    public void initView(View view) {
        context = view.getContext();
        recyclerView = $T(R.id.fragment_trend_recycler);
        layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(layoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // Every item gets 15 pixels of space below it and none on the other sides; outRect values
        // are raw pixels, not dp, so the visible gap changes with screen density.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration(){
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.set(0, 0, 0, 15);
            }
        });
        // Called last, so the recycler view exists before the success callback hands it an
        // adapter.
        loadTrend();
    }

    private void loadTrend(){
        ApiEHR.getInstance().getStatisticsTrend("", "2016-06", "2017-06", new IApiCallBack<ApiResultElement>(){

            @Override
            public void onSuccess(ApiResultElement result) {
                // The returned result is not read here; attaching the adapter field to the list is
                // the callback's only effect.
                recyclerView.setAdapter(adapter);
            }

            @Override
            public void onFailure(String msg) {
            }
        });
    }
}

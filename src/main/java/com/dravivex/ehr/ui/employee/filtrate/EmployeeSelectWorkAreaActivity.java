/*
 * Fetches the company's work areas from WorkAreaSource and flattens them into two index-aligned
 * lists: the areas and their display names. The names fill a single-choice list. Tapping a row
 * posts the area at that position and closes the screen. The workPlaceId passed in only decides
 * which row starts out checked.
 */
package com.dravivex.ehr.ui.employee.filtrate;

import android.content.Context;
import android.content.Intent;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import app.helper.EventBusUtils;
import app.helper.WorkAreaSource;

import com.dravivex.common.sdk.entity.WorkArea;
import com.dravivex.common.sdk.event.RefreshEvent;
import com.dravivex.ehr.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks one work area for the employee filter. The company's work-area tree is listed with each
 * level indented, the current choice checked; the picked area goes back as event 87.
 */
public class EmployeeSelectWorkAreaActivity extends BaseActivity {

    public String workPlaceId;
    /**
     * flatten fills this list in step with the names list, so row position i in the list view is
     * areas.get(i).
     */
    private final List<WorkArea> areas = new ArrayList<>();

    public static void startThis(Context context, String workPlaceId) {
        Intent intent = new Intent(context, EmployeeSelectWorkAreaActivity.class);
        intent.putExtra("workPlaceId", workPlaceId);
        context.startActivity(intent);
    }

    @Override
    public void init() {
        workPlaceId = getIntent().getStringExtra("workPlaceId");
    }

    @Override
    public void initView() {
        final ListView listView = new ListView(this);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        setContentView(listView);
        // The click listener is set before the data arrives, but rows exist only once onSuccess
        // has set the adapter.
        listView.setOnItemClickListener((parent, view, position, id) -> {
            EventBusUtils.sendEvent(new RefreshEvent(RefreshEvent.SELECT_WORK_AREA_SUCCESS, (Object) areas.get(position)));
            finish();
        });
        showLoading();
        WorkAreaSource.getInstance().getWorkArea(new WorkAreaSource.WorkAreaCallback() {
            @Override
            public void onFailure(String msg) {
                dismissLoading();
                showToast(msg);
            }

            @Override
            public void onSuccess(List<WorkArea> workAreaList) {
                dismissLoading();
                // Cleared before flatten refills it, so it stays aligned with the fresh names
                // list.
                areas.clear();
                List<String> names = new ArrayList<>();
                WorkAreaSource.flatten(workAreaList, 0, areas, names);
                listView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_single_choice, names));
                for (int i = 0; i < areas.size(); i++) {
                    // Rows with a null id are skipped. In single-choice mode each setItemChecked
                    // clears the previous check, so if several rows match, the last one stays
                    // checked.
                    if (areas.get(i).getId() != null && areas.get(i).getId().equals(workPlaceId)) {
                        listView.setItemChecked(i, true);
                    }
                }
            }
        });
    }
}

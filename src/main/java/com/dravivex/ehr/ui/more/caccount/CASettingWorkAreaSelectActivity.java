package com.dravivex.ehr.ui.more.caccount;

import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravivex.common.sdk.entity.WorkArea;
import com.dravivex.common.sdk.event.RefreshEvent;
import com.dravivex.ehr.base.BaseActivity;
import com.dravivex.oldehr.R;

import java.util.ArrayList;
import java.util.List;

import app.helper.EventBusUtils;
import app.helper.WorkAreaSource;

/**
 * Picks several work areas for an administrator's management scope. The company's work-area tree is
 * listed with each level indented and the areas given in "select_data" checked; the sure button
 * sends the checked areas back as event 87.
 */
@Route(path = "/old/public/CASettingWorkAreaSelectActivity")
public class CASettingWorkAreaSelectActivity extends BaseActivity {

    public ListView mContent;
    /** The areas of the tree in list order, one a row. */
    public final List<WorkArea> mAreas = new ArrayList<>();

    @Override
    public int getViewRes() {
        return R.layout.activity_casetting_work_area_select;
    }

    @Override
    public void initView() {
        mContent = findViewById(R.id.ca_set_work_area_content);
        mContent.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        findViewById(R.id.ca_set_work_area_sure).setOnClickListener(v -> onSureClick());
        List<String> selectIds = new ArrayList<>();
        List<WorkArea> oldSelectData = (List<WorkArea>) getIntent().getSerializableExtra("select_data");
        if (oldSelectData != null) {
            selectIds.addAll(WorkArea.getIds(oldSelectData));
        }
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
                mAreas.clear();
                List<String> names = new ArrayList<>();
                WorkAreaSource.flatten(workAreaList, 0, mAreas, names);
                mContent.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_multiple_choice, names));
                for (int i = 0; i < mAreas.size(); i++) {
                    mContent.setItemChecked(i, selectIds.contains(mAreas.get(i).getId()));
                }
            }
        });
    }

    public void onSureClick() {
        ArrayList<WorkArea> data = new ArrayList<>();
        for (int i = 0; i < mAreas.size(); i++) {
            if (mContent.isItemChecked(i)) {
                data.add(mAreas.get(i));
            }
        }
        // As the department picker does, an empty choice is refused: the scope screen would read it as "all".
        if (data.isEmpty()) {
            showToast("请至少选择一个工作区域");
            return;
        }
        EventBusUtils.sendEvent(new RefreshEvent(RefreshEvent.SELECT_WORK_AREA_SUCCESS, data));
        finish();
    }
}

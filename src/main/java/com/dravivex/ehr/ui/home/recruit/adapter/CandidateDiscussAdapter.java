/*
 * Binds candidate operation records into discussion rows, each showing a formatted timestamp and a
 * comment that may be prefixed by the author's name.
 */
package com.dravivex.ehr.ui.home.recruit.adapter;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dravivex.ehr.entity.CandidateOperationRecord;
import com.dravivex.oldehr.R;

import java.util.List;

import app.util3.DateUtils;

import static com.dravivex.oldehr.R.id.*;

public class CandidateDiscussAdapter extends BaseQuickAdapter<CandidateOperationRecord, BaseViewHolder> {

    public CandidateDiscussAdapter(@Nullable List<CandidateOperationRecord> data) {
        super(R.layout.item_candidate_operation_item, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, CandidateOperationRecord item) {
        helper.setText(item_candidate_operation_item_time, DateUtils.getStringByFormat(item.getAddDt(), DateUtils.DATE_TIME_FORMAT));
        // A null or empty name shows only the comment; otherwise the two are joined, so name "HR"
        // and comment "ok" display as "HR: ok".
        helper.setText(item_candidate_operation_item_content, TextUtils.isEmpty(item.getName()) ? item.getComment() : item.getName() + ": " + item.getComment());
    }
}

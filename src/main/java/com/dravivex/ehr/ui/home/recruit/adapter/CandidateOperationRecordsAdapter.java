/*
 * Binds operation records into list rows that show each record's comment as the title and its add
 * date reformatted to year-month-day hour-minute. Only the first row's anchor view is enabled.
 */
package com.dravivex.ehr.ui.home.recruit.adapter;

import app.helper.DateUtils2;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dravivex.ehr.entity.CandidateOperationRecord;
import com.dravivex.oldehr.R;

import java.util.List;

import static com.dravivex.oldehr.R.id.*;

public class CandidateOperationRecordsAdapter extends BaseQuickAdapter<CandidateOperationRecord, BaseViewHolder> {

    public CandidateOperationRecordsAdapter(@Nullable List<CandidateOperationRecord> data) {
        super(R.layout.item_candidate_operation_records, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, CandidateOperationRecord item) {

        // The anchor state is recomputed from the layout position on every bind, so a holder
        // recycled from position 0 is disabled again when it shows another row.
        int pos = helper.getLayoutPosition();
        helper.setEnabled(view_anchor, pos == 0);
        helper.setText(tv_title, item.getComment())
                .setText(tv_time, formatAddDate(item.getAddDt()));
    }
    /**
     * Null or empty dates return an empty string, so the time view is cleared rather than keeping
     * a recycled value; any other string is formatted by DateUtils2.
     */
    private String formatAddDate(String addDt) {
        if (!TextUtils.isEmpty(addDt)) {

            return DateUtils2.getFormatDateYYYY_MM_dd_HH_mmStr(addDt);
        }
        return "";
    }
}

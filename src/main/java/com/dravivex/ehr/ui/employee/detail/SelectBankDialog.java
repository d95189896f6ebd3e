/*
 * Shows a dialog listing bank names from a string-array resource and passes the tapped name to an
 * optional listener before closing. initData loads the names and the dialog style. initView then
 * binds that same list to a plain text list adapter, so the names must be loaded before the view
 * is set up.
 */
package com.dravivex.ehr.ui.employee.detail;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.dravivex.ehr.base.BaseDialogFragment;
import com.dravivex.oldehr.R;

import java.util.Arrays;
import java.util.List;

public class SelectBankDialog  extends BaseDialogFragment {

    public ListView bankListView;
    public List<String> bankNames;
    public OnBankSelectedListener bankSelectListener;

    @Override
    public void initData() {
        super.initData();
        setStyle(STYLE_NORMAL, R.style.selectDialog);
        // Arrays.asList gives a fixed-size list backed by the resource array. The adapter and the
        // click handler both index into it, so a list position maps directly to a bank name.
        bankNames = Arrays.asList(getResources().getStringArray(R.array.common_bank));
    }

    @Override
    public int getViewRes() {
        return R.layout.dialog_select_bank;
    }

    @Override
    public void initView(View view) {
        bankListView = (ListView) findView(R.id.lv_banks);
        bankListView.setAdapter(new ArrayAdapter<>(mActivity, android.R.layout.simple_list_item_1, bankNames));
        bankListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // With no listener set, a tap only dismisses the dialog.
                if (bankSelectListener != null) {
                    bankSelectListener.onSelectBankName(bankNames.get(position));
                }
                dismiss();
            }
        });
    }

    public void setSelectBankNameListener(OnBankSelectedListener listener) {
        this.bankSelectListener = listener;
    }

    public interface OnBankSelectedListener {
        void onSelectBankName(String bankName);
    }
}

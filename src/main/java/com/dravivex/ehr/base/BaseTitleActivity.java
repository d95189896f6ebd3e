package com.dravivex.ehr.base;

import android.app.Activity;
import android.os.Bundle;

import com.dravivex.ehr.annotation.ContentView;
import com.eltafen.ehrcommon.view.dialog.WaitDialog;
import com.eltafen.ehrcommon.view.dialog.base.BaseDialog;
import com.dravivex.oldehr.R;

/**
 * Base of the older screens with a title bar: the layout comes from the class's @ContentView,
 * and a loading dialog is at hand for their background work.
 */
public class BaseTitleActivity extends BaseActivity {
    public Activity activity;
    public BaseDialog loadingDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        activity = this;
        loadingDialog = new WaitDialog.Builder(this).setMessage(R.string.loading).setCancelable(false).create();
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getViewRes() {
        ContentView contentView = getClass().getAnnotation(ContentView.class);
        return contentView != null ? contentView.value() : super.getViewRes();
    }
}

/*
 * Builds in code a title bar above a container that fills the rest of the height, then places one
 * UploadPreFragment in that container.
 */
package com.dravivex.ehr.ui.more.upload;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.dravivex.ehr.base.BaseActivity;
import com.dravivex.ehr.widget.TitleBar;

/**
 * The upload list: the employee attachments waiting to be, or being, uploaded (UploadPreFragment).
 */
public class UploadActivity extends BaseActivity {

    @Override
    public void initView() {
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TitleBar titleBar = new TitleBar(this, null);
        titleBar.setTitle("上传列表");
        root.addView(titleBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        FrameLayout container = new FrameLayout(this);
        // A fragment container needs an id; generateViewId gives one that does not clash with the
        // ids in R.
        container.setId(View.generateViewId());
        // Height 0 with weight 1 makes the container take all the height left below the title bar.
        root.addView(container, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        // The fragment is added only when the container has none, so the same id is not given a
        // second fragment.
        if (getSupportFragmentManager().findFragmentById(container.getId()) == null) {
            getSupportFragmentManager().beginTransaction().add(container.getId(), new UploadPreFragment()).commit();
        }
    }
}

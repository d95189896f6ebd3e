/*
 * ButterKnife binding for PartBarView. The constructor looks up the four views by id and fails if
 * any is missing or has the wrong type, and unbind sets them back to null.
 */
package com.dravivex.ehr.ui.home;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravivex.oldehr.R;

public class PartBarView_ViewBinding implements Unbinder {
    public PartBarView target;

    @UiThread
    public PartBarView_ViewBinding(PartBarView target) {
        // The single-argument form searches inside the target view itself.
        this(target, target);
    }

    @UiThread
    public PartBarView_ViewBinding(PartBarView target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvAll = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tvAll'", TextView.class);
        target.lineBottom = Utils.findRequiredView(source, R.id.line_bottom, "field 'lineBottom'");
        target.spaceView = Utils.findRequiredView(source, R.id.tv_space, "field 'spaceView'");
    }

    @Override
    @CallSuper
    public void unbind() {
        PartBarView target = this.target;
        // A second unbind throws, because the first call sets target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvTitle = null;
        target.tvAll = null;
        target.lineBottom = null;
        target.spaceView = null;
    }
}

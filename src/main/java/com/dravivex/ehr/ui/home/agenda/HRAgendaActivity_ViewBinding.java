/*
 * Fills HRAgendaActivity's six @BindView fields by looking up each id under a root view and
 * casting it to the declared type; unbind sets them back to null. The one-argument constructor
 * uses the activity window's decor view as that root.
 */
package com.dravivex.ehr.ui.home.agenda;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravivex.ehr.R;
import com.dravivex.ehr.widget.TitleBar;

public class HRAgendaActivity_ViewBinding implements Unbinder {
    private HRAgendaActivity target;

    public HRAgendaActivity_ViewBinding(HRAgendaActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public HRAgendaActivity_ViewBinding(HRAgendaActivity target, View source) {
        this.target = target;

        // Each lookup fails at bind time, not on later use, if the id is missing or has the wrong
        // type; the quoted name appears in that error.
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.v_title, "field 'mTitleBar'", TitleBar.class);
        target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
        target.llRow0 = Utils.findRequiredViewAsType(source, R.id.ll_row0, "field 'llRow0'", LinearLayout.class);
        target.llRow1 = Utils.findRequiredViewAsType(source, R.id.ll_row1, "field 'llRow1'", LinearLayout.class);
        target.llRow2 = Utils.findRequiredViewAsType(source, R.id.ll_row2, "field 'llRow2'", LinearLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'mViewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        HRAgendaActivity target = this.target;
        // A second unbind call throws because target was already cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleBar = null;
        target.llContainer = null;
        target.llRow0 = null;
        target.llRow1 = null;
        target.llRow2 = null;
        target.mViewPager = null;
    }
}

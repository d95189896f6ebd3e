/*
 * Connects InputPhoneActivity's annotated fields to views in its layout and routes clicks on the
 * Next button and the protocol text to onNextClick and onProtocolClick. Every lookup is a required
 * one that fails when the id is absent. The one-argument constructor searches from the activity's
 * decor view, and unbind clears the fields and listeners and may run only once.
 */
package com.dravivex.ehr.ui.more.account;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravivex.ehr.R;
import com.dravivex.ehr.widget.BorderRadiusButton;

public class InputPhoneActivity_ViewBinding implements Unbinder {
    private InputPhoneActivity target;

    /**
     * The views that received click listeners are kept so unbind can detach those listeners.
     */
    private View viewNext;
    private View viewProtocol;

    public InputPhoneActivity_ViewBinding(InputPhoneActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public InputPhoneActivity_ViewBinding(final InputPhoneActivity target, View source) {
        this.target = target;

        View view;
        target.mTitleText = Utils.findRequiredViewAsType(source, R.id.tv_prompt_title, "field 'mTitleText'", TextView.class);
        target.mDescText = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'mDescText'", TextView.class);
        target.mPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mPhoneNumber'", EditText.class);
        target.mLine = Utils.findRequiredView(source, R.id.v_custom_line, "field 'mLine'");
        // A single lookup serves both the mNext field and the onNextClick handler, so its
        // description names both.
        view = Utils.findRequiredView(source, R.id.btn_next, "field 'mNext' and method 'onNextClick'");
        target.mNext = Utils.castView(view, R.id.btn_next, "field 'mNext'", BorderRadiusButton.class);
        viewNext = view;
        // The debouncing listener drops clicks that arrive in quick succession before it calls the
        // activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onNextClick();
            }
        });
        target.mClear = Utils.findRequiredView(source, R.id.iv_clear, "field 'mClear'");
        target.mProtocolLayout = Utils.findRequiredView(source, R.id.ll_user_protocol, "field 'mProtocolLayout'");
        // The protocol text gets only a click handler and no field.
        view = Utils.findRequiredView(source, R.id.tv_protocol, "method 'onProtocolClick'");
        viewProtocol = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onProtocolClick();
            }
        });
    }

    @Override
    public void unbind() {
        InputPhoneActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTitleText = null;
        target.mDescText = null;
        target.mPhoneNumber = null;
        target.mLine = null;
        target.mNext = null;
        target.mClear = null;
        target.mProtocolLayout = null;

        // Removing the listeners drops their references to the activity along with the field
        // values.
        viewNext.setOnClickListener(null);
        viewNext = null;
        viewProtocol.setOnClickListener(null);
        viewProtocol = null;
    }
}

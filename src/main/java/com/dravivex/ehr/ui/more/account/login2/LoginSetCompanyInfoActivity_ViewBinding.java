/*
 * Connects LoginSetCompanyInfoActivity to its layout. The constructor finds each view by id under
 * a root view, stores it in the activity's fields and attaches click listeners that forward to the
 * activity's handler methods. The view fields of this class keep the clicked views so that unbind
 * can detach their listeners later. unbind is meant to run once after binding: it clears the
 * activity's view fields and listeners, and it throws if it is called again.
 */
package com.dravivex.ehr.ui.more.account.login2;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravivex.ehr.widget.BorderRadiusButton;
import com.dravivex.oldehr.R;

public class LoginSetCompanyInfoActivity_ViewBinding implements Unbinder {
    /**
     * Activity that receives the views. unbind sets it to null, which is how a repeated unbind is
     * detected.
     */
    public LoginSetCompanyInfoActivity target;

    /**
     * Views that carry click listeners, kept only so unbind can remove those listeners. The three
     * layout entries have no matching field on the activity.
     */
    public View viewAgreementCheck;
    public View viewGoNext;
    public View viewCompanyNameLayout;
    public View viewIndustryTypeLayout;
    public View viewIndustryScaleLayout;
    public View viewProtocol;

    @UiThread
    public LoginSetCompanyInfoActivity_ViewBinding(LoginSetCompanyInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginSetCompanyInfoActivity_ViewBinding(final LoginSetCompanyInfoActivity target, View source) {
        this.target = target;

        // Each required lookup throws if the id is missing or the view has the wrong type. The
        // quoted text names the field in that error message.
        target.mRecyclerView = Utils.findRequiredViewAsType(source,
                R.id.login_company_info_select_company, "field 'mRecyclerView'", RecyclerView.class);
        target.mUserName = Utils.findRequiredViewAsType(source, R.id.login_company_info_name_input, "field 'mUserName'", EditText.class);
        target.mCompanyName = Utils.findRequiredViewAsType(source, R.id.login_company_info_company_name_input, "field 'mCompanyName'", TextView.class);
        target.mCompanyIndustryType = Utils.findRequiredViewAsType(source, R.id.login_company_info_industry_type_input, "field 'mCompanyIndustryType'", TextView.class);
        target.mCompanyIndustryScale = Utils.findRequiredViewAsType(source, R.id.login_company_info_industry_scale_input, "field 'mCompanyIndustryScale'", TextView.class);
        // One lookup serves both the ImageView field and the agreementClick listener. castView
        // checks the type of the view that was already found.
        View view = Utils.findRequiredView(source, R.id.login_company_info_agreement_check, "field 'mAgreementCheck' and method 'agreementClick'");
        target.mAgreementCheck = Utils.castView(view, R.id.login_company_info_agreement_check, "field 'mAgreementCheck'", ImageView.class);
        viewAgreementCheck = view;
        // The debouncing listener filters taps that arrive in quick succession, so a rapid double
        // tap does not run the handler twice in a row.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.agreementClick();
            }
        });
        target.mLayoutNoInvite = Utils.findRequiredView(source, R.id.login_company_info_no_invite_layout, "field 'mLayoutNoInvite'");
        target.mLayoutSelectCompany = Utils.findRequiredView(source, R.id.login_company_info_select_company_layout, "field 'mLayoutSelectCompany'");
        // The next button is cast to BorderRadiusButton, and its click starts completeRegister.
        view = Utils.findRequiredView(source, R.id.login_company_info_next, "field 'mGoNext' and method 'completeRegister'");
        target.mGoNext = Utils.castView(view, R.id.login_company_info_next, "field 'mGoNext'", BorderRadiusButton.class);
        viewGoNext = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.completeRegister();
            }
        });
        // Only a listener is bound here: tapping the whole company-name row calls
        // searchCompanyName. The text shown inside that row is the mCompanyName field found above.
        view = Utils.findRequiredView(source, R.id.login_company_info_company_name_layout, "method 'searchCompanyName'");
        viewCompanyNameLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.searchCompanyName();
            }
        });
        view = Utils.findRequiredView(source, R.id.login_company_info_industry_type_layout, "method 'selectIndustryType'");
        viewIndustryTypeLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.selectIndustryType();
            }
        });
        view = Utils.findRequiredView(source, R.id.login_company_info_industry_scale_layout, "method 'selectIndustryScale'");
        viewIndustryScaleLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.selectIndustryScale();
            }
        });
        view = Utils.findRequiredView(source, R.id.login_company_info_protocol, "method 'goAgreementUrl'");
        viewProtocol = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.goAgreementUrl();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginSetCompanyInfoActivity target = this.target;
        // A second unbind fails fast here instead of nulling fields on an activity whose bindings
        // are already gone.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the field work, so the check above catches any later call.
        this.target = null;

        target.mRecyclerView = null;
        target.mUserName = null;
        target.mCompanyName = null;
        target.mCompanyIndustryType = null;
        target.mCompanyIndustryScale = null;
        target.mAgreementCheck = null;
        target.mLayoutNoInvite = null;
        target.mLayoutSelectCompany = null;
        target.mGoNext = null;

        // Removing the listeners drops the anonymous classes' reference to the activity, which
        // they captured through the final target parameter.
        viewAgreementCheck.setOnClickListener(null);
        viewAgreementCheck = null;
        viewGoNext.setOnClickListener(null);
        viewGoNext = null;
        viewCompanyNameLayout.setOnClickListener(null);
        viewCompanyNameLayout = null;
        viewIndustryTypeLayout.setOnClickListener(null);
        viewIndustryTypeLayout = null;
        viewIndustryScaleLayout.setOnClickListener(null);
        viewIndustryScaleLayout = null;
        viewProtocol.setOnClickListener(null);
        viewProtocol = null;
    }
}

/*
 * Lists the companies handed over by startThis, shows a check icon on the selected one, and lets
 * the user switch to another company by tapping it. A switch takes two requests. First,
 * changeCompany is called with the tapped company's number, and the first company it returns
 * supplies an access token that is cached. Then getCompanyInfo is called, and its result is passed
 * to EhrUtils.changeCompany before the activity finishes. The switching flag is set when the first
 * request starts and blocks further taps; the failure callbacks and onDestroy clear it again.
 */
package com.dravivex.ehr.ui.more.company;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util4.EhrUtils;

import com.dravivex.common.sdk.entity.Company;
import com.dravivex.common.sdk.entity.CompanyInfo;
import com.dravivex.ehr.api.ApiEHR;
import com.dravivex.ehr.api.ApiParams;
import com.dravivex.ehr.api.ApiResultList;
import com.dravivex.ehr.api.ApiResultSingle;
import com.dravivex.ehr.api.IApiCallBack;
import com.dravivex.ehr.base.BaseActivity;
import com.dravivex.oldehr.R;

import java.util.ArrayList;
import java.util.List;

import storage.KeyValueStore;

/**
 * 切换企业
 *
 */
public class ChangeCompanyActivity extends BaseActivity {
    public static final String EXTRA_COMPANY_KEY = "CompanyKey";
    public RecyclerView recyclerView;
    public CompanyAdapter adapter;
    public List<Company> companies;
    public Context context;
    public boolean switching; // 是否正在切换企业
    public Company selectedCompany;
    public final ApiParams apiParams = new ApiParams();

    public static void startThis(Context context, List<Company> companyList) {
        Intent intent = new Intent(context, ChangeCompanyActivity.class);
        // The list must really be an ArrayList of Parcelable Company objects, or this cast throws
        // ClassCastException before the activity starts.
        intent.putParcelableArrayListExtra(EXTRA_COMPANY_KEY, (ArrayList<? extends Parcelable>) companyList);
        context.startActivity(intent);
    }

    @Override
    public int getViewRes() {
        return R.layout.activity_change_company;
    }

    @Override
    public void initView() {
        this.context = this;

        this.recyclerView = (RecyclerView) $(R.id.company_change_content);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(manager);

        // The extra may be missing or empty; then no adapter is set, so the list stays blank and
        // nothing can be tapped.
        this.companies = getIntent().getParcelableArrayListExtra(EXTRA_COMPANY_KEY);
        if (null != companies && companies.size() > 0) {
            // Remembers the first company already flagged as selected, or null if none is.
            this.selectedCompany = findSelectedCompany();
            this.adapter = new CompanyAdapter();
            recyclerView.setAdapter(adapter);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        switching = false;
    }

    /**
     * 获取企业信息后完成切换
     *
     */
    private void confirmChange(final Company company) {

        ApiEHR.getInstance().getCompanyInfo(new IApiCallBack<ApiResultSingle<CompanyInfo>>() {
            @Override
            public void onFailure(String message) {
                dismissLoading();
                showToast(message);
                switching = false;
            }

            @Override
            public void onSuccess(ApiResultSingle<CompanyInfo> companyInfoApiData) {
                dismissLoading();

                // Only a result flagged successful with non-null data completes the switch;
                // otherwise just the loading dialog is closed and the activity stays open.
                if (companyInfoApiData.isResult() && companyInfoApiData.getData() != null) {

                    // The company here is the first entry of the changeCompany response, and it
                    // becomes selectedCompany, whose number and name are passed on next.
                    selectCompany(company);

                    EhrUtils.changeCompany(companyInfoApiData, selectedCompany.getCompanyNo(), selectedCompany.getName(), new EhrUtils.CompleteCallback() {

                        @Override
                        public void onComplete() {
                            // The activity closes only once EhrUtils reports the company change
                            // complete.
                            finish();
                        }
                    });

                }
            }
        });
    }

    public class CompanyAdapter extends RecyclerView.Adapter {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new CompanyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_change_company, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            CompanyViewHolder companyViewHolder = (CompanyViewHolder) holder;
            final Company company = companies.get(position);
            // Rows are recycled, so the unselected branch must clear the image; without it a
            // reused row could keep the check icon of another company.
            if (company.isSelect()) {
                companyViewHolder.checkIcon.setImageResource(R.mipmap.change_company_select);
            } else {
                companyViewHolder.checkIcon.setImageBitmap(null);
            }
            companyViewHolder.titleText.setText(company.getName());

            companyViewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps are ignored while a switch is running and on the company that is
                    // already selected, so this list starts at most one switch at a time.
                    if (!switching) {
                        if (!company.isSelect()) {
                            switchCompany(company);
                        }
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // companies is non-null and non-empty here, since the adapter is only created in
            // initView when the list has entries.
            return companies.size();
        }
    }

    public class CompanyViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout itemLayout;
        public ImageView checkIcon;
        public TextView titleText;

        public CompanyViewHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.item_change_company_title);
            checkIcon = itemView.findViewById(R.id.item_change_company_img);
            itemLayout = itemView.findViewById(R.id.item_change_company_layout);
        }
    }

    /**
     * 选中企业
     *
     */
    private void selectCompany(Company company) {
        // Clears every flag first so that only the given company ends up marked selected, then
        // redraws all rows.
        for (Company companyItem : companies) {
            companyItem.setSelect(false);
        }
        company.setSelect(true);
        selectedCompany = company;
        adapter.notifyDataSetChanged();
    }

    /**
     * 切换企业请求
     *
     */
    private void switchCompany(final Company company) {
        // Set before any request so that taps arriving during the round trip are rejected by the
        // row click listener.
        switching = true;
        // 切换中，请稍等
        showLoading("\u6b63\u5728\u5207\u6362\uff0c\u8bf7\u7a0d\u7b49...");

        // apiParams is one shared instance, so each switch overwrites the company number left by
        // the previous one.
        apiParams.setCompanyNo(company.getCompanyNo());
        // 换取最新access_token
        ApiEHR.getInstance().changeCompany(apiParams, new IApiCallBack<ApiResultList<Company>>() {
            @Override
            public void onFailure(String message) {
                showToast("\u5207\u6362\u5931\u8d25");
                dismissLoading();
                switching = false;
            }

            @Override
            public void onSuccess(ApiResultList<Company> companyApiResultList) {
                if (companyApiResultList.isResult() && companyApiResultList.getData() != null && companyApiResultList.getData().size() > 0) {
                    // This local shadows the tapped company; from here on the response's first
                    // entry is the one used.
                    Company company = companyApiResultList.getData().get(0);
                    // The new token is cached before confirmChange runs, so it is already stored
                    // when the company-info request is sent.
                    KeyValueStore.CacheStore.encode("access_token", company.getAccesstoken());
                    // 更新access_token后，获取企业信息
                    confirmChange(company);
                }
            }
        });
    }

    /**
     * Linear scan that returns the first company with its select flag set, or null when no entry
     * has it.
     */
    private Company findSelectedCompany() {
        for (Company company : companies) {
            if (company.isSelect()) {
                return company;
            }
        }

        return null;
    }
}

/*
 * Lets the user pick a job number rule from a list and apply it. The list comes from the launching
 * intent, or from getEmpJobNoSettings when ListUtils.listOk rejects that list, and the adapter is
 * attached only after a list passes that check. Tapping the selected rule just closes. Tapping
 * another calls checkJobNoRepeat with its next number; on success the rule id is saved under the
 * company number plus "jobRule", a refresh event carries the rule as JSON, and the screen
 * finishes. updating blocks further taps while a check is running.
 */
package com.dravivex.ehr.ui.employee.add;

import app.helper.EventBusUtils;
import app.helper.ListUtils;
import app.util3.JsonUtils;
import app.util4.AppUtils;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravivex.common.sdk.event.RefreshEvent;
import com.dravivex.ehr.api.ApiResultElement;
import com.dravivex.ehr.api.ApiRetrofitImp;
import com.dravivex.ehr.api.IApiCallBack;
import com.dravivex.ehr.base.BaseActivity;
import com.dravivex.ehr.db.config.ConfigUtil;
import com.dravivex.ehr.entity.JobNoRule;
import com.dravivex.ehr.widget.TitleBar;
import com.dravivex.oldehr.R;

import java.util.ArrayList;

public class ChangeJobNoActivity extends BaseActivity {


    /**
     * The adapter reads this list directly and is created only after listOk accepts it.
     */
    public ArrayList<JobNoRule> jobNoRules;
    public RuleAdapter adapter;
    /**
     * The selection is matched by rule name, so every row whose name equals it shows the check
     * mark.
     */
    public String selectedRuleName;
    /**
     * Set when a check starts; cleared on failure or when the screen is destroyed.
     */
    public boolean updating; //正在更换工号规则


    /**
     * The extra keys "datas" and "selectRuleName" must match the ones init reads.
     */
    public static void start(Context context, ArrayList<JobNoRule> jobNoRules, String selectedRuleName) {
        Intent intent = AppUtils.getGeneralIntent(context, ChangeJobNoActivity.class);
        intent.putExtra("datas", jobNoRules);
        intent.putExtra("selectRuleName", selectedRuleName);
        context.startActivity(intent);
    }


    @Override
    public void init() {
        selectedRuleName = getStringExtra("selectRuleName");
        jobNoRules = (ArrayList<JobNoRule>) getSerializableExtra("datas");
    }

    @Override
    public int getViewRes() {
        return R.layout.activity_change_company;
    }

    @Override
    public void initView() {
        TitleBar titleBar = $T(R.id.companyinfo_title);
        titleBar.setTitle("选择工号规则");

        RecyclerView recyclerView = $(R.id.company_change_content);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        if (ListUtils.listOk(jobNoRules)) {
            adapter = new RuleAdapter();
            recyclerView.setAdapter(adapter);
        } else {
            // If this request fails, nothing is shown and the list keeps no adapter.
            ApiRetrofitImp.getInstance().getEmpJobNoSettings(new IApiCallBack<ApiResultElement>() {

                @Override
                public void onSuccess(ApiResultElement result) {
                    // Replaces the intent list with the "objects" array from the response.
                    jobNoRules = result.getDataArrayList("objects", JobNoRule.class);
                    if (ListUtils.listOk(jobNoRules)) {
                        adapter = new RuleAdapter();
                        recyclerView.setAdapter(adapter);
                    }
                }

                @Override
                public void onFailure(String message) {
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        updating = false;
        super.onDestroy();
    }

    public class RuleAdapter extends RecyclerView.Adapter {


        @Override
        public int getItemCount() {
            return jobNoRules.size();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ItemViewHolder viewHolder = (ItemViewHolder) holder;
            final JobNoRule rule = jobNoRules.get(position);
            // Rows that do not match clear their image so that a recycled holder does not keep an
            // old check mark.
            if (rule.getName().equals(selectedRuleName)) {
                viewHolder.checkIcon.setImageResource(R.mipmap.change_company_select);
            } else {
                viewHolder.checkIcon.setImageBitmap(null);
            }
            viewHolder.titleText.setText(rule.getName());
            viewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Ignores taps while a rule change is in flight, so only one check runs at a
                    // time.
                    if (updating) return;

                    // Picking the current rule closes the screen without any request.
                    if (rule.getName().equals(selectedRuleName)) {
                        finish();
                    } else {
                        //切换
                        checkAndApplyRule(rule);
                    }
                }
            });
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.item_change_company, parent, false));
        }

    }


    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public TextView titleText;
        public ImageView checkIcon;
        public RelativeLayout itemLayout;

        public ItemViewHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.item_change_company_title);
            checkIcon = itemView.findViewById(R.id.item_change_company_img);
            itemLayout = itemView.findViewById(R.id.item_change_company_layout);
        }
    }

    //检测新工号是否重复
    private void checkAndApplyRule(final JobNoRule rule) {
        // Set before the request goes out so a second tap during the call is dropped.
        updating = true;
        showLoading("更换中..");
        ApiRetrofitImp.getInstance().checkJobNoRepeat(rule.getNext_no(), new IApiCallBack<ApiResultElement>() {
            @Override
            public void onSuccess(ApiResultElement result) {
                dismissLoading();
                //切换成功
                selectedRuleName = rule.getName();
                adapter.notifyDataSetChanged();
                ConfigUtil.save(app.util3.AppUtils.getCompanyInfo().getCompanyNo() + "jobRule", rule.getId());
                // The rule is sent as its JSON string in a REFRESH_CHANGE_JOBNO event for other
                // screens to read.
                EventBusUtils.sendEvent(new RefreshEvent(RefreshEvent.REFRESH_CHANGE_JOBNO, JsonUtils.toJSONString(rule)));
                finish();
            }

            @Override
            public void onFailure(String message) {
                dismissLoading();
                // Clears the flag so the user can tap another rule. The list and the saved rule
                // stay as they were.
                updating = false;
            }
        });

    }
}

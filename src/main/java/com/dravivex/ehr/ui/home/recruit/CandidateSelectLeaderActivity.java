/*
 * Lets the user tick one or more people as leaders and posts the picks on the event bus. The
 * launching Intent supplies a code, a record id and a list of people who may not be ticked.
 * initData uses the code to choose where the rows come from: the company's active colleagues, or
 * the participants of one candidate record. Ticks live in selectedMap keyed by person id;
 * ContentAdapter reads it to restore checkbox state and writes it from its click listener. The
 * confirm button posts a RefreshEvent carrying the same code and the chosen people, then closes
 * the screen.
 */
package com.dravivex.ehr.ui.home.recruit;

import app.helper.ListUtils;
import app.helper.EventBusUtils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dravivex.common.sdk.event.RefreshEvent;
import com.dravivex.ehr.api.ApiEHR;
import com.dravivex.ehr.api.ApiResultElement;
import com.dravivex.ehr.api.IApiCallBack;
import com.dravivex.ehr.base.BaseActivity;
import com.dravivex.ehr.entity.CompanyAccountComp;
import com.dravivex.ehr.entity.ParticipantsInfo;
import com.dravivex.ehr.entity.ParticipantsInfoList;
import com.dravivex.ehr.widget.TitleBar;
import com.dravivex.oldehr.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CandidateSelectLeaderActivity extends BaseActivity {

    public static final String EXTRA_COMPANY = "company";
    @BindView(R.id.casetting_company_titlebar)
    TitleBar mTitleBar;
    @BindView(R.id.casetting_company_content)
    RecyclerView mContent;
    @BindView(R.id.casetting_company_nodata)
    View        mNodata;
    @BindView(R.id.casetting_company_nodata_text)
    TextView    mNoDataText;

    /**
     * The rows currently shown. Each load clears and refills this list in place, so the adapter
     * keeps the same list reference.
     */
    private List<ParticipantsInfo>          participants;
    private ContentAdapter                  adapter;
    private LayoutInflater                  inflater;
    /**
     * Holds picked people keyed by id, so one id is stored only once. For example, a person listed
     * both among HR and employee participants ends up as a single entry, and both rows show ticked
     * after they are rebound.
     */
    private HashMap<String, ParticipantsInfo> selectedMap;
    /**
     * People from the Intent whose rows are shown disabled; hasCompanyUser scans this list for
     * every bound row.
     */
    private List<ParticipantsInfo>           companyUsers;
    /**
     * Selects the data source in initData and is echoed back in the RefreshEvent. Any value other
     * than 98 or 102 loads nothing.
     */
    private int                             code;
    private String                          candidateRecordId;

    /**
     * Both requests are asynchronous and refill participants in their success callbacks. A failure
     * only shows the status text as a toast and leaves the list as it was.
     */
    private void initData() {
        switch (code) {
            // 公司同事列表
            case 98:
                ApiEHR.getInstance().getCompanyUsers(new IApiCallBack<ApiResultElement>() {
                    @Override
                    public void onFailure(String statusCode) {
                        showToast(statusCode);
                    }

                    @Override
                    public void onSuccess(ApiResultElement resultContent) {
                        List<CompanyAccountComp> lists = resultContent
                                .getDataArrayList(CompanyAccountComp.class);
                        List<ParticipantsInfo> data = new ArrayList<>();
                        if (ListUtils.listOk(lists)) {

                            for (CompanyAccountComp item :
                                    lists) {
                                // Stopped accounts are skipped, so only active colleagues become
                                // rows.
                                if (item.isStop())
                                    continue;
                                ParticipantsInfo participantsInfo = new ParticipantsInfo();
                                participantsInfo.setName(item.getNickname());
                                participantsInfo.setAvatar(item.getAvatar());
                                participantsInfo.setId(item.getId());
                                data.add(participantsInfo);
                            }
                        }
                        participants.clear();
                        participants.addAll(data);
                        adapter.notifyDataSetChanged();
                        // The no-data view is made visible when the result is empty; a non-empty
                        // result leaves its visibility unchanged.
                        if (participants.size() == 0) mNodata.setVisibility(View.VISIBLE);
                    }
                });
                break;
            // 候选人记录的参与人列表
            case 102:
                HashMap<String, Object> params2 = new HashMap<>();
                params2.put("candidate_record_id", candidateRecordId);
                ApiEHR.getInstance().getApiData("/recruitment/api/v2/candidate_record/participant_list/", params2,
                        new IApiCallBack<ApiResultElement>() {
                    @Override
                    public void onFailure(String statusCode) {
                        showToast(statusCode);
                    }

                    @Override
                    public void onSuccess(ApiResultElement resultContent) {
                        // HR participants are added first and employees after them, which sets the
                        // row order.
                        ParticipantsInfoList list = resultContent.parseObject(ParticipantsInfoList.class);

                        participants.clear();
                        participants.addAll(list.getParticipantsHr());
                        participants.addAll(list.getParticipantsEmployee());
                        adapter.notifyDataSetChanged();
                        if (participants.size() == 0) mNodata.setVisibility(View.VISIBLE);
                    }
                });
                break;
        }
    }

    /**
     * Must run before the adapter and the confirm button read code and companyUsers.
     */
    private void initExtra() {
        companyUsers = (List<ParticipantsInfo>) getIntent().getSerializableExtra(EXTRA_COMPANY);
        this.code = getIntent().getIntExtra("code", 0);
        this.candidateRecordId = getIntent().getStringExtra("id");
    }

    /**
     * Shorthand that passes an empty record id. It suits codes that do not send one, such as 98.
     */
    public static void startThis(Context context, List<ParticipantsInfo> comps, int code) {
        startThis(context, comps, code, "");
    }
    public static void startThis(Context context, List<ParticipantsInfo> comps, int code, String id) {
        Intent i = new Intent(context, CandidateSelectLeaderActivity.class);
        i.putExtra(EXTRA_COMPANY, (Serializable) comps);
        i.putExtra("code", code);
        i.putExtra("id", id);
        context.startActivity(i);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_casetting_company);
        ButterKnife.bind(this);

        initExtra();

        inflater = LayoutInflater.from(this);
        mTitleBar.setTitle("选择负责人");
        mNoDataText.setText("暂无同事");
        // With nothing picked, the user is told to choose at least one. Otherwise the picks are
        // copied out of the map in HashMap order, posted with the code, and the screen closes.
        mTitleBar.setRightButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedMap.size() == 0) {
                    showToast("请至少选择一个负责人");
                } else {
                    List<ParticipantsInfo> comps = new ArrayList<>();
                    comps.addAll(selectedMap.values());
                    EventBusUtils.sendEvent(new RefreshEvent(code, comps));
                    finish();
                }
            }
        });

        // Created before initData so its callbacks have a list to fill. The confirm listener above
        // reads selectedMap only on click, after this line has run.
        selectedMap = new HashMap<>();
        participants = new ArrayList<>();

        adapter = new ContentAdapter();
        mContent.setLayoutManager(new LinearLayoutManager(this));
        mContent.setAdapter(adapter);

        initData();
    }


    /**
     * Reads participants for its rows and selectedMap for tick state; both are created in onCreate
     * before this adapter is attached.
     */
    class ContentAdapter extends RecyclerView.Adapter<ContentViewHolder> {
        @Override
        public int getItemCount() {
            return participants.size();
        }
        @Override
        public void onBindViewHolder(@NonNull final ContentViewHolder holder, int position) {
            // Uses the holder's current adapter position to look up the row.
            final ParticipantsInfo participant = participants.get(holder.getAdapterPosition());
            // A new or recycled holder shows the tick saved in selectedMap, not the state left
            // over from the reused view.
            holder.mCheckBox.setChecked(selectedMap.get(participant.getId()) != null);
            holder.mDepName.setText(participant.getName());
            // 不允许选中原系统管理人
            if (hasCompanyUser(participant.getId())) {
                // The checkbox is disabled and the row tap is removed, so that person cannot be
                // ticked from this row.
                holder.mCheckBox.setEnabled(false);
                holder.itemView.setOnClickListener(null);
                holder.mDepName.setTextColor(getResources().getColor(R.color.text_info_6));
            } else {
                holder.mCheckBox.setEnabled(true);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping anywhere on the row clicks the checkbox, which toggles it and
                        // runs the checkbox listener below.
                        holder.mCheckBox.performClick();
                    }
                });
                holder.mDepName.setTextColor(getResources().getColor(R.color.text_title_4));
            }
            // Runs after the checkbox has toggled, so isChecked already gives the new state.
            // Unticking removes the id; ticking marks the person with setDelete(true) and stores
            // it under its id.
            holder.mCheckBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!holder.mCheckBox.isChecked()) {
                        selectedMap.remove(participant.getId());
                    } else {
                        participant.setDelete(true);
                        selectedMap.put(participant.getId(), participant);
                    }
                }
            });
        }
        @NonNull
        @Override
        public ContentViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
                                                    int viewType) {
            return new ContentViewHolder(inflater.inflate(R.layout.item_select_check, parent, false));
        }
    }

    /**
     * 是否搜索到原系统管理人
     */
    private boolean hasCompanyUser(String s) {
        // A linear scan that compares ids, so each bound row costs one pass over companyUsers. The
        // id passed in must not be null, since equals is called on it.
        for (ParticipantsInfo user : companyUsers)
            if (s.equals(user.getId()))
                return true;
        return false;
    }

    /**
     * Row holder whose checkbox and name view are bound by ButterKnife when the row view is
     * created.
     */
    class ContentViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_select_check_box)
        CheckBox  mCheckBox;
        @BindView(R.id.item_select_check_content)
        TextView mDepName;
        public ContentViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}

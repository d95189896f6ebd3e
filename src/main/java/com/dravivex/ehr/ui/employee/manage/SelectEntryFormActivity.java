/*
 * Lets the user pick one entry form from a list passed in at launch and posts the pick over
 * EventBus before closing. init reads the list and the preselected id and name, and replaces
 * missing values with empty ones. initView then chooses the starting selection with
 * findInitialForm and attaches EntryFormAdapter. The adapter reads the list and the current
 * selection through the static accessors at the end of the class and marks the row whose id
 * matches the selection. On a tap it stores the new selection, redraws, posts it and finishes.
 */
package com.dravivex.ehr.ui.employee.manage;

import app.helper.EventBusUtils;
import app.helper.ListUtils;
import app.util4.AppUtils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dravivex.ehr.base.BaseActivity;
import com.dravivex.ehr.entity.EntryForm;
import com.dravivex.ehr.widget.TitleBar;
import com.dravivex.oldehr.R;

import java.util.ArrayList;

/**
 * 选择入职登记
 */

public class SelectEntryFormActivity extends BaseActivity {
    /**
     * 数据集合
     */
    public ArrayList<EntryForm> entryForms;
    /**
     * 当前的选中id
     */
    public String selectId;
    /**
     * 选中的名称
     */
    public String selectName;
    /**
     * 被选中的
     */
    public EntryForm selectedForm;
    /**
     * EntryForm的适配器
     */
    public EntryFormAdapter adapter;

    public static void start(Context context, ArrayList<EntryForm> entryForms, String selectId, String selectName) {
        Intent intent = AppUtils.getGeneralIntent(context, SelectEntryFormActivity.class);
        intent.putExtra("mDatas", entryForms);
        intent.putExtra("selectId", selectId);
        intent.putExtra("selectName", selectName);
        context.startActivity(intent);
    }

    @Override
    public int getViewRes() {
        return R.layout.activity_change_company;
    }

    @Override
    public void init() {
        if (getIntent().hasExtra("mDatas")) {
            entryForms = (ArrayList<EntryForm>) getSerializableExtra("mDatas");
        }
        if (getIntent().hasExtra("selectId")) {
            selectId = getStringExtra("selectId");
        }
        if (getIntent().hasExtra("selectName")) {
            selectName = getStringExtra("selectName");
        }
        if (ListUtils.listIsEmpty(entryForms)) {
            entryForms = new ArrayList<>();
        }
        // Null selectId and selectName become empty strings so they compare cleanly with form
        // fields.
        if (selectId == null) {
            selectId = "";
        }
        if (selectName == null) {
            selectName = "";
        }

        // Null form ids are replaced with empty strings because findInitialForm and the adapter
        // call equals on getId(); an empty id also marks the row as default in the adapter.
        if (ListUtils.listOk(entryForms)) {
            for (EntryForm entryForm : entryForms) {
                if (entryForm.getId() == null) {
                    entryForm.setId("");
                }
            }
        }
        setCountTitle("选择入职登记");
    }

    @Override
    public void initView() {
        TitleBar titleBar = findViewById(R.id.companyinfo_title);
        titleBar.setTitle("选择入职登记");

        RecyclerView rv_show = $(R.id.company_change_content);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        rv_show.setLayoutManager(layoutManager);
        // With no forms, no adapter is attached and selectedForm stays null, so the list shows
        // nothing.
        if (ListUtils.listOk(entryForms)) {
            selectedForm = findInitialForm();
            adapter = new EntryFormAdapter();
            rv_show.setAdapter(adapter);
        }
    }

    /**
     * Picks the starting selection in three steps: the first form matching both selectId and
     * selectName, else the first form flagged isLast, else a blank new EntryForm so callers never
     * get null. For example, with selectId "7" and selectName "Standard", a form with id "7" named
     * "Custom" does not match, so the first isLast form is used instead.
     */
    private EntryForm findInitialForm() {
        EntryForm form = null;
        for (EntryForm value : entryForms) {
            EntryForm entryForm = value;
            if (entryForm.getId().equals(selectId) && entryForm.getFormName().equals(selectName)) {
                form = entryForm;
                break;
            }
        }
        if (form == null) {
            for (EntryForm entryForm : entryForms) {
                if (entryForm.isLast()) {
                    form = entryForm;
                    break;
                }
            }
            if(form == null){
                form = new EntryForm();
            }
        }
        return form;
    }


    /**
     * EntryForm的Adapter
     */
    public class EntryFormAdapter extends RecyclerView.Adapter<MViewHolder> {

        @Override
        public int getItemCount() {
            return getEntryForms(SelectEntryFormActivity.this).size();
        }

        @Override
        public void onBindViewHolder(@NonNull MViewHolder holder, int position) {
            // Looks the item up by the holder's adapter position rather than the position
            // argument.
            int currentPosition = holder.getAdapterPosition();
            final EntryForm entryForm = (EntryForm) SelectEntryFormActivity.getEntryForms(SelectEntryFormActivity.this).get(currentPosition);

            // Selection is compared by id alone, so every row sharing the selected form's id gets
            // the check icon; other rows have the icon cleared, which matters because holders are
            // reused.
            if (entryForm.getId().equals(SelectEntryFormActivity.getSelectedForm(SelectEntryFormActivity.this).getId())) {
                holder.img.setImageResource(R.mipmap.change_company_select);
            } else {
                holder.img.setImageBitmap(null);
            }

            // Rows with an empty id, including those whose id was null at launch, get the default
            // tag and the secondary title colour.
            if (TextUtils.isEmpty(entryForm.getId())) {
                holder.tvDefaultTag.setVisibility(View.VISIBLE);
                holder.tvTitle.setTextColor(getResources().getColor(R.color.secondary_color));
            } else {
                holder.tvDefaultTag.setVisibility(View.GONE);
                holder.tvTitle.setTextColor(getResources().getColor(R.color.text_main));
            }

            holder.tvTitle.setText(entryForm.getFormName());
            holder.tvDesc.setText(entryForm.getFormDesc());

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The new selection is stored and the list redrawn before the form is posted
                    // and the screen finished.
                    SelectEntryFormActivity.setSelectedForm(SelectEntryFormActivity.this, entryForm);
                    SelectEntryFormActivity.getAdapter(SelectEntryFormActivity.this).notifyDataSetChanged();
                    //发送事件
                    EventBusUtils.sendEvent(SelectEntryFormActivity.getSelectedForm(SelectEntryFormActivity.this));
                    //finish
                    finish();
                }
            });
        }


        @NonNull
        @Override
        public MViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new MViewHolder(LayoutInflater.from(context).inflate(R.layout.item_entry_form, parent, false));
        }


    }


    /**
     * Row holder whose four views are bound through
     * SelectEntryFormActivity$MViewHolder_ViewBinding, which ButterKnife finds from this class
     * name.
     */
    public class MViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        public TextView tvTitle; // title

        @BindView(R.id.tv_default_tag)
        public TextView tvDefaultTag; //默认标签

        @BindView(R.id.tv_desc)
        public TextView tvDesc; //简介

        @BindView(R.id.iv_img)
        public ImageView img; //选中/未选中图标


        public MViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


    /**
     * Static accessors used by the adapter to reach the activity's state; setSelectedForm returns
     * the form it stores.
     */
    public static EntryForm setSelectedForm(SelectEntryFormActivity selectEntryFormActivity, EntryForm entryForm) {
        selectEntryFormActivity.selectedForm = entryForm;
        return entryForm;
    }



    /**
     * Returns the raw list type, which is why the adapter casts each element to EntryForm.
     */
    public static ArrayList getEntryForms(SelectEntryFormActivity selectEntryFormActivity) {
        return selectEntryFormActivity.entryForms;
    }

    public static EntryForm getSelectedForm(SelectEntryFormActivity selectEntryFormActivity) {
        return selectEntryFormActivity.selectedForm;
    }

    public static EntryFormAdapter getAdapter(SelectEntryFormActivity selectEntryFormActivity) {
        return selectEntryFormActivity.adapter;
    }
}

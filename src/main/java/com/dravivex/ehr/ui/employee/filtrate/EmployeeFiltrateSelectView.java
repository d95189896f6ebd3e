/*
 * Shows one filter group: a header row with a label and a summary, a three-column grid of
 * selectable options, and an optional pair of start/end inputs for a custom range. setData fills
 * the backing lists, the adapter draws displayedEntries, and a tap on an option or an edit to an
 * input updates the selection state and rewrites the header summary. An option choice and a typed
 * range cancel each other, so at most one of them feeds getSelectEntity. selectedPosition is
 * shared between the grid taps, the input watchers and resetValue, and it indexes expandedEntries.
 */
package com.dravivex.ehr.ui.employee.filtrate;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dravivex.ehr.entity.EmployeeFiltrateSelectEntity;
import com.dravivex.oldehr.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 筛选项公共View
 */
public class EmployeeFiltrateSelectView extends LinearLayout {

    /**
     * Only the two-argument constructor inflates the layout and binds these fields, so the other
     * constructors leave the views, inflater and adapter null.
     */
    @BindView(R.id.employee_filtrate_select_view_header)
    public View mHeaderLayout;
    @BindView(R.id.employee_filtrate_select_view_header_label)
    public TextView mHeaderLeft;
    @BindView(R.id.employee_filtrate_select_view_header_content)
    public TextView mHeaderRight;
    @BindView(R.id.employee_filtrate_select_view_content)
    public RecyclerView mRecyclerView;
    @BindView(R.id.employee_filtrate_select_view_end)
    public EditText mInputEnd;
    @BindView(R.id.employee_filtrate_select_view_input_layout)
    public View mInputLayout;
    @BindView(R.id.employee_filtrate_select_view_start)
    public EditText mInputStart;

    public Context context;
    public LayoutInflater inflater;
    /**
     * The adapter reads displayedEntries directly, so every change to that list is followed by
     * notifyDataSetChanged.
     */
    public EntityAdapter adapter;

    /**
     * 展开/折叠
     */
    public boolean expanded = false;
    /**
     * 是否包含输入框
     */
    public boolean inputVisible = false;
    /**
     * This text is appended to typed values when building labels, e.g. suffix "年" turns start "3"
     * into "3年以上".
     */
    public String inputLabelSuffix = "";
    /**
     * 展示的list
     */
    public final List<EmployeeFiltrateSelectEntity> displayedEntries = new ArrayList<>();
    /**
     * 折叠list
     */
    public final List<EmployeeFiltrateSelectEntity> collapsedEntries = new ArrayList<>();
    /**
     * 展开的list
     */
    public final List<EmployeeFiltrateSelectEntity> expandedEntries = new ArrayList<>();
    /**
     * 当前选中的position
     */
    public int selectedPosition = -1;

    public EmployeeFiltrateSelectView(Context context) {
        super(context);
    }

    public EmployeeFiltrateSelectView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.employee_filtrate_select_view, this);
        ButterKnife.bind(this);
        // Uses three columns, so option chips wrap to a new row every third entry.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
        adapter = new EntityAdapter();
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.setAdapter(adapter);
    }

    public EmployeeFiltrateSelectView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @OnClick(R.id.employee_filtrate_select_view_header)
    public void headerClick() {
        // setData puts the same items into the expanded and collapsed lists, so flipping this
        // currently swaps in identical contents; only the arrow icon visibly changes.
        expanded = !expanded;
        displayedEntries.clear();
        displayedEntries.addAll(expanded ? expandedEntries : collapsedEntries);
        adapter.notifyDataSetChanged();
        Drawable drawable = getResources().getDrawable(expanded ? R.mipmap.arrows_t : R.mipmap.arrows_b);
        // The bounds must be set, because setCompoundDrawables draws nothing for a drawable with
        // empty bounds.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mHeaderRight.setCompoundDrawables(null, null, drawable, null);
    }

    public int getCurrentSelectPosition() {
        return selectedPosition;
    }

    public void resetValue() {
        // Calling toggleSelection on an entry that is already selected takes its deselect branch,
        // so this clears the chip and restores the "全部" header.
        if (selectedPosition != -1)
            toggleSelection(expandedEntries.get(selectedPosition), selectedPosition);
        if (inputVisible)
            clearInputs();
    }

    public void setData(List<EmployeeFiltrateSelectEntity> list, String headerLabel) {
        setData(list, headerLabel, false, "");
    }

    public void setData(List<EmployeeFiltrateSelectEntity> list, String headerLabel, boolean inputVisible, String inputLabelSuffix) {
        // Runs first so that inputVisible and inputLabelSuffix are in place before any label is
        // built from the new data.
        configureInput(inputVisible, inputLabelSuffix);
        expandedEntries.clear();
        collapsedEntries.clear();
        displayedEntries.clear();
        expandedEntries.addAll(list);
        collapsedEntries.addAll(list);
        // The summary is hidden here and only its text is reset below; nothing in this class makes
        // it visible again.
        mHeaderRight.setVisibility(GONE);
        displayedEntries.addAll(collapsedEntries);
        adapter.notifyDataSetChanged();
        mHeaderLeft.setText(headerLabel);
        mHeaderRight.setText("全部");
    }

    public EmployeeFiltrateSelectEntity getSelectEntity() {
        // A selected chip takes precedence over the inputs; a selection and a typed range never
        // coexist, because selecting a chip clears the inputs.
        if (selectedPosition != -1) {
            return expandedEntries.get(selectedPosition);
        }
        //输入框
        String start = mInputStart.getText().toString();
        String end = mInputEnd.getText().toString();
        // A range is returned when either bound is filled, e.g. start "" and end "5" still gives
        // an entity whose label reads "5…以下"; with both empty the result is null.
        if (!TextUtils.isEmpty(start) || !TextUtils.isEmpty(end)) {
            EmployeeFiltrateSelectEntity entity = new EmployeeFiltrateSelectEntity();
            entity.setStart(start);
            entity.setEnd(end);
            entity.setLabel(getInputLabel(start, end, inputLabelSuffix));
            return entity;
        }
        return null;
    }

    private void configureInput(boolean inputVisible, String inputLabelSuffix) {
        this.inputVisible = inputVisible;
        this.inputLabelSuffix = inputLabelSuffix;
        mInputLayout.setVisibility(inputVisible ? VISIBLE : GONE);
        if (inputVisible) {
            // Each watcher only acts once editing is finished, in afterTextChanged, so the header
            // reflects the full new text.
            mInputStart.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    refreshHeader(EmployeeFiltrateSelectView.this);
                }
            });
            mInputEnd.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    refreshHeader(EmployeeFiltrateSelectView.this);
                }
            });
        }
    }

    public static void refreshHeader(EmployeeFiltrateSelectView view) {
        view.updateHeaderLabel();
    }

    private void updateHeaderLabel() {
        String start = mInputStart.getText().toString();
        String end = mInputEnd.getText().toString();
        String label = getInputLabel(start, end, inputLabelSuffix);
        // With no range and no chip, the summary falls back to "全部" in the default colour; with an
        // empty range but a chip still selected, the chip's label stays.
        if (TextUtils.isEmpty(label) && selectedPosition == -1) {
            mHeaderRight.setText("全部");
            mHeaderRight.setTextColor(getResources().getColor(R.color.text_title_black));
        } else if (!TextUtils.isEmpty(label)) {
            // Typing a range cancels the chip; the deselect sets "全部", which is then overwritten
            // by the range label on the next line.
            if (selectedPosition != -1) {
                toggleSelection(expandedEntries.get(selectedPosition), selectedPosition);
            }
            mHeaderRight.setTextColor(getResources().getColor(R.color.secondary_color));
            mHeaderRight.setText(label);
        }
    }

    public static String getInputLabel(String start, String end, String inputLabelSuffix) {
        String label = "";
        // Worked cases with suffix "年": ("", "5") gives 5年以下, ("3", "") gives 3年以上, ("5", "5")
        // gives 5年, and ("3", "8") gives 3~8年.
        if (TextUtils.isEmpty(start) && TextUtils.isEmpty(end)) {
            return label;
        }
        if (TextUtils.isEmpty(start)) {
            return end + inputLabelSuffix + "以下";
        }
        if (TextUtils.isEmpty(end)) {
            return start + inputLabelSuffix + "以上";
        }
        if (start.equals(end)) {
            return start + inputLabelSuffix;
        }
        //处理大小相反
        if (TextUtils.isDigitsOnly(start) && TextUtils.isDigitsOnly(end)) {
            int intStart = Integer.parseInt(start);
            int intEnd = Integer.parseInt(end);
            if (intStart > intEnd)
                return end + "~" + start + inputLabelSuffix;
        }
        return start + "~" + end + inputLabelSuffix;
    }

    private void clearInputs() {
        // With watchers attached, each setText fires afterTextChanged, so clearing the inputs also
        // re-runs updateHeaderLabel.
        mInputStart.setText("");
        mInputEnd.setText("");
    }

    public static void selectItem(EmployeeFiltrateSelectView view, EmployeeFiltrateSelectEntity entity, int adapterPosition) {
        view.toggleSelection(entity, adapterPosition);
    }

    private void toggleSelection(EmployeeFiltrateSelectEntity entity, int adapterPosition) {
        //选择
        if (!entity.isSelect()) {
            //取消其他的Item
            for (EmployeeFiltrateSelectEntity ent : expandedEntries) {
                if (ent.isSelect()) {
                    ent.setSelect(false);
                    break;
                }
            }
            entity.setSelect(true);
            //Clear input
            clearInputs();
            //Show the selected label in the header
            mHeaderRight.setText(entity.getLabel());
            mHeaderRight.setTextColor(getResources().getColor(R.color.secondary_color));
            //Notify data set changed
            adapter.notifyDataSetChanged();
            //Save current select position
            selectedPosition = adapterPosition;
        } else {//取消选择
            entity.setSelect(false);
            //Notify data set changed
            adapter.notifyDataSetChanged();
            //Set default header value
            mHeaderRight.setText("全部");
            mHeaderRight.setTextColor(getResources().getColor(R.color.text_title_black));
            //Reset selected position
            selectedPosition = -1;
        }
    }

    public class EntityAdapter extends RecyclerView.Adapter {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ContentViewHolder(inflater.inflate(R.layout.item_employee_filtrate_select_view, parent, false));
        }

        @Override
        public int getItemCount() {
            return displayedEntries.size();
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            final EmployeeFiltrateSelectEntity entity = displayedEntries.get(position);
            ContentViewHolder viewHolder = (ContentViewHolder) holder;
            // The background is set again below with a drawable, so the second call decides what
            // is shown.
            viewHolder.contentText.setBackgroundResource(entity.isSelect() ? R.color.main_color_press : R.color.white);
            viewHolder.contentText.setText(entity.getLabel());
            viewHolder.contentText.setBackgroundResource(entity.isSelect() ? R.drawable.circle_angle_5dp_border_bule : R.drawable.circle_angle_5dp_gray);
            viewHolder.contentText.setTextColor(contextOf(EmployeeFiltrateSelectView.this).getResources().getColor(entity.isSelect() ? R.color.secondary_color : R.color.company_content));
            viewHolder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time rather than captured at bind time, so it
                    // stays correct if items shift after binding.
                    selectItem(EmployeeFiltrateSelectView.this, entity, holder.getAdapterPosition());
                }
            });
        }
    }

    public class ContentViewHolder extends RecyclerView.ViewHolder {
        public TextView contentText;

        public ContentViewHolder(View itemView) {
            super(itemView);
            contentText = itemView.findViewById(R.id.item_employee_filtrate_select_view_content);
        }
    }

    /**
     * These static accessors expose the view's inflater, shown list and context to callers that
     * hold only the view.
     */
    public static LayoutInflater getInflater(EmployeeFiltrateSelectView view) {
        return view.inflater;
    }

    public static List getDisplayedEntries(EmployeeFiltrateSelectView view) {
        return view.displayedEntries;
    }

    public static Context contextOf(EmployeeFiltrateSelectView view) {
        return view.context;
    }
}

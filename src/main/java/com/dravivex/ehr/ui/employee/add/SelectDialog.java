/*
 * Single-choice list dialog. The caller sets items and title with notificationDataChange and a
 * listener with setItemClickListener before showing it. initView binds a vertical RecyclerView to
 * the inner ItemAdapter. Tapping a row clears every item's select flag, marks the tapped one,
 * calls the listener and dismisses. The selection is stored on the DialogSelectItem objects
 * themselves, so the caller's list keeps the tick for the next time it is shown.
 */
package com.dravivex.ehr.ui.employee.add;

import app.helper.CommonUtil;

import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravivex.common.sdk.entity.DialogSelectItem;
import com.dravivex.ehr.base.BaseDialogFragment;
import com.dravivex.oldehr.R;

import java.util.ArrayList;
import java.util.List;

public class SelectDialog extends BaseDialogFragment {
    public List<DialogSelectItem> items;
    public String title;
    public ItemClickListener itemClickListener;

    public interface ItemClickListener {
        public void itemOnClick(DialogSelectItem item);
    }

    @Override
    public int getViewRes() {
        return R.layout.dialog_select;
    }

    @Override
    public void initView(View view) {
        // The title view keeps its layout text unless a non-empty title was supplied.
        TextView dialog_select_title = (TextView) $T(R.id.dialog_select_title);
        RecyclerView dialog_select_items = (RecyclerView) $T(R.id.dialog_select_items);

        ItemAdapter adapter = new ItemAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // A null list is replaced by an empty one, so the adapter shows no rows instead of failing
        // in getItemCount.
        if(items == null){
            items = new ArrayList<>();
        }
        if(!TextUtils.isEmpty(title)){
            // The title is parsed as HTML, so markup such as colored spans in it is rendered.
            dialog_select_title.setText(Html.fromHtml(title));
        }
        dialog_select_items.setLayoutManager(layoutManager);
        dialog_select_items.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        // The window is fixed at 300dp wide, converted to pixels for the current density, and its
        // height follows the content.
        getDialog().getWindow().setLayout(CommonUtil.dp2Px(mRootView.getContext(),300f),ViewGroup.LayoutParams.WRAP_CONTENT);
        super.onResume();
    }

    /**
     * This only assigns the fields and does not refresh an adapter. The values show when initView
     * next runs, so it must be called before the dialog is shown.
     */
    public void notificationDataChange(List<DialogSelectItem> items,String title) {
        this.items = items;
        this.title = title;
    }
    public void setItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public void initData() {
        super.initData();
        setStyle(STYLE_NORMAL, R.style.selectDialog);
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {

        public TextView contentView;
        public ImageView iconView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            contentView = itemView.findViewById(R.id.item_select_dialog_content);
            iconView = itemView.findViewById(R.id.item_select_dialog_icon);
        }
    }

    /**
     * The adapter reads the outer items field on every bind, so it always reflects whatever list
     * the dialog holds.
     */
    public class ItemAdapter extends RecyclerView.Adapter {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ItemViewHolder(LayoutInflater.from(mActivity)
                    .inflate(R.layout.item_select_dialog,parent,false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final DialogSelectItem item = items.get(position);
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            // INVISIBLE rather than GONE keeps the icon's space, so the text of ticked and
            // unticked rows lines up.
            if(item.isSelect()){
                itemViewHolder.iconView.setVisibility(View.VISIBLE);
            }else{
                itemViewHolder.iconView.setVisibility(View.INVISIBLE);
            }
            itemViewHolder.contentView.setText(item.getContent());
            // Only the text view is clickable, not the whole row.
            itemViewHolder.contentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clearing every item first keeps at most one item selected after a tap.
                    clearAllSelections();
                    item.setSelect(true);
                    if(itemClickListener != null)itemClickListener.itemOnClick(item);
                    dismiss();
                }
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }


    }

    /**
     * Resets the flag on every item in the current list, including items not bound to a visible
     * row.
     */
    private void clearAllSelections() {
        for(DialogSelectItem item : items){
            item.setSelect(false);
        }
    }

}

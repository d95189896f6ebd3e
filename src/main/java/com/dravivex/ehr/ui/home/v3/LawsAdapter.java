/*
 * Shows a list of HomeWrapCardItem entries as law rows in a RecyclerView, each with a two-line
 * date, a name and a label, and opens a detail web page when a row is tapped. onCreateViewHolder
 * inflates the row layout, and the holder binds its text views in its constructor.
 * onBindViewHolder then fills them from the item at the given position. The item list is kept by
 * reference, so changes made to it by the caller show up in this adapter.
 */
package com.dravivex.ehr.ui.home.v3;

import app.helper.CommonUtil;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dravivex.common.sdk.entity.HomeWrapCardItem;
import com.dravivex.ehr.ui.basis.BrowserActivity;
import com.dravivex.oldehr.R;

import java.util.List;

import app.util3.AppUtils;

public class LawsAdapter extends RecyclerView.Adapter<LawsAdapter.LawsViewHolder> {
    public final Context context;
    public final List<HomeWrapCardItem> items;

    public LawsAdapter(Context context, List<HomeWrapCardItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class LawsViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_date)
        public TextView tvDate;
        @BindView(R.id.tv_title)
        public TextView tvTitle;
        @BindView(R.id.tv_label)
        public TextView tvLabel;

        public LawsViewHolder(View rootView) {
            super(rootView);
            ButterKnife.bind(this, rootView);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull LawsViewHolder laws, int position) {
        HomeWrapCardItem info = items.get(position);
        // Splits the start time into two lines: everything from index 5 onward, then the first
        // four characters. A value shaped like yyyy-MM-dd shows as MM-dd above yyyy; a start time
        // shorter than five characters throws StringIndexOutOfBoundsException.
        String date = String.format("%s\n%s",
                info.getStartTime().substring(5),
                info.getStartTime().substring(0, 4));
        laws.tvDate.setText(date);
        laws.tvTitle.setText(info.getName());
        String label = info.getLabel();
        // Both ASCII and full-width semicolons become spaces; a null label is passed on unchanged
        // to setText.
        if (label != null) {
            label = label.replace(";", " ").replace("；", " ");
        }
        laws.tvLabel.setText(label);
        // A new listener is set on every bind, so a recycled row always opens the item that is
        // bound to it now.
        laws.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The query takes the slug as id and the raw label, not the space-replaced text
                // shown in the row, passed through CommonUtil.encode.
                String url = AppUtils.getH5BaseUrlAndAppMajor() + "laws/lawDetail"
                        + "?id=" + info.getSlug()
                        + "&p=" + CommonUtil.encode(info.getLabel());
                BrowserActivity.start(context, url);
            }
        });
    }

    @NonNull
    @Override
    public LawsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new LawsViewHolder(LayoutInflater.from(context).inflate(R.layout.item_home_laws, parent, false));
    }
}

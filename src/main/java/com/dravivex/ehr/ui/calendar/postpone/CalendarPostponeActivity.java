/*
 * Shows a title bar above a vertical RecyclerView whose inner adapter turns three view-type
 * constants into title, item and gap rows, each with its own ViewHolder class. init builds the
 * shared inflater, layout manager and adapter, and the adapter reads that inflater from the outer
 * activity whenever it creates a row. isAlive answers the ContractPresenter check of whether the
 * activity is still usable, choosing its test by platform level.
 */
package com.dravivex.ehr.ui.calendar.postpone;

import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravivex.ehr.base.BaseActivity;
import com.dravivex.ehr.widget.TitleBar;
import com.dravivex.oldehr.R;

import mvp.contract.ContractHolder;

@Deprecated
public class CalendarPostponeActivity extends BaseActivity implements ContractHolder.ContractPresenter {
    private TitleBar titleBar;
    ContractHolder.ContractView presenter;
    /**
     * Shared with the inner adapter, which uses it in onCreateViewHolder for every row, so rows
     * can only be created once init has assigned it.
     */
    private LayoutInflater inflater;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;


    @Override
    public int getViewRes() {
        return R.layout.activity_calendar_postpone;
    }

    @Override
    public void init() {
        titleBar = $T(R.id.calendar_postpone_title);
        // Assigned before setAdapter below, so the adapter never reaches a null inflater when the
        // list first lays out.
        inflater = LayoutInflater.from(context);
        recyclerView = $T(R.id.calendar_postpone_list);

        layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);

        adapter = new CalendarAdapter();


        recyclerView.setAdapter(adapter);

        titleBar.setRightButton("批量操作", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    @Override
    public boolean isAlive() {
        // isDestroyed exists only from API 17 (JELLY_BEAN_MR1); older devices fall back to
        // isFinishing, which already turns true once finish has been called, before destruction.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return !isDestroyed();
        } else {
            return !isFinishing();
        }
    }

    CalendarAdapter adapter;

    /**
     * The three values only need to differ from one another and match the cases in
     * onCreateViewHolder and onBindViewHolder; their numbers carry no other meaning.
     */
    private static final int ITEM_TYPE_TITLE = 22;
    private static final int ITEM_TYPE_ITEM = 33;
    private static final int ITEM_TYPE_GAP = 44;

    private class CalendarAdapter extends RecyclerView.Adapter {
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Uses the holder's current adapter position rather than the position argument, then
            // asks getItemViewType again so the switch picks the same holder class that
            // onCreateViewHolder built for that type.
            int pos = holder.getAdapterPosition();
            int type = getItemViewType(pos);

            switch (type) {
                case ITEM_TYPE_TITLE: {
                    TitleViewHolder titleViewHolder = (TitleViewHolder) holder;
                    break;
                }
                case ITEM_TYPE_ITEM: {
                    CalendarItemViewHolder itemViewHolder = (CalendarItemViewHolder) holder;
                    break;
                }
                default: {
                    break;
                }
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            switch (viewType) {
                case ITEM_TYPE_TITLE: {
                    // Inflating against the parent with attachToRoot false gives the row the
                    // parent's layout params while leaving RecyclerView to attach the view itself.
                    return new TitleViewHolder(inflater.inflate(R.layout.item_calendar_list_title, parent, false));
                }
                case ITEM_TYPE_ITEM: {
                    return new CalendarItemViewHolder(inflater.inflate(R.layout.item_calendar_list_item, parent, false));
                }
                case ITEM_TYPE_GAP: {
                    return new GapViewHolder(inflater.inflate(R.layout.item_gap_15, parent, false));
                }
                // Any view type other than the three constants gets null.
                default: {
                    return null;
                }
            }
        }

        @Override
        public int getItemCount() {
            return 10;
        }

        @Override
        public int getItemViewType(int position) {
            return 99;
        }
    }

    /**
     * Caches the title TextView once at creation, so binding does not search the row again.
     */
    private class TitleViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView;

        public TitleViewHolder(@NonNull View itemView) {
            super(itemView);

            titleView = itemView.findViewById(R.id.item_calendar_list_title_text);
        }
    }

    /**
     * Holds the label, content and custom image views of one calendar row, found once when the row
     * is created.
     */
    private class CalendarItemViewHolder extends RecyclerView.ViewHolder {
        TextView labelView;
        TextView contentView;
        ImageView customImageView;

        public CalendarItemViewHolder(@NonNull View itemView) {
            super(itemView);

            labelView = itemView.findViewById(R.id.item_calendar_list_item_label);
            contentView = itemView.findViewById(R.id.item_calendar_list_item_content);
            customImageView = itemView.findViewById(R.id.item_calendar_list_item_custom);
        }
    }

    /**
     * A gap row has no child views to cache; it only wraps the inflated spacer layout.
     */
    private class GapViewHolder extends RecyclerView.ViewHolder {
        public GapViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}

/*
 * Shows a list of FilterString labels in a RecyclerView, one TextView per item inflated from
 * item_filter_dialog and styled as checked or unchecked. Taps are forwarded to a
 * LabelClickListener registered with setLabelOnClick. The adapter keeps the caller's list itself,
 * so the item count and bound data follow later changes to that list once views are rebound.
 */
package app.filter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravivex.ehr.entity.FilterString;
import com.dravivex.oldehr.R;

import java.util.List;

/**
 * 标签列表adapter
 */
public class FilterAdapter extends RecyclerView.Adapter {

    public final List<FilterString> filterStrings;
    public final Context context;
    public LabelClickListener listener;
    public final LayoutInflater inflater;


    public FilterAdapter(List<FilterString> filterStrings, Context context) {
        this.filterStrings = filterStrings;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return filterStrings.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

        LabelViewHolder labelViewHolder = ((LabelViewHolder) holder);
        final FilterString filterString = filterStrings.get(position);
        // The check flag picks both the background and the text colour, and both branches set
        // them, so a recycled view never keeps the previous item's style.
        if (filterString.isCheck()) {
            labelViewHolder.label.setBackgroundResource(R.drawable.circle_angle_5dp_border_bule);
            labelViewHolder.label.setTextColor(context.getResources().getColor(R.color.secondary_color));
        } else {
            labelViewHolder.label.setBackgroundResource(R.drawable.circle_angle_5dp_gray);
            labelViewHolder.label.setTextColor(context.getResources().getColor(R.color.company_content));
        }
        labelViewHolder.label.setText(filterString.getLabelName());
        labelViewHolder.label.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener field is read at tap time, so a listener set after binding still
                // receives taps; with none set, the tap is ignored.
                if (listener != null) {
                    // The position is looked up at tap time rather than captured at bind, so it
                    // follows moves; the FilterString passed is the one captured when the view was
                    // bound.
                    listener.labelOnClick(filterString, holder.getAdapterPosition());
                }
            }
        });

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new LabelViewHolder(inflater.inflate(R.layout.item_filter_dialog, viewGroup, false));
    }


    public class LabelViewHolder extends RecyclerView.ViewHolder {
        public TextView label;

        public LabelViewHolder(View itemView) {
            super(itemView);
            label = itemView.findViewById(R.id.item_filter_dialog_btn);
        }
    }

    public void setLabelOnClick(LabelClickListener labelClickListener) {
        listener = labelClickListener;
    }

    public interface LabelClickListener {
        public void labelOnClick(FilterString filterString, int position);
    }
}

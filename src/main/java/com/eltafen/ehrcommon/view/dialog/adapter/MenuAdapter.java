/*
 * Keeps its own copy of the item list, filled by the constructor and replaced by setNewData, and
 * shows each item as a TextView built in code. onBindViewHolder picks each row's text and
 * highlight, and passes taps to the single OnItemClickListener with the holder's current position.
 * showSelectView turns highlighting on or off for all rows by rebinding the whole list.
 */
package com.eltafen.ehrcommon.view.dialog.adapter;

import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of a menu dialog, one centred text per item; IMenuItemData items show their item text,
 * other items their toString. With the select view on, selected items are shown highlighted.
 */
public class MenuAdapter<T> extends RecyclerView.Adapter<MenuAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * A private copy, so later changes to the caller's list do not reach the adapter until
     * setNewData is called.
     */
    private final List<T> data = new ArrayList<>();
    private OnItemClickListener listener;
    private boolean showSelect;

    public MenuAdapter(List<T> list) {
        if (list != null) {
            data.addAll(list);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Clears the list before adding, so a null list empties the menu; notifyDataSetChanged rebinds
     * every row because no finer change is reported.
     */
    public void setNewData(List<? extends T> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Positions outside 0 to getItemCount()-1 throw IndexOutOfBoundsException; it is meant for
     * positions passed to onItemClick.
     */
    public T getItem(int position) {
        return data.get(position);
    }

    /**
     * Only the flag changes here; rows pick it up on the rebind that the notify call triggers.
     */
    public void showSelectView(boolean showSelect) {
        this.showSelect = showSelect;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView textView = new TextView(parent.getContext());
        // 14dp converted to pixels for the screen density (for example 14 × 2.0 = 28 px at density
        // 2.0) and used on all four sides.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, parent.getResources().getDisplayMetrics());
        textView.setPadding(padding, padding, padding, padding);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(textView);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        T item = data.get(position);
        TextView textView = (TextView) holder.itemView;
        boolean selected = false;
        if (item instanceof IMenuItemData) {
            textView.setText(((IMenuItemData) item).getItemText());
            // A row is highlighted only when showSelect is on and the item reports itself
            // selected; items that are not IMenuItemData are never highlighted.
            selected = showSelect && ((IMenuItemData) item).isItemSelect();
        } else {
            // String.valueOf shows a null item as the text "null" instead of throwing.
            textView.setText(String.valueOf(item));
        }
        // Colour and weight are set in both cases because a recycled TextView keeps the previous
        // item's style.
        textView.setTextColor(selected ? Color.parseColor("#0BB27A") : Color.parseColor("#333333"));
        textView.setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the position at click time rather than the position at bind time, so the
                // reported row stays right after items move; a holder with no current position
                // ignores the click.
                int p = holder.getAdapterPosition();
                if (listener != null && p != RecyclerView.NO_POSITION) {
                    listener.onItemClick(v, p);
                }
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(View itemView) {
            super(itemView);
        }
    }
}

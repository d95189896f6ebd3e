package com.eltafen.ehrcommon.view.excel;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Cells of a {@link ScrollablePanel}: a table of getRowCount() rows by getColumnCount() columns,
 * one view holder per cell.
 */
public abstract class PanelAdapter {

    public abstract int getRowCount();

    public abstract int getColumnCount();

    public int getItemViewType(int row, int column) {
        return 0;
    }

    public abstract RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindViewHolder(RecyclerView.ViewHolder holder, int row, int column);
}

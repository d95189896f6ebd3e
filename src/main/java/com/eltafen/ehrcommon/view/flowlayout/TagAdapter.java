package com.eltafen.ehrcommon.view.flowlayout;

import android.view.View;

import java.util.List;

/**
 * The tags a {@link TagFlowLayout} shows: one view a datum.
 */
public abstract class TagAdapter<T> {

    private final List<T> datas;

    public TagAdapter(List<T> datas) {
        this.datas = datas;
    }

    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    public T getItem(int position) {
        return datas.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);
}

/*
 * Backs an Android list view with a raw, mutable item list. Subclasses supply the row layout,
 * build a holder for each newly inflated row, and fill that holder for each position. getView
 * inflates a row only when the list view has none to recycle, and it keeps the holder in the row's
 * tag so later calls reuse it. loadMore, both refresh forms and the public items list form the one
 * data source, and each change calls notifyDataSetChanged so the list redraws.
 */
package adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;

import java.util.ArrayList;
import java.util.List;

/**
 * 类说明：父adapter 处理数据的增，删，改，查；
 */
public abstract class BaseListAdapter extends BaseAdapter {

    /**
     * 用来存储最近一次创建的view
     */
    public View rootView;

    /**
     * 用来加载视图的activity
     */
    public Activity activity;

    public BaseListAdapter(Activity activity) {
        this.activity = activity;
    }

    public List items = new ArrayList();

    /**
     * Searches only rootView, the row most recently inflated in getView, so it is meant for use
     * inside createViewHolder; rootView starts unset until the first row is inflated.
     */
    public <T extends View> T $(@IdRes int id) {
        return rootView.findViewById(id);
    }


    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position itself is the id, so ids shift when items are inserted or removed.
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(getLayoutId(), parent, false);
            // Set before createViewHolder so that $ called inside it finds views in this new row.
            rootView = convertView;
            holder = createViewHolder();
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // With an empty list the subclass gets a null item and must handle it.
        if (items.size() > 0) {//否则可能越界
            bindViewHolder(holder, items.get(position), position);
        } else {
            bindViewHolder(holder, null, position);
        }
        return convertView;
    }

    @LayoutRes
    public abstract int getLayoutId();

    public abstract void bindViewHolder(ViewHolder holder, Object item, int position);

    public abstract ViewHolder createViewHolder();

    public void loadMore(List list) {
        this.items.addAll(list);
        this.notifyDataSetChanged();
    }

    /**
     * 刷新
     *
     * @param list 数据源
     */
    public void refresh(List list) {
        this.items.clear();
        this.items.addAll(list);
        this.notifyDataSetChanged();
    }

    /**
     * Replaces one item in place; on the default ArrayList, pos must be from 0 to size minus one
     * or set throws.
     */
    public void refresh(int pos, Object item) {
        this.items.set(pos, item);
        this.notifyDataSetChanged();
    }

}

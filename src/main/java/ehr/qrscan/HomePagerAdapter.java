/*
 * Pages a fixed list of prebuilt RecyclerViews, using each view itself as the page key, so
 * isViewFromObject is a plain identity check. A page is detached from any previous parent before
 * it is added, because an Android view can only have one parent and addView would otherwise throw.
 */
package ehr.qrscan;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * 首页功能分页 adapter.
 */
public class HomePagerAdapter extends PagerAdapter {

    public final List<RecyclerView> pages;

    public HomePagerAdapter(List<RecyclerView> pages) {
        this.pages = pages;
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the same view object that instantiateItem added, so the view can be added to the
        // container again later.
        container.removeView(pages.get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ViewParent p = (pages.get(position).getParent());
        if (p != null && p instanceof ViewGroup) {
            ((ViewGroup) pages.get(position).getParent()).removeView(pages.get(position));
        }
        container.addView(pages.get(position));
        return pages.get(position);
    }
}

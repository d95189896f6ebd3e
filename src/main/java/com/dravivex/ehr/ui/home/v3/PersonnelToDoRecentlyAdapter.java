/*
 * Shows a row of round avatars, one per HomeWrapCardItem, and opens the employee detail screen for
 * an item's id when its avatar is tapped. Each avatar is loaded from the item's head image URL,
 * with a drawable built from the employee name passed along as the fallback. The holder binds its
 * one ImageView in its constructor, and onBindViewHolder casts the raw holder type to it.
 */
package com.dravivex.ehr.ui.home.v3;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dravivex.common.sdk.entity.HomeWrapCardItem;
import com.dravivex.ehr.ui.employee.detail.EmployeeDetailActivity;
import com.dravivex.oldehr.R;

import java.util.List;

import app.helper.ImageLoader2;

import display.DisplayUtils;

import app.util3.AppUtils;
import app.util3.NameDrawable;

public class PersonnelToDoRecentlyAdapter extends RecyclerView.Adapter {


    public final Context context;
    public final List<HomeWrapCardItem> items;

    public PersonnelToDoRecentlyAdapter(Context context, List<HomeWrapCardItem> items) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final HomeWrapCardItem item = items.get(position);
        RecentlyViewHolder recentlyViewHolder = (RecentlyViewHolder) holder;

        String profilePhotoURL = item.getHeadImgUrl();
        String name = item.getEmpName();
        // A null or empty name becomes an empty string before the fallback drawable is built.
        if (TextUtils.isEmpty(name)) {
            name = "";
        }
        // The fallback drawable draws the name at a text size of 10sp, converted to pixels with
        // the avatar's own context.
        NameDrawable defaultHeadDrawable = AppUtils.getNameDrawable(recentlyViewHolder.headImg.getContext(), name, DisplayUtils.sp2px(recentlyViewHolder.headImg.getContext(), 10.0F));
        ImageLoader2.loadCircleImage(recentlyViewHolder.headImg.getContext(), profilePhotoURL, recentlyViewHolder.headImg, defaultHeadDrawable);
        // The click listener sits on the avatar rather than the whole row. It is reset on each
        // bind, so a recycled view opens the item bound to it now.
        recentlyViewHolder.headImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EmployeeDetailActivity.startThis(context, item.getId());
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecentlyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_home_wrap_card_personnel_to_do_recently, parent, false));
    }
    public class RecentlyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_to_do_recently_img)
        public ImageView headImg;

        public RecentlyViewHolder(View rootView) {
            super(rootView);
            ButterKnife.bind(this, rootView);
        }
    }
}

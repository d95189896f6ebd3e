/*
 * Binds the home feed of personnel updates, in which each EmployeeStatus's own type picks a date
 * header, a content line, an empty-state prompt or a function row. The function row holds a
 * ViewPager that pages through the shared HomePagerAdapter and sits above a row of dot indicators.
 * Creating that row's holder stores the pager and indicator views in this adapter's fields, and
 * notificationPagerDataChange does nothing until that has happened. currentPage is shared between
 * the indicator rebuild and the page-change listener, so that only one dot shows as pressed at a
 * time.
 */
package ehr.qrscan;

import app.helper.CommonUtil;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dravivex.ehr.entity.EmployeeStatus;
import com.dravivex.ehr.ui.employee.detail.EmployeeDetailActivity;
import com.dravivex.oldehr.R;

import java.util.List;

import app.util3.AppUtils;

/**
 * 首页人事动态adapter.
 */

public class HomeFragmentAdapter extends RecyclerView.Adapter {
    public static final int TYPE_DATE = 55;
    public static final int TYPE_CONTENT = 66;
    public static final int TYPE_NO_DATA = 88;
    public static final int TYPE_FUNCTION = 99;//功能
    /**
     * A single builder is reused for every content bind, so it is emptied before each use; this is
     * only valid while binding stays on one thread.
     */
    public final StringBuilder contentBuilder = new StringBuilder();
    public final Context context;
    public final LayoutInflater inflater;
    public final Resources resources;
    public final List<EmployeeStatus> items;

    /**
     * Set by FunctionPagerViewHolder when it is created rather than in the constructor, so it is
     * null until a function row has been inflated.
     */
    public ViewPager pager;
    public LinearLayout indicatorLayout;
    /**
     * Index of the dot currently drawn as pressed, which the page listener uses to un-highlight
     * the previous dot.
     */
    public int currentPage = 0;

    public final HomePagerAdapter pagerAdapter;

    public HomeFragmentAdapter(List<EmployeeStatus> items, Context context, HomePagerAdapter pagerAdapter) {
        this.items = items;
        this.context = context;
        inflater = LayoutInflater.from(context);
        resources = context.getResources();
        this.pagerAdapter = pagerAdapter;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The entity's type value is used directly as the view type, so it must equal one of the
        // four constants above for onCreateViewHolder to build a holder.
        return items.get(position).getType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_DATE:
                return new DateViewHolder(inflater.inflate(R.layout.item_home_fragment_date, parent, false));
            case TYPE_CONTENT:
                return new ContentViewHolder(inflater.inflate(R.layout.item_home_fragment_content, parent, false));
            case TYPE_NO_DATA:
                return new NoDataViewHolder(inflater.inflate(R.layout.item_no_data, parent, false));
            case TYPE_FUNCTION:
                return new FunctionPagerViewHolder(inflater.inflate(R.layout.item_home_fragment_function_layout, parent, false));
        }
        return null;
    }

    public void notificationPagerDataChange() {
        // Returns early until a function row has been created, because there is no indicator row
        // to rebuild before then.
        if (indicatorLayout == null) {
            return;
        }
        pagerAdapter.notifyDataSetChanged();
        indicatorLayout.removeAllViews();

        // With zero or one page, no dots are drawn, so the indicator row stays empty.
        if (pagerAdapter.getCount() < 2) {
            return;
        }
        // Each dot is a square 6dp wide with a 6dp left margin; for 3 pages this adds three dots,
        // with the first drawn as pressed and currentPage reset to 0.
        int len = CommonUtil.dp2Px(context, 6.0F);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(len, len);
        params.leftMargin = len;
        for (int i = 0; i < pagerAdapter.getCount(); i++) {
            TextView textView = new TextView(context);
            textView.setLayoutParams(params);
            if (i == 0) {
                currentPage = 0;
                textView.setBackgroundResource(R.drawable.pager_indicator_pressed);
            } else {
                textView.setBackgroundResource(R.drawable.pager_indicator_normal);
            }
            indicatorLayout.addView(textView);
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final EmployeeStatus status = items.get(position);
        switch (status.getType()) {
            case TYPE_DATE:
                DateViewHolder dateViewHolder = (DateViewHolder) holder;
                dateViewHolder.dateText.setText(status.getAdd_dt());
                // The connector line above a date header is hidden only for the first row, so the
                // timeline starts with no line above it.
                dateViewHolder.lineView.setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);
                break;
            case TYPE_CONTENT:
                ContentViewHolder contentViewHolder = (ContentViewHolder) holder;
                // The line below a content row shows only when the next row is also content. For
                // rows [date, content, content, date], the row at position 1 shows the line and
                // the row at position 2 hides it.
                contentViewHolder.lineDown.setVisibility(items.size() > position + 1 && items.get(position + 1)
                        .getType() == TYPE_CONTENT ? View.VISIBLE : View.GONE);
                if (contentBuilder.length() > 0) {
                    contentBuilder.delete(0, contentBuilder.length());
                }
                contentBuilder.append(status.getContent());
                contentViewHolder.contentText.setText(contentBuilder.toString());
                Log.d("onCLick", status.getContent() + " :" + TextUtils.isEmpty(status.getEmpDetailUrl()));
                // Only statuses with an employee detail URL open the detail screen; the user id
                // passed on is whatever AppUtils.getUserId takes from that URL.
                if (!TextUtils.isEmpty(status.getEmpDetailUrl())) {
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            EmployeeDetailActivity.startThis(context, AppUtils.getUserId(status.getEmpDetailUrl()));
                        }
                    });
                } else {
                    holder.itemView.setClickable(false);
                }
                break;
            case TYPE_FUNCTION:
                // Nothing is bound here, because the pager, its listener and the dots are all set
                // up in FunctionPagerViewHolder's constructor.
                break;
            case TYPE_NO_DATA:
                NoDataViewHolder noDataViewHolder = (NoDataViewHolder) holder;
                noDataViewHolder.promptText.setText("您当前没有任何人事动态");
                break;
        }
    }

    public class ContentViewHolder extends RecyclerView.ViewHolder {
        public TextView contentText;
        public View lineDown;

        public ContentViewHolder(View itemView) {
            super(itemView);
            contentText = itemView.findViewById(R.id.item_home_fragment_content);
            lineDown = itemView.findViewById(R.id.item_home_fragment_content_line_down);
        }
    }

    public class NoDataViewHolder extends RecyclerView.ViewHolder {
        public TextView promptText;
        public ImageView promptImage;

        public NoDataViewHolder(View itemView) {
            super(itemView);
            promptText = itemView.findViewById(R.id.item_no_data_prompt);
            promptImage = itemView.findViewById(R.id.item_no_data_prompt_img);
            // The cast requires the prompt image's parent in item_no_data to be a LinearLayout;
            // the top margin of 20 is in raw pixels, not dp.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) promptImage.getLayoutParams();
            params.topMargin = 20;
            ((ViewGroup) promptImage.getParent()).setBackgroundResource(R.color.white);
            promptImage.setLayoutParams(params);
        }
    }

    public class DateViewHolder extends RecyclerView.ViewHolder {
        public TextView dateText;
        public View lineView;

        public DateViewHolder(View itemView) {
            super(itemView);
            dateText = itemView.findViewById(R.id.item_home_fragment_date);
            lineView = itemView.findViewById(R.id.item_home_fragment_line);
        }
    }

    public class FunctionPagerViewHolder extends RecyclerView.ViewHolder {
        public View decorateBg;

        public FunctionPagerViewHolder(View itemView) {
            super(itemView);
            // Writes into the outer adapter's fields, so the most recently created function holder
            // is the one that notificationPagerDataChange and the page listener act on.
            pager = itemView.findViewById(R.id.home_fragment_function);
            indicatorLayout = itemView.findViewById(R.id.home_fragment_function_indicator);
            decorateBg = itemView.findViewById(R.id.home_fragment_function_decorate_bg);

            pager.setAdapter(pagerAdapter);
            pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // With fewer than two pages no dots exist, so there is nothing to update.
                    if (indicatorLayout.getChildCount() < 1) {
                        return;
                    }
                    if (position == currentPage) {
                        return;
                    }
                    // Resets the previously pressed dot and highlights the selected one; this
                    // assumes the dot count equals the pager's page count, which
                    // notificationPagerDataChange keeps true.
                    indicatorLayout.getChildAt(currentPage).setBackgroundResource(R.drawable.pager_indicator_normal);
                    indicatorLayout.getChildAt(position).setBackgroundResource(R.drawable.pager_indicator_pressed);
                    currentPage = position;
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            // Builds the dots now that indicatorLayout is set, since any earlier call returned
            // early.
            notificationPagerDataChange();
        }
    }
}

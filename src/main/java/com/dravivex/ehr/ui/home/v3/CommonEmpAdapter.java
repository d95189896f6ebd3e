/*
 * Shows home-card rows for one card type fixed in the constructor: candidates for "recruitment",
 * and employees for "emp-entry", "emp-formal" and "emp-leave". onCreateViewHolder inflates one
 * shared row layout. onBindViewHolder fills the name, label and tips views of the item at the
 * position, using formatTime, formatDateLabel and buildDepPosition, then sets a click that opens
 * the matching detail screen. The list is held as passed and read on each count and bind. Any
 * other card type leaves the texts as the reused view had them, and its click does nothing.
 */
package com.dravivex.ehr.ui.home.v3;

import app.helper.DateUtils2;
import app.util2.Logger;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dravivex.common.sdk.entity.HomeWrapCardItem;
import com.dravivex.ehr.ui.employee.detail.EmployeeDetailActivity;
import com.dravivex.ehr.ui.employee.entry.EntryEmployeeDetailActivity;
import com.dravivex.common.sdk.core.RouterHub;
import router.Router;
import com.dravivex.oldehr.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.helper.ImageLoader2;

import app.util3.AppUtils;
import app.util3.JsonUtils;
import app.util3.NameDrawable;

import app.util4.EhrUtils;

public class CommonEmpAdapter extends RecyclerView.Adapter {

    public final Context context;

    /**
     * Selects both the bind branch and the click branch; it is compared with equals against four
     * literals, so the spelling must match exactly.
     */
    public final String cardType;

    /**
     * Assigned as passed, so adapter positions index this same list directly.
     */
    public final List<HomeWrapCardItem> items;

    public CommonEmpAdapter(Context context, String cardType, List<HomeWrapCardItem> list) {
        this.context = context;
        this.cardType = cardType;
        this.items = list;
    }

    /**
     * Returns 0 after printing the stack trace when the string is not a whole number in long
     * range, so an unparsable time shows as the epoch start.
     */
    private long parseMillis(String timeMillisStr) {
        long timeMillis = 0;
        try {
            timeMillis = Long.parseLong(timeMillisStr);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return timeMillis;
    }

    private String formatTime(String timeMillisStr) {
        // 秒级时间戳转为毫秒
        timeMillisStr += "000";
        // Digits are appended rather than the value multiplied: "12" becomes "12000". A null time
        // becomes the text "null000", which fails to parse and yields 0.
        long timeMillis = parseMillis(timeMillisStr);

        Date date = new Date(timeMillis);

        // A new formatter is built per call and uses the default time zone, so the same stamp can
        // show different hours on devices in different zones; the day itself is not shown.
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.CHINA);
        return sdf.format(date);
    }

    private String formatDateLabel(String timeMillisStr, String appendLabel) {
        // 秒级时间戳转为毫秒
        timeMillisStr += "000";
        long timeMillis = parseMillis(timeMillisStr);

        Date date = new Date(timeMillis);

        // Today and tomorrow, as judged by DateUtils2, get a fixed prefix with the label appended,
        // e.g. label "入职" gives "今日入职". Otherwise the year is printed only when isNowYear is
        // false.
        if (DateUtils2.isToday(date)) {
            return "今日" + appendLabel;
        } else if (DateUtils2.isTomorrow(date)) {
            return "明日" + appendLabel;
        } else {
            String dateFormatStr = "yyyy-MM-dd";
            if (DateUtils2.isNowYear(date)) {
                dateFormatStr = "MM-dd";
            }
            SimpleDateFormat sdf = new SimpleDateFormat(dateFormatStr, Locale.CHINA);

            return sdf.format(date) + appendLabel;
        }
    }

    /**
     * Uses the part of depName returned by EhrUtils.getLastDepName and inserts " | " only when
     * both parts are non-empty; e.g. ("", "Engineer") gives "Engineer", and two empty or null
     * inputs give the placeholder text.
     */
    private String buildDepPosition(String depName, String jobTitleName) {
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(depName) || !TextUtils.isEmpty(jobTitleName)) {
            if (!TextUtils.isEmpty(depName)) {
                sb.append(EhrUtils.getLastDepName(depName));
            }

            if (!TextUtils.isEmpty(depName) && !TextUtils.isEmpty(jobTitleName)) {
                sb.append(" | ");
            }

            if (!TextUtils.isEmpty(jobTitleName)) {
                sb.append(jobTitleName);
            }
        } else {
            sb.append("未填写部门岗位");
        }

        return sb.toString();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        CommonEmpAdapter.CommonEmpViewHolder holder = (CommonEmpAdapter.CommonEmpViewHolder) viewHolder;

        HomeWrapCardItem item = items.get(i);
        // Hidden first so that a reused row from an employee type does not keep its avatar in a
        // recruitment row; the employee branches turn it back on.
        holder.sdvAvatarImg.setVisibility(View.GONE);
        // Serialises the whole item to JSON and logs it on every bind.
        Logger.log("CommonEmpAdapter", cardType, i, JsonUtils.toJSONString(item));
        if ("recruitment".equals(cardType)) {
            holder.name.setText(item.getCandidateName());
            holder.label.setText(String.format("应聘职位: %s", item.getJobPositionName()));
            holder.tips.setText(formatTime(item.getInterviewDt()));
        } else if ("emp-entry".equals(cardType)) {
            holder.sdvAvatarImg.setVisibility(View.VISIBLE);
            holder.ivIcon.setVisibility(View.GONE);
            String headImg = item.getHeadImgUrl();
            String empName = item.getEmpName();
            // A null or empty name becomes "" before the placeholder drawable is built and passed
            // to ImageLoader2 together with headImg; the name view still receives the raw value.
            if (TextUtils.isEmpty(empName)) empName = "";
            NameDrawable nameDrawable = AppUtils.getNameDrawable(context, empName);
            ImageLoader2.loadCircleImage(context, headImg, holder.sdvAvatarImg, nameDrawable);
            holder.name.setText(item.getEmpName());
            holder.label.setText(buildDepPosition(item.getDepName(), item.getJobTitleName()));
            holder.tips.setText(formatDateLabel(item.getHireDt(), "入职"));
        } else if ("emp-formal".equals(cardType)) {
            holder.sdvAvatarImg.setVisibility(View.VISIBLE);
            holder.ivIcon.setVisibility(View.GONE);
            String headImg = item.getHeadImgUrl();
            String empName = item.getEmpName();
            if (TextUtils.isEmpty(empName)) empName = "";
            NameDrawable nameDrawable = AppUtils.getNameDrawable(context, empName);
            ImageLoader2.loadCircleImage(context, headImg, holder.sdvAvatarImg, nameDrawable);
            holder.name.setText(item.getEmpName());
            holder.label.setText(buildDepPosition(item.getDepName(), item.getJobTitleName()));
            holder.tips.setText(formatDateLabel(item.getFormalDt(), "转正"));
        } else if ("emp-leave".equals(cardType)) {
            holder.sdvAvatarImg.setVisibility(View.VISIBLE);
            holder.ivIcon.setVisibility(View.GONE);
            String headImg = item.getHeadImgUrl();
            String empName = item.getEmpName();
            if (TextUtils.isEmpty(empName)) empName = "";
            NameDrawable nameDrawable = AppUtils.getNameDrawable(context, empName);
            ImageLoader2.loadCircleImage(context, headImg, holder.sdvAvatarImg, nameDrawable);
            holder.name.setText(item.getEmpName());
            holder.label.setText(buildDepPosition(item.getDepName(), item.getJobTitleName()));
            holder.tips.setText(formatDateLabel(item.getLeaveDt(), "离职"));
        }
        // The listener is replaced on every bind and captures the item bound now. It reads
        // cardType again when clicked.
        holder.itemView.setOnClickListener(v -> {
            if ("recruitment".equals(cardType)) {
                // The router call carries three ids from the item plus the fixed values
                // candidateStatus -1 and startType 1.
                Router.getInstance().build(RouterHub.OldEhr.HR_CANDIDATE_DETAIL_PATH).withString("candidateId", item.getCandidateId())
                        .withString("recordId", item.getCandidateRecordId()).withString("interviewerId", item.getInterviewId())
                        .withInt("candidateStatus", -1).withInt("startType", 1).navigation(context);
            } else if ("emp-entry".equals(cardType)) {
                // Entry rows also pass the department id, to a separate screen. Formal and leave
                // rows open the same employee detail with only the id.
                EntryEmployeeDetailActivity.startThis(context, item.getId(), item.getDepId());
            } else if ("emp-formal".equals(cardType)) {
                EmployeeDetailActivity.startThis(context, item.getId());
            } else if ("emp-leave".equals(cardType)) {
                EmployeeDetailActivity.startThis(context, item.getId());
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // All card types share one row layout, so the view type argument i is not used.
        return new CommonEmpAdapter.CommonEmpViewHolder(
                LayoutInflater.from(context).inflate(R.layout.item_home_card_recruit_emp, viewGroup, false));
    }

    /**
     * An inner class rather than a static one, so each holder keeps a reference to its adapter.
     */
    public class CommonEmpViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.sdv_avatar_img)
        public ImageView sdvAvatarImg;
        @BindView(R.id.item_home_card_recruit_emp_name)
        public TextView name;
        @BindView(R.id.item_home_card_recruit_emp_job_position)
        public TextView label;
        @BindView(R.id.iv_icon)
        public ImageView ivIcon;
        @BindView(R.id.item_home_card_recruit_emp_time)
        public TextView tips;

        public CommonEmpViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the five view fields from itemView; they must be set before onBindViewHolder
            // reads them.
            ButterKnife.bind(this, itemView);
        }

    }

}

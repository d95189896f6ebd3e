/*
 * Renders an employee's detail page as a RecyclerView list of ListItem rows. Each row's view type
 * picks both the holder built in onCreateViewHolder and the branch that fills it in
 * onBindViewHolder. setData turns an EmployeeDetail into rows: a header, then either one
 * no-permission row or, for each group, a title row followed by its field rows, closed by a spacer
 * row. The detail kept by setData is shared by header binding and by the phone and email click
 * handlers, so setData has to run before those rows are bound or tapped. The constructor's mode
 * decides whether the header badge shows the record status or the work status.
 */
package app.employee.dialog;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dravivex.common.sdk.entity.EmployeeDetail;
import com.dravivex.common.sdk.entity.EmployeeItem;
import com.dravivex.common.sdk.entity.EmployeeItems;
import com.dravivex.ehr.ui.employee.detail.PhoneDialog;
import com.dravivex.ehr.ui.home.PartBarView;
import com.dravivex.oldehr.R;

import java.util.List;

import ui.item.ListItem;
import app.helper.ImageLoader2;
import app.util3.AppUtils;
import app.util3.PermissionChecker;

public class EmployeeDetailAdapter extends RecyclerView.Adapter {
    /**
     * These values pick the branch in setStatus that fills the header badge; any other mode leaves
     * the badge with only its background and no text.
     */
    public static final int MODE_STATUS = 1;
    public static final int MODE_WORK_STATUS = 2;
    public final FragmentActivity activity;

    /**
     * Backing list shared with the caller: setData appends to it, and getItemCount and
     * getItemViewType read it directly.
     */
    public final List<ListItem> items;
    public final LayoutInflater inflater;
    /**
     * Null until setData stores it. While it is null, bindHeader hides the badge. The phone click
     * handler writes the tapped number into it.
     */
    public EmployeeDetail detail;
    public final int mode;

    public EmployeeDetailAdapter(FragmentActivity activity, List<ListItem> items, int mode) {
        this.activity = activity;
        this.items = items;
        this.mode = mode;
        inflater = LayoutInflater.from(activity);
    }

    /**
     * Header holder. The add-image view is hidden when the holder is created, and no binding step
     * here shows it again.
     */
    public class EmployeeHeaderViewHolder extends RecyclerView.ViewHolder {
        public TextView job;
        public TextView name;
        public TextView namePinyin;
        public TextView nickname;
        public TextView department;
        public TextView state;
        public ImageView sex;
        public ImageView addImage;
        public ImageView headImage;


        public EmployeeHeaderViewHolder(View itemView) {
            super(itemView);
            job = itemView.findViewById(R.id.employee_detail_job);
            name = itemView.findViewById(R.id.employee_detail_name);
            namePinyin = itemView.findViewById(R.id.employee_detail_name_pinyin);
            nickname = itemView.findViewById(R.id.employee_detail_nickname);
            sex = itemView.findViewById(R.id.employee_detail_sex);
            department = itemView.findViewById(R.id.employee_detail_department);
            state = itemView.findViewById(R.id.employee_detail_state);
            addImage = itemView.findViewById(R.id.employee_detail_img_add);
            headImage = itemView.findViewById(R.id.employee_detail_name_header_img);
            addImage.setVisibility(View.GONE);
        }
    }

    public class PartBarViewHolder extends RecyclerView.ViewHolder {
        public PartBarView partBar;

        public PartBarViewHolder(View itemView) {
            super(itemView);
            partBar = itemView.findViewById(R.id.pbv);
        }
    }

    /**
     * Holder for a label and value row; the sex image is looked up here but never set by this
     * adapter.
     */
    public class DetailItemViewHolder extends RecyclerView.ViewHolder {
        public TextView label, content;
        public ImageView sex;

        public DetailItemViewHolder(View itemView) {
            super(itemView);
            label = itemView.findViewById(R.id.item_employee_detail_2_item_label);
            content = itemView.findViewById(R.id.item_employee_detail_2_item_content);
            sex = itemView.findViewById(R.id.item_employee_detail_2_item_sex);
        }

    }

    /**
     * Holder for the no-permission row, filled from the item's drawable resource and content text.
     */
    public class NoDataViewHolder extends RecyclerView.ViewHolder {
        public TextView prompt;
        public ImageView icon;

        public NoDataViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.item_no_data_prompt_img);
            prompt = itemView.findViewById(R.id.item_no_data_prompt);
        }
    }


    /**
     * Spacer holder that needs no binding.
     */
    public class SpaceViewHolder extends RecyclerView.ViewHolder {
        public SpaceViewHolder(View itemView) {
            super(itemView);
        }
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The stored code is returned unchanged, so every code in the list must also be handled in
        // onCreateViewHolder.
        return items.get(position).getViewType();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ListItem item = items.get(position);
        // Each case casts to the holder class that onCreateViewHolder made for the same code; the
        // spacer code 10 falls into default because it has nothing to bind.
        switch (item.getViewType()) {
            case 15:
                bindHeader((EmployeeHeaderViewHolder) holder);
                break;
            case 6:
                ((PartBarViewHolder) holder).partBar.setText(item.getLabel());
                break;
            case 5:
                final DetailItemViewHolder itemHolder = (DetailItemViewHolder) holder;
                final String content = item.getContent();
                String label = item.getLabel();
                String color = item.getColor();
                itemHolder.label.setText(label);
                // The label's weight decides how the row width is shared: with weight 0 an empty
                // label takes no share and the content fills the row.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) itemHolder.label.getLayoutParams();
                if (TextUtils.isEmpty(label)) {//如果没有字段，则content铺满
                    layoutParams.weight = 0;
                } else {
                    layoutParams.weight = 1;
                }
                itemHolder.label.setLayoutParams(layoutParams);
                // Empty content gets the default content colour and empty text, and the item's
                // colour string is not parsed at all.
                if (TextUtils.isEmpty(content)) {
                    itemHolder.content.setOnClickListener(null);
                    itemHolder.content.setTextColor(activity.getResources().getColor(R.color.company_content));
                    itemHolder.content.setText("");
                } else {
                    itemHolder.content.setText(content);
                    // Color.parseColor throws IllegalArgumentException on a null or malformed
                    // string, so any row with content needs a valid colour such as "#333333".
                    itemHolder.content.setTextColor(Color.parseColor(color));
                    switch (item.getClickType()) {
                        case 10: {
                            itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {//打电话
                                    // The shared detail's mobile is overwritten with this row's
                                    // value so the dialog receives the tapped number; tapping a
                                    // different phone row overwrites it again.
                                    detail.setMobile(content);
                                    new PhoneDialog(detail).show(activity.getSupportFragmentManager(), "phone");
                                }
                            });
                            break;
                        }
                        case 11: {
                            itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {//发送邮件
                                    // The row's value is appended to the mailto scheme to address
                                    // the message.
                                    Intent mailIntent = new Intent(Intent.ACTION_SENDTO);
                                    mailIntent.setType("message/rfc822");
                                    mailIntent.setData(Uri.parse("mailto:" + content));
                                    mailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    mailIntent.addFlags(Intent.FLAG_FROM_BACKGROUND);
                                    // If no app can handle the intent, startActivity throws
                                    // ActivityNotFoundException and a toast is shown instead of a
                                    // crash.
                                    try {
                                        activity.startActivity(mailIntent);
                                    } catch (ActivityNotFoundException e) {
                                        showToast("未发现邮件客服端");
                                    }
                                }
                            });
                            break;
                        }
                        default: {
                            itemHolder.itemView.setOnClickListener(null);
                            break;
                        }
                    }
                }
                break;
            case 18:
                NoDataViewHolder dataViewHolder = (NoDataViewHolder) holder;
                dataViewHolder.icon.setImageResource(item.getRes());
                dataViewHolder.prompt.setText(item.getContent());
                break;
            default:
                break;
        }

    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The codes here must match those produced by the ListItem factories used in setData; a
        // code not listed returns null.
        switch (viewType) {
            case 15:
                return new EmployeeHeaderViewHolder(inflater.inflate(R.layout.item_employee_detail_header, parent, false));
            case 6:
                return new PartBarViewHolder(inflater.inflate(R.layout.item_header, parent, false));
            case 10:
                return new SpaceViewHolder(inflater.inflate(R.layout.item_space, parent, false));
            case 5:
                return new DetailItemViewHolder(inflater.inflate(R.layout.item_employee_detail_2_item, parent, false));//这有详情页面样式
            case 18:
                return new NoDataViewHolder(inflater.inflate(R.layout.item_no_data, parent, false));
        }
        return null;
    }

    public void setData(EmployeeDetail detail) {
        // A null detail leaves both the list and the stored detail unchanged.
        if (detail == null) return;
        // Rows are appended rather than replaced, so a second call adds a second header and
        // repeats the group rows after the first set.
        items.add(ListItem.createHeaderType());
        this.detail = detail;
        // The department-manager check comes first. A secret employee's fields are listed only
        // when the secrecy permission check returns true; otherwise one no-permission row with the
        // matching message is added.
        if (!this.detail.isInDepManager()) {
            items.add(ListItem.createEmptyItem(R.drawable.icon_no_permission, activity.getResources().getString(R.string.no_permission_manage)));
        } else if (this.detail.isSecrecy() && !PermissionChecker.getInstance().checkUserSecrecyPermissionNoAction()) {//保密员工，验证是否拥有敏感信息查看权限，
            items.add(ListItem.createEmptyItem(R.drawable.icon_no_permission, activity.getResources().getString(R.string.no_permission_secrecy)));
        } else {
            for (EmployeeItems employeeItems : detail.getGroup()) {
                // The flag passed to createTitleType is false only for the group whose title is
                // exactly "入职信息" and true for every other title.
                items.add(ListItem.createTitleType(employeeItems.getTitle(), !employeeItems.getTitle().equals("入职信息")));
                for (EmployeeItem employeeItem : employeeItems.getList()) {
                    if (!TextUtils.isEmpty(employeeItem.getAction()) && employeeItem.getAction().startsWith("ehr://tel")) {
                        items.add(ListItem.createClickItem(employeeItem.getTitle(), employeeItem.getValue(), employeeItem.getColor(), 10));
                    } else if (!TextUtils.isEmpty(employeeItem.getAction()) && employeeItem.getAction().startsWith("ehr://email")) {
                        items.add(ListItem.createClickItem(employeeItem.getTitle(), employeeItem.getValue(), employeeItem.getColor(), 11));
                    } else {
                        items.add(ListItem.createItemType(employeeItem.getTitle(), employeeItem.getValue(), employeeItem.getColor()));
                    }
                    // The contract company value is copied onto the detail while the rows are
                    // built, so it is set only when the group loop runs and that title appears.
                    if ("合同公司".equals(employeeItem.getTitle())) {
                        detail.setContractCompanyName(employeeItem.getValue());
                    }
                }
            }
            // The spacer is added only after group rows, never after a no-permission row.
            items.add(ListItem.createSpaceType());
        }

    }


    private void bindHeader(EmployeeHeaderViewHolder holder) {
        // When bound before setData, only the badge is hidden and the other header views keep
        // their layout text.
        if (detail == null) {
            holder.state.setVisibility(View.GONE);
            return;
        }
        String headerImg = detail.getHeadImgUrl();
        String name = detail.getEmpName();
        // The name is defaulted to an empty string so the fallback drawable is built from a
        // non-null value; the name view still receives the raw value.
        if (TextUtils.isEmpty(name)) {
            name = "";
        }
        ImageLoader2.loadCircleImage(activity, headerImg, holder.headImage, AppUtils.getNameDrawable(activity, name));
        holder.name.setText(detail.getEmpName());
        // A nickname such as "Sam" is shown as "(Sam)". When it is empty, the view's visibility is
        // left as it was.
        if (!TextUtils.isEmpty(detail.getNickname())) {
            holder.nickname.setVisibility(View.VISIBLE);
            holder.nickname.setText(String.format("(%s)", detail.getNickname()));
        }
        holder.namePinyin.setText(detail.getNamePinyin());

        setStatus(holder.state);
        // Sex 1 shows the male icon, any other positive value shows the female icon, and zero or a
        // negative value hides the icon.
        if (detail.getSex() > 0) {
            holder.sex.setVisibility(View.VISIBLE);
            holder.sex.setImageResource(detail.getSex() == 1 ? R.mipmap.sex_male : R.mipmap.sex_female);
        } else {
            holder.sex.setVisibility(View.GONE);
        }
        // Empty job or department names fall back to fixed "not filled in" texts.
        holder.job.setText(TextUtils.isEmpty(detail.getJobTitleName()) ? "岗位未填写" : detail.getJobTitleName());
        holder.department.setText(TextUtils.isEmpty(detail.getDepName()) ? "部门未填写" : detail.getDepName());

    }

    private void setStatus(TextView state) {
        // The background is a drawable whose level picks its look. In status mode, statuses 1, 2
        // and 3 map to levels 0, 2 and 4; other statuses keep the text but leave the level
        // unchanged.
        state.setBackgroundResource(R.drawable.employee_state);
        switch (mode) {
            case MODE_STATUS:
                state.setText(detail.getStatusStr());
                switch (detail.getStatus()) {
                    case 1:
                        state.getBackground().setLevel(0);
                        break;
                    case 2:
                        state.getBackground().setLevel(2);
                        break;
                    case 3:
                        state.getBackground().setLevel(4);
                        break;
                }
                break;
            case MODE_WORK_STATUS:
                // The work status codes -1, 1, 2, 3 and 4 (pending onboarding, probation, regular,
                // pending leave, left) map to levels 0 to 4 with matching labels; any other code
                // hides the badge.
                switch (detail.getWorkStatus()) {
                    case -1://待入职
                        state.setText("待入职");
                        state.getBackground().setLevel(0);
                        break;
                    case 1://试用期
                        state.setText("试用期");
                        state.getBackground().setLevel(1);
                        break;
                    case 2://正式
                        state.setText("正式");
                        state.getBackground().setLevel(2);
                        break;
                    case 3://待离职
                        state.setText("待离职");
                        state.getBackground().setLevel(3);
                        break;
                    case 4://离职
                        state.setText("已离职");
                        state.getBackground().setLevel(4);
                        break;
                    default:
                        state.setVisibility(View.GONE);
                        break;
                }

                break;
        }
    }


    /**
     * Shows a short toast on the adapter's activity.
     */
    private void showToast(String msg) {
        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
    }
}

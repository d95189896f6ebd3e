/*
 * Shows one page of home function shortcuts, each with an icon, a title and a badge, and routes a
 * tap to the function's link. A badge shows only when the server's badge string differs from the
 * one last stored in KeyValueStore under "home_function_badge" plus the title. On the first
 * display after install the current strings are stored without showing badges. A tap first passes
 * permission checks for the function's title, then opens the link, then records the badge as seen.
 */
package ehr.qrscan;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.dravivex.ehr.db.config.ConfigUtil;
import com.dravivex.ehr.entity.HomeFunction;

import java.util.List;

import app.helper.ImageLoader2;
import storage.KeyValueStore;
import toast.ToastUtils;
import app.util3.PermissionChecker;
import app.util3.UrlRouter;

/**
 * 功能adapter
 */

public class HomeFunctionAdapter extends RecyclerView.Adapter {
    public final List<HomeFunction> functions;
    public final LayoutInflater inflater;
    public final Context context;
    public volatile boolean loading;
    public final boolean shownBefore;

    public HomeFunctionAdapter(Context context, List<HomeFunction> functions) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.functions = functions;
        // The stored "isFirstInstall" flag becomes true once any item has been bound, so false means
        // this is the first display after install. It is read here, once, so every page's adapter
        // made for that display counts as a first install, not only the first item bound.
        shownBefore = ConfigUtil.getBooleanConfigValue("isFirstInstall");
    }

    @Override
    public int getItemCount() {
        return functions.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FunctionViewHolder(inflater.inflate(com.dravivex.oldehr.R.layout.item_home_fragment_function_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        FunctionViewHolder holder = (FunctionViewHolder) viewHolder;
        final HomeFunction function = functions.get(position);
        // The image is loaded into the recycled icon view for each bind, so a reused holder is
        // given the new function's icon.
        ImageLoader2.loadImage(holder.iconView.getContext(),function.getIcon(),holder.iconView);
        holder.titleText.setText(function.getTitle());
        //如果后台返回的提醒小红点为空
        if (TextUtils.isEmpty(function.getBadgeData())) {
            holder.badgeView.setVisibility(View.GONE);
        } else {
            //如果是新安装的不显示小红点
            if(!shownBefore) {
                // Records the current badge as already seen, so that later displays only show it
                // once the server sends a different string.
                KeyValueStore.store.encode("home_function_badge" + function.getTitle(), function.getBadgeData());
                holder.badgeView.setVisibility(View.GONE);
            }else {
                //取出本地记录，
                String sp = KeyValueStore.store.decodeString("home_function_badge" + function.getTitle());
                //如果小红点发生改变，则显示小红点
                if(!function.getBadgeData().equals(sp)){
                    holder.badgeView.setVisibility(View.VISIBLE);
                }else{
                    //否则不显示
                    holder.badgeView.setVisibility(View.GONE);
                }
            }
        }

        if(!shownBefore) {
            // Adapters made after this save show the badges that changed since.
            ConfigUtil.save("isFirstInstall", true);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the five titles listed here skip the employee-data permission check; for
                // any other title the tap is silently ignored when
                // checkEmployeeCheckDataPermission returns false.
                if((!"法律法规".equals(function.getTitle())
                        &&!"人事计算器".equals(function.getTitle())
                        && !"考勤排班".equals(function.getTitle())
                        && !"招聘管理".equals(function.getTitle())
                        &&!"员工端".equals(function.getTitle()))&&
                        !PermissionChecker.getInstance().checkEmployeeCheckDataPermission()) {
                    return;
                }
                if ("招聘管理".equals(function.getTitle())) {
                    // The recruitment function also needs the stored "recruitment" flag to be
                    // true; otherwise a toast explains and nothing opens.
                    if (!KeyValueStore.store.decodeBoolean("recruitment")) {
                        Toast.makeText(context, "请联系管理员开通招聘权限", Toast.LENGTH_SHORT).show();
                        return;
                    }
                } else if("员工端".equals(function.getTitle())){
                	    //判断是否有员工端功能权限
	                if((PermissionChecker.getInstance().getSelfServicePermission()&PermissionChecker.SELFSERVICE_VIEW_FLAG)<=0){
	                        ToastUtils.show(com.dravivex.common.sdk.R.string.sdk_selfservice_view_invitation_no_permission);
	                        return;
	                }
                }
                UrlRouter.goUrl(context, function.getLink());
                //点击跳转完毕以后，添加徽标记录
                if (!TextUtils.isEmpty(function.getBadgeData())) {
                    // Runs only after UrlRouter.goUrl, so the badge is marked as seen once the
                    // user has opened the function, and it is hidden at once without a rebind.
                    KeyValueStore.store.encode("home_function_badge" + function.getTitle(), function.getBadgeData());
                    holder.badgeView.setVisibility(View.GONE);
                }
            }
        });
    }

    public class FunctionViewHolder extends RecyclerView.ViewHolder {
        public ImageView iconView;
        public ImageView badgeView;
        public TextView titleText;

        public FunctionViewHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(com.dravivex.oldehr.R.id.item_home_fragment_function_img);
            titleText = itemView.findViewById(com.dravivex.oldehr.R.id.item_home_fragment_function_text);
            badgeView = itemView.findViewById(com.dravivex.oldehr.R.id.item_home_fragment_function_new);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}

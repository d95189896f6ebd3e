package com.dravivex.ehr.ui.home.v3;

import android.content.Context;
import android.os.Parcelable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dravivex.common.sdk.entity.HomePartAgenda;
import com.dravivex.common.sdk.entity.HomeWrapCardItem;
import com.dravivex.oldehr.R;

import java.util.ArrayList;
import java.util.List;

import app.helper.ImageLoader2;

import app.util3.HomeAgendaKt;
import app.util3.PermissionChecker;

import app.util4.EhrUtils;

import router.Router;

public class PersonnelToDoAdapter extends RecyclerView.Adapter {

    public final Context context;
    public final List<HomeWrapCardItem> items;

    public PersonnelToDoAdapter(Context context, List<HomeWrapCardItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        HomeWrapCardItem homeWrapCardItem = items.get(position);
        ToDoViewHolder toDoViewHolder = (ToDoViewHolder) holder;
        ImageLoader2.loadImage(context, homeWrapCardItem.getIcon(), toDoViewHolder.contentIcon);
        // The count is wrapped in colored HTML and put back into the title in place of its digits.
        // String.replace changes every occurrence, so num 3 also recolors the 3 inside 13.
        String textFormatTextColor = EhrUtils.getHtmlFormatTextColor("#ff9900", homeWrapCardItem.getNum() + "");
        String title = homeWrapCardItem.getTitle().replace(homeWrapCardItem.getNum() + "", textFormatTextColor);
        toDoViewHolder.title.setText(Html.fromHtml(title));
        toDoViewHolder.label.setText(homeWrapCardItem.getInfo());
        toDoViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<HomePartAgenda> homePartAgendas = new ArrayList<>();
                // Contract entries never reach the agenda screen; without permission the tap does
                // nothing.
                if (homeWrapCardItem.getType().equals("contract_will_signed")) { //待签合同页面跳转
                    if (PermissionChecker.getInstance().checkContractSeePermission()) {
                        Router.getInstance().build("/hr/ElectronicContractListActivity")
                                .withBoolean("is_switch", true)
                                .navigation();
                    }
                    return;
                } else if (homeWrapCardItem.getType().equals("birthday") || homeWrapCardItem.getType().equals("anniversary")) {
                    // Collects every birthday and anniversary entry in the adapter, not just the
                    // tapped one, before getAllCareDatas processes them.
                    for (HomeWrapCardItem item : items) {
                        if (!item.getType().equals("birthday") && !item.getType().equals("anniversary")) continue;
                        HomePartAgenda homePartAgenda = new HomePartAgenda(item.getTitle(), item.getNum(), item.getType());
                        homePartAgendas.add(homePartAgenda);
                    }
                    homePartAgendas = HomeAgendaKt.getAllCareDatas(homePartAgendas);
                } else {
                    // Every entry that is neither a birthday, an anniversary nor a contract is
                    // gathered for the agenda list.
                    for (HomeWrapCardItem item : items) {
                        if (item.getType().equals("birthday") || item.getType().equals("anniversary") || item.getType().equals("contract_will_signed"))
                            continue;
                        HomePartAgenda homePartAgenda = new HomePartAgenda(item.getTitle(), item.getNum(), item.getType());
                        homePartAgendas.add(homePartAgenda);
                    }
                    homePartAgendas = HomeAgendaKt.getAllAgendaDatas(homePartAgendas);
                }

                Router.getInstance().build("/hr/HRAgendaActivity")
                        .withInt("selectedItem", HomeAgendaKt.itemTypeConvertStartType(homeWrapCardItem.getType()))
                        .withParcelableArrayList("homePartAgendas", (ArrayList<? extends Parcelable>) homePartAgendas)
                        .navigation();
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ToDoViewHolder(LayoutInflater.from(context).inflate(R.layout.item_home_wrap_card_personnel_to_do_content, parent, false));
    }

    public class ToDoViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_to_do_content_icon)
        public ImageView contentIcon;

        @BindView(R.id.item_to_do_content_label)
        public TextView title;

        @BindView(R.id.item_to_do_content_action_label)
        public TextView label;

        public ToDoViewHolder(View rootView) {
            super(rootView);
            ButterKnife.bind(this, rootView);
        }
    }
}

/*
 * Lets the user choose which home cards are shown and in what order. A GET to the workbench card
 * list fills a draggable list of selected cards and a list of hidden cards, each in its own
 * RecyclerView. titles keeps the load order and checkStates tracks each title's state.
 * findInsertIndex uses both to put a hidden card back at its place in that order, while an added
 * card is appended to the end of the selected list. Any add, hide or drag swap sets dirty. The
 * right title-bar button then POSTs the selected card types in display order before closing, or
 * just closes if nothing changed.
 */
package com.dravivex.ehr.ui.home.v3;

import app.helper.CommonUtil;
import app.helper.EventBusUtils;
import app.helper.ListUtils;

import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravivex.common.sdk.event.RefreshEvent;
import com.dravivex.ehr.api.ApiEHR;
import com.dravivex.ehr.api.ApiResultElement;
import com.dravivex.ehr.api.IApiCallBack;
import com.dravivex.ehr.base.BaseActivity;
import com.dravivex.ehr.entity.HomeCardSetting;
import com.dravivex.ehr.widget.BorderRadiusButton;
import com.dravivex.oldehr.R;
import com.dravivex.titlebar.OnTitleBarListener;
import com.dravivex.titlebar.TitleBar;

import app.util4.EhrUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import app.helper.ImageLoader2;

/**
 * ARouter opens this screen by this path string, not by class reference.
 */
@Route(path = "/old/public/HomeCardSettingActivity")
public class HomeCardSettingActivity extends BaseActivity {

    @BindView(R.id.tv_tips)
    public TextView tvTips;
    @BindView(R.id.rcv_select)
    public RecyclerView rcvSelect;
    @BindView(R.id.tv_hide_header)
    public TextView tvHideHeader;
    @BindView(R.id.rcv_hide)
    public RecyclerView rcvHide;
    public TitleBar titleBar;
    /**
     * Cards currently shown, in display order; this order is what the save sends.
     */
    public List<HomeCardSetting> selectedCards;
    /**
     * Cards currently hidden, kept in the same relative order as titles.
     */
    public List<HomeCardSetting> hiddenCards;
    /**
     * Every card title, selected ones first and then hidden ones, as loaded. It is filled only in
     * the load callback and never reordered, so it serves as the reference order.
     */
    public List<String> titles;
    /**
     * Set by any add, hide or successful drag swap; decides whether the right button saves or only
     * closes.
     */
    public boolean dirty;
    public SelectAdapter selectAdapter;
    public HideAdapter hideAdapter;
    /**
     * Maps each title to whether its card is selected. It is keyed by title, so two cards sharing
     * a title would share one entry.
     */
    public LinkedHashMap<String, Boolean> checkStates = new LinkedHashMap<>();

    @Override
    public int getViewRes() {
        return R.layout.activity_home_card_setting;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        titleBar = findViewById(R.id.tbTitle);
        titles = new ArrayList<>();
        setTitleStr("卡片设置");
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                finish();
            }

            @Override
            public void onRightClick(View v) {
                // With no change there is nothing to save, so the screen closes without a request.
                if (dirty) {
                    HashMap<String, Object> params = new HashMap<>();
                    List<String> sequence = new ArrayList<>();
                    // The server receives only card types, and their list order is the new display
                    // order.
                    for (HomeCardSetting item : selectedCards) {
                        sequence.add(item.getType());
                    }
                    params.put("select_fields", sequence);
                    // Same path as the load, but POSTed; the screen stays open on failure so the
                    // user can retry.
                    ApiEHR.getInstance().postApiData("/workbench/app_workbench_card_list/", params, new IApiCallBack<ApiResultElement>() {
                        @Override
                        public void onFailure(String message) {
                            showToast(message);
                        }

                        @Override
                        public void onSuccess(ApiResultElement apiResultElement) {
                            showToast("保存成功");
                            // Announces the change on the event bus before finishing, so listeners
                            // can reload the home cards.
                            EventBusUtils.sendEvent(new RefreshEvent(RefreshEvent.REFRESH_CHANGE_HOME_CARD_SUCCESS));
                            finish();
                        }
                    });


                } else {
                    finish();
                }
            }
        });
        String tip = "可以“拖拽”整行调整显示顺序";
        // Wraps the quoted word in a colour tag; Html.fromHtml then renders it in #ff9900.
        tip = tip.replace("“拖拽”", EhrUtils.getHtmlFormatTextColor("#ff9900", "“拖拽”"));
        tvTips.setText(Html.fromHtml(tip));
        // Both lists must be non-null before the adapters attach, because getItemCount reads their
        // sizes directly.
        selectedCards = new ArrayList<>();
        hiddenCards = new ArrayList<>();
        rcvSelect.setLayoutManager(new LinearLayoutManager(context));
        selectAdapter = new SelectAdapter();
        rcvSelect.setAdapter(selectAdapter);
        ItemDragCallback dragCallback = new ItemDragCallback();
        ItemTouchHelper helper = new ItemTouchHelper(dragCallback);
        // Only the selected list gets the touch helper, so hidden cards cannot be dragged.
        helper.attachToRecyclerView(rcvSelect);
        rcvHide.setLayoutManager(new LinearLayoutManager(context));
        hideAdapter = new HideAdapter();
        rcvHide.setAdapter(hideAdapter);


        ApiEHR.getInstance().getApiDataNoParams("/workbench/app_workbench_card_list/", new IApiCallBack<ApiResultElement>() {
            @Override
            public void onFailure(String message) {
                showToast(message);
            }

            @Override
            public void onSuccess(ApiResultElement apiResultElement) {
                // Replaces the list fields outright; the adapters read the fields on every call,
                // so they pick up the new lists.
                selectedCards = apiResultElement.getDataArrayList2("select", HomeCardSetting[].class);
                hiddenCards = apiResultElement.getDataArrayList2("hide", HomeCardSetting[].class);
                if (selectedCards == null) {
                    selectedCards = new ArrayList<>();
                }
                if (hiddenCards == null) {
                    hiddenCards = new ArrayList<>();
                }
                // Selected titles are appended before hidden ones, which fixes the reference order
                // used by findInsertIndex.
                for (HomeCardSetting homeCardSetting : selectedCards) {
                    titles.add(homeCardSetting.getTitle());
                }
                for (HomeCardSetting homeCardSetting : hiddenCards) {
                    titles.add(homeCardSetting.getTitle());
                }
                refreshCheckStates();
                selectAdapter.notifyDataSetChanged();
                // The hidden header is made visible only when at least one hidden card exists.
                if (ListUtils.listOk(hiddenCards)) {
                    tvHideHeader.setVisibility(View.VISIBLE);
                }
                hideAdapter.notifyDataSetChanged();
            }
        });
    }


    /**
     * Marks every title false, then flips the selected ones to true. For example, with titles
     * [A,B,C,D] and A and C selected, the result is A=true, B=false, C=true, D=false.
     */
    private void refreshCheckStates() {
        for (String item : titles) {
            checkStates.put(item, false);
        }
        for (HomeCardSetting homeCardSetting : selectedCards) {
            checkStates.put(homeCardSetting.getTitle(), true);
        }
    }

    // Stores the card's new state and returns how many cards with that state precede it in the original order.
    private int findInsertIndex(boolean add, HomeCardSetting homeCardSetting) {
        // Worked example with titles [A,B,C,D], A and C selected, and C being hidden (add=false):
        // A is true, so it is skipped; B is false, so index becomes 1; C matches, is stored as
        // false, and the loop stops, returning 1. C is therefore inserted between B and D. A title
        // that is not found makes the loop count every title with that state.
        int index = 0;
        for (String item : titles) {
            if (item.equals(homeCardSetting.getTitle())) {
                checkStates.put(homeCardSetting.getTitle(), add);
                break;
            }
            if ((checkStates.get(item) && add) || (!checkStates.get(item) && !add)) {
                index++;
            }
        }
        return index;
    }

    public class HideAdapter extends RecyclerView.Adapter<HideViewHolder> {

        @Override
        public int getItemCount() {
            return hiddenCards.size();
        }

        @Override
        public void onBindViewHolder(@NonNull final HideViewHolder holder, int position) {
            // The listener is rebuilt on each bind and captures this card, so a click acts on the
            // card the row currently shows.
            final HomeCardSetting homeCardSetting = hiddenCards.get(position);
            holder.tvTitle.setText(homeCardSetting.getTitle());
            ImageLoader2.loadImageNoCropCenter(HomeCardSettingActivity.this, homeCardSetting.getThumb(), holder.ivThumb);
            holder.brbAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dirty = true;
                    // Called here only so the card's state is stored as selected; the card itself
                    // is appended to the end of the selected list.
                    findInsertIndex(true, homeCardSetting);
                    selectedCards.add(homeCardSetting);
                    hiddenCards.remove(homeCardSetting);

                    selectAdapter.notifyItemInserted(selectedCards.size() - 1);
                    // Uses the holder's live adapter position, because earlier inserts and
                    // removals can leave the bound position stale.
                    hideAdapter.notifyItemRemoved(holder.getAdapterPosition());
                    if (ListUtils.listIsEmpty(hiddenCards)) {
                        tvHideHeader.setVisibility(View.GONE);
                    }
                }
            });
        }

        @NonNull
        @Override
        public HideViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            return new HideViewHolder(LayoutInflater.from(context).inflate(R.layout.item_card_setting_hide, viewGroup, false));
        }
    }

    public class HideViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_thumb)
        public ImageView ivThumb;
        @BindView(R.id.tv_title)
        public TextView tvTitle;
        @BindView(R.id.brb_add)
        public BorderRadiusButton brbAdd;

        public HideViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public class SelectAdapter extends RecyclerView.Adapter<SelectViewHolder> {

        @Override
        public int getItemCount() {
            return selectedCards.size();
        }

        @Override
        public void onBindViewHolder(@NonNull final SelectViewHolder holder, int position) {
            final HomeCardSetting homeCardSetting = selectedCards.get(position);
            ImageLoader2.loadImage(HomeCardSettingActivity.this, homeCardSetting.getIcon(), holder.ivIcon);
            holder.tvTitle.setText(homeCardSetting.getTitle());
            // Cards that cannot be hidden get the muted colour and no hide button; the drag
            // callback also keeps them fixed in place.
            if (homeCardSetting.isCanHide()) {
                holder.tvTitle.setTextColor(getResources().getColor(R.color.text_main_5));
                holder.brbHide.setVisibility(View.VISIBLE);
            } else {
                holder.tvTitle.setTextColor(getResources().getColor(R.color.text_hide));
                holder.brbHide.setVisibility(View.GONE);
            }
            holder.brbHide.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (homeCardSetting.isCanHide()) {
                        dirty = true;
                        if (!tvHideHeader.isShown()) {
                            tvHideHeader.setVisibility(View.VISIBLE);
                        }
                        // The index must be computed before the card leaves selectedCards and
                        // before the hidden list is changed.
                        int index = findInsertIndex(false, homeCardSetting);
                        hiddenCards.add(index, homeCardSetting);
                        selectedCards.remove(homeCardSetting);

                        hideAdapter.notifyItemInserted(index);
                        // The live adapter position is read after the card has left the list but
                        // before the adapter is told, so it still points at the removed row.
                        selectAdapter.notifyItemRemoved(holder.getAdapterPosition());
                    }
                }
            });
        }

        @NonNull
        @Override
        public SelectViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            return new SelectViewHolder(LayoutInflater.from(context).inflate(R.layout.item_card_setting_select, viewGroup, false));
        }
    }

    public class SelectViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_icon)
        public ImageView ivIcon;
        @BindView(R.id.tv_title)
        public TextView tvTitle;
        @BindView(R.id.brb_hide)
        public BorderRadiusButton brbHide;

        public SelectViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Allows vertical drag only, with no swipe: swipe flags are 0 and onSwiped does nothing.
     */
    public class ItemDragCallback extends ItemTouchHelper.Callback {

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        }

        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            // Returning 0 stops a drag from starting on a card that cannot be hidden.
            if (selectedCards.get(viewHolder.getAdapterPosition()).isCanHide()) {
                return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
            }
            return 0;
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
            if (viewHolder.getItemViewType() != target.getItemViewType()) {
                return false;
            }
            // Refusing to swap onto a fixed card keeps such cards at their slots. Because
            // ItemTouchHelper calls onMove once per neighbour passed, these adjacent swaps add up
            // to a longer move.
            if (selectedCards.get(target.getAdapterPosition()).isCanHide()) {
                dirty = true;
                Collections.swap(selectedCards, viewHolder.getAdapterPosition(), target.getAdapterPosition());
                selectAdapter.notifyItemMoved(viewHolder.getAdapterPosition(), target.getAdapterPosition());
                return true;
            } else {
                return false;
            }
        }

        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
            // While a row is dragged it is tinted and raised by 2dp; setZ exists only from
            // Lollipop on.
            if (actionState == ItemTouchHelper.ACTION_STATE_DRAG && viewHolder != null) {
                viewHolder.itemView.setBackgroundColor(getResources().getColor(R.color.bg_weak_green));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    viewHolder.itemView.setZ(CommonUtil.dp2Px(context, 2.0F));
                }
            }
            super.onSelectedChanged(viewHolder, actionState);
        }

        @Override
        public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            // Runs when the drag ends, restoring this background and a Z of 0 whatever colour the
            // drag applied.
            viewHolder.itemView.setBackgroundResource(R.drawable.bg_4r_1s_white);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                viewHolder.itemView.setZ(0);
            }
            super.clearView(recyclerView, viewHolder);
        }
    }
}

/*
 * Displays agenda entries as a row of labels over a pager holding one HRAgendaFragment per entry.
 * initView reads the entries and a selected type from Intent extras, closes the screen when there
 * are none, then runs initTitle, initData, showTagLabels and setupViewPager in that sequence, each
 * relying on fields the earlier ones filled. Tapping a label moves the pager; each page change
 * runs selectItem, which stores currentIndex and rewires the search icon. A RefreshEvent received
 * on the main thread updates one entry's count and rebuilds the labels.
 */
package com.dravivex.ehr.module.hr.mvp.ui.agenda;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravivex.ehr.widget.NoScrollViewPager;
import com.eltafen.ehrcommon.view.labels.LabelsView;
import com.dravivex.common.sdk.base.BaseEhrActivity;
import com.dravivex.common.sdk.entity.HomePartAgenda;
import com.dravivex.common.sdk.event.RefreshEvent;
import com.dravivex.ehr.module.hr.R;
import com.dravivex.titlebar.TitleBar;

import java.util.ArrayList;
import java.util.List;

import adapter.AgendaPagerAdapter;
import app.text.HomePartAgendaKt;
import toast.ToastUtils;
import router.Router;
import app.util3.AppUtils;
import app.util3.HomeAgendaKt;
import app.util3.PermissionChecker;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Route(path = "/hr/HRAgendaActivity")
public class HRAgendaActivity extends BaseEhrActivity {

    /**
     * Taps on the setting button are accepted only when more than 1000 ms have passed since the
     * last accepted tap.
     */
    public static final long CLICK_INTERVAL_MILLIS = 1000;

    public LabelsView labelsView;
    public NoScrollViewPager viewPager;
    public TitleBar titleBar;
    public ImageView searchIcon;

    public List<HomePartAgenda> agendas;
    /**
     * Starts empty, is set in initData and is returned by getPageName.
     */
    public String pageName = "";

    /**
     * tagNames and fragments both run parallel to agendas, so label position, pager page and
     * agenda index always refer to the same entry.
     */
    public final List<String> tagNames = new ArrayList<>();
    public final List<HRAgendaFragment> fragments = new ArrayList<>();
    public int currentIndex;
    /**
     * Holds a converted type value taken from the Intent, not a position; initData turns it into
     * currentIndex.
     */
    public int selectedItem;
    public long lastClickTime = 0L;


    @Override
    public void onLeftClick(View backView) {
        onBackPressed();
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @NotNull
    @Override
    public Object layout() {
        return R.layout.hr_activity_agenda;
    }

    @Override
    public boolean useFragment() {
        return true;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshEvent event) {
        // Ignored until agendas has been loaded; tagNames is cleared first so rebuilding does not
        // append duplicate labels.
        if (event.getCode() == RefreshEvent.REFRESH_UPDATE_AGENDA_NUMBER && agendas != null) {
            tagNames.clear();

            for (HomePartAgenda agenda : agendas) {
                if (event.getType() == HomeAgendaKt.itemTypeConvertStartType(agenda.getType())) {
                    // Every entry whose converted type equals the event's type takes the event's
                    // position value as its new count.
                    agenda.setNum(event.getPosition());
                }
                tagNames.add(HomePartAgendaKt.getHomePartAgendaTagName(agenda.getTitle(), agenda.getNum()));
            }

            // showTagLabels reapplies currentIndex, so the selected label stays selected after the
            // refresh.
            showTagLabels();
        }
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Default title, replaced below when any entry has type "birthday".
        pageName = getString(R.string.hr_reminder);

        if (agendas != null && agendas.size() > 0) {

            for (int i = 0; i < agendas.size(); i++) {

                HomePartAgenda data = agendas.get(i);

                if ("birthday".equals(data.getType())) {
                    pageName = getString(R.string.hr_employee_care);
                    // titleBar is only non-null here because initView calls initTitle before
                    // initData.
                    titleBar.setTitle(R.string.hr_employee_care);
                }

                int value = HomeAgendaKt.itemTypeConvertStartType(data.getType());
                // With entries converting to 1, 3 and 5 and selectedItem 3, currentIndex becomes
                // 1; if no entry matches it stays 0, and if several match, the last one wins.
                if (selectedItem == value) {
                    currentIndex = i;
                }

                tagNames.add(HomePartAgendaKt.getHomePartAgendaTagName(data.getTitle(), data.getNum()));

                // Each fragment gets the same converted type used for matching, plus the entry's
                // display title.
                fragments.add(HRAgendaFragment.Companion
                        .newInstance(HomeAgendaKt.itemTypeConvertStartType(data.getType()),
                                HomePartAgendaKt.getHomePartAgendaTitle(data.getTitle())));
            }
        }
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {

        agendas = getIntent().getParcelableArrayListExtra("homePartAgendas");
        // Falls back to 0 when the extra is absent.
        selectedItem = getIntent().getIntExtra("selectedItem", 0);

        // Returning right away keeps the later steps from running on a null or empty list.
        if (agendas == null || agendas.size() == 0) {
            ToastUtils.show("暂无数据");
            onBackPressed();
            return;
        }

        labelsView = findViewById(R.id.hrTag);
        viewPager = findViewById(R.id.hrViewPager);

        // Order matters: initData needs titleBar, and showTagLabels and setupViewPager need
        // currentIndex and fragments built by initData.
        initTitle();
        initData(savedInstanceState);
        showTagLabels();
        setupViewPager();

    }


    private void initTitle() {
        titleBar = findViewById(R.id.hrTitle);
        searchIcon = findViewById(R.id.hrSearch);

        TextView setting = findViewById(R.id.hrSetting);

        setting.setOnClickListener(view -> {
            // Ignore repeated clicks within the interval
            long current = System.currentTimeMillis();
            // lastClickTime starts at 0, so the first tap always passes; with the previous tap at
            // 5000 ms, a tap at 5800 ms is dropped and one at 6001 ms goes through.
            if (current - lastClickTime > CLICK_INTERVAL_MILLIS) {
                lastClickTime = current;
                Router.getInstance().build("/old/browser/OLDBrowserActivity")
                        .withString("url", AppUtils.getH5BaseUrlAndAppMajor() + "setting/notifications")
                        .navigation();
            }
        });

        // The button is shown only when the base permission check passes, and hidden with GONE
        // otherwise.
        setting.setVisibility(PermissionChecker.getInstance().checkUserBasePermissionNoAction() ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getTitleId() {
        return R.id.hrTitle;
    }


    @Override
    public String getPageName() {
        return pageName;
    }

    private void setupViewPager() {
        AgendaPagerAdapter adapter = new AgendaPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        // A limit of one less than the page count keeps every fragment attached, so switching
        // labels does not recreate pages.
        viewPager.setOffscreenPageLimit(fragments.size() - 1);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                selectItem(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

        });

        // Because showTagLabels has already run selectItem(currentIndex), the state is correct
        // even when this call fires no page change, as happens at index 0.
        viewPager.setCurrentItem(currentIndex);
    }

    private void showTagLabels() {

        labelsView.setLabels(tagNames);

        labelsView.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
            @Override
            public void onLabelClick(TextView label, Object data, int position) {
                // Jumps straight to the page; the resulting onPageSelected is what updates
                // currentIndex and the search icon.
                viewPager.setCurrentItem(position, false);
            }
        });

        labelsView.setSelects(currentIndex);
        // Runs before setupViewPager on first display, so selectItem must not depend on the pager.
        selectItem(currentIndex);
    }

    /**
     * The extra keys must match the ones initView reads.
     */
    public static void start(Context context, List<HomePartAgenda> value, int selectedItem) {

        Intent intent = new Intent(context, HRAgendaActivity.class);
        intent.putExtra("homePartAgendas", (Parcelable) value);
        intent.putExtra("selectedItem", selectedItem);
        context.startActivity(intent);
    }

    /**
     * index must be a valid position in both agendas and fragments.
     */
    private void selectItem(int index) {

        currentIndex = index;

        searchIcon.setVisibility(agendas.get(index).getNum() > 0 ? View.VISIBLE : View.GONE);
        // The listener is replaced on every selection and captures index, so a tap always triggers
        // setData(true) on the fragment of the page shown at that moment.
        searchIcon.setOnClickListener(v -> fragments.get(index).setData(true));
    }
}

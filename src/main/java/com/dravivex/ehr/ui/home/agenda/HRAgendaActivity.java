/*
 * Shows the agenda categories passed in by startThis as up to eight radio buttons above a
 * ViewPager, with one HRAgendaAllFragment per category. init reads the category list and a
 * requested start type from the intent. initView then binds views, collects the buttons, adds a
 * settings button when the user has permission, and collapses rows when a birthday category is
 * present. It then calls refreshTitles before setupPager, because the pager adapter reads its
 * labels from pageTitles. Clicking a button checks only that button and jumps to its page. A
 * RefreshEvent updates one category's count and relabels all buttons.
 */
package com.dravivex.ehr.ui.home.agenda;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dravivex.ehr.R;
import com.dravivex.ehr.api.ApiUrls;
import com.dravivex.ehr.common.ActivityLayout;
import com.dravivex.ehr.common.ToastUtil;
import com.dravivex.ehr.base.BaseActivity;
import com.dravivex.ehr.entity.HomePartAgenda;
import com.dravivex.ehr.event.RefreshEvent;
import com.dravivex.ehr.ui.basis.BrowserActivity;
import com.dravivex.ehr.ui.home.AgendaDataHelper;
import com.dravivex.ehr.util.ActivityUtil;
import com.dravivex.ehr.util.ListUtil;
import app.util3.JsonUtils;
import com.dravivex.ehr.util.LogUtil;
import com.dravivex.ehr.util.StatisticsUtil;
import com.dravivex.ehr.util.UserPermissionManager;
import com.dravivex.ehr.widget.TitleBar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * @描述：所有人事提醒
 */
@ActivityLayout(R.layout.activity_hr_dorsalia)
public class HRAgendaActivity extends BaseActivity {
    @BindView(R.id.v_title)
    public TitleBar mTitleBar;
    @BindView(R.id.ll_container)
    public LinearLayout llContainer;
    @BindView(R.id.ll_row0)
    public LinearLayout llRow0;
    @BindView(R.id.ll_row1)
    public LinearLayout llRow1;
    @BindView(R.id.ll_row2)
    public LinearLayout llRow2;
    @BindView(R.id.vp_content)
    public ViewPager mViewPager;

    /**
     * Starts as the type value passed to startThis. setupPager replaces it with an index into
     * agendas, radioButtons and pager pages when a category's converted type matches. A value of
     * -1 makes setupPager choose the first category with a nonzero count.
     */
    private int selectedItem;//选中的项
    /**
     * Stays false until setupPager records its first type match, so later matches cannot overwrite
     * the chosen index.
     */
    boolean selectionFixed; //是否已确定初始选中项
    private List<HomePartAgenda> agendas;
    private List<HRAgendaAllFragment> fragments;
    private List<String> pageTitles;
    /**
     * Position i in this array is button i, page i and agenda i; the click handler maps a clicked
     * view id back to that position.
     */
    int[] itemIds;
    private List<RadioButton> radioButtons;

    /**
     * 去掉标题中的数字，并在后面加上待办数量
     */
    private String buildTitle(HomePartAgenda homepartAgenda) {
        String title = homepartAgenda.getTitle();
        int itemNum = homepartAgenda.getNum();

        // numStr joins every digit in the title, and indexOf finds where that run starts. For
        // title "转正12人" with count 4, numStr is "12" at index 2, so the result is "转正(4)": the
        // digits and anything after them are replaced by the count.
        String numStr = title.replaceAll("[^0-9]", "");

        if (!TextUtils.isEmpty(numStr)) {
            int indexOf = title.indexOf(numStr);
            return title.substring(0, indexOf) + "(" + itemNum + ")";
        } else {
            return title + "(" + itemNum + ")";
        }
    }

    /**
     * 当数量变化时，更新各项的标题
     */
    private void refreshTitles() {
        // Rebuilds the whole label list on each call, so the adapter always reads labels matching
        // the current counts.
        pageTitles = new ArrayList<>();
        for (int i = 0; i < agendas.size(); i++) {
            String selectedTitle = buildTitle(agendas.get(i));
            pageTitles.add(selectedTitle);
            // Label i goes to button i, so this requires no more agenda entries than the eight
            // buttons collected in initView.
            radioButtons.get(i).setText(selectedTitle);
        }
    }

    /**
     * 只记录第一个匹配的项作为初始选中项
     */
    private void setInitialSelection(int index) {
        // Needed because selectedItem becomes an index after the first match, and a later agenda
        // whose type happened to equal that index would otherwise match again.
        if (!selectionFixed) {
            selectedItem = index;
            selectionFixed = true;
        }
    }

    private void setupPager() {
        //把所有项创建成Fragment
        for (int i = 0; i < agendas.size(); i++) {
            HomePartAgenda homepartAgenda = agendas.get(i);
            // selectedItem still holds the caller's type value here, so it is compared against
            // each category's converted type.
            int type = AgendaDataHelper.getInstance().itemTypeConvertStartType(homepartAgenda.getType());
            fragments.add(HRAgendaAllFragment.newInstance(type));
            if (selectedItem == type) {
                setInitialSelection(i);
            }
        }
        //初始化适配器
        HRAgendaPagerAdapter pagerAdapter = new HRAgendaPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(pagerAdapter);
        // Keeps every page attached so switching tabs does not recreate fragments; with 5
        // categories the limit is 4.
        mViewPager.setOffscreenPageLimit(fragments.size() - 1);

        // Fallback when no type was requested: with counts [0, 3, 1] the selection becomes index
        // 1, and with all counts zero it becomes index 0.
        if (selectedItem == -1) {
            boolean hasMatched = false;
            for (int i = 0; i < agendas.size(); i++) {
                if (agendas.get(i).getNum() > 0) {
                    hasMatched = true;
                    selectedItem = i;
                    break;
                }
            }
            if (!hasMatched) {
                selectedItem = 0;
            }
        }

        //导航栏切换逻辑
        for (RadioButton radioButton : radioButtons) {
            radioButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Finds the clicked button's position by its view id; an id not in itemIds
                    // falls back to position 0.
                    int index = 0;
                    for (int i = 0; i < itemIds.length; i++) {
                        if (itemIds[i] == v.getId()) {
                            index = i;
                            break;
                        }
                    }
                    // Checked state is set by hand on every button so exactly one stays checked
                    // across all rows.
                    for (int i = 0; i < radioButtons.size(); i++) {
                        radioButtons.get(i).setChecked(i == index);
                    }
                    // false jumps straight to the page without the scroll animation.
                    mViewPager.setCurrentItem(index, false);
                }
            });
        }
        // Runs the listener above for the initial selection, which both checks the button and
        // moves the pager there.
        radioButtons.get(selectedItem).performClick();
    }

    public static void startThis(Context context, List<HomePartAgenda> typeList, int mSelectedItem) {
        Intent intent = ToastUtil.getGeneralIntent(context, HRAgendaActivity.class);
        // The keys must match the ones init reads, and the list object must be Serializable at
        // runtime for the cast to succeed.
        intent.putExtra("homePartAgendas", (Serializable) typeList);
        intent.putExtra("mSelectedItem", mSelectedItem);
        context.startActivity(intent);
    }

    /**
     * Reads the activity's fragments and pageTitles lists directly. It is created only after
     * setupPager has filled fragments and refreshTitles has built pageTitles.
     */
    class HRAgendaPagerAdapter extends FragmentPagerAdapter {
        HRAgendaPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return pageTitles.get(position);
        }
    }

    @Override
    public void init() {
        // Reads the two extras written by startThis.
        agendas = (List<HomePartAgenda>) getSerializableExtra("homePartAgendas");
        selectedItem = getIntExtra("mSelectedItem");

        LogUtil.log("mSelectedItem0=" + selectedItem + ", homePartAgendas0=" + JsonUtils.toJSONString(agendas));
        LogUtil.log("Build.MODEL=" + Build.MODEL);
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        fragments = new ArrayList<>();
        // The order of these ids fixes the index mapping used by buttons, pages and agendas.
        itemIds = new int[]{R.id.item0, R.id.item1, R.id.item2, R.id.item3, R.id.item4, R.id.item5, R.id.item6, R.id.item7};
        radioButtons = new ArrayList<>();
        for (int id:itemIds) {
            RadioButton rb = (RadioButton) findViewById(id);
            // When the device model string contains "SM", each button gets 5dp margins and 10dp
            // horizontal padding.
            if (Build.MODEL.contains("SM")) {
                //RadioButton动态改变尺寸
                LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) rb.getLayoutParams();
                int mar = ActivityUtil.dp2Px(context, 5);
                int pad = ActivityUtil.dp2Px(context, 10);
                param.setMargins(mar, mar, mar, mar);
                rb.setPadding(pad, mar, pad, mar);
            }
            radioButtons.add(rb);
        }
        //判断是否有设置模块的权限
        if (UserPermissionManager.getInstance().checkUserBasePermissionNoAction()) {
            mTitleBar.setRightButton("设置", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    StatisticsUtil.cntBase(context, "设置人事提醒规则", mTitleBar.getTitle() + "");
                    BrowserActivity.start(context, ApiUrls.WEB_BASE_URL + "setting/notifications");
                }
            });
        }
        //如果有生日那项，就隐藏其他项，只显示关怀
        if (ListUtil.listOk(agendas)) {
            boolean isBirthday = false;
            for (HomePartAgenda agenda : agendas) {
                if ("birthday".equals(agenda.getType())) {
                    isBirthday = true;
                    break;
                }
            }
            if (isBirthday) {
                mTitleBar.setTitle("员工关怀");
                findViewById(itemIds[2]).setVisibility(View.GONE);
                findViewById(itemIds[3]).setVisibility(View.GONE);
                //hide第二和第三行RadioButton
                llRow1.setVisibility(View.GONE);
                llRow2.setVisibility(View.GONE);

            }
            // Must precede setupPager, since the adapter's getPageTitle reads pageTitles.
            refreshTitles();
            setupPager();
        }

        //RadioButton之间的间距动态改变
        if (Build.MODEL.contains("ppo")) {
            llContainer.setPadding(ActivityUtil.dp2Px(context, 4), ActivityUtil.dp2Px(context, 6)
                    , ActivityUtil.dp2Px(context, 0), ActivityUtil.dp2Px(context, 6));
        }
        if (Build.MODEL.contains("SM")) {
            llContainer.setPadding(ActivityUtil.dp2Px(context, 5), ActivityUtil.dp2Px(context, 10)
                    , ActivityUtil.dp2Px(context, 0), ActivityUtil.dp2Px(context, 10));
        }
    }

    /**
     * 更新所有列表tab数量
     */
    @Subscribe
    public void onEvent(RefreshEvent event) {
        // Only the first category whose converted type equals the event type is updated, with
        // getPosition carrying the new count. Only labels are refreshed; fragments and pages stay
        // as they are.
        if (event.getCode() == RefreshEvent.REFRESH_UPDATE_AGENDA_NUMBER) {
            if (ListUtil.listOk(agendas)) {
                for (HomePartAgenda part : agendas) {
                    //看当前是否在agendas内
                    int type = AgendaDataHelper.getInstance().itemTypeConvertStartType(part.getType());
                    if (event.getType() == type) {
                        part.setNum(event.getPosition());
                        break;
                    }
                }
                //更新数量
                refreshTitles();
            }
        }
    }
}

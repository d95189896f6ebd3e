/*
 * Shows staff care lists in a ViewPager, each page an EmployeeTypeFiltrateFragment for one type
 * code. onCreate sets the layout and binds the title bar, pager and tabs before initViews builds
 * the fragment list, which the inner pager adapter then serves by position. Intent extras choose
 * between a single untabbed page and two tabbed pages.
 */
package com.dravivex.ehr.ui.employee;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dravivex.ehr.base.BaseActivity;
import com.dravivex.ehr.widget.TitleBar;
import com.dravivex.oldehr.R;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

@Deprecated
@Route(path = "/old/employee/EmployeeTypeFiltrateActivity")
public class EmployeeStaffCareActivity extends BaseActivity {

    @BindView(R.id.v_title)
    TitleBar mTitleBar;
    @BindView(R.id.vp_content)
    ViewPager mContent;
    @BindView(R.id.tl_tab)
    TabLayout mTabLayout;

    private List<EmployeeTypeFiltrateFragment> fragments;
    private final String[] titles = {"生日员工", "入职周年员工"};

    private FragmentPageAdapter pagerAdapter;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_employee_staff_care);
        // Must follow setContentView: the binding searches the window's decor view, and its
        // required lookups throw if those views are not there yet.
        ButterKnife.bind(this);
        initViews();
    }


    protected void initViews() {
        mTitleBar.setTitle("员工关怀");
        fragments = new ArrayList<>();
        // A link (UrlRouter) names one type and its label: that list alone, under the label.
        String type = getIntent().getStringExtra("type");
        if (type != null) {
            mTitleBar.setTitle(getIntent().getStringExtra("label"));
            mTabLayout.setVisibility(View.GONE);
            fragments.add(EmployeeTypeFiltrateFragment.newInstance(type));
        } else {
            // Without a type extra, as after startThis, two pages are built for codes "8" and
            // "23", in the same order as the titles array.
            fragments.add(EmployeeTypeFiltrateFragment.newInstance("8"));
            fragments.add(EmployeeTypeFiltrateFragment.newInstance("23"));
        }
        pagerAdapter = new FragmentPageAdapter(getSupportFragmentManager());
        mContent.setAdapter(pagerAdapter);
        // A limit of 2 keeps the neighbouring pages created, so switching tabs does not rebuild
        // either fragment.
        mContent.setOffscreenPageLimit(2);
        // The tabs are generated from the adapter's getCount and getPageTitle.
        mTabLayout.setupWithViewPager(mContent);
    }

    class FragmentPageAdapter extends FragmentPagerAdapter {
        public FragmentPageAdapter(FragmentManager fm) {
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
            // Looks the title up by position in the fixed titles array, so indexes 0 and 1 line up
            // with the two default fragments.
            return titles[position];
        }
    }

    /**
     * Starts the activity with no extras, which sends initViews down the two-tab path.
     */
    public static final void startThis(Context context) {
        context.startActivity(new Intent(context, EmployeeStaffCareActivity.class));
    }
}

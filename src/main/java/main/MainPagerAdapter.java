package main;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.dravivex.ehr.ui.calendar.CalendarFragment1;
import com.dravivex.ehr.ui.employee.EmployeeFragment;
import com.dravivex.ehr.ui.home.v3.HomeFragment3;
import com.dravivex.ehr.ui.more.MoreNewFragment;
import com.dravivex.ehr.ui.statistics.StatisticsEnterPriseEditionFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The five tabs of MainActivity: 工作台, 日历, 员工, 统计, 更多. The fragments are made once and
 * kept, so createFragment gives the same instance the tab shows.
 */
public class MainPagerAdapter extends FragmentStateAdapter {

    public List<Fragment> fragments = new ArrayList<>();

    public MainPagerAdapter(@NonNull FragmentActivity activity) {
        super(activity);
        fragments.add(new HomeFragment3());
        fragments.add(new CalendarFragment1());
        fragments.add(EmployeeFragment.newInstance());
        fragments.add(StatisticsEnterPriseEditionFragment.newInstance());
        fragments.add(new MoreNewFragment());
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }

    /**
     * Drops the held fragments when the activity is destroyed.
     */
    public void releaseAllFragment() {
        fragments.clear();
    }
}

/*
 * Shows a month calendar with a task list for the selected day and a sectioned task list for the
 * selected month, and marks days on the calendar with event and holiday markers. Each month's
 * events are fetched from the API once, cached under a "year:month" key in calendarInfoCache, and
 * then read back by showDayTasks (day list), loadDayTasks (month list) and applySchemes (markers
 * merged into schemeMap). A reload runs when the fragment becomes visible or resumes while
 * needReload is set; it clears both caches and loads the selected month. After that, month changes
 * prefetch the month and its two neighbours. Refresh events mostly just set needReload, the daily
 * mottos fill the empty-day view, and the delay prompt drives a footer shown only on today's date.
 */
package com.dravivex.ehr.ui.calendar;

import app.helper.DateUtils2;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.SectionEntity;
import com.dravivex.common.sdk.core.GlobalConfiguration;
import com.dravivex.common.sdk.event.RefreshEvent;
import com.dravivex.ehr.api.ApiEHR;
import com.dravivex.ehr.api.ApiResultElement;
import com.dravivex.ehr.api.IApiCallBack;
import com.dravivex.ehr.api.response.CalendarInfoBean;
import com.dravivex.ehr.api.response.DailyMottoBean;
import com.dravivex.ehr.api.response.DelayPromptBean;
import com.dravivex.ehr.base.BaseFragment;
import com.dravivex.ehr.ui.calendar.adapter.CalendarMonthTaskAdapter;
import com.dravivex.ehr.ui.calendar.adapter.CalendarTaskAdapter;
import com.dravivex.ehr.ui.calendar.model.CalendarMonthTaskSectionModel;
import com.dravivex.ehr.ui.calendar.model.DateEvents;
import com.dravivex.ehr.ui.employee.manage.EmployeeManageListActivity;
import com.dravivex.oldehr.R;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;

import autodispose2.AutoDispose;

import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.functions.Predicate;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import component.AppComponentHolder;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import app.util3.UrlRouter;

import app.util4.EhrUtils;

import com.google.gson.Gson;

import storage.KeyValueStore;

public class CalendarFragment1 extends BaseFragment implements CalendarView.OnCalendarSelectListener, CalendarView.OnMonthChangeListener, CalendarView.OnWeekChangeListener {
    /**
     * Parses the "yyyy-MM-dd" date strings that applySchemes receives for event days and holidays;
     * Date objects are built from it only there.
     */
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    /**
     * All day markers gathered from every month loaded since the last reload, keyed by
     * Calendar.toString(). The whole map is handed to the calendar widget after each merge, and
     * reload empties it together with the widget's own marker set.
     */
    public final Map<String, Calendar> schemeMap = new ArrayMap<>();
    /**
     * Parsed month responses keyed by formatMonthKey. A month in this map is never requested again
     * until reload clears it, and the day and month lists only render months that are present
     * here.
     */
    public final Map<String, CalendarInfoBean> calendarInfoCache = new ArrayMap<>();
    public CalendarView calendarView;
    public TextView yearText;
    public RelativeLayout titleLeft;
    public TextView monthText;
    public TextView weekText;
    public ImageView addButton;
    public ImageView titleRightImage;
    public RecyclerView contentList;
    public RecyclerView monthTaskList;
    /**
     * Created in initView and cleared in onDetach; holds the marker and month-list pipelines so
     * they can be disposed with the fragment, in addition to their AutoDispose lifecycle binding.
     */
    public CompositeDisposable disposables;

    /**
     * Both are obtained in initView, so no loading method may run before the view has been
     * initialised.
     */
    public ApiEHR apiEHR;
    public Gson gson;
    /**
     * Set in onDetach; every API callback in loadCalendarEvents checks it first and returns
     * without touching views or caches once it is true.
     */
    public boolean detached = false;
    /**
     * Mirrors the last setUserVisibleHint value. It gates the reload in onResume and the neighbour
     * prefetch in onMonthChange, so a hidden page issues no month requests.
     */
    public boolean userVisible;
    /**
     * Reset to true by reload. prefetchMonths passes it as mustDoing for the centre month only and
     * then clears it, so only the first prefetch after a reload forces the selected day to be
     * redrawn from a freshly fetched month.
     */
    public boolean firstLoad = true;

    /**
     * Starts true so the first resume or visible moment performs a load; reload sets it false and
     * most refresh events set it back to true.
     */
    public boolean needReload = true;
    /**
     * Decides whether reload shows the loading indicator; refresh events overwrite it with each
     * event, so the most recent event before a reload wins.
     */
    public boolean showLoadingFlag = true;

    /**
     * Lives inside the adapter's empty view (assigned in createEmptyView), so the motto text is
     * only seen on days with no tasks.
     */
    public TextView dailyMottoView;
    public CalendarTaskAdapter taskAdapter;
    public CalendarMonthTaskAdapter monthTaskAdapter;
    public View headerView;
    public TextView taskTitle;
    /**
     * Null until loadDelayPrompt succeeds; onCalendarSelect and loadDayTasks skip the delay count
     * while it is null and use 0 instead.
     */
    public DelayPromptBean delayPrompt;
    /**
     * Assigned each time createFooterView inflates a footer; when a footer already exists the
     * count is refreshed through this view instead of adding a second footer.
     */
    public TextView delayPromptView;

    /**
     * 每日激励列表
     */
    public List<DailyMottoBean.ObjectsBean> dailyMottos;

    /**
     * Inflates the selected-day header once and caches it together with its title view. The view
     * is inflated against contentList's parent for layout params but not attached, because the
     * adapter attaches it. taskTitle is only non-null after the first call, which
     * initRecyclerViews makes.
     */
    public View getHeaderView() {
        if (headerView == null) {
            headerView = LayoutInflater.from(mActivity).inflate(R.layout.item_calendar_task_selected_day_header, ((ViewGroup) contentList.getParent()), false);
            taskTitle = headerView.findViewById(R.id.tv_task_title);
        }
        return headerView;
    }

    @Override
    public int getViewRes() {
        return R.layout.fragment_calendar_two;
    }

    @Override
    public void initView(View rootView) {

        // The API client, the Gson instance and the disposable container are set up before any
        // view lookup, because the adapter setup and listener callbacks that follow depend on
        // them.
        apiEHR = ApiEHR.getInstance();
        gson = AppComponentHolder.obtainAppComponentFromContext(GlobalConfiguration.mAppContext).gson();
        disposables = new CompositeDisposable();

        calendarView = $T(R.id.calendar);
        monthText = $T(R.id.tv_month);
        weekText = $T(R.id.tv_week);
        yearText = $T(R.id.tv_year);
        addButton = $(R.id.iv_calendar_add);
        titleLeft = $(R.id.rl_title_left);
        titleRightImage = $(R.id.iv_title_right1);
        contentList = $T(R.id.recycler_content_list);
        monthTaskList = $T(R.id.recycler_month_task_list);

        // Adapters, header and empty views must exist before the listeners are registered, since
        // onCalendarSelect writes to taskAdapter and taskTitle.
        initRecyclerViews();

        // Month and year labels start from the widget's current date, while the week label comes
        // from the selected calendar; the week index is passed plus one, as at every other call
        // site.
        monthText.setText(getString(R.string.sdk_month, calendarView.getCurMonth()));
        Calendar selectedCalendar = calendarView.getSelectedCalendar();
        weekText.setText(DateUtils2.getChinaWeek(selectedCalendar.getWeek() + 1));
        yearText.setText(calendarView.getCurYear() + "年");

        // Listeners are registered last so that no selection or month-change callback can reach an
        // adapter that has not been built yet.
        calendarView.setOnCalendarSelectListener(this);
        calendarView.setOnMonthChangeListener(this);
        calendarView.setOnWeekChangeListener(this);
    }

    @Override
    public void onCalendarOutOfRange(Calendar calendar) {

    }

    @Override
    public void onCalendarSelect(Calendar calendar, boolean isClick) {
        monthText.setText(getString(R.string.sdk_month, calendar.getMonth()));
        weekText.setText(DateUtils2.getChinaWeek(calendar.getWeek() + 1));
        yearText.setText(calendar.getYear() + "年");
        // Only cached months can be shown here; for an uncached month the day list is cleared, and
        // it is filled later when the month's response arrives and loadCalendarEvents calls
        // showDayTasks for the selected month.
        if(calendarInfoCache.containsKey(formatMonthKey(calendar.getYear(), calendar.getMonth()))) {
            CalendarInfoBean calendarInfoBean = calendarInfoCache.get(formatMonthKey(calendar.getYear(), calendar.getMonth()));
            showDayTasks(calendarInfoBean, calendar.getYear(), calendar.getMonth(), calendar.getDay());
        } else {
            taskAdapter.setNewData(null);
            taskTitle.setText("当日无事项");
        }

        if(dailyMottos!=null&&dailyMottos.size()>0){
            // A new Random is created on each selection and draws an index in [0, size); with 30
            // mottos loaded the index runs from 0 to 29, so the motto can change on every tap.
            Random daily = new Random();
            int nextInt = daily.nextInt(dailyMottos.size());
            DailyMottoBean.ObjectsBean objectsBean = dailyMottos.get(nextInt);
            // The motto content is rendered as HTML, so markup in the response is shown formatted
            // rather than as raw tags.
            dailyMottoView.setText(Html.fromHtml(objectsBean.getContent()));
        }

        // The delay footer belongs only to today's date and only while the delay count is
        // positive. The footer is added once and afterwards just updated with the new count; any
        // other day, or a count of 0, removes it.
        if (calendar.isCurrentDay() && delayPrompt != null) {
            DelayPromptBean.DelayListBean delay_list = delayPrompt.getDelay_list();
            if (delay_list.getCount() > 0) {
                if (taskAdapter.getFooterLayoutCount() <= 0) {
                    taskAdapter.addFooterView(createFooterView(delay_list.getCount()));
                } else {
                    delayPromptView.setText(getString(R.string.calendar_delay_prompt, delay_list.getCount()));
                }
            } else {
                taskAdapter.removeAllFooterView();
            }
        } else {
            taskAdapter.removeAllFooterView();
        }

        // Rebuilds the month list for the selected calendar's month; this does nothing when that
        // month is not cached yet.
        loadDayTasks(calendar);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeCompany(RefreshEvent refreshEvent) {
        switch (refreshEvent.getCode()) {
            case 20:
            case RefreshEvent.DO_ENTRY_EMPLOYEE:
            case RefreshEvent.GIVE_UP_ENTRY_EMPLOYEE:
            case RefreshEvent.CHANGE_COMPANY:
            case RefreshEvent.CHANGE_CALENDAR_EVENT:
            case RefreshEvent.EMPLOYEE_DELETE_REFRESH:
            case RefreshEvent.REFRESH_EDIE_OR_ADD_SUCCESS:
            case RefreshEvent.REFRESH_MAINACTIVITY_ONRESUME:
            case RefreshEvent.REFRESH_PERMISSION_CHANGE:
                needReload = true;
                showLoadingFlag = refreshEvent.getCode() == RefreshEvent.CHANGE_COMPANY || refreshEvent.getCode() == RefreshEvent.REFRESH_PERMISSION_CHANGE;
                break;
            case RefreshEvent.REFRESH_CALENDAR_DATA:
                showLoadingFlag = true;
                reload();
                break;
        }
    }

    @Override
    @SuppressLint("DefaultLocale")
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.rl_title_left) {
            Calendar selectedCalendar = calendarView.getSelectedCalendar();
            // Seeds the picker with day 1 of the selected month. The widget's months are 1-based
            // and java.util.Calendar's are 0-based, so widget month 3 becomes MONTH 2.
            java.util.Calendar currentCalendar = java.util.Calendar.getInstance();
            currentCalendar.set(java.util.Calendar.YEAR, selectedCalendar.getYear());
            currentCalendar.set(java.util.Calendar.MONTH, selectedCalendar.getMonth() - 1);
            currentCalendar.set(java.util.Calendar.DAY_OF_MONTH, 1);
            // The flags array enables only its first two entries, and the day-1 calendar is the
            // picker's starting value.
            EhrUtils.showDateTimePickerMinute(mActivity, currentCalendar, new boolean[]{true, true, false, false, false, false}, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    java.util.Calendar selectedCal = java.util.Calendar.getInstance();
                    selectedCal.setTime(date);
                    int year = selectedCal.get(java.util.Calendar.YEAR);
                    int month = selectedCal.get(java.util.Calendar.MONTH);
                    int dayOfMonth = selectedCal.get(java.util.Calendar.DAY_OF_MONTH);
                    // Converts the picked 0-based month back to the widget's 1-based month before
                    // scrolling; for example, MONTH 11 scrolls to month 12.
                    calendarView.scrollToCalendar(year, month + 1, dayOfMonth, false);
                }
            });
        } else if (i == R.id.iv_calendar_add) {
            // The selected day is passed as a zero-padded "yyyy-MM-dd" string from formatDate; the
            // first argument is null.
            String date = formatDate(calendarView.getSelectedCalendar());
            CalendarAddEventActivity.startThis(mActivity, null, date);
        } else if (i == R.id.iv_title_right1) {
            // The icon is chosen after the toggle, from the new visibility, so the image always
            // matches the state just set.
            monthTaskList.setVisibility(monthTaskList.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            titleRightImage.setImageResource(monthTaskList.getVisibility() == View.VISIBLE ? R.drawable.icon_calendar : R.drawable.icon_calendar_more);
        }
    }

    @Override
    public void onDetach() {
        // The flag is raised before the disposables are cleared, so API callbacks still in flight
        // return early instead of writing into views of a detached fragment.
        detached = true;
        disposables.clear();
        super.onDetach();
    }

    @Override
    public void onMonthChange(int year, int month) {
        Calendar selectedCalendar = calendarView.getSelectedCalendar();
        monthText.setText(getString(R.string.sdk_month, month));
        weekText.setText(DateUtils2.getChinaWeek(selectedCalendar.getWeek() + 1));
        yearText.setText(year + "年");
        if (userVisible) {
            prefetchMonths(year, month);
        }
    }

    @Override
    public void onWeekChange(List<Calendar> weekCalendars) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Same trigger as setUserVisibleHint. Because reload clears needReload, only the first of
        // the two paths to fire performs the load; mottos and the delay prompt are refreshed
        // together with it.
        if (needReload && userVisible) {
            reload();
            loadDailyMotto();
            loadDelayPrompt();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Visibility is recorded before the check so onResume and onMonthChange see the current
        // state. A page becoming visible with stale data reloads immediately.
        userVisible = isVisibleToUser;
        if (needReload && isVisibleToUser) {
            reload();
            loadDailyMotto();
            loadDelayPrompt();
        }
    }

    @Override
    public void updateView() {
        super.updateView();
    }

    private void loadDailyMotto() {
        // The result only replaces dailyMottos and is not shown right away; the next day selection
        // picks from it. A failure keeps whatever list was loaded before.
        apiEHR.getDailyMotto(30, new IApiCallBack<ApiResultElement>() {
            @Override
            public void onSuccess(ApiResultElement object) {
                // 获取每日激励
                dailyMottos = gson.fromJson(object.getData(), DailyMottoBean.class).getObjects();
            }

            @Override
            public void onFailure(String msg) {

            }
        });
    }

    /**
     * After parsing, it updates the footer for the selected day and then pushes the delay count
     * into today's header row of the month list. If the month list is empty, it builds the list
     * instead, so the new count is included.
     */
    private void loadDelayPrompt() {
        apiEHR.getDelayPrompt(new IApiCallBack<ApiResultElement>() {
            @SuppressLint("DefaultLocale")
            @Override
            public void onSuccess(ApiResultElement object) {
                delayPrompt = gson.fromJson(object.getData(), DelayPromptBean.class);

                DelayPromptBean.DelayListBean delay_list = delayPrompt.getDelay_list();
                Calendar selectedCalendar = calendarView.getSelectedCalendar();
                boolean currentDay = selectedCalendar.isCurrentDay();
                // Uses the same footer rules as onCalendarSelect: show or refresh it only when the
                // count is positive and the selected day is today, otherwise remove it.
                if (delay_list.getCount() > 0 && currentDay) {
                    if (taskAdapter.getFooterLayoutCount() <= 0) {
                        taskAdapter.addFooterView(createFooterView(delay_list.getCount()));
                    } else {
                        delayPromptView.setText(getString(R.string.calendar_delay_prompt, delay_list.getCount()));
                    }
                } else {
                    taskAdapter.removeAllFooterView();
                }

                /*刷新当天的延期数量*/
                List<CalendarMonthTaskSectionModel> data = monthTaskAdapter.getData();
                // Only the first model flagged as today is updated, and only that row is redrawn;
                // the return stops the loop. If the list has rows but none for today, nothing
                // changes.
                if (data.size() > 0) {
                    for (int i = 0; i < data.size(); i++) {
                        CalendarMonthTaskSectionModel calendarMonthTaskSectionModel = data.get(i);
                        if (calendarMonthTaskSectionModel.isCurrentDay()) {
                            calendarMonthTaskSectionModel.setmDelayCount(delay_list.getCount());
                            monthTaskAdapter.notifyItemChanged(i);
                            return;
                        }
                    }
                } else {
                    // loadDayTasks now finds delayPrompt set, so today's header is created with
                    // the fresh count, provided the selected month is cached.
                    loadDayTasks(calendarView.getSelectedCalendar());
                }
            }

            @Override
            public void onFailure(String msg) {

            }
        });
    }

    /**
     * Inflated without a parent, so layout params are set explicitly to full width. The motto text
     * view is captured here for onCalendarSelect; this is called once, from initRecyclerViews.
     */
    private View createEmptyView() {
        View view = getLayoutInflater().inflate(R.layout.calendar_task_empty_view, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        dailyMottoView = view.findViewById(R.id.tv_daily_motto);
        return view;
    }

    /**
     * Empty view for the month list, with a fixed message that the month has no to-do items.
     */
    private View createNoDataView() {
        View view = getLayoutInflater().inflate(R.layout.layout_no_data, null);
        TextView noDataContent = view.findViewById(R.id.no_data_content);
        noDataContent.setText("本月暂无待办事项");
        return view;
    }

    /**
     * Wires both lists: contentList holds the selected day's tasks with a header, an optional
     * delay footer and the motto empty view, and monthTaskList holds the month's tasks in date
     * sections.
     */
    private void initRecyclerViews() {
        contentList.setLayoutManager(new LinearLayoutManager(mActivity));
        taskAdapter = new CalendarTaskAdapter(null);
        taskAdapter.bindToRecyclerView(contentList);
        // Keeps the header and the footer visible while the empty view is showing, so the day
        // title and delay prompt still appear on days without tasks.
        taskAdapter.setHeaderFooterEmpty(true, true);
        taskAdapter.addHeaderView(getHeaderView());
        taskAdapter.setEmptyView(createEmptyView());
        // Routing by item: type 1 with event_type 8 opens the item URL through the router, and
        // other type 1 items open the event detail screen with a DateEvents copy of the fields.
        // Any other type opens the employee management list with argument 5 when the URL is the
        // intention URL (with or without a trailing slash), and otherwise opens the URL through
        // the router.
        taskAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter reports positions relative to its data list, so the header does not
                // shift the index.
                CalendarInfoBean.CalendarBean.ListBean item = taskAdapter.getData().get(position);
                if (item.getType() == 1) {
                    if (item.getEvent_type()==8) {
                        UrlRouter.goUrl(mActivity, item.getUrl());
                    } else {
                        DateEvents dateEvents = new DateEvents();
                        dateEvents.setId(item.getId());
                        dateEvents.setEvent(item.getEvent());
                        dateEvents.setDate(item.getEvent_dt());
                        dateEvents.setUrl(item.getUrl());
                        dateEvents.setType(item.getType());
                        dateEvents.setStatus(item.getStatus());
                        dateEvents.setEmp_name(item.getEmp_name());
                        dateEvents.setEmp_id(item.getEmp_id());
                        CalendarEventDetailActivity.startThis(mActivity, dateEvents);
                    }
                } else {
                    if ("ehr://employee/intention/".equals(item.getUrl()) || "ehr://employee/intention".equals(item.getUrl())) {
                        EmployeeManageListActivity.startThis(mActivity, 5);
                    } else {
                        UrlRouter.goUrl(mActivity, item.getUrl());
                    }
                }
            }
        });

        monthTaskList.setLayoutManager(new LinearLayoutManager(mActivity));
        monthTaskAdapter = new CalendarMonthTaskAdapter(null);
        monthTaskAdapter.bindToRecyclerView(monthTaskList);
        monthTaskAdapter.setEmptyView(createNoDataView());
        monthTaskAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Section headers carry no task, so clicks on them are ignored; task rows keep
                // their task in the section entity's t field, which is cast back before routing.
                CalendarMonthTaskSectionModel item = monthTaskAdapter.getData().get(position);
                if (item.isHeader) {
                    return;
                }
                CalendarInfoBean.CalendarBean.ListBean listBean = (CalendarInfoBean.CalendarBean.ListBean) ((SectionEntity) item).t;
                // Routes with the same rules as the day list.
                if (listBean.getType() == 1) {
                    if (listBean.getEvent_type()==8) {
                        UrlRouter.goUrl(mActivity, listBean.getUrl());
                    } else {
                        DateEvents dateEvents = new DateEvents();
                        dateEvents.setId(listBean.getId());
                        dateEvents.setEvent(listBean.getEvent());
                        dateEvents.setDate(listBean.getEvent_dt());
                        dateEvents.setUrl(listBean.getUrl());
                        dateEvents.setType(listBean.getType());
                        dateEvents.setStatus(listBean.getStatus());
                        dateEvents.setEmp_name(listBean.getEmp_name());
                        dateEvents.setEmp_id(listBean.getEmp_id());
                        CalendarEventDetailActivity.startThis(mActivity, dateEvents);
                    }
                } else {
                    if ("ehr://employee/intention/".equals(listBean.getUrl()) || "ehr://employee/intention".equals(listBean.getUrl())) {
                        EmployeeManageListActivity.startThis(mActivity, 5);
                    } else {
                        UrlRouter.goUrl(mActivity, listBean.getUrl());
                    }
                }
            }
        });
        // Any registered child view in a month row opens the delayed-events screen, whatever the
        // position.
        monthTaskAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                startActivity(new Intent(mActivity, DelayEventsActivity.class));
            }
        });
    }

    /**
     * Starts from a clean state: firstLoad is re-armed, needReload is cleared, and both caches and
     * the widget's markers are emptied so every month is fetched again. Only the selected month is
     * requested here; neighbours follow on later month changes.
     */
    private void reload() {
        if (showLoadingFlag) {
            showLoading();
        }
        firstLoad = true;
        needReload = false;
        calendarInfoCache.clear();
        schemeMap.clear();
        calendarView.clearSchemeDate();
        loadCalendarEvents(calendarView.getSelectedCalendar().getYear(), calendarView.getSelectedCalendar().getMonth());
    }

    /**
     * 获取前中后月份
     */
    private void prefetchMonths(int year, int month) {
        String preMonh;
        int p_month = month - 2;
        if (p_month < 0) {
            int p_year = year - 1;
            preMonh = p_year + "" + "11";
        } else {
            preMonh = year + "" + (p_month < 10 ? "0" + p_month : p_month);
        }

        String nextMonth;
        int n_month = month - 0;
        if (n_month > 11) {
            int n_year = year + 1;
            nextMonth = n_year + "" + "01";
        } else {
            nextMonth = year + "" + (n_month < 10 ? "0" + n_month : n_month);
        }

        // The centre month goes first and gets firstLoad as mustDoing. Months already cached
        // return without a request.
        loadCalendarEvents(year, month, firstLoad);
        // Cleared right after the centre request, so neighbour requests and every later prefetch
        // never force the day view to redraw.
        firstLoad = false;
        // Wraps across years: for month 1 of year Y the three loads are (Y,1), (Y-1,12) and (Y,2);
        // for month 12 the next month is (Y+1,1).
        if (month == 1) {
            loadCalendarEvents(year - 1, 12, firstLoad);
        } else {
            loadCalendarEvents(year, month - 1, firstLoad);
        }
        if (month == 12) {
            loadCalendarEvents(year + 1, 1, firstLoad);
        } else {
            loadCalendarEvents(year, month + 1, firstLoad);
        }
    }

    /**
     * Builds the month list from the cached month of the given calendar and does nothing when that
     * month is not cached. For every date entry it emits one header model and one model per task,
     * sorts them all with toSortedList, and hands the list to the adapter on the main thread.
     */
    private void loadDayTasks(Calendar calendar) {

        String monthKey = formatMonthKey(calendar.getYear(), calendar.getMonth());
        if (calendarInfoCache.containsKey(monthKey)) {

            // First works out the delay count: delayPrompt's count when the calendar is today and
            // the prompt is loaded, otherwise 0. That value is carried into every header model,
            // while the current-day flag is decided separately per header.
            disposables.add(Observable.just(calendar.isCurrentDay()).flatMap(new Function<Boolean, ObservableSource<Integer>>() {
                @Override
                public ObservableSource<Integer> apply(Boolean currentDay) throws Exception {
                    if (currentDay) {
                        if (delayPrompt != null) {
                            DelayPromptBean.DelayListBean delay_list = delayPrompt.getDelay_list();
                            return Observable.just(delay_list.getCount());
                        }
                        return Observable.just(0);
                    } else {
                        return Observable.just(0);
                    }
                }
            }).flatMap(new Function<Integer, ObservableSource<CalendarMonthTaskSectionModel>>() {
                @Override
                public ObservableSource<CalendarMonthTaskSectionModel> apply(Integer integer) throws Exception {

                    // The cache is read inside the pipeline, which runs on the io scheduler
                    // because of subscribeOn further down.
                    return Observable.just(calendarInfoCache.get(monthKey)).flatMap(new Function<CalendarInfoBean, ObservableSource<CalendarMonthTaskSectionModel>>() {
                        @Override
                        public ObservableSource<CalendarMonthTaskSectionModel> apply(CalendarInfoBean calendarInfoBean) throws Exception {

                            return Observable.fromIterable(calendarInfoBean.getCalendar()).flatMap(new Function<CalendarInfoBean.CalendarBean, ObservableSource<CalendarMonthTaskSectionModel>>() {
                                @Override
                                public ObservableSource<CalendarMonthTaskSectionModel> apply(CalendarInfoBean.CalendarBean calendarBean) throws Exception {
                                    List<CalendarInfoBean.CalendarBean.ListBean> list = calendarBean.getList();
                                    // Despite its name, length holds the entry's date string.
                                    // After splitting on "-", the variables year and month
                                    // actually hold the month part and the day part.
                                    String length = calendarBean.getDate();
                                    String[] split = length.split("-");
                                    StringBuilder stringBuilder = new StringBuilder();
                                    String year;
                                    String month;
                                    // For a date of the form Y-03-07 the parts are Y, "03" and
                                    // "07"; parsing the digit strings drops the leading zeros,
                                    // giving the label 3月7日. With fewer than three parts the label
                                    // is 未知 and both fields stay empty.
                                    if (split.length >= 3) {
                                        year = split[1];
                                        month = split[2];
                                        if (TextUtils.isDigitsOnly(year)) {
                                            stringBuilder.append(Integer.parseInt(year)).append("月");
                                        } else {
                                            stringBuilder.append(year).append("月");
                                        }

                                        if (TextUtils.isDigitsOnly(month)) {
                                            stringBuilder.append(Integer.parseInt(month)).append("日");
                                        } else {
                                            stringBuilder.append(month).append("日");
                                        }

                                    } else {
                                        year = "";
                                        month = "";

                                        stringBuilder.append("未知");
                                    }
                                    // Today's date is formatted with the same zero padding, and
                                    // the header is flagged as current only when the server date
                                    // equals that string exactly.
                                    Calendar curday = createCalendar(calendarView.getCurYear(), calendarView.getCurMonth(), calendarView.getCurDay());
                                    // One header followed by its task rows; both sources emit
                                    // synchronously, but the final order comes from toSortedList,
                                    // so the models' own ordering decides where headers and rows
                                    // land.
                                    return Observable.merge(Observable.just(new CalendarMonthTaskSectionModel(true, stringBuilder.toString(), year, month, integer, formatDate(curday).equals(length))), Observable.fromIterable(list).map(new Function<CalendarInfoBean.CalendarBean.ListBean, CalendarMonthTaskSectionModel>() {
                                        @Override
                                        public CalendarMonthTaskSectionModel apply(CalendarInfoBean.CalendarBean.ListBean listBean) throws Exception {
                                            CalendarMonthTaskSectionModel calendarMonthTaskSectionModel = new CalendarMonthTaskSectionModel(listBean);
                                            String event_dt = listBean.getEvent_dt();
                                            // Task rows keep the month and day as the raw split
                                            // strings, such as "03" and "07"; they are left empty
                                            // when the date has fewer than three parts.
                                            String[] split = event_dt.split("-");
                                            String month1 = "", day = "";
                                            if (split.length >= 3) {
                                                month1 = split[1];
                                                day = split[2];
                                            }
                                            calendarMonthTaskSectionModel.setMonth(month1);
                                            calendarMonthTaskSectionModel.setDay(day);
                                            return calendarMonthTaskSectionModel;
                                        }
                                    }));
                                }
                            });
                        }
                    });
                }
            }).toSortedList().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this))).subscribe(new Consumer<List<CalendarMonthTaskSectionModel>>() {
                @Override
                public void accept(List<CalendarMonthTaskSectionModel> calendarMonthTaskSectionModels) throws Exception {
                    // The whole list is replaced on each rebuild, which also drops any delay count
                    // set earlier by loadDelayPrompt unless the new headers carry it.
                    monthTaskAdapter.setNewData(calendarMonthTaskSectionModels);
                }
            }));
        }
    }

    private String formatDate(Calendar calendar) {
        // Pads month and day to two digits but not the year: year Y, month 3, day 7 gives
        // "Y-03-07". This format is what showDayTasks searches for and what the header flag
        // compares against.
        return calendar.getYear() + "-" + String.format("%02d", calendar.getMonth()) + "-" + String.format("%02d", calendar.getDay());
    }

    private View createFooterView(int count) {
        // Also stores the prompt text view so later count changes can update the existing footer
        // instead of inflating another one.
        View view = LayoutInflater.from(mActivity).inflate(R.layout.item_calendar_task_selected_day_footer, ((ViewGroup) contentList.getParent()), false);
        delayPromptView = view.findViewById(R.id.tv_delay_prompt);
        delayPromptView.setText(getString(R.string.calendar_delay_prompt, count));
        // When the stored identity value is 0, the prompt text and icon are hidden, but the footer
        // itself stays clickable and still opens the delayed-events screen.
        int role = KeyValueStore.CacheStore.decodeInt("ehr_identity");
        if (role == 0) {
            delayPromptView.setVisibility(View.GONE);
            view.findViewById(R.id.iv_delay_prompt).setVisibility(View.GONE);
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mActivity, DelayEventsActivity.class));
            }
        });
        return view;
    }

    private void loadCalendarEvents(int year, int month) {
        // Plain loads never force the day view; they redraw it only when the month is the selected
        // one.
        loadCalendarEvents(year, month, false);
    }

    private void loadCalendarEvents(int year, int month, boolean mustDoing) {
        // On a cache hit there is no request: the selected day is redrawn only if this is the
        // selected month, and mustDoing has no effect.
        if (calendarInfoCache.containsKey(formatMonthKey(year, month))) {
            if (calendarView.getSelectedCalendar().getYear() == year && calendarView.getSelectedCalendar().getMonth() == month) {
                CalendarInfoBean calendarInfoBean = calendarInfoCache.get(formatMonthKey(year, month));
                showDayTasks(calendarInfoBean, year, month, calendarView.getSelectedCalendar().getDay());
            }
            return;
        }
        // Note the argument order, month before year.
        apiEHR.getCalendarEvent(month, year, new IApiCallBack<ApiResultElement>() {
            @Override
            public void onSuccess(ApiResultElement object) {
                if (detached) {
                    return;
                }
                // Every response dismisses the loading indicator, so with several requests in
                // flight the first one to return hides it.
                dismissLoading();
                CalendarInfoBean calendarInfoBean = gson.fromJson(object.getData(), CalendarInfoBean.class);
                // Cached before anything is drawn, so the loadDayTasks call below can find the
                // month.
                calendarInfoCache.put(formatMonthKey(year, month), calendarInfoBean);

                // With mustDoing, the fetched month's data is shown for the selected day number
                // even when the selection lies in another month; otherwise the day and month lists
                // are redrawn only when the fetched month is the selected one.
                if (mustDoing) {
                    showDayTasks(calendarInfoBean, year, month, calendarView.getSelectedCalendar().getDay());
                    loadDayTasks(calendarView.getSelectedCalendar());
                }else if (calendarView.getSelectedCalendar().getYear() == year && calendarView.getSelectedCalendar().getMonth() == month) {
                    showDayTasks(calendarInfoBean, year, month, calendarView.getSelectedCalendar().getDay());
                    loadDayTasks(calendarView.getSelectedCalendar());
                }
                // Markers are merged for every fetched month, selected or not.
                applySchemes(calendarInfoBean);
            }

            @Override
            public void onFailure(String msg) {
                if (detached) {
                    return;
                }
                // A failed month is not cached, so the next load of that month sends a new
                // request.
                dismissLoading();
            }
        });
    }

    /**
     * Turns a month response into day markers. Event days get a type 2 marker with empty text,
     * holidays with status 1 get type 0 with 休, and other holidays get type 1 with 班, all with
     * colour -1. The three branches cover events with holidays, events only and holidays only;
     * nothing happens when both lists are empty. Without subscribeOn, each pipeline runs on the
     * thread that calls this method.
     */
    private void applySchemes(CalendarInfoBean calendarInfoBean) {
        List<CalendarInfoBean.CalendarBean> calendar = calendarInfoBean.getCalendar();
        List<CalendarInfoBean.HolidayInfoBean> holidays = calendarInfoBean.getHoliday_info();

        if (null != calendar && calendar.size() > 0) {
            if (null != holidays && holidays.size() > 0) {
                // Event days are collected into a map keyed by Calendar.toString(); if two entries
                // share a date, the later one replaces the earlier.
                disposables.add(Observable.fromIterable(calendar).map(new Function<CalendarInfoBean.CalendarBean, Calendar>() {
                    @Override
                    public Calendar apply(CalendarInfoBean.CalendarBean calendarBean) throws Exception {
                        String date = calendarBean.getDate();
                        Date d = dateFormat.parse(date);
                        java.util.Calendar calendar1 = java.util.Calendar.getInstance();
                        calendar1.setTime(d);
                        int y = calendar1.get(java.util.Calendar.YEAR);
                        int month = calendar1.get(java.util.Calendar.MONTH);
                        int dayOfMonth = calendar1.get(java.util.Calendar.DAY_OF_MONTH);
                        return createSchemedCalendar(y, month + 1, dayOfMonth, -1, 2, "");
                    }
                }).toMap(new Function<Calendar, String>() {
                    @Override
                    public String apply(Calendar calendar) throws Exception {
                        return calendar.toString();
                    }
                }).toObservable().flatMap(new Function<Map<String, Calendar>, ObservableSource<Map<String, Calendar>>>() {
                    @Override
                    public ObservableSource<Map<String, Calendar>> apply(Map<String, Calendar> objectCalendarArrayMap) throws Exception {
                        // A holiday that falls on an event day has its marker appended to that
                        // day's Calendar in place and is then filtered out; the remaining holidays
                        // become their own map. The holiday-only map is emitted first and the
                        // event map second, and each emission is merged into schemeMap separately.
                        return Observable.fromIterable(holidays).filter(new Predicate<CalendarInfoBean.HolidayInfoBean>() {
                            @Override
                            public boolean test(CalendarInfoBean.HolidayInfoBean holidayInfoBean) throws Exception {
                                String date = holidayInfoBean.getDate();
                                Date d = dateFormat.parse(date);
                                java.util.Calendar calendar1 = java.util.Calendar.getInstance();
                                calendar1.setTime(d);
                                int y = calendar1.get(java.util.Calendar.YEAR);
                                int month = calendar1.get(java.util.Calendar.MONTH);
                                int dayOfMonth = calendar1.get(java.util.Calendar.DAY_OF_MONTH);
                                Calendar calendar = createCalendar(y, month + 1, dayOfMonth);
                                // The lookup relies on Calendar.toString() giving the same text
                                // for two Calendars with the same year, month and day, because
                                // both sides are built with createCalendar.
                                boolean containsKey = objectCalendarArrayMap.containsKey(calendar.toString());
                                if (containsKey) {
                                    Calendar calendar2 = objectCalendarArrayMap.get(calendar.toString());
                                    Calendar.Scheme scheme;
                                    if (holidayInfoBean.getStatus() == 1) {
                                        scheme = createScheme(-1, 0, "休");
                                    } else {
                                        scheme = createScheme(-1, 1, "班");
                                    }

                                    calendar2.getSchemes().add(scheme);
                                }

                                // Keeps only holidays with no event on their day, since the others
                                // were already merged into the event map.
                                return !containsKey;
                            }
                        }).map(new Function<CalendarInfoBean.HolidayInfoBean, Calendar>() {
                            @Override
                            public Calendar apply(CalendarInfoBean.HolidayInfoBean holidayInfoBean) throws Exception {
                                String date = holidayInfoBean.getDate();
                                Date d = dateFormat.parse(date);
                                java.util.Calendar calendar1 = java.util.Calendar.getInstance();
                                calendar1.setTime(d);
                                int y = calendar1.get(java.util.Calendar.YEAR);
                                int month = calendar1.get(java.util.Calendar.MONTH);
                                int dayOfMonth = calendar1.get(java.util.Calendar.DAY_OF_MONTH);
                                if (holidayInfoBean.getStatus() == 1) {
                                    return createSchemedCalendar(y, month + 1, dayOfMonth, -1, 0, "休");
                                } else {
                                    return createSchemedCalendar(y, month + 1, dayOfMonth, -1, 1, "班");
                                }
                            }
                        }).toMap(new Function<Calendar, String>() {
                            @Override
                            public String apply(Calendar calendar) throws Exception {
                                return calendar.toString();
                            }
                        }).toObservable().concatWith(Observable.fromArray(objectCalendarArrayMap));
                    }
                }).map(new Function<Map<String, Calendar>, Map<String, Calendar>>() {
                    @Override
                    public Map<String, Calendar> apply(Map<String, Calendar> objectCalendarArrayMap) throws Exception {
                        // For keys already in schemeMap, the new markers are appended to the
                        // existing Calendar object, the same one the widget already holds, and the
                        // key is left out of the returned map. For example, a day marked by one
                        // month's response that later gets another marker ends up as one Calendar
                        // with both markers.
                        if (schemeMap.size() > 0) {
                            Map<String, Calendar> map = new ArrayMap<>();
                            for (String key : objectCalendarArrayMap.keySet()) {
                                if (schemeMap.containsKey(key)) {
                                    Calendar calendar = objectCalendarArrayMap.get(key);
                                    Calendar calendar2 = schemeMap.get(key);
                                    calendar2.getSchemes().addAll(calendar.getSchemes());
                                    schemeMap.put(key, calendar2);
                                } else {
                                    map.put(key, objectCalendarArrayMap.get(key));
                                }
                            }
                            return map;
                        }
                        return objectCalendarArrayMap;
                    }
                }).filter(new Predicate<Map<String, Calendar>>() {
                    @Override
                    public boolean test(Map<String, Calendar> objectCalendarArrayMap) throws Exception {
                        // Empty maps are dropped, so when every key was merged into existing
                        // entries, setSchemeDate is not called for that emission.
                        return objectCalendarArrayMap.size() > 0;
                    }
                }).to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this))).subscribe(new Consumer<Map<String, Calendar>>() {
                    @Override
                    public void accept(Map<String, Calendar> objectCalendarArrayMap) throws Exception {
                        // New days are added, the whole map is written to standard output as JSON,
                        // and the full map is passed to the widget.
                        schemeMap.putAll(objectCalendarArrayMap);
                        String s = AppComponentHolder.obtainAppComponentFromContext(GlobalConfiguration.mAppContext).gson().toJson(schemeMap);
                        System.out.println("这是所有标签内容：" + s);
                        calendarView.setSchemeDate(schemeMap);
                    }
                }));
            } else {
                // Events-only branch: one type 2 marker per event day, merged the same way as
                // above.
                disposables.add(Observable.fromIterable(calendar).map(new Function<CalendarInfoBean.CalendarBean, Calendar>() {
                    @Override
                    public Calendar apply(CalendarInfoBean.CalendarBean calendarBean) throws Exception {
                        String date = calendarBean.getDate();
                        Date d = dateFormat.parse(date);
                        java.util.Calendar calendar1 = java.util.Calendar.getInstance();
                        calendar1.setTime(d);
                        int y = calendar1.get(java.util.Calendar.YEAR);
                        int month = calendar1.get(java.util.Calendar.MONTH);
                        int dayOfMonth = calendar1.get(java.util.Calendar.DAY_OF_MONTH);
                        return createSchemedCalendar(y, month + 1, dayOfMonth, -1, 2, "");
                    }
                }).toMap(new Function<Calendar, String>() {
                    @Override
                    public String apply(Calendar calendar) throws Exception {
                        return calendar.toString();
                    }
                }).map(new Function<Map<String, Calendar>, Map<String, Calendar>>() {
                    @Override
                    public Map<String, Calendar> apply(Map<String, Calendar> objectCalendarArrayMap) throws Exception {
                        if (schemeMap.size() > 0) {
                            Map<String, Calendar> map = new ArrayMap<>();
                            for (String key : objectCalendarArrayMap.keySet()) {
                                if (schemeMap.containsKey(key)) {
                                    Calendar calendar = objectCalendarArrayMap.get(key);
                                    Calendar calendar2 = schemeMap.get(key);
                                    calendar2.getSchemes().addAll(calendar.getSchemes());
                                    schemeMap.put(key, calendar2);
                                } else {
                                    map.put(key, objectCalendarArrayMap.get(key));
                                }
                            }
                            return map;
                        }
                        return objectCalendarArrayMap;
                    }
                }).filter(new Predicate<Map<String, Calendar>>() {
                    @Override
                    public boolean test(Map<String, Calendar> objectCalendarArrayMap) throws Exception {
                        return objectCalendarArrayMap.size() > 0;
                    }
                }).to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this))).subscribe(new Consumer<Map<String, Calendar>>() {
                    @Override
                    public void accept(Map<String, Calendar> objectCalendarArrayMap) throws Exception {
                        schemeMap.putAll(objectCalendarArrayMap);
                        String s = AppComponentHolder.obtainAppComponentFromContext(GlobalConfiguration.mAppContext).gson().toJson(schemeMap);
                        System.out.println("这是所有标签内容：" + s);
                        calendarView.setSchemeDate(schemeMap);
                    }
                }));
            }
        } else if (null != holidays && holidays.size() > 0) {
            // Holidays-only branch: 休 or 班 markers chosen by status, merged the same way as above.
            disposables.add(Observable.fromIterable(holidays).map(new Function<CalendarInfoBean.HolidayInfoBean, Calendar>() {
                @Override
                public Calendar apply(CalendarInfoBean.HolidayInfoBean holidayInfoBean) throws Exception {
                    String date = holidayInfoBean.getDate();
                    Date d = dateFormat.parse(date);
                    java.util.Calendar calendar1 = java.util.Calendar.getInstance();
                    calendar1.setTime(d);
                    int y = calendar1.get(java.util.Calendar.YEAR);
                    int month = calendar1.get(java.util.Calendar.MONTH);
                    int dayOfMonth = calendar1.get(java.util.Calendar.DAY_OF_MONTH);
                    if (holidayInfoBean.getStatus() == 1) {
                        return createSchemedCalendar(y, month + 1, dayOfMonth, -1, 0, "休");
                    } else {
                        return createSchemedCalendar(y, month + 1, dayOfMonth, -1, 1, "班");
                    }
                }
            }).toMap(new Function<Calendar, String>() {
                @Override
                public String apply(Calendar calendar) throws Exception {
                    return calendar.toString();
                }
            }).map(new Function<Map<String, Calendar>, Map<String, Calendar>>() {
                @Override
                public Map<String, Calendar> apply(Map<String, Calendar> objectCalendarArrayMap) throws Exception {
                    if (schemeMap.size() > 0) {
                        Map<String, Calendar> map = new ArrayMap<>();
                        for (String key : objectCalendarArrayMap.keySet()) {
                            if (schemeMap.containsKey(key)) {
                                Calendar calendar = objectCalendarArrayMap.get(key);
                                Calendar calendar2 = schemeMap.get(key);
                                calendar2.getSchemes().addAll(calendar.getSchemes());
                                schemeMap.put(key, calendar2);
                            } else {
                                map.put(key, objectCalendarArrayMap.get(key));
                            }
                        }
                        return map;
                    }
                    return objectCalendarArrayMap;
                }
            }).filter(new Predicate<Map<String, Calendar>>() {
                @Override
                public boolean test(Map<String, Calendar> objectCalendarArrayMap) throws Exception {
                    return objectCalendarArrayMap.size() > 0;
                }
            }).to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this))).subscribe(new Consumer<Map<String, Calendar>>() {
                @Override
                public void accept(Map<String, Calendar> objectCalendarArrayMap) throws Exception {
                    schemeMap.putAll(objectCalendarArrayMap);
                    String s = AppComponentHolder.obtainAppComponentFromContext(GlobalConfiguration.mAppContext).gson().toJson(schemeMap);
                    System.out.println("这是所有标签内容：" + s);
                    calendarView.setSchemeDate(schemeMap);
                }
            }));
        }
    }

    private String formatMonthKey(int year, int month) {
        // Unpadded cache key: year Y, month 3 gives "Y:3". It is separate from the zero-padded day
        // format in formatDate.
        return year + ":" + month;
    }

    @SuppressLint("DefaultLocale")
    private void showDayTasks(CalendarInfoBean calendarInfoBean, int year, int month, int day) {
        if (calendarInfoBean == null || calendarInfoBean.getCalendar() == null) {
            taskAdapter.setNewData(null);
            taskTitle.setText("当日无事项");
            return;
        }
        List<CalendarInfoBean.CalendarBean> calendar = calendarInfoBean.getCalendar();
        Calendar calendar2 = createCalendar(year, month, day);
        String dateKey = formatDate(calendar2);
        boolean found = false;
        for (CalendarInfoBean.CalendarBean bean : calendar) {
            if (bean.getDate().contains(dateKey)) {
                found = true;
                taskAdapter.setNewData(bean.getList());
                taskTitle.setText("当日待办事项");
                break;
            }
        }
        if (!found) {
            taskAdapter.setNewData(null);
            taskTitle.setText("当日无事项");
        }
    }

    /**
     * The marker list is a mutable ArrayList because applySchemes later adds more markers to the
     * same Calendar.
     */
    private Calendar createSchemedCalendar(int year, int month, int day, int schemeColor, int type, String schemeText) {
        Calendar calendar = createCalendar(year, month, day);

        List<Calendar.Scheme> list = new ArrayList<>();
        list.add(createScheme(schemeColor, type, schemeText));
        calendar.setSchemes(list);
        return calendar;
    }

    @NonNull
    private Calendar.Scheme createScheme(int color, int type, String un) {
        Calendar.Scheme scheme = new Calendar.Scheme();
        scheme.setShcemeColor(color);
        scheme.setScheme(un);
        scheme.setType(type);
        return scheme;
    }

    @NonNull
    private Calendar createCalendar(int year, int month, int day) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        return calendar;
    }
}

/*
 * Shows a month calendar with event dots, a list of the selected day's events, and a slide-in
 * panel that lists the events of the visible month. Events arrive one month at a time from
 * ApiClient and are parsed into eventsByDate, keyed by yyyy-MM-dd. The flags in loadedMonths and
 * requestedMonths stop a month from being fetched again. Paging to a month loads that month and
 * its neighbours, but only within five months either side of today. A global layout listener
 * measures the views that the lazily built panel animators depend on. RefreshEvent messages either
 * flag reloadCalendar or call it directly; it clears every cache and fetches again around the
 * selected day.
 */
package com.dravivex.ehr.ui.calendar;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dravivex.ehr.MApplication;
import com.dravivex.ehr.R;
import com.dravivex.ehr.common.ActivityLayout;
import com.dravivex.ehr.api.ApiClient;
import com.dravivex.ehr.api.ApiResultElement;
import com.dravivex.ehr.api.IApiCallBack;
import com.dravivex.ehr.base.BaseFragment;
import com.dravivex.ehr.event.RefreshEvent;
import com.dravivex.ehr.ui.calendar.calendarlist.CalendarListController;
import com.dravivex.ehr.ui.calendar.calendarlist.CalendarListFragment;
import com.dravivex.ehr.ui.calendar.decorator.EventDotDecorator;
import com.dravivex.ehr.ui.calendar.decorator.TodayDecorator;
import com.dravivex.ehr.ui.calendar.model.DateEvents;
import com.dravivex.ehr.util.DateFormatUtil;
import com.dravivex.ehr.util.LunarCalendar;
import com.dravivex.ehr.widget.TitleBar;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.prolificinteractive.materialcalendarview.OnMonthChangedListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

@ActivityLayout(R.layout.fragment_calendar)
public class CalendarFragment extends BaseFragment implements OnDateSelectedListener {

    private TitleBar titleBar;
    private final TodayDecorator todayDecorator = new TodayDecorator();
    private MaterialCalendarView calendarView;
    private RecyclerView recyclerView;
    private SimpleDateFormat dateFormat;
    /**
     * Parsed events keyed by yyyy-MM-dd text, kept in arrival order; a later response for the same
     * date replaces that date's list.
     */
    private LinkedHashMap<String, List<DateEvents>> eventsByDate;
    /**
     * Months that returned a successful result, keyed by the year and then the unpadded one-based
     * month, e.g. "20243" for March 2024; entries are only ever set to true.
     */
    private HashMap<String, Boolean> loadedMonths;
    /**
     * Uses the same keys as loadedMonths; an entry is true once a success callback has run for
     * that month, and false while its request is pending or after a failure.
     */
    private HashMap<String, Boolean> requestedMonths;
    private ApiClient calendarApi;
    private CalendarEventAdapter eventAdapter;
    private LinearLayoutManager layoutManager;
    private Context context;
    private Gson gson;
    /**
     * True only for the first loadMonth call after setup or reloadCalendar; that call's reply also
     * refreshes the selected day's list.
     */
    private boolean firstLoad = true;
    private String selectedDateText;
    /**
     * The backing list of eventAdapter, cleared and refilled in place, so this same instance must
     * stay in use.
     */
    private List<DateEvents> dayEvents;

    private List<CalendarDay> decoratedDays;
    private CalendarDay todayDay;
    private CalendarDay selectedDay;

    /**
     * Each key is the year plus a two-digit zero-based month, e.g. "202404" for May 2024, and
     * loadMonthsAround compares them as strings.
     */
    private String minMonthKey;
    private String maxMonthKey;
    private FrameLayout listWrapper;
    private boolean listShown = false;
    /**
     * The y position the list panel slides up to: one tile row plus the title bar's height.
     */
    private int collapsedTop;
    private int fullHeight;
    private ObjectAnimator expandListAnimator;
    private ObjectAnimator collapseListAnimator;
    private ObjectAnimator showCalendarAnimator;
    private ObjectAnimator hideCalendarAnimator;

    private RelativeLayout promptLayout;
    private TextView promptCountView;
    private boolean canToggle = true;
    /**
     * The prompt layout's height plus its bottom margin; the calendar moves to this y when it is
     * pushed down.
     */
    private int bottomOffset;
    /**
     * Set by onChangeCompany; reloadCalendar runs and clears it once the fragment is both resumed
     * and visible.
     */
    private boolean needsRefresh;
    /**
     * The one-based month and the year of the page the calendar shows; loadMonth compares against
     * them to decide whether to rebuild the month list.
     */
    private int currentMonth;
    private int currentYear;
    /**
     * Counts parsed responses and is never reset; decorating starts with the third response.
     */
    private int loadCount = 0;
    private CalendarListFragment listFragment;
    private CalendarListController listController;
    private LunarCalendar lunarHelper = new LunarCalendar();
    private boolean detached = false;

    /**
     * Turns yyyy-MM-dd text into LunarCalendar's lunar date. Empty text, or fewer than three
     * dash-separated parts, gives an empty string, and a non-numeric part throws
     * NumberFormatException.
     */
    private String lunarText(String dateText) {
        if (TextUtils.isEmpty(dateText)) {
            return "";
        }
        String[] parts = dateText.split("-");
        if (parts.length < 3) {
            return "";
        }
        return lunarHelper.getLunarDate(
                Integer.parseInt(parts[0]),
                Integer.parseInt(parts[1]),
                Integer.parseInt(parts[2]), false);
    }

    // Loads the given month and, if within the allowed range, the months around it.
    private void loadMonthsAround(final int month, final int year) {

        // Month is one-based, while the neighbour keys use a two-digit zero-based month so they
        // compare with minMonthKey and maxMonthKey. For March 2024, prevKey is "202401" (February)
        // and nextKey is "202403" (April).
        int prevMonth = month - 1;
        int nextMonth = month + 1;
        int prevYear = year;
        int nextYear = year;
        String prevKey;
        String nextKey;
        // Only January makes month - 2 negative, so the previous month becomes December of the
        // year before, with key year-1 followed by "11".
        if (month - 2 < 0) {
            prevMonth = 12;
            prevYear = prevYear - 1;
            prevKey = prevYear + "11";
        } else {
            prevKey = year + "" + (month - 2 < 10 ? ("0" + (month - 2)) : month - 2);
        }

        if (month > 11) {
            nextMonth = 1;
            nextYear = nextYear + 1;
            nextKey = nextYear + "01";
        } else {
            nextKey = year + "" + (month < 10 ? ("0" + month) : month);
        }

        // The shown month is requested first and is the only one given firstLoad. Clearing the
        // flag before the neighbours are requested means only this reply refreshes the day list.
        loadMonth(month, year, firstLoad);
        firstLoad = false;

        // "> -1" means prevKey is not earlier than minMonthKey; digit strings of equal length sort
        // in the same order as the months they encode.
        if (prevKey.compareTo(minMonthKey) > -1) {
            loadMonth(prevMonth, prevYear, firstLoad);
        }
        if (nextKey.compareTo(maxMonthKey) < 1) {
            loadMonth(nextMonth, nextYear, firstLoad);
        }
    }

    /**
     * Requests one month's events unless a reply has already come in or the month is already
     * loaded. With showEventForChangeDate set, a successful reply redraws the selected day's list
     * and a failure shows the retry entry.
     */
    private void loadMonth(final int month, int year, final boolean showEventForChangeDate) {
        // This unpadded key, e.g. "20243", has a different format from the range keys in
        // loadMonthsAround.
        final String key = "" + year + month;

        // A month whose reply has already arrived needs no new request, but its list is still
        // rebuilt if it is the visible month.
        if (requestedMonths.get(key) != null && requestedMonths.get(key)) {
            if (currentMonth == month && currentYear == year) {
                showEventsForMonth(year, month);
            }
            return;
        } else {
            requestedMonths.put(key, false);
        }

        if (loadedMonths.get(key) != null && loadedMonths.get(key)) {
            if (currentMonth == month && currentYear == year) {
                showEventsForMonth(year, month);
            }
            return;
        }
        calendarApi.getCalendarEvent(month, year, new IApiCallBack<ApiResultElement>() {
            @Override
            public void onSuccess(ApiResultElement result) {
                // The reply can arrive after onDetach; views and state are then left untouched.
                if (detached) {
                    return;
                }
                if (result.isResult()) {
                    loadedMonths.put(key, true);
                    parseEvents(result.getData(), month, key);
                }
                // This is set even when isResult is false, so such a month is not requested again
                // until reloadCalendar clears the map.
                requestedMonths.put(key, true);
                if (showEventForChangeDate) {
                    showDayEvents(dateFormat.format(selectedDay.getDate()));
                }
                if (currentMonth == month && currentYear == year) {
                    showEventsForMonth(year, month);
                }
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }

            @Override
            public void onFailure(String msg) {
                if (detached) {
                    return;
                }
                if (showEventForChangeDate) {
                    showLoadError();
                }
                // Clearing the flag lets the next loadMonth call for this month retry.
                requestedMonths.put(key, false);
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
        });
    }

    /**
     * Expects an object whose calendar array holds entries with a date string and a list of
     * events. Null entries are skipped, each date's list replaces any earlier one, and every event
     * is stamped with its date.
     */
    private synchronized void parseEvents(JsonElement data, int targetMonth, String key) {
        loadCount++;
        if (data != null) {
            JsonArray result = data.getAsJsonObject().getAsJsonArray("calendar");
            if (result != null) {
                for (JsonElement event : result) {
                    if (event.isJsonNull()) {
                        continue;
                    }
                    List<DateEvents> dayEvent = gson.fromJson(event.getAsJsonObject()
                            .getAsJsonArray("list"), new TypeToken<List<DateEvents>>() {}.getType());
                    String date = event.getAsJsonObject().get("date").getAsString();
                    eventsByDate.put(date, dayEvent);

                    for (DateEvents dateEvents : dayEvent) {
                        dateEvents.setDate(date);
                    }
                }
            }
        }

        // The first two responses add no dots; the third, e.g. the last of the first load's three
        // months, draws them, and every later response redraws them.
        if (loadCount > 2) {
            decorateEventDays();
        }
    }

    /**
     * Collects the keys of eventsByDate that contain yyyy-MM, e.g. "2024-03", and sorts them,
     * since eventsByDate keeps arrival order while yyyy-MM-dd text sorts by date. The ordered map
     * then goes to the list controller.
     */
    private void showEventsForMonth(int year, int month) {
        String groupKey = year + "-" + (month < 10 ? "0" + month : month);
        LinkedHashMap<String, List<DateEvents>> monthEvents = new LinkedHashMap<>();
        List<String> eventKeys = new ArrayList<>();
        for (Map.Entry<String, List<DateEvents>> e : eventsByDate.entrySet()) {
            if (e.getKey().contains(groupKey)) {
                eventKeys.add(e.getKey());
            }
        }
        Object[] keyArray = eventKeys.toArray();
        Arrays.sort(keyArray);
        for (Object key : keyArray) {
            monthEvents.put(key.toString(), eventsByDate.get(key.toString()));
        }
        listController.notificationDataChange(monthEvents);
    }

    /**
     * Refills the shared day list with the lunar date line first, when there is one. It then adds
     * the day's events, or a single placeholder entry when eventsByDate has nothing for that date.
     */
    private void showDayEvents(String date) {
        dayEvents.clear();

        String lunarText = lunarText(date);
        if (!TextUtils.isEmpty(lunarText)) {
            DateEvents lunarEvent = new DateEvents();
            lunarEvent.setEvent(lunarText);
            dayEvents.add(lunarEvent);
        }

        if (eventsByDate.get(date) == null) {
            DateEvents eventNone = new DateEvents();
            eventNone.setEvent("暂无待办事项");
            dayEvents.add(eventNone);
        } else {
            dayEvents.addAll(eventsByDate.get(date));
        }
        eventAdapter.notifyDataSetChanged();
    }

    /**
     * Attached only to the two list animators: toggling is blocked while either one runs, and its
     * end flips listShown.
     */
    class ToggleAnimatorListener implements Animator.AnimatorListener {

        @Override
        public void onAnimationStart(Animator animation) {
            canToggle = false;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            canToggle = true;
            listShown = !listShown;
        }

        @Override
        public void onAnimationCancel(Animator animation) {
        }

        @Override
        public void onAnimationRepeat(Animator animation) {
        }
    }

    /**
     * Slides the list panel up to collapsedTop, or down to fullHeight out of sight. The calendar
     * moves too, but only when the prompt layout is visible.
     */
    private void toggleListPanel(boolean showList) {
        // The animators are built on the first toggle, after updateLayoutMetrics has measured the
        // views, and keep the targets measured at that moment.
        if (expandListAnimator == null) {
            expandListAnimator = ObjectAnimator.ofFloat(listWrapper, "y", collapsedTop);
            expandListAnimator.setDuration(350);
            expandListAnimator.addListener(new ToggleAnimatorListener());

            showCalendarAnimator = ObjectAnimator.ofFloat(calendarView, "y", 0f);
            showCalendarAnimator.setDuration(350);
            hideCalendarAnimator = ObjectAnimator.ofFloat(calendarView, "y", bottomOffset);
            hideCalendarAnimator.setDuration(350);

            collapseListAnimator = ObjectAnimator.ofFloat(listWrapper, "y", fullHeight);
            collapseListAnimator.setDuration(350);
            collapseListAnimator.addListener(new ToggleAnimatorListener());
        }

        if (showList) {
            titleBar.setLeftButton(R.mipmap.calendar_show_calendar);
            expandListAnimator.start();
            if (promptLayout.getVisibility() == View.VISIBLE) {
                showCalendarAnimator.start();
            }
        } else {
            titleBar.setLeftButton(R.mipmap.calendar_show_list);
            collapseListAnimator.start();
            if (promptLayout.getVisibility() == View.VISIBLE) {
                hideCalendarAnimator.start();
            }
        }
    }

    private void initTitleBar() {
        setTalkingDataTitle("日历");
        titleBar.setTitle("日历");
        titleBar.setTitleViewBg(MApplication.getCompanyInfo().isFree());
        titleBar.setRightButton(R.mipmap.calendar_add, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CalendarAddEventActivity.startThis(context, null,
                        DateFormatUtil.getFormatDate("yyyy-MM-dd", selectedDay.getDate()));
            }
        });
        titleBar.setLeftButton(R.mipmap.calendar_show_list, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps made during an animation are ignored; because listShown changes only when
                // an animation ends, !listShown is the target state.
                if (canToggle) {
                    toggleListPanel(!listShown);
                }
            }
        });
    }

    /**
     * Needs the views, context and gson that initView sets. It creates the caches, sets up the
     * calendar, attaches the list fragment once, and loads today's month.
     */
    private void setupViews() {
        dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        eventsByDate = new LinkedHashMap<>();
        loadedMonths = new HashMap<>();
        requestedMonths = new HashMap<>();
        decoratedDays = new ArrayList<>();

        calendarView.setTileHeightDp(40);
        // Seven columns by integer division: a screen 1080 pixels wide gives tiles 154 pixels
        // wide.
        calendarView.setTileWidth(getResources().getDisplayMetrics().widthPixels / 7);
        configureDateRange();

        if (listFragment == null) {
            listFragment = CalendarListFragment.newInstance("", "");
            FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
            ft.add(R.id.calendar_content_list_wrap, listFragment);
            ft.commit();
        }
        listController = new CalendarListController(listFragment);

        calendarApi = ApiClient.getInstance();
        calendarView.addDecorators(todayDecorator);
        calendarView.setSelectedDate(todayDay);
        selectedDateText = dateFormat.format(todayDay.getDate());
        dayEvents = new ArrayList<>();
        layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        eventAdapter = new CalendarEventAdapter(dayEvents, context);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(eventAdapter);
        // CalendarDay's month is zero-based here, so one is added to match loadMonth's one-based
        // months.
        currentMonth = todayDay.getMonth() + 1;
        currentYear = todayDay.getYear();
        loadMonthsAround(currentMonth, currentYear);
    }

    /**
     * Selects today and limits the calendar to five months either side of now, with the lenient
     * Calendar rolling over the year. From October 2024 the range runs from 1 May 2024 to 31 March
     * 2025, with keys "202404" and "202502".
     */
    private void configureDateRange() {
        todayDay = CalendarDay.from(Calendar.getInstance());
        selectedDay = todayDay;

        Calendar max = Calendar.getInstance();
        max.set(Calendar.MONTH, max.get(Calendar.MONTH) + 5);
        max.set(Calendar.DAY_OF_MONTH, max.getActualMaximum(Calendar.DAY_OF_MONTH));
        maxMonthKey = "" + max.get(Calendar.YEAR) + (max.get(Calendar.MONTH) < 10 ? "0" + max.get(Calendar.MONTH) : "" + max.get(Calendar.MONTH));
        Calendar min = Calendar.getInstance();
        min.set(Calendar.MONTH, min.get(Calendar.MONTH) - 5);
        min.set(Calendar.DAY_OF_MONTH, 1);
        minMonthKey = "" + min.get(Calendar.YEAR) + (min.get(Calendar.MONTH) < 10 ? "0" + min.get(Calendar.MONTH) : "" + min.get(Calendar.MONTH));
        calendarView.state().edit()
                .setFirstDayOfWeek(Calendar.MONDAY)
                .setMaximumDate(max)
                .setMinimumDate(min)
                .commit();
    }

    private void setupListeners() {
        // A tapped day's events are shown only if the visible month has loaded; otherwise the
        // retry entry is shown.
        calendarView.setOnDateChangedListener(new OnDateSelectedListener() {
            @Override
            public void onDateSelected(MaterialCalendarView widget, CalendarDay date, boolean selected) {
                selectedDateText = dateFormat.format(date.getDate());
                selectedDay = date;
                String key = "" + currentYear + currentMonth;
                if (loadedMonths.get(key) != null) {
                    showDayEvents(selectedDateText);
                } else {
                    showLoadError();
                }
            }
        });

        calendarView.setOnMonthChangedListener(new OnMonthChangedListener() {
            @Override
            public void onMonthChanged(MaterialCalendarView widget, CalendarDay date) {
                currentYear = date.getYear();
                currentMonth = date.getMonth() + 1;
                Calendar cal = Calendar.getInstance();
                cal.set(date.getYear(), date.getMonth(), 1);
                if (cal.getActualMaximum(Calendar.DATE) < selectedDay.getDay()) {
                    cal.set(Calendar.DATE, cal.getActualMaximum(Calendar.DATE));
                } else {
                    cal.set(Calendar.DATE, selectedDay.getDay());
                }
                selectedDay = CalendarDay.from(cal);
                // firstLoad is already false here, so a reply that arrives later updates the month
                // list but leaves the day list as it is.
                loadMonthsAround(date.getMonth() + 1, date.getYear());
                calendarView.setSelectedDate(selectedDay);
                String key = "" + date.getYear() + currentMonth;
                if (loadedMonths.get(key) != null) {
                    showDayEvents(dateFormat.format(selectedDay.getDate()));
                } else {
                    showLoadError();
                }
            }
        });
    }

    @Override
    public void initView(View view) {
        calendarView = $(R.id.calendar_view);
        recyclerView = $(R.id.calendar_content);
        titleBar = $T(R.id.calendar_fragment_title);
        listWrapper = $T(R.id.calendar_content_list_wrap);
        promptLayout = $(R.id.calendar_prompt_postpone_layout);
        promptCountView = $T(R.id.calendar_prompt_postpone_num);
        promptLayout.setVisibility(View.GONE);

        // context and gson must be set before setupViews, because the adapter and parseEvents use
        // them.
        context = view.getContext();
        gson = new Gson();
        initTitleBar();
        setupViews();
        setupListeners();
    }

    /**
     * The listener is kept in globalLayoutListener so that onStop can remove it; it re-measures
     * the panel geometry on every layout pass.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Log.d("ViewTreeObserver", "OnGlobalLayoutListener");
        if (getView() != null) {
            globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    updateLayoutMetrics();
                }
            };
            getView().getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
        }
    }

    /**
     * Gives the list panel a top margin equal to the view height, so it starts below the bottom
     * edge, and a height that fills from collapsedTop. A view of 1800 pixels, with a 120-pixel
     * tile and a 150-pixel title bar, gives collapsedTop 270 and a panel height of 1530.
     */
    private void updateLayoutMetrics() {
        collapsedTop = calendarView.getTileHeight() + titleBar.getMeasuredHeight();
        fullHeight = getView() == null ? 0 : getView().getHeight();
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) listWrapper.getLayoutParams();
        layoutParams.topMargin = fullHeight;
        layoutParams.height = fullHeight - collapsedTop;

        layoutParams = (RelativeLayout.LayoutParams) promptLayout.getLayoutParams();
        bottomOffset = promptLayout.getHeight() + layoutParams.bottomMargin;
    }

    /**
     * Rebuilds the event dates from every key of eventsByDate and adds a new dot decorator for
     * them. If any key fails to parse, the exception is printed and no decorator is added.
     */
    private void decorateEventDays() {
        decoratedDays.clear();
        try {
            for (Map.Entry e : eventsByDate.entrySet()) {
                CalendarDay date = CalendarDay.from(dateFormat.parse(e.getKey().toString()));
                decoratedDays.add(date);
            }
            calendarView.addDecorator(new EventDotDecorator(getResources().getColor(R.color.secondary_color), decoratedDays));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Replaces the day list with a single entry of view type 55 that carries the load-failure
     * text.
     */
    private void showLoadError() {
        dayEvents.clear();
        DateEvents dateEvents = new DateEvents();
        dateEvents.setViewType(55);
        dateEvents.setEvent("数据加载失败，点击重试");
        dayEvents.add(dateEvents);
        eventAdapter.notifyDataSetChanged();
    }

    /**
     * Calendar-event and company changes only update the title and defer the reload until the
     * fragment is visible, showing the dialog only for a company change. A refresh request reloads
     * at once, with the dialog.
     */
    @Subscribe
    public void onChangeCompany(RefreshEvent mRefreshEvent) {
        Log.d("CompanyChange", "CalendarFragment:mRefreshEvent:" + mRefreshEvent.getCode());
        switch (mRefreshEvent.getCode()) {
            case RefreshEvent.CHANGE_CALENDAR_EVENT:
            case RefreshEvent.CHANGE_COMPANY:
                titleBar.setTitleViewBg(MApplication.getCompanyInfo().isFree());
                needsRefresh = true;
                showLoading = mRefreshEvent.getCode() == RefreshEvent.CHANGE_COMPANY;
                break;
            case RefreshEvent.REFRESH_CALENDAR_DATA:
                showLoading = true;
                reloadCalendar();
                break;
            default:
                break;
        }
    }

    ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener;

    @Override
    public void onStop() {
        // removeOnGlobalLayoutListener exists only from API 16 on.
        if (getView() != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            getView().getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
        }
        super.onStop();
    }

    @Override
    public void onDetach() {
        detached = true;
        super.onDetach();
    }

    private boolean showLoading = true;
    private boolean visibleToUser = false;


    /**
     * Records visibility for onResume, and runs any pending reload when the fragment becomes
     * visible.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        visibleToUser = isVisibleToUser;
        if (needsRefresh && isVisibleToUser) {
            reloadCalendar();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (needsRefresh && visibleToUser) {
            reloadCalendar();
        }
    }

    /**
     * Drops every cache and decoration, then reloads the selected day's month and its neighbours.
     * Setting firstLoad again lets the first reply refresh the day list.
     */
    private void reloadCalendar() {
        if (showLoading) {
            loadingDialog.show();
        }
        needsRefresh = false;
        loadedMonths.clear();
        eventsByDate.clear();
        requestedMonths.clear();
        decoratedDays.clear();
        calendarView.removeDecorators();
        firstLoad = true;
        loadMonthsAround(selectedDay.getMonth() + 1, selectedDay.getYear());
    }

    /**
     * Selection is handled by the listener that setupListeners registers on calendarView.
     */
    @Override
    public void onDateSelected(MaterialCalendarView widget, CalendarDay date, boolean selected) {

    }
}

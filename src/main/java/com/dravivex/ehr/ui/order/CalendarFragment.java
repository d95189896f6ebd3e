/*
 * Shows a month calendar with the days that have to-do items marked, and under it a list with the
 * lunar date and the events of one day. initData sets the selectable range to five months before
 * and after today and loads the current month plus its neighbours. Each month request comes back
 * through EventsCallback into handleEventsResponse, which fills eventsByDate keyed by
 * "yyyy-MM-dd". From the third parsed response on, every response marks the days. The date and
 * month change listeners call back into this fragment, and a company change clears every cache and
 * loads the same months again.
 */
package com.dravivex.ehr.ui.order;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.dravivex.ehr.MApplication;
import com.dravivex.ehr.R;
import com.dravivex.ehr.annotation.ContentView;
import com.dravivex.ehr.api.ApiClient;
import com.dravivex.ehr.util.LunarCalendar;
import com.dravivex.ehr.base.BaseFragment;
import com.dravivex.ehr.event.RefreshEvent;
import com.dravivex.ehr.ui.order.decorator.DateDecorator;
import com.dravivex.ehr.ui.order.decorator.EventDecorator;
import com.dravivex.ehr.ui.calendar.model.DateEvents;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

@ContentView(R.layout.fragment_calendar)
public class CalendarFragment extends BaseFragment implements OnDateSelectedListener{

    /**
     * The decorator is added in initData together with the calendar setup.
     */
    private final DateDecorator dayDecorator = new DateDecorator();
    private EventAdapter eventAdapter;
    private List<DateEvents> events;
    /**
     * loadedMonths and loadingMonths are keyed by year then month number with no zero padding,
     * e.g. year Y and month 3 give Y followed by "3".
     */
    HashMap<String, Boolean> loadedMonths;
    HashMap<String, Boolean> loadingMonths;
    private HashMap<String, List<DateEvents>> eventsByDate;
    private String selectedDateString;
    SimpleDateFormat dateFormat;
    /**
     * startMonthKey and endMonthKey hold the year and a zero-padded 0-based month, so plain string
     * comparison orders them by month.
     */
    private String startMonthKey;
    private String endMonthKey;
    /**
     * responseCount counts responses that held a "calendar" array; onChangeCompany does not reset
     * it.
     */
    private int responseCount = 0;
    private RecyclerView contentList;
    private ApiClient apiClient;
    private Context context;
    private MaterialCalendarView calendarView;
    private LinearLayoutManager layoutManager;
    private LunarCalendar lunarCalendar = new LunarCalendar();
    CalendarDay selectedDay;
    /**
     * firstLoad is true only for the first loadMonth call of a loadMonthsAround run, which passes
     * it on as quietMode.
     */
    private boolean firstLoad = true;
    private List<CalendarDay> markedDays;
    private Gson gson;

    public CalendarFragment() {}

    /**
     * currentMonth is 1-based. The neighbour keys use the 0-based format of startMonthKey, so for
     * currentMonth 5 the previous key is year plus "03" (April) and the next key is year plus "05"
     * (June). A neighbour is loaded only if its key is within the calendar range.
     */
    void loadMonthsAround(int currentMonth, int currentYear) {
        String previousMonthKey;
        // currentMonth 1 makes currentMonth - 2 negative, so the previous key becomes December of
        // the prior year, "11".
        if (currentMonth - 2 < 0) {
            previousMonthKey = (currentYear - 1) + "11";
        } else {
            previousMonthKey = (currentYear) + "" + ((currentMonth - 2 < 10) ? "0" + (currentMonth - 2) : (currentMonth - 2));
        }
        String nextMonthKey;
        if (currentMonth > 11) {
            nextMonthKey = (currentYear + 1) + "01";
        } else {
            nextMonthKey = (currentYear) + "" + ((currentMonth < 10) ? "0" + currentMonth : (currentMonth));
        }
        loadMonth(currentMonth, currentYear, firstLoad);
        firstLoad = false;
        // compareTo > -1 means the previous key is not before startMonthKey; < 1 below means the
        // next key is not after endMonthKey.
        if (previousMonthKey.compareTo(startMonthKey) > -1) {
            if (currentMonth - 2 < 0) {//11
                loadMonth(12, currentYear - 1, firstLoad);
            } else {
                loadMonth(currentMonth - 1, currentYear, firstLoad);
            }
        }
        if (nextMonthKey.compareTo(endMonthKey) < 1) {
            if (currentMonth > 11) {//01
                loadMonth(1, currentYear + 1, firstLoad);
            } else {
                loadMonth(currentMonth + 1, currentYear, firstLoad);
            }
        }
    }

    private void loadMonth(final int month, final int year, final boolean quietMode) {
        // In demo mode no request is made and the list is filled from local data for a fixed date
        // string.
        if (MApplication.isDemo()) {//演示模式
            showDayEvents("111111");
        } else {
            String thisMonth = "" + year + month;
            // A request is sent only when the month is neither marked as loading nor as loaded.
            if (loadingMonths.get(thisMonth) == null || !loadingMonths.get(thisMonth)) {
                loadingMonths.put(thisMonth, false);
                if (loadedMonths.get(thisMonth) == null || !loadedMonths.get(thisMonth)) {
                    apiClient.getCalendarEvent(month, year
                            , new EventsCallback(this, thisMonth, month, quietMode));
                }
            }
        }
    }

    /**
     * The response object must hold a "calendar" array whose items each have a "date" string and a
     * "list" array of DateEvents. Each date replaces any list already stored for that date.
     */
    synchronized void handleEventsResponse(JsonElement result, int mday, String thisMonth) {
        if (result != null) {
            JsonArray eventsResults = result.getAsJsonObject().getAsJsonArray("calendar");
            if (eventsResults != null) {
                responseCount++;
                for (JsonElement eventDayResult : eventsResults) {
                    if (!eventDayResult.isJsonNull()) {
                        List<DateEvents> eventsList = gson.fromJson(eventDayResult.getAsJsonObject().getAsJsonArray("list"),
                                                                    new EventListTypeToken(this).getType());
                        String dateString = eventDayResult.getAsJsonObject().get("date").getAsString();
                        eventsByDate.put(dateString, eventsList);
                    }
                }
            }
            // Days are marked only once more than two responses have arrived, the current month
            // and its two neighbours, and from then on after each further response.
            if (responseCount > 2) {
                markEventDays();
            }
        }
    }

    /**
     * 根据阳历获取阴历时间
     */
    private String getLunarText(String date) {
        String lunarTime = "";
        // Empty input and strings without three "-"-separated parts give ""; non-numeric parts
        // make Integer.parseInt throw.
        if (TextUtils.isEmpty(date)) return lunarTime;
        String[] str = date.split("-");
        if (str.length < 3) return lunarTime;
        return lunarCalendar.getLunarDate(Integer.parseInt(str[0]), Integer.parseInt(str[1]), Integer.parseInt(str[2]), false);
    }

    void showDayEvents(String date){
        // The list is rebuilt on every call: the lunar date first if there is one, then the day's
        // events or the placeholder "暂无待办事项".
        events.clear();
        String lunarTimeStr = getLunarText(date);
        if (!TextUtils.isEmpty(lunarTimeStr)) {
            DateEvents lunarCalendar = new DateEvents();
            lunarCalendar.setEvent(lunarTimeStr);
            events.add(lunarCalendar);
        }
        if (eventsByDate.get(date) == null) {
            DateEvents noEvent = new DateEvents();
            noEvent.setEvent("暂无待办事项");
            events.add(noEvent);
        } else {
            events.addAll(eventsByDate.get(date));
        }
        eventAdapter.notifyDataSetChanged();
    }

    private void initData() {
        dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        eventsByDate = new HashMap<>();
        loadedMonths = new HashMap<>();
        loadingMonths = new HashMap<>();
        markedDays = new ArrayList<>();
        calendarView.setTileHeightDp(40);
        // Each tile gets one seventh of the screen width, one column per weekday.
        calendarView.setTileWidth(getResources().getDisplayMetrics().widthPixels / 7);
        // setupCalendarRange must run before selectedDay is used below, because it assigns
        // selectedDay to today.
        setupCalendarRange();
        apiClient = ApiClient.getInstance();
        calendarView.addDecorators(dayDecorator);
        calendarView.setSelectedDate(selectedDay);
        selectedDateString = dateFormat.format(selectedDay.getDate());
        // events and the adapter exist before loadMonthsAround, since demo mode calls
        // showDayEvents at once.
        events = new ArrayList<>();
        layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        eventAdapter = new EventAdapter(events, getContext());
        contentList.setLayoutManager(layoutManager);
        contentList.setAdapter(eventAdapter);
        // CalendarDay months are 0-based, so 1 is added to get the 1-based month loadMonthsAround
        // expects.
        loadMonthsAround((selectedDay.getMonth() + 1), selectedDay.getYear());
    }

    private void setupCalendarRange() {
        selectedDay = CalendarDay.from(Calendar.getInstance());
        Calendar endCal = Calendar.getInstance();
        // Calendar's lenient set carries months past December into the next year, so e.g. month
        // index 9 plus 5 gives index 2 of the following year.
        endCal.set(Calendar.MONTH, endCal.get(Calendar.MONTH) + 5);
        endCal.set(Calendar.DAY_OF_MONTH, 31);
        endMonthKey = "" + endCal.get(Calendar.YEAR) + ((endCal.get(Calendar.MONTH) < 10) ? "0" + endCal.get(Calendar.MONTH): "" + endCal.get(Calendar.MONTH));
        Calendar startCal = Calendar.getInstance();
        startCal.set(Calendar.MONTH, startCal.get(Calendar.MONTH) - 5);
        startCal.set(Calendar.DAY_OF_MONTH, 1);
        startMonthKey = "" + startCal.get(Calendar.YEAR) + ((startCal.get(Calendar.MONTH) < 10) ? "0" + startCal.get(Calendar.MONTH): "" + startCal.get(Calendar.MONTH));
        this.calendarView.state().edit()
                                 .setFirstDayOfWeek(Calendar.MONDAY)//首日为周一
                                 .setMaximumDate(endCal)
                                 .setMinimumDate(startCal)
                                 .commit();
    }

    private void bindListeners() {
        calendarView.setOnDateChangedListener(new DateChangeListener(this));
        calendarView.setOnMonthChangedListener(new MonthChangeListener(this));
    }

    @Override
    public void onDateSelected(MaterialCalendarView widget, CalendarDay date, boolean selected) {

    }

    private void markEventDays() {
        // markedDays is rebuilt from every stored date each time, and a new EventDecorator with
        // that list is added on each call.
        markedDays.clear();
        try {
            for (Map.Entry<String, List<DateEvents>> entryDay : eventsByDate.entrySet()) {
                // A key that does not parse as "yyyy-MM-dd" throws and ends the loop, so no
                // decorator is added on that call.
                CalendarDay thisDay = CalendarDay.from(dateFormat.parse(entryDay.getKey()));
                markedDays.add(thisDay);
            }
            EventDecorator decorator = new EventDecorator(getResources().getColor(R.color.main_color), markedDays);
            calendarView.addDecorator(decorator);
        } catch (Exception e) {
            e.printStackTrace();
        }}

    @Override
    public void initView(View contentView) {
        calendarView=$(R.id.calendar_view);
        contentList=$(R.id.calendar_content);
        context=getContext();
        gson=new Gson();
        // initData needs calendarView and contentList to be found first, and the listeners are
        // bound only after the data is set up.
        initData();
        bindListeners();
    }

    // 切换公司时更新日历界面
    @Subscribe
    public void onChangeCompany(RefreshEvent event){
        Log.d("CompanyChange", "CalendarFragment:mRefreshEvent:" + event.getCode());
        if (event.getCode() == RefreshEvent.CHANGE_COMPANY) {
            // All caches and decorators are cleared so no data from the previous company is shown
            // or skipped as already loaded.
            loadedMonths.clear();
            eventsByDate.clear();
            loadingMonths.clear();
            markedDays.clear();
            calendarView.removeDecorators();
            // firstLoad is reset so the current month is loaded again with quietMode true, as on
            // the first load.
            firstLoad =true;
            loadMonthsAround((selectedDay.getMonth() + 1), selectedDay.getYear());
        }
    }
}

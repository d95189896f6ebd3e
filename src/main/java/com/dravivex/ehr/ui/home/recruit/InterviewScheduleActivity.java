/*
 * Shows a month calendar of candidate interviews with holiday and working-day marks, and lists the
 * selected day's interviews in morning and afternoon sections. Each month change calls loadMonth,
 * which calls fetchMonth for that month and for each neighbour inside a window running five months
 * either side of today. fetchMonth requests the month's candidates and its holiday calendar in
 * parallel, and both responses feed applySchemes. applySchemes records interview days in
 * schemeDates and merges all marks into holidaySchemes, which is handed to the calendar view.
 * Selecting a day calls loadDay, which builds that day's section list from the shared candidates
 * list once and caches it by day.
 */
package com.dravivex.ehr.ui.home.recruit;

import app.util3.CalendarUtils;
import app.helper.CommonUtil;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.util.ArrayMap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dravivex.common.sdk.core.GlobalConfiguration;
import com.dravivex.common.sdk.core.RouterHub;
import com.dravivex.common.sdk.event.RefreshEvent;
import com.dravivex.ehr.api.ApiEHR;
import com.dravivex.ehr.api.ApiPageResponse;
import com.dravivex.ehr.api.ApiResponse;
import com.dravivex.ehr.api.ApiResultElement;
import com.dravivex.ehr.api.CallGeneral;
import com.dravivex.ehr.api.IApiCallBack;
import com.dravivex.ehr.api.response.CalendarInfoBean;
import com.dravivex.ehr.base.BaseActivity;
import com.dravivex.ehr.entity.CandidateInfo;
import com.dravivex.ehr.ui.calendar.model.InterviewScheduleModel;
import com.dravivex.ehr.ui.home.recruit.adapter.InterviewScheduleNewAdapter;
import com.dravivex.ehr.ui.home.recruit.model.InterviewScheduleSectionModel;
import com.dravivex.oldehr.R;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;

import autodispose2.AutoDispose;

import lifecycle.LifecycleProvider;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.functions.Predicate;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

import component.AppComponentHolder;

import router.Router;

import app.util3.DateUtils;

import app.util4.EhrUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;


/**
 * Registered in initView as both the select listener and the month-change listener of its own
 * CalendarView. Network callbacks write into the maps below, and refreshData resets the flags
 * firstLoad, candidateLoaded and calendarLoaded together.
 */
@Route(path = "/old/hr/InterviewScheduleTwoActivity")
public class InterviewScheduleActivity extends BaseActivity implements CalendarView.OnCalendarSelectListener, CalendarView.OnMonthChangeListener {
    /**
     * Obtained in initView before the first load, because fetchMonth uses it straight away.
     */
    public CallGeneral apiService;
    /**
     * Holds the loadDay and applySchemes subscriptions. It is cleared and then set to null in
     * onDestroy.
     */
    public CompositeDisposable disposables;
    public RecyclerView recyclerView;
    public CalendarView calendarView;
    public TextView monthText;
    /**
     * Built with an HH:mm date pattern and used in fetchMonth to parse the calendar-event result
     * into CalendarInfoBean.
     */
    public Gson gson;
    public InterviewScheduleNewAdapter adapter;
    /**
     * Keyed by formatMonthKey, e.g. "2024:7", not by date. A key being present is what makes
     * fetchMonth skip both requests for that month, and a key is only written after a successful
     * candidate response.
     */
    public final Map<String, List<InterviewScheduleModel>> scheduleModelsByDate = new ArrayMap<>();
    public final Map<String, CandidateInfo> candidateByKey = new ArrayMap<>();
    /**
     * Parsed calendar info per formatMonthKey, stored on each successful calendar-event response.
     */
    public final Map<String, CalendarInfoBean> calendarInfoByMonth = new ArrayMap<>();
    /**
     * Days with at least one interview, keyed by Calendar.toString() of a day built through
     * buildCalendar. loadDay only builds a section list for days found here.
     */
    public final Map<String, Calendar> schemeDates = new ArrayMap<>();
    /**
     * All marks passed to the calendar view, keyed the same way as schemeDates. A day with several
     * marks keeps one Calendar, and later responses append to its scheme list.
     */
    public final Map<String, Calendar> holidaySchemes = new ArrayMap<>();
    /**
     * Parses the yyyy-MM-dd prefix of schedule and holiday dates. parse(String) ignores trailing
     * text, so "2024-07-15T09:30:00" yields 15 July 2024 at midnight.
     */
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    /**
     * Formats an interview's time for display. loadDay splits the result on ':' and reads the
     * first part as the hour, so this pattern has to begin with the hour.
     */
    public final SimpleDateFormat dateTimeFormat = new SimpleDateFormat(DateUtils.TIME_PATTERN);
    /**
     * Formats interview dates for comparison with formatDay's year-month-day text in loadDay. A
     * candidate only matches a day if this pattern produces that same form.
     */
    public final SimpleDateFormat isoDateFormat = new SimpleDateFormat(DateUtils.DATE_PATTERN);
    /**
     * The load window's bounds, written as the year plus a zero-based month padded to two digits,
     * e.g. "202404" for May 2024. loadMonth compares its neighbour keys against these as strings.
     */
    public String startMonthKey;
    public String endMonthKey;
    /**
     * Section lists per formatDay key. loadDay builds each one once and reuses it on later
     * selections of that day.
     */
    public final Map<String, List<InterviewScheduleSectionModel>> sectionsByDate = new ArrayMap<>();
    /**
     * Candidates of every month fetched so far. fetchMonth appends to it and loadDay filters it by
     * date.
     */
    public final List<CandidateInfo> candidates = new ArrayList<>();
    /**
     * True only for the first fetchMonth call of a load, so only the month being shown loads
     * today's list once its schedule marks arrive.
     */
    public boolean firstLoad = true;
    /**
     * Both flags are set when their request finishes, on failure as well as on success, and
     * refreshData sets them back to false.
     */
    public boolean candidateLoaded = false;
    public boolean calendarLoaded = false;

    @Override
    public int getViewRes() {
        return R.layout.activity_interview_schedule;
    }

    @Override
    public void initView() {
        gson = new GsonBuilder().setDateFormat("HH:mm").create();
        disposables = new CompositeDisposable();

        calendarView = $T(R.id.calendar);
        recyclerView = $T(R.id.recycler_content_list);
        $(R.id.iv_calendar);

        monthText = $(R.id.tv_calendar_month);

        setTitle("面试日程");

        // The adapter must exist before initData, because loadDay writes into it once today's
        // marks arrive.
        setupRecyclerView();

        // Window start: the first day of the month five months back. Calendar is lenient, so in
        // March (MONTH 2) setting MONTH to -3 rolls into October of the previous year.
        java.util.Calendar startDate = java.util.Calendar.getInstance();
        startDate.set(java.util.Calendar.MONTH, startDate.get(java.util.Calendar.MONTH) - 5);
        startDate.set(java.util.Calendar.DAY_OF_MONTH, 1);
        // Month is zero-based here and padded only below 10. Starting from October 2024, the start
        // month is May 2024, MONTH 4, which gives "202404".
        startMonthKey = startDate.get(java.util.Calendar.YEAR) + "" + (startDate.get(java.util.Calendar.MONTH) < 10 ? "0" : "") + startDate.get(java.util.Calendar.MONTH);
        // Window end: the last day of the month five months ahead. From October 2024 this rolls
        // into March 2025 and gives "202502".
        java.util.Calendar endDate = java.util.Calendar.getInstance();
        endDate.set(java.util.Calendar.MONTH, endDate.get(java.util.Calendar.MONTH) + 5);
        endDate.set(java.util.Calendar.DAY_OF_MONTH, endDate.getActualMaximum(java.util.Calendar.DAY_OF_MONTH));
        endMonthKey = endDate.get(java.util.Calendar.YEAR) + "" + (endDate.get(java.util.Calendar.MONTH) < 10 ? "0" : "") + endDate.get(java.util.Calendar.MONTH);

        calendarView.scrollToCurrent(true);
        calendarView.setOnCalendarSelectListener(this);
        calendarView.setOnMonthChangeListener(this);
        // Shows the starting month in the header, e.g. "2024-07". onMonthChange writes later
        // changes.
        monthText.setText(formatMonth(calendarView.getCurYear(), calendarView.getCurMonth()));
        // Must be set before initData, which starts the first fetch.
        apiService = AppComponentHolder.obtainAppComponentFromContext(this).repositoryManager().obtainRetrofitService(CallGeneral.class);
        initData();
    }

    private void initData() {
        // Loads the month that holds the calendar's current date, plus its neighbours. firstLoad
        // is still true here, so today's list is shown once its marks arrive.
        loadMonth(calendarView.getCurYear(), calendarView.getCurMonth());
    }

    /**
     * Starts the activity with an explicit intent instead of through its route path.
     */
    public static void startThis(Context context) {
        Intent intent = new Intent(context, InterviewScheduleActivity.class);
        context.startActivity(intent);
    }

    /**
     * Parses dateStr with the given pattern in the default time zone. Setting HOUR to the value it
     * already holds leaves the time unchanged, so the result is the parsed instant. On a
     * ParseException the stack trace is printed and the current time is returned instead.
     */
    public Date UTCToCST(String dateStr, String style) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(style);
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        try {
            calendar.setTime(dateFormat.parse(dateStr));
            calendar.set(java.util.Calendar.HOUR, calendar.get(java.util.Calendar.HOUR));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return calendar.getTime();
    }

    /**
     * Called for every selection, whether clicked or not. loadDay then rebuilds the day's list or
     * takes it from the cache.
     */
    @Override
    public void onCalendarSelect(Calendar calendar, boolean isClick) {
        loadDay(calendar.getYear(), calendar.getMonth(), calendar.getDay());
    }

    @Override
    public void onCalendarOutOfRange(Calendar calendar) {

    }

    /**
     * The month text and the calendar icon both open a month picker that starts at the first day
     * of the selected month.
     */
    @Override
    public void onClick(View v) {
        int i = v.getId();

        if (i == R.id.tv_calendar_month || i == R.id.iv_calendar) {
            Calendar selectedCalendar = calendarView.getSelectedCalendar();
            java.util.Calendar currDate = java.util.Calendar.getInstance();
            currDate.set(java.util.Calendar.YEAR, selectedCalendar.getYear());
            // CalendarView months are 1-based and java.util.Calendar months are zero-based, hence
            // the -1 here and the +1 passed to scrollToCalendar.
            currDate.set(java.util.Calendar.MONTH, selectedCalendar.getMonth() - 1);
            currDate.set(java.util.Calendar.DAY_OF_MONTH, 1);

            EhrUtils.showDateTimePickerMinute(context, currDate, new boolean[]{true, true, false, false, false, false}, (date, v1) -> {
                java.util.Calendar calendarNew = java.util.Calendar.getInstance();
                calendarNew.setTime(date);
                int year = calendarNew.get(java.util.Calendar.YEAR);
                int month = calendarNew.get(java.util.Calendar.MONTH);
                int day = calendarNew.get(java.util.Calendar.DAY_OF_MONTH);
                calendarView.scrollToCalendar(year, month + 1, day);
            });
        }
    }

    @Override
    public void onDestroy() {
        // Cleared before super.onDestroy. The fetchMonth subscriptions are not in this container
        // and end through AutoDispose instead.
        disposables.clear();
        disposables = null;
        super.onDestroy();
    }

    /**
     * The month arrives 1-based here, which is what loadMonth expects.
     */
    @Override
    public void onMonthChange(int year, int month) {
        monthText.setText(formatMonth(year, month));
        loadMonth(year, month);
    }

    /**
     * EventBus handler. After a candidate operation succeeds, it drops the month and day caches
     * and all marks, then fetches the current month again.
     */
    @Subscribe
    public void refreshData(RefreshEvent event) {
        if (event.getCode() == RefreshEvent.REFRESH_CANDIDATE_OPERATION_SUCCESS) {
            // Clearing this map is what lets fetchMonth request again. Without it, every month
            // would be skipped as already loaded.
            scheduleModelsByDate.clear();
            sectionsByDate.clear();
            schemeDates.clear();
            holidaySchemes.clear();
            calendarView.clearSchemeDate();
            // Restores firstLoad so that the reload shows today's list again.
            firstLoad = true;
            candidateLoaded = false;
            calendarLoaded = false;
            loadMonth(calendarView.getCurYear(), calendarView.getCurMonth());
        }
    }

    /**
     * Zero-padded day key; for example 2024, 7, 5 gives "2024-07-05". Used for sectionsByDate and
     * for matching candidate dates.
     */
    private String formatDay(int year, int month, int day) {
        return year + "-" + String.format("%02d", month) + "-" + String.format("%02d", day);
    }

    /**
     * Shows the interviews of one day. An unmarked day gets a null list, which brings up the empty
     * view. A marked day reuses its cached section list or builds one from candidates.
     */
    private void loadDay(int year, int month, int day) {
        // Built the same way as the keys stored in applySchemes, so the lookup matches the stored
        // key for this date.
        if (schemeDates.containsKey(buildCalendarWithScheme(year, month, day, -1, 2, "").toString())) {
            if (sectionsByDate.containsKey(formatDay(year, month, day)) || candidates == null) {
                List<InterviewScheduleSectionModel> sectionModels = sectionsByDate.get(formatDay(year, month, day));
                adapter.setNewData(sectionModels);
                return;
            }
            // Collects the day's candidates. A candidate that has items contributes those items
            // instead of itself.
            List<CandidateInfo> list = new ArrayList<>();

            for (CandidateInfo candidateInfo : candidates) {
                // Interview times come in a form such as "2024-07-15T09:30:00". They are parsed,
                // then formatted back to a date for the comparison.
                if (isoDateFormat.format(UTCToCST(candidateInfo.getInterviewDt(), "yyyy-MM-dd'T'HH:mm:ss")).equals(formatDay(year, month, day))) {
                    if (candidateInfo.getItems() != null) {
                        list.addAll(candidateInfo.getItems());
                    } else {
                        list.add(candidateInfo);
                    }
                }
            }
            // The pipeline below has no scheduler and only synchronous sources. It therefore
            // builds the list and dismisses the loading view on the calling thread before loadDay
            // returns.
            showLoading();

            disposables.add(Observable.fromIterable(list)
                    .map(new Function<CandidateInfo, CandidateInfo>() {
                        @Override
                        public CandidateInfo apply(CandidateInfo candidate) throws Exception {
                            // Stores the display time that the section step below reads.
                            candidate.setShowTime(dateTimeFormat.format(UTCToCST(candidate.getInterviewDt(), "yyyy-MM-dd'T'HH:mm:ss")));
                            return candidate;
                        }
                    })
                    .flatMap(new Function<CandidateInfo, ObservableSource<InterviewScheduleSectionModel>>() {
                        // These flags belong to this Function instance, which each loadDay call
                        // creates anew. Each day therefore starts with neither header emitted.
                        public boolean morning = false, afternoon = false;

                        @Override
                        public ObservableSource<InterviewScheduleSectionModel> apply(CandidateInfo scheduleModel) throws Exception {
                            // The hour is the text before the first ':' of showTime: "09:30" gives
                            // 9 (morning) and "14:00" gives 14 (afternoon). A header is emitted
                            // only before the first item of its half, so items are grouped only as
                            // far as the list is already in time order.
                            if (!morning && Integer.parseInt(scheduleModel.getShowTime().split(":")[0]) < 12) {
                                morning = true;
                                // merge subscribes to the two synchronous just sources in order,
                                // so the header comes out before the item.
                                return Observable.merge(Observable.just(new InterviewScheduleSectionModel(true, "上午")),
                                        Observable.just(new InterviewScheduleSectionModel(scheduleModel)));
                            } else if (!afternoon && Integer.parseInt(scheduleModel.getShowTime().split(":")[0]) >= 12) {
                                afternoon = true;
                                return Observable.merge(Observable.just(new InterviewScheduleSectionModel(true, "下午")),
                                        Observable.just(new InterviewScheduleSectionModel(scheduleModel)));
                            } else {
                                return Observable.just(new InterviewScheduleSectionModel(scheduleModel));
                            }
                        }
                    }).toList().to(AutoDispose.autoDisposable(LifecycleProvider.from(this)))
                    .subscribe(new Consumer<List<InterviewScheduleSectionModel>>() {
                        @Override
                        public void accept(List<InterviewScheduleSectionModel> scheduleModels) throws Exception {

                            // Cached even when empty, so a marked day with no matching candidate
                            // is not rebuilt on its next selection.
                            sectionsByDate.put(formatDay(year, month, day), scheduleModels);
                            adapter.setNewData(scheduleModels);
                            dismissLoading();
                        }
                    }));
        } else {
            // A null list makes the adapter show the empty view created in setupRecyclerView.
            adapter.setNewData(null);
        }
    }

    // Loads the given month, then its neighbours as long as they lie inside the start/end range
    private void loadMonth(int year, int month) {
        // Neighbour keys use the window's format: the year plus a zero-based month. Because month
        // is 1-based, month - 2 is the previous month zero-based and month itself is the next
        // month zero-based. For July (7), lastKey is "202405" (June) and nextKey is "202407"
        // (August).
        String lastKey;
        String nextKey;
        int lastMonth = month - 1 - 1;
        // January: the previous month is December of the year before, which is "11" zero-based.
        if (lastMonth < 0) {
            lastKey = (year - 1) + "" + 11;
        } else {
            lastKey = year + "" + (lastMonth < 10 ? "0" + lastMonth : lastMonth);
        }
        // For December (12), nextKey is the following year followed by "01".
        if (month > 11) {
            nextKey = (year + 1) + "" + "01";
        } else {
            nextKey = year + "" + (month < 10 ? "0" + month : month);
        }

        // Only this call can pass true. firstLoad is cleared right after, so the neighbour months
        // never reload today's list.
        fetchMonth(year, month, firstLoad);

        firstLoad = false;

        // Both keys are a fixed-width year plus a two-digit month, so string comparison follows
        // date order. compareTo > -1 means on or after the start month.
        if (lastKey.compareTo(startMonthKey) > -1) {
            if (lastMonth < 0) {
                // fetchMonth takes 1-based months, so the month before January is 12 of the year
                // before.
                fetchMonth(year - 1, 12, firstLoad);
            } else {
                fetchMonth(year, month - 1, firstLoad);
            }
        }
        // compareTo < 1 means on or before the end month.
        if (nextKey.compareTo(endMonthKey) < 1) {
            if (month > 11) {
                fetchMonth(year + 1, 1, firstLoad);
            } else {
                fetchMonth(year, month + 1, firstLoad);
            }
        }
    }

    /**
     * Sets up the list with an empty view and two 10dp spacer headers. setHeaderAndEmpty keeps the
     * headers visible above the empty view.
     */
    private void setupRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        adapter = new InterviewScheduleNewAdapter(null);
        adapter.bindToRecyclerView(recyclerView);

        adapter.setEmptyView(createEmptyView());
        adapter.setHeaderAndEmpty(true);
        View view = new View(context);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, CommonUtil.dp2Px(context, 10));
        view.setBackgroundColor(context.getResources().getColor(R.color.cF5F5F5));
        view.setLayoutParams(layoutParams);

        View view2 = new View(context);
        ViewGroup.LayoutParams layoutParams2 = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, CommonUtil.dp2Px(context, 10));
        view2.setBackgroundColor(context.getResources().getColor(R.color.white));
        view2.setLayoutParams(layoutParams2);
        // Headers are added in this order, so the white spacer sits above the grey one.
        adapter.addHeaderView(view2);
        adapter.addHeaderView(view);

        // Section headers ignore clicks. An interview row opens the candidate detail screen with
        // its ids, its status and a startType of 1.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                InterviewScheduleSectionModel sectionModel = InterviewScheduleActivity.this.adapter.getData().get(position);
                if (sectionModel.isHeader) return;

                Router.getInstance().build(RouterHub.OldEhr.HR_CANDIDATE_DETAIL_PATH).withString("candidateId", sectionModel.t.getCandidateId())
                        .withString("recordId", sectionModel.t.getCandidateRecordId()).withString("interviewerId", sectionModel.t.getId())
                        .withInt("candidateStatus", sectionModel.t.getCandidateRecordStatus()).withInt("startType", 1).navigation(context);
            }
        });
    }

    /**
     * Shown whenever the adapter has no data, for example after loadDay passes null.
     */
    private View createEmptyView() {
        View emptyView = getLayoutInflater().inflate(R.layout.layout_no_data, null);
        TextView contentTv = emptyView.findViewById(R.id.no_data_content);
        contentTv.setText("暂无面试人员");
        return emptyView;
    }

    /**
     * Turns one month's schedule list or holiday list into calendar marks. Schedule days become
     * type-2 marks with empty text and are also recorded in schemeDates. Holidays become type 0
     * "休" when status is 1 and type 1 "班" otherwise. Marks are merged into holidaySchemes by day
     * key. If neither list is non-empty, nothing happens.
     */
    private void applySchemes(boolean needLoadToday, List<InterviewScheduleModel> scheduleModels, List<CalendarInfoBean.HolidayInfoBean> holidayInfoBeans) {
        Observable<Map<String, Calendar>> scheduleModelsMonthObservable;
        // The schedule observable is only assembled here. It is subscribed further down, after the
        // holiday list is checked.
        if (null != scheduleModels && scheduleModels.size() > 0) {
            scheduleModelsMonthObservable = Observable.fromIterable(scheduleModels).map(new Function<InterviewScheduleModel, Calendar>() {
                @Override
                public Calendar apply(InterviewScheduleModel scheduleModel) throws Exception {
                    // Schedule dates carry a time part, which dateFormat ignores.
                    Date date = dateFormat.parse(scheduleModel.getDate());
                    java.util.Calendar c = java.util.Calendar.getInstance();
                    c.setTime(date);
                    // The month is converted back to 1-based, matching the keys loadDay builds.
                    return buildCalendarWithScheme(c.get(java.util.Calendar.YEAR), c.get(java.util.Calendar.MONTH) + 1, c.get(java.util.Calendar.DAY_OF_MONTH), -1, 2, "");
                }
            }).toMap(new Function<Calendar, String>() {
                @Override
                public String apply(Calendar calendar) throws Exception {
                    return calendar.toString();
                }
            }).toObservable().observeOn(AndroidSchedulers.mainThread()).doOnNext(new Consumer<Map<String, Calendar>>() {
                @Override
                public void accept(Map<String, Calendar> objectObjectMap) throws Exception {
                    // schemeDates is filled before today's list loads, so loadDay finds today's
                    // key.
                    schemeDates.putAll(objectObjectMap);
                    if (needLoadToday) {
                        loadDay(calendarView.getCurYear(), calendarView.getCurMonth(), calendarView.getCurDay());
                    }
                }
            });
        } else if (null != holidayInfoBeans && holidayInfoBeans.size() > 0) {
            disposables.add(Observable.fromIterable(holidayInfoBeans).map(new Function<CalendarInfoBean.HolidayInfoBean, Calendar>() {
                        @Override
                        public Calendar apply(CalendarInfoBean.HolidayInfoBean holidayInfoBean) throws Exception {
                            Date date = dateFormat.parse(holidayInfoBean.getDate());
                            java.util.Calendar c = java.util.Calendar.getInstance();
                            c.setTime(date);
                            if (holidayInfoBean.getStatus() == 1) {
                                return buildCalendarWithScheme(c.get(java.util.Calendar.YEAR), c.get(java.util.Calendar.MONTH) + 1, c.get(java.util.Calendar.DAY_OF_MONTH), -1, 0, "休");
                            } else {
                                return buildCalendarWithScheme(c.get(java.util.Calendar.YEAR), c.get(java.util.Calendar.MONTH) + 1, c.get(java.util.Calendar.DAY_OF_MONTH), -1, 1, "班");
                            }
                        }
                    })
                            .toMap(new Function<Calendar, String>() {
                                @Override
                                public String apply(Calendar calendar) throws Exception {
                                    return calendar.toString();
                                }
                            }).toObservable().map(new Function<Map<String, Calendar>, Map<String, Calendar>>() {
                        @Override
                        public Map<String, Calendar> apply(Map<String, Calendar> objectObjectMap) throws Exception {
                            // A day already in holidaySchemes gets the new schemes appended to its
                            // existing Calendar. Only days not seen before pass on.
                            if (holidaySchemes.size() > 0) {
                                Map<String, Calendar> otherMap = new ArrayMap<>();
                                for (String key : objectObjectMap.keySet()) {
                                    if (holidaySchemes.containsKey(key)) {
                                        Calendar calendar = objectObjectMap.get(key);
                                        Calendar calendar1 = holidaySchemes.get(key);
                                        calendar1.getSchemes().addAll(calendar.getSchemes());
                                        holidaySchemes.put(key, calendar1);
                                    } else {
                                        otherMap.put(key, objectObjectMap.get(key));
                                    }
                                }
                                return otherMap;
                            } else return objectObjectMap;
                        }
                    })
                    .filter(new Predicate<Map<String, Calendar>>() {
                        @Override
                        public boolean test(Map<String, Calendar> objectObjectMap) throws Exception {
                            return objectObjectMap.size() > 0;
                        }
                    })
                    .to(AutoDispose.autoDisposable(LifecycleProvider.from(this))).subscribe(new Consumer<Map<String, Calendar>>() {
                        @Override
                        public void accept(Map<String, Calendar> objectObjectMap) throws Exception {
                            holidaySchemes.putAll(objectObjectMap);

                            String json = AppComponentHolder.obtainAppComponentFromContext(GlobalConfiguration.mAppContext).gson().toJson(holidaySchemes);
                            // The whole map is serialized and printed to standard output on each
                            // update.
                            System.out.println("这是所有标签内容：" + json);
                            // The full map is passed each time, so marks from earlier months stay
                            // on the view.
                            calendarView.setSchemeDate(holidaySchemes);
                        }
                    }));
            // Returns here so the paths below handle only schedule lists.
            return;
        } else {
            return;
        }
        // Reached only with a schedule list. When holidays come with it, they are merged into the
        // schedule map day by day.
        if (null != holidayInfoBeans && holidayInfoBeans.size() > 0) {
            disposables.add(scheduleModelsMonthObservable.flatMap(new Function<Map<String, Calendar>, ObservableSource<Map<String, Calendar>>>() {
                @Override
                public ObservableSource<Map<String, Calendar>> apply(Map<String, Calendar> objectObjectMap) throws Exception {
                    // Holidays on days that already carry a schedule mark are added to that day's schemes
                    return Observable.fromIterable(holidayInfoBeans).filter(new Predicate<CalendarInfoBean.HolidayInfoBean>() {
                                @Override
                                public boolean test(CalendarInfoBean.HolidayInfoBean holidayInfoBean) throws Exception {
                                    Date date = dateFormat.parse(holidayInfoBean.getDate());
                                    java.util.Calendar c = java.util.Calendar.getInstance();
                                    c.setTime(date);
                                    Calendar currCal = buildCalendar(c.get(java.util.Calendar.YEAR), c.get(java.util.Calendar.MONTH) + 1, c.get(java.util.Calendar.DAY_OF_MONTH));
                                    boolean contain = objectObjectMap.containsKey(currCal.toString());
                                    if (contain) {
                                        Calendar calendar = objectObjectMap.get(currCal.toString());
                                        Calendar.Scheme scheme;
                                        if (holidayInfoBean.getStatus() == 1) {
                                            scheme = buildScheme(-1, 0, "休");
                                        } else {
                                            scheme = buildScheme(-1, 1, "班");
                                        }
                                        calendar.getSchemes().add(scheme);
                                    }
                                    // Holidays on days with schedule marks were already handled
                                    // above and are dropped here. The rest become entries of their
                                    // own.
                                    return !contain;
                                }
                            })
                            .map(new Function<CalendarInfoBean.HolidayInfoBean, Calendar>() {
                                @Override
                                public Calendar apply(CalendarInfoBean.HolidayInfoBean holidayInfoBean) throws Exception {
                                    Date date = dateFormat.parse(holidayInfoBean.getDate());
                                    java.util.Calendar c = java.util.Calendar.getInstance();
                                    c.setTime(date);
                                    if (holidayInfoBean.getStatus() == 1) {
                                        return buildCalendarWithScheme(c.get(java.util.Calendar.YEAR), c.get(java.util.Calendar.MONTH) + 1, c.get(java.util.Calendar.DAY_OF_MONTH), -1, 0, "休");
                                    } else {
                                        return buildCalendarWithScheme(c.get(java.util.Calendar.YEAR), c.get(java.util.Calendar.MONTH) + 1, c.get(java.util.Calendar.DAY_OF_MONTH), -1, 1, "班");
                                    }
                                }
                            })
                            .toMap(new Function<Calendar, String>() {
                                @Override
                                public String apply(Calendar calendar) throws Exception {
                                    return calendar.toString();
                                }
                            }).toObservable().concatWith(Observable.fromArray(objectObjectMap));
                }
            })
                    .map(new Function<Map<String, Calendar>, Map<String, Calendar>>() {
                        @Override
                        public Map<String, Calendar> apply(Map<String, Calendar> objectObjectMap) throws Exception {
                            if (holidaySchemes.size() > 0) {
                                Map<String, Calendar> otherMap = new ArrayMap<>();
                                for (String key : objectObjectMap.keySet()) {
                                    if (holidaySchemes.containsKey(key)) {
                                        Calendar calendar = objectObjectMap.get(key);
                                        Calendar calendar1 = holidaySchemes.get(key);
                                        calendar1.getSchemes().addAll(calendar.getSchemes());
                                        holidaySchemes.put(key, calendar1);
                                    } else {
                                        otherMap.put(key, objectObjectMap.get(key));
                                    }
                                }
                                return otherMap;
                            } else return objectObjectMap;
                        }
                    })
                    .filter(new Predicate<Map<String, Calendar>>() {
                        @Override
                        public boolean test(Map<String, Calendar> objectObjectMap) throws Exception {
                            return objectObjectMap.size() > 0;
                        }
                    })
                    .to(AutoDispose.autoDisposable(LifecycleProvider.from(this))).subscribe(new Consumer<Map<String, Calendar>>() {
                        @Override
                        public void accept(Map<String, Calendar> objectObjectMap) throws Exception {
                            holidaySchemes.putAll(objectObjectMap);

                            String json = AppComponentHolder.obtainAppComponentFromContext(GlobalConfiguration.mAppContext).gson().toJson(holidaySchemes);
                            System.out.println("这是所有标签内容：" + json);
                            calendarView.setSchemeDate(holidaySchemes);
                        }
                    }));
        } else {
            // Schedule list without holidays, the path candidate responses take, since fetchMonth
            // passes only one list per call.
            disposables.add(scheduleModelsMonthObservable
                    .map(new Function<Map<String, Calendar>, Map<String, Calendar>>() {
                        @Override
                        public Map<String, Calendar> apply(Map<String, Calendar> objectObjectMap) throws Exception {
                            // Same merge as the holiday path. A schedule day that already has a
                            // holiday Calendar gets its type-2 mark appended to that Calendar.
                            if (holidaySchemes.size() > 0) {
                                Map<String, Calendar> otherMap = new ArrayMap<>();
                                for (String key : objectObjectMap.keySet()) {
                                    if (holidaySchemes.containsKey(key)) {
                                        Calendar calendar = objectObjectMap.get(key);
                                        Calendar calendar1 = holidaySchemes.get(key);
                                        calendar1.getSchemes().addAll(calendar.getSchemes());
                                        holidaySchemes.put(key, calendar1);
                                    } else {
                                        otherMap.put(key, objectObjectMap.get(key));
                                    }
                                }
                                return otherMap;
                            } else return objectObjectMap;
                        }
                    })
                    .filter(new Predicate<Map<String, Calendar>>() {
                        @Override
                        public boolean test(Map<String, Calendar> objectObjectMap) throws Exception {
                            return objectObjectMap.size() > 0;
                        }
                    })
                    .to(AutoDispose.autoDisposable(LifecycleProvider.from(this))).subscribe(new Consumer<Map<String, Calendar>>() {
                        @Override
                        public void accept(Map<String, Calendar> objectObjectMap) throws Exception {
                            holidaySchemes.putAll(objectObjectMap);

                            String json = AppComponentHolder.obtainAppComponentFromContext(GlobalConfiguration.mAppContext).gson().toJson(holidaySchemes);
                            System.out.println("这是所有标签内容：" + json);
                            calendarView.setSchemeDate(holidaySchemes);
                        }
                    }));
        }
    }

    /**
     * Requests one month's candidates and its holiday calendar at the same time, unless the month
     * key is already in scheduleModelsByDate. month is 1-based.
     */
    @SuppressLint("CheckResult")
    private void fetchMonth(int year, int month, boolean needLoadToday) {
        // When called on the main thread, both checks run before any response can be delivered
        // there, so a month not yet loaded gets both requests. The key is written only after a
        // successful candidate response, so after a failure a later call requests both again.
        if (!scheduleModelsByDate.containsKey(formatMonthKey(year, month))) {
            apiService.fetchCandidateSchedule(buildMonthParams(year, month))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .to(AutoDispose.autoDisposable(LifecycleProvider.from(this)))
                    .subscribe(new Consumer<ApiResponse<ApiPageResponse.DataBean<List<CandidateInfo>>>>() {
                        @Override
                        public void accept(ApiResponse<ApiPageResponse.DataBean<List<CandidateInfo>>> response) throws Exception {
                            candidateLoaded = true;
                            List<InterviewScheduleModel> scheduleModels = new ArrayList<>();
                            List<CandidateInfo> candidateInfos = response.getData().getObjects();
                            for (CandidateInfo info : candidateInfos) {
                                InterviewScheduleModel model = new InterviewScheduleModel();
                                // The full interview date-time is kept. applySchemes reads only
                                // its date part.
                                model.setDate(info.getInterviewDt());
                                scheduleModels.add(model);
                                candidateByKey.put(formatMonthKey(year, month), info);
                            }
                            // Added before applySchemes runs, so loadDay finds this month's
                            // candidates once the marks arrive.
                            candidates.addAll(candidateInfos);
                            scheduleModelsByDate.put(formatMonthKey(year, month), scheduleModels);
                            applySchemes(needLoadToday, scheduleModels, null);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            candidateLoaded = true;
                        }
                    });

        }
        if (!scheduleModelsByDate.containsKey(formatMonthKey(year, month))) {
            // Holiday request. Its result only adds marks and never triggers loadDay.
            ApiEHR.getInstance().getCalendarEvent(month, year, new IApiCallBack<ApiResultElement>() {
                @Override
                public void onFailure(String errMsg) {
                    calendarLoaded = true;
                }

                @Override
                public void onSuccess(ApiResultElement result) {
                    calendarLoaded = true;
                    CalendarInfoBean calendarInfoBean = gson.fromJson(result.getData(), CalendarInfoBean.class);
                    calendarInfoByMonth.put(formatMonthKey(year, month), calendarInfoBean);
                    // Holiday marks are applied on their own and leave schemeDates untouched.
                    applySchemes(false, null, calendarInfoBean.getHoliday_info());
                }
            });
        }
    }

    /**
     * Unpadded cache key such as "2024:7". It differs from the zero-based window keys of
     * loadMonth.
     */
    private String formatMonthKey(int year, int month) {
        return year + ":" + month;
    }

    /**
     * Header text; for example 2024, 7 gives "2024-07".
     */
    private String formatMonth(int year, int month) {
        return year + "-" + String.format("%02d", month);
    }

    /**
     * Builds the same query as buildMonthParams for the calendar's current year and month.
     */
    private HashMap<String, Object> buildCurrentMonthParams() {
        String dateKey = calendarView.getCurYear() + "-" + (calendarView.getCurMonth() < 10 ? "0" + calendarView.getCurMonth() : calendarView.getCurMonth()) + "-";
        JSONObject dateObject = new JSONObject();
        try {
            dateObject.put("gte", dateKey + "01");
            dateObject.put("lte", dateKey + CalendarUtils.getMonthDaysCount(calendarView.getCurYear(), calendarView.getCurMonth()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("order_by", 2);
        params.put("p", 1);
        params.put("scene_type", 3);
        params.put("limit", 65535);
        params.put("interview_dt", dateObject.toString());
        return params;
    }

    /**
     * Builds a one-page query covering the whole month, with limit 65535. For example, 2024 and 2
     * give gte "2024-02-01" and lte "2024-02-29". The last-day value comes from CalendarUtils, which
     * is at least 28, so it never needs padding.
     */
    private HashMap<String, Object> buildMonthParams(int year, int month) {
        String dateKey = year + "-" + (month < 10 ? "0" + month : month) + "-";
        JSONObject dateObject = new JSONObject();
        try {
            dateObject.put("gte", dateKey + "01");
            dateObject.put("lte", dateKey + CalendarUtils.getMonthDaysCount(year, month));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("order_by", 2);
        params.put("p", 1);
        params.put("scene_type", 3);
        params.put("limit", 65535);
        // The date range is sent as one JSON string holding gte and lte, not as separate
        // parameters.
        params.put("interview_dt", dateObject.toString());
        return params;
    }

    /**
     * A day Calendar carrying a single scheme. It serves both as a map key source and as the mark
     * itself.
     */
    private Calendar buildCalendarWithScheme(int year, int month, int day, int color, int type, String scheme) {
        Calendar yesterday = buildCalendar(year, month, day);
        List<Calendar.Scheme> schemes = new ArrayList<>();
        schemes.add(buildScheme(color, type, scheme));
        yesterday.setSchemes(schemes);
        return yesterday;
    }

    /**
     * Every caller passes color -1. Type and text tell the marks apart: 2 with empty text for
     * interviews, 0 with "休" and 1 with "班" for holidays.
     */
    @NonNull
    private Calendar.Scheme buildScheme(int color, int type, String scheme) {
        Calendar.Scheme currScheme = new Calendar.Scheme();
        currScheme.setShcemeColor(color);
        currScheme.setScheme(scheme);
        currScheme.setType(type);
        return currScheme;
    }

    /**
     * Plain day Calendar with no schemes. Callers pass 1-based months.
     */
    @NonNull
    private Calendar buildCalendar(int year, int month, int day) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        return calendar;
    }
}

/*
 * Robolectric tests that log in through AppRule, tap through the main screen's calendar,
 * statistics and web tabs, then check both the activity that opens (read with rule.next()) and
 * what the server part recorded or returns. Calendar tests create reminders on the add screen and
 * read them back through CalendarStatsWebServer.events for the test mobile. Statistics tests seed
 * employees through rule.server before opening the tab. Web tests feed messages into
 * BrowserActivity's JavaScript bridge. The private helpers at the end wrap the shared steps, and
 * they call rule.idle() before reading views so that pending work has been applied first.
 */
package com.dravivex.ehr;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dravivex.ehr.module.mpublic.mvp.ui.video.EhrVideoPlayerActivity;
import com.dravivex.ehr.ui.MainActivity;
import com.dravivex.ehr.ui.basis.BrowserActivity;
import com.dravivex.ehr.ui.calendar.CalendarAddEventActivity;
import com.dravivex.ehr.ui.calendar.CalendarEventDetailActivity;
import com.dravivex.ehr.ui.calendar.DelayEventsActivity;
import com.dravivex.ehr.ui.employee.appendix.AppendixPreviewActivity;
import com.dravivex.ehr.ui.statistics.detail.StatisticsDetailActivity;
import com.dravivex.ehr.ui.statistics.list.SituationListActivity2;
import com.dravivex.ehr.ui.statistics.list.SituationsEmployeeListActivity;
import com.ehrold.mikephil.charting.charts.PieChart;
import com.google.gson.JsonObject;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import ehrserver.CalendarStatsWebServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Calendar, statistics and web pages, from the main screen's tabs and links, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class CalendarStatsWebTest {

    @Rule
    public final AppRule rule = new AppRule();

    /**
     * The add screen's default date is today, so the single stored event must carry today(0) as
     * its event_dt even though no date is picked.
     */
    @Test
    public void reminderIsAddedFromTheCalendarTabAndShownOnTheDay() {
        MainActivity main = rule.login();
        tab(main, 1);
        rule.click(main, R.id.iv_calendar_add);
        Activity add = rule.next();
        assertTrue(add instanceof CalendarAddEventActivity);
        assertTrue(texts(add).containsAll(java.util.Arrays.asList("添加提醒", "保存", "请输入提醒内容", "30", "提醒时间", today(0), "关联员工")));

        // The first save has empty content, so it must stop at the validation toast; the later
        // check for exactly one stored event depends on this save never reaching the server.
        save(add);
        assertEquals("未填写提醒内容", AppRule.toast());
        AppRule.type(add.findViewById(R.id.calendar_add_input), "给新同事办入职");
        save(add);
        assertEquals("添加成功", AppRule.toast());
        assertTrue(add.isFinishing());

        List<JsonObject> events = rule.server.part(CalendarStatsWebServer.class).events(AppRule.MOBILE);
        assertEquals(1, events.size());
        assertEquals(today(0), events.get(0).get("event_dt").getAsString());
        // The test leaves the calendar for tab 0 and comes back, and only then reads the day list
        // for the new reminder.
        tab(main, 0);
        tab(main, 1);
        assertTrue(AppRule.texts(main).contains("给新同事办入职"));
        assertTrue(AppRule.texts(main).contains("当日待办事项"));
    }

    /**
     * Marking the reminder done is checked two ways: the button becomes disabled and the server's
     * status field reads 2. Deleting is checked by the server's event list for the mobile becoming
     * empty.
     */
    @Test
    public void reminderDetailFinishesAndDeletesIt() {
        MainActivity main = rule.login();
        addReminder(main, "周会", 0);
        tab(main, 0);
        tab(main, 1);
        clickText(main, "周会");
        Activity detail = rule.next();
        assertTrue(detail instanceof CalendarEventDetailActivity);
        // Comparing the whole list means any added, missing or reordered label on the detail
        // screen fails this test.
        assertEquals(java.util.Arrays.asList("提醒详情", "编辑", "周会", today(0), "未关联员工", "删除", "标记完成"), texts(detail));

        rule.click(detail, R.id.calendar_detail_done_btn);
        assertEquals("已标记完成", AppRule.toast());
        assertFalse(detail.findViewById(R.id.calendar_detail_done_btn).isEnabled());
        CalendarStatsWebServer calendar = rule.server.part(CalendarStatsWebServer.class);
        assertEquals(2, calendar.events(AppRule.MOBILE).get(0).get("status").getAsInt());

        rule.click(detail, R.id.calendar_detail_delete_btn);
        // The delete button only opens a confirmation; the delete happens on the latest dialog's
        // positive button, so the toast and the empty list are checked after that click.
        rule.click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("删除成功", AppRule.toast());
        assertTrue(calendar.events(AppRule.MOBILE).isEmpty());
    }

    @Test
    public void overdueReminderIsListedUnderDelayedItems() {
        MainActivity main = rule.login();
        // An offset of -2 makes addReminder pick a date two days back through the date picker,
        // which makes the reminder overdue.
        addReminder(main, "交社保材料", -2);
        tab(main, 0);
        tab(main, 1);
        // The day list's footer tells of the overdue items (its text shows to identities other than 0).
        View footer = rule.waitFor("the overdue footer",
                () -> main.findViewById(R.id.recycler_content_list).findViewById(R.id.tv_delay_prompt));
        assertEquals("1项已延期事项", ((TextView) footer).getText().toString());
        while (!footer.hasOnClickListeners()) footer = (View) footer.getParent();
        rule.click(footer);
        Activity delayed = rule.next();
        assertTrue(delayed instanceof DelayEventsActivity);
        // labelled as the reminder the user wrote
        assertTrue(texts(delayed).containsAll(java.util.Arrays.asList("已延期事项", "交社保材料", "自定义")));

        clickText(delayed, "交社保材料");
        Activity detail = rule.next();
        assertTrue(detail instanceof CalendarEventDetailActivity);
        // The detail shows the picked date, so the day two days back must survive the save, the
        // server and the delayed list unchanged.
        assertEquals(today(-2), ((TextView) detail.findViewById(R.id.calendar_detail_time_text)).getText().toString());
    }

    @Test
    public void statisticsTabCountsTheEmployeesTheServerHolds() {
        // The company is set to the enterprise edition at login, before any statistics screen is
        // opened.
        MainActivity main = rule.login(c -> rule.server.part(ehrserver.MainServer.class).setEdition(c, "enterprise_edition", "企业版", null, 0));
        // Employees are added under the company_no of the test mobile's account, so they belong to
        // the company the logged-in user sees.
        String companyNo = rule.server.account(AppRule.MOBILE).get("company_no").getAsString();
        // The sex kept as the app sends it: the code of the company's enumeration (1 男, 2 女).
        employee(companyNo, "张三", "1", 2);
        employee(companyNo, "李四", "2", 2);
        employee(companyNo, "王五", "1", 1);
        employee(companyNo, "赵六", "1", 4);

        tab(main, 3);
        clickText(main, "人事统计分析");
        Activity situations = rule.next();
        assertTrue(situations instanceof SituationListActivity2);
        List<String> texts = texts(situations);
        // The banner's figures under their captions: three joined this month (none last month), three at work.
        assertTrue(texts.toString(), java.util.Collections.indexOfSubList(texts, java.util.Arrays.asList(
                "本月入职", "3人", "比上月同期+3人", "在职人数", "3人", "点击查看详情")) >= 0);
        assertTrue(texts.containsAll(java.util.Arrays.asList("人事统计分析", "所有管理范围", "更新时间：", "性别统计")));
        // 2 ÷ 3 = 0.6667, shown as 66.67%. The share is taken over the three counted employees, so
        // 赵六, though entered as sex 1, is not counted, which matches the list check at the end.
        assertTrue(texts.contains("男:  2人  66.67%"));

        clickText(situations, "性别统计");
        Activity detail = rule.next();
        assertTrue(detail instanceof StatisticsDetailActivity);

        // The window's focus (as the system gives it) draws the chart; the pie's first slice (男, 2
        // people, one on probation) tapped: its employees are listed.
        detail.onWindowFocusChanged(true);
        rule.idle();
        PieChart pie = ((StatisticsDetailActivity) detail).mPieChart;
        // Drawing once onto a bitmap of the chart's own size computes the content rectangle and
        // slice layout that the touch below is matched against.
        pie.draw(new Canvas(Bitmap.createBitmap(pie.getWidth(), pie.getHeight(), Bitmap.Config.ARGB_8888)));
        RectF content = pie.getViewPortHandler().getContentRect();
        float radius = Math.min(content.width(), content.height()) / 2;
        // The tap point lies 10% of the radius right of the centre and 75% above it. With content
        // 200 px wide, the radius is 100 and the tap lands at (cx+10, cy−75): inside the circle,
        // just clockwise of the top, where the first slice is expected.
        float x = content.centerX() + radius * 0.1f, y = content.centerY() - radius * 0.75f;
        // A DOWN followed 50 ms later by an UP at the same point makes a tap, which selects the
        // slice and opens its employee list.
        pie.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        pie.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0));
        rule.idle();
        Activity list = rule.next();
        assertTrue(list instanceof SituationsEmployeeListActivity);
        List<String> rows = texts(list);
        assertTrue(rows.toString(), rows.containsAll(java.util.Arrays.asList("张三", "王五")));
        assertFalse(rows.contains("李四"));
        assertFalse(rows.contains("赵六"));
    }

    @Test
    public void aChartOfThreeBarSeriesAfterTheStaffChartsIsDrawnWithItsBarWidth() {
        MainActivity main = rule.login(c -> rule.server.part(ehrserver.MainServer.class).setEdition(c, "enterprise_edition", "企业版", null, 0));
        employee(rule.server.account(AppRule.MOBILE).get("company_no").getAsString(), "张三", "1", 2);
        // The chart has three int series (2,3 / 1,0 / 0,1) over two departments, and it is listed
        // after the staff charts already present.
        rule.server.part(CalendarStatsWebServer.class).addBarChart("部门人员状态统计", java.util.Arrays.asList("销售部", "研发部"),
                new int[]{2, 3}, new int[]{1, 0}, new int[]{0, 1});
        tab(main, 3);
        clickText(main, "人事统计分析");
        Activity situations = rule.next();
        rule.idle();
        androidx.recyclerview.widget.RecyclerView rows = ((com.dravivex.ehr.widget.ptr.recycler.PtrRecyclerView)
                situations.findViewById(R.id.statistics_list2_content)).getRecyclerView();
        // RecyclerView creates views only for rows near the screen. Scrolling to the last position
        // makes the new chart's row exist, so clickText can find its title.
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        clickText(situations, "部门人员状态统计");
        StatisticsDetailActivity detail = (StatisticsDetailActivity) rule.next();
        detail.onWindowFocusChanged(true);
        rule.idle();
        // The staff charts before it (one bar series each) leave no layout of theirs to it: three bars 0.4 wide a group.
        com.ehrold.mikephil.charting.data.BarData bars = detail.mHorizontalBarChart.getBarData();
        assertEquals(3, bars.getDataSetCount());
        // 0.4 is compared with a tolerance of 0.001 because bar width is a float.
        assertEquals(0.4f, bars.getBarWidth(), 0.001f);
    }

    @Test
    public void withoutThePermissionStatisticsShowTheNotice() {
        // The permission is withheld before login, so the account lacks it from the first request.
        rule.server.withhold(AppRule.MOBILE, "data_employee_check_1000");
        MainActivity main = rule.login(c -> rule.server.part(ehrserver.MainServer.class).setEdition(c, "enterprise_edition", "企业版", null, 0));
        tab(main, 3);
        clickText(main, "人事统计分析");
        Activity situations = rule.next();
        assertTrue(AppRule.texts(situations).toString(), AppRule.texts(situations).contains("无查看人事数据权限"));
    }

    @Test
    public void webPageBridgeOpensTheVideoItNames() throws Exception {
        MainActivity main = rule.login(c -> rule.server.part(ehrserver.MainServer.class).setEdition(c, "enterprise_edition", "企业版", null, 0));
        CalendarStatsWebServer calls = rule.server.part(CalendarStatsWebServer.class);
        tab(main, 3);
        // The first child of the statistics list is the banner; tapping it opens the browser
        // screen that the bridge tests drive.
        View banner = ((androidx.recyclerview.widget.RecyclerView) main.findViewById(R.id.rcv_statistics)).getChildAt(0);
        rule.click(banner);
        Activity browser = rule.next();
        assertTrue(browser instanceof BrowserActivity);

        // The page's help button opens its help page: one elsewhere without the login, one on the app's H5 host with it.
        assertEquals("https://help.example/guide.html", help((BrowserActivity) browser, "https://help.example/guide.html").url);
        String own = help((BrowserActivity) browser, app.util3.AppUtils.getH5BaseUrl() + "help.html").url;
        assertTrue(own, own.startsWith(app.util3.AppUtils.getH5BaseUrl() + "help.html?statistics=") && own.contains("&accesstoken="));

        // The page's requests without data go to the server by the method the page names.
        for (String method : new String[]{"PUT", "DELETE"}) {
            bridge((BrowserActivity) browser, "RequestInterface", new JSONObject().put("result", true).put("data", new JSONObject()
                    .put("key", "chart").put("type", "json").put("cache", "0").put("method", method.toLowerCase(Locale.ROOT))
                    .put("url", rule.server.url() + "v1/app_workdesk/statistics_chart/" + method + "/")));
            String path = " /v1/app_workdesk/statistics_chart/" + method + "/";
            assertEquals(method + path, rule.waitFor(path, () -> calls.calls().stream().filter(c -> c.endsWith(path)).findFirst().orElse(null)));
        }

        // A file_type of 1 with an index of 0 sends the player the video's URL in the videoUrl
        // extra.
        JSONObject file = new JSONObject().put("file_type", 1).put("url", "http://127.0.0.1/video.mp4").put("file_name", "入职培训.mp4");
        JSONObject info = new JSONObject().put("index", 0).put("list", new org.json.JSONArray().put(file));
        bridge((BrowserActivity) browser, "openurl", new JSONObject().put("result", true)
                .put("data", new JSONObject().put("action", "ehr://module/preview/files").put("info", info)));
        Activity video = rule.next();
        assertTrue(video instanceof EhrVideoPlayerActivity);
        assertEquals("http://127.0.0.1/video.mp4", video.getIntent().getStringExtra("videoUrl"));

        // A picture of the list is previewed.
        JSONObject picture = new JSONObject().put("file_type", 0).put("url", rule.server.url() + "files/badge.jpg")
                .put("filename", "工牌.jpg").put("filename_ext", "jpg").put("type", "工牌照片");
        // Index 1 selects the second entry, the picture with file_type 0. It opens the preview
        // screen instead, which shows the picture's type text.
        info = new JSONObject().put("index", 1).put("list", new org.json.JSONArray().put(file).put(picture));
        bridge((BrowserActivity) browser, "openurl", new JSONObject().put("result", true)
                .put("data", new JSONObject().put("action", "ehr://module/preview/files").put("info", info)));
        Activity preview = rule.next();
        assertTrue(preview instanceof AppendixPreviewActivity);
        assertTrue(AppRule.texts(preview).toString(), AppRule.texts(preview).contains("工牌照片"));
    }

    // ============ the user's way ============

    /** Taps the bottom tab and lets the page load. */
    private void tab(MainActivity main, int position) {
        // A position is the child index inside the bottom bar; these tests use 0, 1 and 3.
        ViewGroup tabs = main.findViewById(R.id.v_bottom_tab);
        rule.click(tabs.getChildAt(position));
    }

    /** The calendar tab's add button, the text typed, the day picked (days from today), saved. */
    private void addReminder(MainActivity main, String text, int days) {
        tab(main, 1);
        rule.click(main, R.id.iv_calendar_add);
        Activity add = rule.next();
        AppRule.type(add.findViewById(R.id.calendar_add_input), text);
        // When days is 0, the add screen's default date of today is kept. Otherwise the picker is
        // set to today plus days; Calendar rolls over months and years, so −2 on the 1st of a
        // month gives the previous month's second-last day.
        if (days != 0) {
            rule.click(add, R.id.calendar_add_time_layout);
            Calendar day = Calendar.getInstance();
            day.add(Calendar.DAY_OF_MONTH, days);
            DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
            picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
            rule.click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        }
        save(add);
        assertEquals("添加成功", AppRule.toast());
    }

    private void save(Activity add) {
        // The save button is the right text button inside the add screen's title bar; looking it
        // up through that title view picks the one in that bar.
        rule.click(add.findViewById(R.id.calendar_add_title).findViewById(R.id.btn_text_right));
    }


    /** Clicks the row (or view) showing this text: its nearest ancestor that takes clicks. */
    private void clickText(Activity activity, String text) {
        // Idling first applies pending loads and layout, so the text search sees the current
        // screen.
        rule.idle();
        View view = AppRule.find(activity.getWindow().getDecorView(), text);
        if (view == null) throw new AssertionError("no \"" + text + "\" in " + AppRule.texts(activity));
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        rule.click(view);
    }

    /** The visible texts once the screen's frames have laid it out in its window. */
    private List<String> texts(Activity activity) {
        rule.idle();
        return AppRule.texts(activity);
    }

    /** The page's bridge call as the page makes it: its message queued, then fetched by the bridge. */
    private void bridge(BrowserActivity browser, String handler, JSONObject data) throws Exception {
        StringBuilder json = new StringBuilder(data.toString());
        while (json.toString().getBytes(StandardCharsets.UTF_8).length % 3 != 0) json.append(' ');
        String payload = Base64.encodeToString(json.toString().getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
        // The queue is a JSON array with one message that holds the handler name and the encoded
        // data.
        String queue = new org.json.JSONArray().put(new JSONObject().put("handlerName", handler).put("data", payload)).toString();
        // Handling the queue URL makes the bridge evaluate JavaScript to fetch the queued
        // messages. That evaluation's callback exists only after this call, and it is then handed
        // the queue quoted as a JavaScript string result.
        browser.bridge.shouldOverrideUrlLoading(browser.webView.mWebView, "wvjbscheme://__WVJB_QUEUE_MESSAGE__");
        shadowOf(browser.webView.mWebView).getLastEvaluatedJavascriptCallback().onReceiveValue(JSONObject.quote(queue));
        rule.idle();
    }

    /** The page's help button set to this address, tapped: the page it opens. */
    private BrowserActivity help(BrowserActivity browser, String address) throws Exception {
        // The help button is set up through the showRightBtn handler with btnType helpBtn and the
        // given address as its action; the button is then found by its 帮助 text.
        bridge(browser, "showRightBtn", new JSONObject().put("result", true)
                .put("data", new JSONObject().put("btnType", "helpBtn").put("title", "").put("action", address).put("info", "")));
        clickText(browser, "帮助");
        Activity help = rule.next();
        assertTrue(help instanceof BrowserActivity);
        return (BrowserActivity) help;
    }

    /**
     * The sex is passed as the company's enumeration code, and the hire date is today, so every
     * seeded employee counts as joined this month.
     */
    private void employee(String companyNo, String name, String sex, int workStatus) {
        JsonObject fields = new JsonObject();
        fields.addProperty("emp_name", name);
        fields.addProperty("sex", sex);
        fields.addProperty("work_status", workStatus);
        fields.addProperty("hire_date", today(0));
        rule.server.addEmployee(companyNo, fields);
    }

    private static String today(int days) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, days);
        // Dates are formatted as yyyy-MM-dd, the format the server stores in event_dt. For
        // example, today(-2) gives the date two days back, the same day that addReminder picks.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(day.getTime());
    }
}

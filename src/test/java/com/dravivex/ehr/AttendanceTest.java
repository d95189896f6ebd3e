package com.dravivex.ehr;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Parcel;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravivex.ehr.module.hr.mvp.ui.attendance.AttendanceGroupAddAndEditActivity;
import com.dravivex.ehr.module.hr.mvp.ui.attendance.AttendanceGroupManagerActivity;
import com.dravivex.ehr.module.hr.mvp.ui.attendance.AttendanceScheduleActivity;
import com.dravivex.ehr.module.hr.mvp.ui.attendance.SelectDepAndEmpActivity;
import com.dravivex.ehr.module.hr.mvp.ui.attendance.SelectPersonInChargeActivity;
import com.dravivex.ehr.module.hr.mvp.ui.attendance.day.AttendanceDayActivity;
import com.dravivex.ehr.module.hr.mvp.ui.attendance.min.AttendanceProgramActivity;
import com.dravivex.ehr.module.hr.mvp.ui.attendance.min.AttendanceRelatedActivity;
import com.dravivex.ehr.module.hr.mvp.ui.attendance.rule.AttendanceRuleActivity;
import com.dravivex.ehr.module.hr.mvp.ui.classes.ClassesManagerActivity;
import com.dravivex.ehr.module.hr.mvp.ui.classes.ClassesNewActivity;
import com.dravivex.ehr.module.hr.mvp.ui.classes.ClassesSelectActivity;
import com.dravivex.ehr.module.hr.mvp.ui.classes.ClassesSetTimeActivity;
import com.dravivex.ehr.module.hr.mvp.ui.schedule.EmployeeScheduleActivity;
import com.dravivex.ehr.module.hr.mvp.ui.search.SearchCommonActivity;
import com.dravivex.ehr.module.hr.mvp.ui.schedule.ScheduleOverviewActivity;
import com.dravivex.ehr.ui.MainActivity;
import com.dravivex.titlebar.TitleBar;
import com.eltafen.ehrcommon.view.formlayout.EhrItemGroupLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.contrarywind.view.WheelView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import app.util3.UrlRouter;
import ehrserver.AttendanceServer;
import ehrserver.EmployeeServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The HR module's attendance: scheduling overview, attendance groups and shifts, from the workbench link. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class AttendanceTest {
    /**
     * UrlRouter.goUrl opens this deep link in scheduling(); it must still lead to
     * AttendanceScheduleActivity, or the assertion there fails.
     */
    private static final String LINK = "ehr://attendance/scheduling/manage";

    /**
     * JUnit makes a new AppRule for each test, so each test gets its own server port, app settings
     * and reset statics, and the server stops after the test.
     */
    @Rule
    public final AppRule rule = new AppRule();

    private AttendanceServer attendance() {
        return rule.server.part(AttendanceServer.class);
    }

    /**
     * This only works after rule.login(), which adds the account for AppRule.MOBILE, so every test
     * logs in before it seeds anything.
     */
    private String company() {
        return rule.server.account(AppRule.MOBILE).get("company_no").getAsString();
    }

    /** The scheduling screen as the workbench's link opens it. */
    private Activity scheduling(MainActivity main) {
        // The main activity is the context that starts the route. idle() lets the started activity
        // be queued before next() takes it; next() fails if nothing was started.
        UrlRouter.goUrl(main, LINK);
        rule.idle();
        Activity schedule = rule.next();
        assertTrue(schedule instanceof AttendanceScheduleActivity);
        return schedule;
    }

    /** A card of the scheduling screen: 0 the month, 1 the schedule overview, 2 the attendance groups. */
    private View card(Activity schedule, int position) {
        // A RecyclerView binds only the rows in view. Without the scroll and the idle layout pass,
        // findViewHolderForAdapterPosition can return null, and reading itemView would throw.
        RecyclerView cards = schedule.findViewById(R.id.hrRecyclerContent);
        cards.scrollToPosition(position);
        rule.idle();
        return cards.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Whether the view is visible and was laid out with a width and a height. */
    private static boolean sized(View view) {
        // This checks only the view itself, unlike AppRule.laidOut, which also walks up through
        // every parent. The recursive helpers use it to skip hidden or unsized branches early.
        return view.getVisibility() == View.VISIBLE && view.getWidth() > 0 && view.getHeight() > 0;
    }

    /** The view that a user sees ({@link AppRule#laidOut}) whose text begins with this, or null. */
    private static TextView find(View view, String text) {
        // Unlike AppRule.find, the match is on the start of the text, not the whole text. So "星期一"
        // matches the row that starts with it, and "已设置1个班次" matches a longer summary.
        if (!sized(view)) return null;
        // A match that is not laid out all the way up its parents gives null for that branch. The
        // search then goes on with the next sibling.
        if (view instanceof TextView && ((TextView) view).getText().toString().startsWith(text)) return AppRule.laidOut(view) ? (TextView) view : null;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The list's row that shows this text, scrolled to as a user does, or null. */
    private View row(RecyclerView list, String text) {
        // Each adapter position is scrolled to before the whole list is searched, so rows far down
        // get bound. Every idle() sleeps 50 × 20 ms, so a 7-row list can take about 7 s in the
        // worst case. The result is the matching TextView, not the row's root; callers climb
        // parents when they need the row.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            rule.idle();
            TextView found = find(list, text);
            if (found != null) return found;
        }
        return null;
    }

    /** The texts under this view that a user sees. */
    private static List<String> shown(View view, List<String> texts) {
        // Unlike AppRule.texts, this keeps empty texts and ignores hints. It returns the list it
        // was given, so texts from several cards can be gathered into one list.
        if (!sized(view)) return texts;
        if (view instanceof TextView) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) shown(((ViewGroup) view).getChildAt(i), texts);
        return texts;
    }

    /** Clicks the row or button that shows this text, as a user taps it. */
    private void tap(View within, String text) {
        // The idle pass first lets pending layout and server answers land, so the text can be
        // sized and found. When the text is missing, the error lists every text that is shown.
        rule.idle();
        View view = find(within, text);
        if (view == null) throw new AssertionError("\"" + text + "\" is not among " + shown(within, new java.util.ArrayList<>()));
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        // The text often sits in a child of the tappable row, so the loop above climbs to the
        // first ancestor with a click listener. rule.click then asserts that this view is shown
        // and enabled.
        rule.click(view);
    }


    /**
     * The title bar's right view is "add" on the group list and the shift list. On the shift
     * picker it opens shift management, and on the shift editor it deletes.
     */
    private void rightTitle(Activity activity, int titleId) {
        rule.click(((TitleBar) activity.findViewById(titleId)).getRightView());
    }

    /**
     * Form rows are EhrItemGroupLayouts that wrap an input. Typing goes through AppRule.type, so
     * the row must be shown and enabled.
     */
    private static void type(Activity activity, int id, String text) {
        AppRule.type(((EhrItemGroupLayout) activity.findViewById(id)).getInput(), text);
    }

    /**
     * Ends a screen opened for a result and hands its result to the screen that opened it, parcelled as
     * between activities on a device (the screens' lists are then no longer the same objects).
     */
    private void back(Activity caller, Activity opened) {
        // A result is only set once the opened screen has called finish(). If a save was refused,
        // this assertion fails here instead of handing over a stale result.
        assertTrue(opened.isFinishing());
        // The intent is written into the parcel, then setDataPosition(0) rewinds so that
        // createFromParcel reads from the start. The parcel is recycled only after the copy has
        // been read.
        Parcel parcel = Parcel.obtain();
        shadowOf(opened).getResultIntent().writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent result = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        // The opened screen's own intent tells Robolectric which pending request this result
        // answers. The caller's onActivityResult then runs with that request code, and idle() lets
        // it update the form.
        shadowOf(caller).receiveResult(opened.getIntent(), shadowOf(opened).getResultCode(), result);
        rule.idle();
    }

    /**
     * Each seeded employee gets the same job title. The server's id is returned so tests can
     * compare it with what the app posts.
     */
    private String employee(String name) {
        JsonObject fields = new JsonObject();
        fields.addProperty("emp_name", name);
        fields.addProperty("job_title_name", "工程师");
        return rule.server.addEmployee(company(), fields).get("id").getAsString();
    }

    /** Picks the row's choice (a group's attendance type, a shift's rule) at this place of its picker. */
    private void pickType(Activity form, int row, int position) {
        // The first wheel in depth-first order is the row's only picker wheel. setCurrentItem
        // moves it without a swipe, and the dialog's confirm button, found by its text, applies
        // the choice to the row.
        rule.click(form, row);
        Dialog types = ShadowDialog.getLatestDialog();
        AppRule.all(types.getWindow().getDecorView(), WheelView.class).get(0).setCurrentItem(position);
        tap(types.getWindow().getDecorView(), "确定");
    }

    /** Scheduling → attendance groups → add: the new group's form. */
    private Activity newGroupForm(MainActivity main) {
        // The third card (position 2) lists the attendance groups. Its "more" link opens the group
        // list, whose title button opens an empty form.
        Activity schedule = scheduling(main);
        rule.click(card(schedule, 2).findViewById(R.id.hrTvItemShowMore));
        Activity groups = rule.next();
        assertTrue(groups instanceof AttendanceGroupManagerActivity);
        rightTitle(groups, R.id.hrTitle);
        Activity form = rule.next();
        assertTrue(form instanceof AttendanceGroupAddAndEditActivity);
        return form;
    }

    @Test
    public void schedulingShowsTheMonthAndAnEmployeesDayIsGivenAnotherShift() {
        // Mode 0 is the default attendance mode. Two shifts and a group of two employees with type
        // 2 give the month card its count of 2 and put one group in the groups card.
        MainActivity main = rule.login();
        AttendanceServer attendance = attendance();
        attendance.configure(company(), 0);
        String early = attendance.addShift(company(), "早班", "早", "09:00", "18:00").get("id").getAsString();
        String late = attendance.addShift(company(), "晚班", "晚", "14:00", "23:00").get("id").getAsString();
        String emp = employee("张三");
        attendance.addGroup(company(), "门店排班", 2, new String[]{early, late}, emp, employee("李四"));

        Activity schedule = scheduling(main);
        // Its three cards, each under its title: the month's four figures, the overview, the groups.
        List<String> cards = new java.util.ArrayList<>();
        // The texts of all three cards go into one list, because each card must be scrolled into
        // view before its texts can be read.
        for (int i = 0; i < 3; i++) shown(card(schedule, i), cards);
        assertTrue(cards.toString(), cards.containsAll(java.util.Arrays.asList("本月概况", "应出勤人数", "排班概况", "自定义排班", "考勤组", "1组")));
        // The month's staff under attendance (its two employees), and one group scheduled day by day.
        assertEquals("2", ((TextView) card(schedule, 0).findViewById(R.id.hrRecyclerItemContent)
                .findViewById(R.id.hrTvItemNum)).getText().toString());
        // The prefix match accepts any group count text that starts with "1组".
        assertNotNull(find(card(schedule, 2), "1组"));

        // The overview's count of that type opens the month's table of it, a row an employee.
        tap(card(schedule, 1), main.getString(R.string.hr_custom_schedules));
        // The overview's rows arrive from the server after the screen opens, so the test waits for
        // both employees before tapping one.
        Activity overview = rule.next();
        assertTrue(overview instanceof ScheduleOverviewActivity);
        rule.waitFor("a row each employee", () -> shown(overview.getWindow().getDecorView(), new java.util.ArrayList<>()).containsAll(java.util.Arrays.asList("张三", "李四")));
        tap(overview.getWindow().getDecorView(), "张三");
        Activity month = rule.next();
        assertTrue(month instanceof EmployeeScheduleActivity);

        // Edit: the late shift, picked, goes to the selected day.
        rule.click(month, R.id.hrBtnEditSchedule);
        // In the edit dialog the late shift is picked by its short name, and the dialog's complete
        // button sends the change.
        Dialog picker = ShadowDialog.getLatestDialog();
        tap(picker.getWindow().getDecorView(), "晚");
        rule.click(picker.findViewById(R.id.viewBtnComplete));
        assertEquals(main.getString(R.string.hr_modify_success), AppRule.toast());
        Calendar day = ((CalendarView) month.findViewById(R.id.hrCalendar)).getSelectedCalendar();
        // The failure message gives the number of change requests the server received. Months from
        // the calendar library are 1-based, so month 3, day 5 is formatted as -03-05 to match the
        // server's dates.
        assertEquals(String.valueOf(attendance.received("POST /attendance2/api/mobileend/schedule/month_shifts_change/")),
                late, attendance.shiftOn(emp, String.format("%04d-%02d-%02d", day.getYear(), day.getMonth(), day.getDay())));

        // The overview in portrait: the month's calendar and the day's shifts (the late one, one person), not the table.
        rule.click(card(schedule, 1).findViewById(R.id.hrTvItemShowMore));
        // The same overview reached from the card's "more" link asks for portrait. It shows the
        // calendar and the day's list, and the landscape table panel and its exit text stay
        // hidden.
        Activity portrait = rule.next();
        assertTrue(portrait instanceof ScheduleOverviewActivity);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, portrait.getRequestedOrientation());
        assertTrue(AppRule.laidOut(portrait.findViewById(R.id.hrCalendar)));
        assertTrue(AppRule.laidOut(portrait.findViewById(R.id.hrRecyclerToday)));
        tapDay(portrait.findViewById(R.id.hrCalendar), day);
        // After the tap on the calendar day, the day's shifts come from the server, so the test
        // waits for the late shift's name before it checks the count of one person.
        rule.waitFor("the day's shifts", () -> find(portrait.findViewById(R.id.hrRecyclerToday), "晚班"));
        assertNotNull(find(portrait.findViewById(R.id.hrRecyclerToday), "1人"));
        assertTrue(!AppRule.laidOut(portrait.findViewById(R.id.hrSchedulePanel)) && find(portrait.getWindow().getDecorView(), "退出") == null);
        // Its switch asks for landscape; turned, the screen shows the table alone, a row each employee.
        rule.click(portrait, R.id.hrIvTableSwitch);
        // The switch only changes the requested orientation. turn() then applies it as the system
        // would. assertSame shows the activity handled the change itself and was not made anew.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, portrait.getRequestedOrientation());
        assertSame(portrait, rule.turn(portrait));
        rule.waitFor("the table's first row", () -> shown(portrait.findViewById(R.id.hrSchedulePanel), new java.util.ArrayList<>()).containsAll(java.util.Arrays.asList("姓名", "张三")));
        // A landscape phone is short: the user scrolls the table to its next employee.
        RecyclerView rows = AppRule.all(portrait.findViewById(R.id.hrSchedulePanel), RecyclerView.class).get(0);
        // Scrolling by one full list height brings the next employee's row into a landscape
        // screen, which has room for about one row.
        rows.scrollBy(0, rows.getHeight());
        rule.waitFor("the table's next row", () -> shown(portrait.findViewById(R.id.hrSchedulePanel), new java.util.ArrayList<>()).contains("李四"));
        assertNotNull(find(portrait.getWindow().getDecorView(), "退出"));
        assertTrue(!AppRule.laidOut(portrait.findViewById(R.id.hrCalendar)) && !AppRule.laidOut(portrait.findViewById(R.id.hrRecyclerToday)));
    }

    /** Taps this day of the month the calendar shows, as a user does: its cell in the month's rows below the week bar. */
    private void tapDay(CalendarView calendar, Calendar day) {
        // clear() drops the current time, so only the year, the 0-based month and day 1 are set.
        java.util.Calendar first = java.util.Calendar.getInstance();
        first.clear();
        first.set(day.getYear(), day.getMonth() - 1, 1);
        // DAY_OF_WEEK counts Sunday as 1, so the month's first weekday minus 1 is its column in a
        // grid that starts on Sunday. If the month starts on a Wednesday (4), day 10 is cell 3 + 9
        // = 12, which is month row 1 + 12 / 7 = 2 and column 12 % 7 = 5.
        int cell = first.get(java.util.Calendar.DAY_OF_WEEK) - 1 + day.getDay() - 1;
        // Child 0 of the calendar is the week bar, so the month's rows start at child 1.
        View row = calendar.getChildAt(1 + cell / 7);
        assertTrue(AppRule.laidOut(row));
        // The tap lands in the middle of the column and the row. For column 5 that is x = 5.5 ×
        // row width / 7.
        float x = (cell % 7 + 0.5f) * row.getWidth() / 7, y = row.getTop() + row.getHeight() / 2f;
        calendar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        // Up comes 50 ms after down at the same point, so the calendar sees a short tap, not a
        // long press or a swipe.
        calendar.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0));
        rule.idle();
    }

    @Test
    public void schedulingBeforeAttendanceIsSetUpSaysSo() {
        // No configure call is made, so the company has no attendance setup, and opening
        // scheduling shows the toast instead of the cards.
        MainActivity main = rule.login();
        scheduling(main);
        assertEquals("暂未配置考勤，请管理员前往电脑端设置", AppRule.toast());
    }

    @Test
    public void attendanceGroupIsAddedWithItsWeekStaffRulesAndClockInPlacesOnlyOnceNamedAndTimed() {
        MainActivity main = rule.login();
        // Not the default mode: a group also sets where its staff clock in.
        attendance().configure(company(), 1);
        String early = attendance().addShift(company(), "早班", "早", "09:00", "18:00").get("id").getAsString();
        attendance().addRestShift(company());
        String dep = rule.server.part(EmployeeServer.class).addDepartment(company(), "研发部", null).get("id").getAsString();
        String sales = rule.server.part(EmployeeServer.class).addDepartment(company(), "市场部", null).get("id").getAsString();
        JsonObject fields = new JsonObject();
        fields.addProperty("emp_name", "王五");
        fields.addProperty("job_title_name", "销售");
        fields.addProperty("dep_id", sales);
        String wang = rule.server.addEmployee(company(), fields).get("id").getAsString();
        // The rules set up on the web: the first general and overtime rules are taken, a make-up rule is picked.
        String general = attendance().addRule(company(), "general", "标准扣款规则");
        // Three rules are added to the server: a general rule, an overtime rule and a make-up
        // rule. The form later shows the first two as taken and the make-up rule as picked, which
        // gives the "3 rules linked" summary.
        String overtime = attendance().addRule(company(), "overtime", "工作日加班规则");
        String makeUp = attendance().addRule(company(), "complement", "每月三次补卡");
        String wifi = attendance().addWifi(company(), "HQ-Office", "a4:5e:60:c2:11:0f");
        String place = attendance().addPlace(company(), "总部大楼", "杭州市西湖区文三路90号", 30.28, 120.13, 300);
        Activity form = newGroupForm(main);

        // Free work starts each day at a time of its own: midnight, an hour already past today, is taken.
        pickType(form, R.id.hrAttendanceType, 3);
        // The type was set to position 3 just before, which shows the start-time row. The fourth
        // and fifth wheels, set to their first items, give the "00:00" asserted below.
        rule.click(form, R.id.hrAttendanceStartTime);
        Dialog start = ShadowDialog.getLatestDialog();
        List<WheelView> wheels = AppRule.all(start.getWindow().getDecorView(), WheelView.class);
        wheels.get(3).setCurrentItem(0);
        wheels.get(4).setCurrentItem(0);
        tap(start.getWindow().getDecorView(), "确定");
        assertEquals("00:00", ((EhrItemGroupLayout) form.findViewById(R.id.hrAttendanceStartTime)).getValue());
        // A custom schedule of rest alone: the rest button leaves only the rest shift, and that is confirmed.
        pickType(form, R.id.hrAttendanceType, 1);
        // With the type at position 1 (custom), the day-setting row opens the custom shift screen.
        // There the early shift is picked, the rest button leaves only the rest shift, and the
        // choice is confirmed.
        rule.click(form, R.id.hrAttendanceDaySetting);
        Activity custom = rule.next();
        rightTitle(custom, R.id.hrTitle);
        tap(custom.getWindow().getDecorView(), "早班");
        rule.click(custom, R.id.hrRestDay);
        rule.click(custom, R.id.hrBtnDay);
        rule.click(custom, R.id.hrBtnSelect);
        back(form, custom);
        assertNotNull(find(form.getWindow().getDecorView(), "已设置1个班次"));
        // Setting the type back to 0 leaves the form on the default type for the rest of the test,
        // which is what the saved group is checked against.
        pickType(form, R.id.hrAttendanceType, 0);

        // The checks run in order: the name is checked first, then the standard daily hours.
        // Neither failed save may reach the server, which the empty group list confirms.
        rule.click(form, R.id.hrBtnGroupSave);
        assertEquals("请输入考勤组名称", AppRule.toast());
        type(form, R.id.hrGroupName, "研发考勤");
        rule.click(form, R.id.hrBtnGroupSave);
        assertEquals("请输入考勤标准时长", AppRule.toast());
        assertTrue(attendance().groups(company()).isEmpty());

        // The week: Monday's row → the shift list → the early shift.
        rule.click(form, R.id.hrAttendanceDaySetting);
        // The week screen of the default type lists one row per weekday. Each is found by row(),
        // which scrolls from the top for every day, so the order of the loop does not matter.
        Activity week = rule.next();
        assertTrue(week instanceof AttendanceDayActivity);
        assertTrue(shown(week.getWindow().getDecorView(), new java.util.ArrayList<>()).containsAll(java.util.Arrays.asList("出勤日设置", "确定")));
        // The days are looked up from Sunday back to Monday, and each must be somewhere in the
        // list.
        for (String day : new String[]{"星期天", "星期六", "星期五", "星期四", "星期三", "星期二", "星期一"}) {
            assertNotNull(day, row(week.findViewById(R.id.hrRvDay), day));
        }
        tap(week.getWindow().getDecorView(), "星期一");
        Activity select = rule.next();
        assertTrue(select instanceof ClassesSelectActivity);
        tap(select.getWindow().getDecorView(), "早班");
        back(week, select);
        rule.click(week, R.id.hrBtnDay);
        back(form, week);
        // The summary shows only Monday, because only Monday was given a shift.
        assertNotNull(find(form.getWindow().getDecorView(), "工作日: 星期一"));

        // Who it applies to: the R&D department, and one of sales, picked in its department.
        rule.click(form, R.id.hrScopeApplication);
        // Tapping a department selects all of it. The sales department, shown with its head count
        // of one, is opened through its lower-level tag to pick a single employee.
        Activity scope = rule.next();
        assertTrue(scope instanceof SelectDepAndEmpActivity);
        tap(scope.getWindow().getDecorView(), "研发部");
        RecyclerView deps = scope.findViewById(R.id.hrRecyclerContent);
        View salesRow = rule.waitFor("the sales department", () -> row(deps, "市场部 (1)"));
        while (salesRow.findViewById(R.id.hrTvDepItemLowerLevelTag) == null) salesRow = (View) salesRow.getParent();
        // The lower-level tag sits in the row, not in the text found, so the loop above climbs
        // from the text until the row holds the tag.
        rule.click(salesRow.findViewById(R.id.hrTvDepItemLowerLevelTag));
        rule.waitFor("the sales staff", () -> row(deps, "王五"));
        tap(deps, "王五");
        // One department and one employee picked make the confirm button read "确定(2)".
        assertEquals("确定(2)", ((TextView) scope.findViewById(R.id.hrBtnOk)).getText().toString());
        rule.click(scope, R.id.hrBtnOk);
        back(form, scope);

        // The accounting rules: the general and overtime rules shown first, the make-up rule picked.
        rule.click(form, R.id.hrAccountingRules);
        // The rules screen loads the company's rules from the server. The general and overtime
        // rules appear without a pick, and the make-up rule is chosen in a dialog.
        Activity rules = rule.next();
        assertTrue(rules instanceof AttendanceRuleActivity);
        rule.waitFor("the general rule", () -> find(rules.getWindow().getDecorView(), "标准扣款规则"));
        assertNotNull(find(rules.getWindow().getDecorView(), "工作日加班规则"));
        rule.click(rules, R.id.hrGroupComplement);
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        assertNotNull(find(rules.getWindow().getDecorView(), "每月三次补卡"));
        rule.click(rules, R.id.hrBtnRule);
        back(form, rules);
        assertNotNull(find(form.getWindow().getDecorView(), "已关联3条规则"));

        // Where they clock in: the office's wifi and its building, each picked from the company's.
        rule.click(form, R.id.hrClockInWay);
        // The clock-in way screen opens two pickers, for wifi and for places. Each list loads from
        // the server, so the test waits before tapping, and each result is handed back to the
        // clock-in screen before it saves.
        Activity clockIn = rule.next();
        assertTrue(clockIn instanceof AttendanceProgramActivity);
        rule.click(clockIn, R.id.hrGroupWifi);
        Activity wifis = rule.next();
        assertTrue(wifis instanceof AttendanceRelatedActivity);
        rule.waitFor("the company's wifi", () -> find(wifis.getWindow().getDecorView(), "HQ-Office"));
        tap(wifis.getWindow().getDecorView(), "HQ-Office");
        rule.click(wifis, R.id.hrBtnDay);
        back(clockIn, wifis);
        rule.click(clockIn, R.id.hrGroupAddress);
        Activity places = rule.next();
        rule.waitFor("the company's places", () -> find(places.getWindow().getDecorView(), "总部大楼"));
        tap(places.getWindow().getDecorView(), "总部大楼");
        rule.click(places, R.id.hrBtnDay);
        back(clockIn, places);
        assertNotNull(find(clockIn.getWindow().getDecorView(), "已选择1个WiFi"));
        assertNotNull(find(clockIn.getWindow().getDecorView(), "已选择1个地址"));
        rule.click(clockIn, R.id.hrBtnGroupSave);
        back(form, clockIn);

        // The person in charge: the owner's account.
        rule.click(form, R.id.hrSelectAdmin);
        // The owner is listed by the display name given to addAccount in AppRule.login.
        Activity charge = rule.next();
        assertTrue(charge instanceof SelectPersonInChargeActivity);
        tap(charge.getWindow().getDecorView(), "老板");
        rule.click(charge, R.id.hrBtnOk);
        back(form, charge);

        // With the daily hours filled in, the save succeeds, and the stored group is checked field
        // by field against what was picked.
        type(form, R.id.hrGroupDuration, "8");
        rule.click(form, R.id.hrBtnGroupSave);
        assertEquals("添加成功", AppRule.toast());
        List<JsonObject> groups = attendance().groups(company());
        assertEquals(1, groups.size());
        assertEquals("研发考勤", groups.get(0).get("name").getAsString());
        assertEquals("8", groups.get(0).get("daily_time").getAsString());
        JsonArray days = groups.get(0).getAsJsonArray("fixed_setting_json");
        // The days are stored Monday first. Monday holds the early shift's id, and Tuesday, which
        // has no shift, holds an empty string.
        assertEquals(early, days.get(0).getAsString());
        assertEquals("", days.get(1).getAsString());
        assertEquals(dep, groups.get(0).getAsJsonArray("selected_deps").get(0).getAsJsonObject().get("dep_id").getAsString());
        assertEquals(wang, groups.get(0).getAsJsonArray("selected_emps").get(0).getAsJsonObject().get("emp_id").getAsString());
        assertEquals(general, groups.get(0).get("company_rule_id").getAsString());
        assertEquals(overtime, groups.get(0).get("overtime_rule").getAsString());
        assertEquals(makeUp, groups.get(0).get("complement_card_rule_id").getAsString());
        assertEquals(wifi, groups.get(0).getAsJsonArray("wifi_list").get(0).getAsString());
        assertEquals(place, groups.get(0).getAsJsonArray("point_list").get(0).getAsString());
        // The group's manager is the owner's pid, not the employee id used for staff.
        assertEquals(rule.server.account(AppRule.MOBILE).get("pid").getAsString(),
                groups.get(0).getAsJsonArray("managers").get(0).getAsString());
    }

    @Test
    public void shiftIsRenamedAndCannotBeDeletedWhileAGroupWorksIt() {
        MainActivity main = rule.login();
        attendance().configure(company(), 0);
        String early = attendance().addShift(company(), "早班", "早", "09:00", "18:00").get("id").getAsString();
        attendance().addShift(company(), "晚班", "晚", "14:00", "23:00");
        // This group works the early shift, which is why deleting that shift is refused later.
        attendance().addGroup(company(), "总部考勤", 1, new String[]{early}, employee("张三"));
        Activity form = newGroupForm(main);
        rule.click(form, R.id.hrAttendanceDaySetting);
        Activity week = rule.next();
        tap(week.getWindow().getDecorView(), "星期一");
        Activity select = rule.next();
        // The shift picker fills from the server, so the test waits for the late shift before
        // checking the title and both shift names.
        rule.waitFor("the shifts to pick", () -> find(select.getWindow().getDecorView(), "晚班"));
        assertTrue(shown(select.getWindow().getDecorView(), new java.util.ArrayList<>()).containsAll(java.util.Arrays.asList("选择班次", "早班", "晚班")));
        rightTitle(select, R.id.hrTitle);
        Activity shifts = rule.next();
        assertTrue(shifts instanceof ClassesManagerActivity);
        rule.waitFor("the company's shifts", () -> find(shifts.getWindow().getDecorView(), "晚班"));
        assertTrue(shown(shifts.getWindow().getDecorView(), new java.util.ArrayList<>()).containsAll(java.util.Arrays.asList(
                "班次管理", "新建", "全部班次", "上班时间", "出勤时长", "创建时间", "早班", "晚班")));

        tap(shifts.getWindow().getDecorView(), "早班");
        Activity edit = rule.next();
        assertTrue(edit instanceof ClassesNewActivity);
        // An empty name must be refused before saving. The renamed shift then saves, finishes the
        // editor, and comes first in the server's list.
        type(edit, R.id.hrGroupName, "");
        rule.click(edit, R.id.hrBtnClassesSave);
        assertEquals("名称不能为空", AppRule.toast());
        type(edit, R.id.hrGroupName, "早班A");
        rule.click(edit, R.id.hrBtnClassesSave);
        assertTrue(edit.isFinishing());
        assertEquals("早班A", attendance().shifts(company()).get(0).get("name").getAsString());

        // Found again by the search: deleting it is refused while a group works it.
        rule.click(shifts, R.id.hrEtSearchClasses);
        // The search field opens its own search screen. The renamed shift is found there by the
        // prefix "早班", and tapping it opens the editor again.
        Activity search = rule.next();
        assertTrue(search instanceof SearchCommonActivity);
        AppRule.type(search.findViewById(R.id.hrEtSearch), "早班");
        tap(search.findViewById(R.id.hrRvSearch), "早班");
        edit = rule.next();
        rightTitle(edit, R.id.hrTbTitle);
        // The title button opens a confirmation dialog. Its confirm view sends the delete, which
        // the server refuses while a group uses the shift, so both shifts remain.
        rule.click(ShadowDialog.getLatestDialog().findViewById(R.id.dialogTvMessageConfirm));
        assertEquals("该班次正在被考勤组「总部考勤」使用，无法删除", AppRule.toast());
        assertEquals(2, attendance().shifts(company()).size());
    }

    /** Taps a row of the shift's times and sets the picker's wheels to this hour and minute. */
    private void pickTime(Activity time, int row, int hour, int minute) {
        // The wheels' item indices serve as the hour and the minute themselves, as the "22:00 -
        // 06:30" asserted later shows. The dialog's complete view applies them to the row.
        rule.click(time, row);
        Dialog picker = ShadowDialog.getLatestDialog();
        ((WheelView) picker.findViewById(R.id.hour)).setCurrentItem(hour);
        ((WheelView) picker.findViewById(R.id.min)).setCurrentItem(minute);
        rule.click(picker.findViewById(R.id.hrTmComplete));
    }

    /**
     * Mode 0 is used again. The path goes from the new group form, through Monday's shift picker
     * and shift management, to a blank new-shift form.
     */
    @Test
    public void newShiftNeedsItsNamesAndWorkTimeAndIsSavedWithItsTimes() {
        MainActivity main = rule.login();
        attendance().configure(company(), 0);
        Activity form = newGroupForm(main);
        rule.click(form, R.id.hrAttendanceDaySetting);
        Activity week = rule.next();
        tap(week.getWindow().getDecorView(), "星期一");
        Activity select = rule.next();
        rightTitle(select, R.id.hrTitle);
        Activity shifts = rule.next();
        rightTitle(shifts, R.id.hrTitle);
        Activity add = rule.next();
        assertTrue(add instanceof ClassesNewActivity);

        // Without a clock-in setting picked, no minutes to fill in.
        assertTrue(AppRule.texts(add).toString(), AppRule.texts(add).containsAll(java.util.Arrays.asList("班次简称", "班次名称", "考勤设置", "考勤时间"))
                && !AppRule.texts(add).contains("上班晚到(分钟)") && !AppRule.texts(add).contains("每段时长(分钟)"));
        // The checks come in order: the name first, then the short name, then the work time. Each
        // is filled in only after its toast has been seen.
        rule.click(add, R.id.hrBtnClassesSave);
        assertEquals("名称不能为空", AppRule.toast());
        type(add, R.id.hrGroupName, "夜班");
        rule.click(add, R.id.hrBtnClassesSave);
        assertEquals("简称不能为空", AppRule.toast());
        type(add, R.id.hrGroupNameShort, "夜");
        rule.click(add, R.id.hrBtnClassesSave);
        assertEquals("请设置出勤时间", AppRule.toast());

        rule.click(add, R.id.hrGroupTime);
        Activity time = rule.next();
        assertTrue(time instanceof ClassesSetTimeActivity);
        // The times of a shift clocked in and out once (the default rule), not those of a shift in parts.
        assertTrue(AppRule.texts(time).toString(), AppRule.texts(time).containsAll(java.util.Arrays.asList("上班时间", "下班时间", "休息时间", "保存"))
                && !AppRule.texts(time).contains("第1段上下班时间") && AppRule.texts(time).indexOf("保存") == AppRule.texts(time).lastIndexOf("保存"));
        // Saving without a start and an end is refused, and no shift reaches the server.
        rule.click(time, R.id.hrBtnSave);
        assertEquals("上下班时间必须填写", AppRule.toast());
        assertTrue(attendance().shifts(company()).isEmpty());

        // A day from half past eight to five: eight and a half hours.
        pickTime(time, R.id.hrTvTime, 8, 30);
        // 08:30 to 17:00 is 8.5 hours, shown with two decimals as "8.50".
        pickTime(time, R.id.hrTvDown, 17, 0);
        assertTrue(AppRule.texts(time).toString(), AppRule.texts(time).contains("8.50"));

        // The night's start and end, each set on the picker's wheels, and the shift saved with them.
        pickTime(time, R.id.hrTvTime, 22, 0);
        // The night shift crosses midnight: 22:00 to 06:30 is 2 + 6.5 = 8.5 hours, the same "8.50"
        // that the server stores as work_hours.
        pickTime(time, R.id.hrTvDown, 6, 30);
        rule.click(time, R.id.hrBtnSave);
        back(add, time);
        assertNotNull(find(add.getWindow().getDecorView(), "22:00 - 06:30"));
        rule.click(add, R.id.hrBtnClassesSave);
        // The shift list may still be empty when the save returns, so the test waits until the
        // server holds the shift, and waitFor returns it.
        JsonObject shift = rule.waitFor("the new shift", () -> attendance().shifts(company()).isEmpty() ? null : attendance().shifts(company()).get(0));
        assertEquals("夜班", shift.get("name").getAsString());
        assertEquals("22:00", shift.get("start_1").getAsString());
        assertEquals("06:30", shift.get("end_1").getAsString());
        assertEquals("8.50", shift.get("work_hours").getAsString());

        // A shift in parts, 08:30-12:00, 13:00-17:30 and 18:00-19:00: nine hours, whatever is picked last.
        rightTitle(shifts, R.id.hrTitle);
        // Position 1 of the rule picker gives a shift in parts. Its time screen shows a start and
        // an end for each part.
        Activity parts = rule.next();
        pickType(parts, R.id.hrGroupRule, 1);
        rule.click(parts, R.id.hrGroupTime);
        Activity range = rule.next();
        pickTime(range, R.id.hrTvTimeFirst, 8, 30);
        pickTime(range, R.id.hrTvDownFirst, 12, 0);
        pickTime(range, R.id.hrTvTimeSecond, 13, 0);
        pickTime(range, R.id.hrTvDownSecond, 17, 30);
        // Two parts: 08:30 to 12:00 is 3.5 hours and 13:00 to 17:30 is 4.5 hours, 8.00 in all.
        assertTrue(AppRule.texts(range).toString(), AppRule.texts(range).contains("8.00"));
        rule.click(range, R.id.hrBtnAddThird);
        pickTime(range, R.id.hrTvTimeThird, 18, 0);
        pickTime(range, R.id.hrTvDownThird, 19, 0);
        // A third part from 18:00 to 19:00 adds one hour, for 9.00. Picking the first start again
        // and changing its valid time afterwards must leave that total unchanged.
        pickTime(range, R.id.hrTvTimeFirst, 8, 30);
        pickTime(range, R.id.hrGroupUpValidFirst, 8, 0);
        assertTrue(AppRule.texts(range).toString(), AppRule.texts(range).contains("9.00"));
    }
}

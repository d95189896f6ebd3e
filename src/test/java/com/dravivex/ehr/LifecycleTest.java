package com.dravivex.ehr;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.dravivex.ehr.api.ApiEHR;
import com.dravivex.ehr.api.ApiRetrofitImp;
import com.dravivex.common.sdk.entity.EmployeeDetail;
import com.dravivex.ehr.ui.MainActivity;
import com.dravivex.ehr.ui.employee.detail.DataTypeListActivity;
import com.dravivex.ehr.ui.employee.entry.EntryEmployeeDetailActivity;
import com.dravivex.ehr.ui.employee.manage.EmployeeManageFormalRecordActivity;
import com.dravivex.ehr.ui.employee.manage.EmployeeManageListActivity;
import com.dravivex.ehr.ui.employee.auto.EmployeeAutoInfoUpdateActivity;
import com.dravivex.ehr.ui.home.browserlist.ArchiveExamineListActivity;
import com.dravivex.ehr.ui.home.browserlist.WeChatNotBindListActivity;
import com.dravivex.ehr.ui.home.v3.ArchiveListActivity;
import com.dravivex.ehr.ui.more.upload.UploadActivity;
import com.dravivex.ehr.ui.more.upload.UploadService;
import com.dravivex.ehr.ui.employee.detail.DataDetailGridActivity;
import com.dravivex.common.sdk.entity.EmployeeDataDetail;
import com.dravivex.ehr.db.employee.Employee;
import com.dravivex.common.sdk.entity.EmployeeItem;
import com.dravivex.ehr.ui.employee.detail.edit.TransferActivity;
import com.dravivex.ehr.ui.employee.entry.GiveUpEntryActivity;
import com.dravivex.ehr.ui.employee.entry.doentry.DoEmployeeEntryActivity;
import com.dravivex.ehr.ui.home.v3.EmpInfoCompleteActivity;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.eltafen.ehrcommon.view.progress.PartCircleView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dravivex.ehr.ui.employee.auto.EmployeeAutoBindActivity;
import com.dravivex.ehr.ui.employee.detail.EmployeeDetailActivity;
import com.dravivex.ehr.module.hr.mvp.ui.dynamic.HRDynamicListActivity;
import com.alibaba.android.arouter.launcher.ARouter;
import com.scanlibrary.ResultActivity;
import com.scanlibrary.ScanActivity;
import android.Manifest;
import android.net.Uri;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.imageio.ImageIO;

import app.util3.SelectHolder;
import app.util3.UrlRouter;
import ehrserver.LifecycleServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Employee lifecycle and records: onboarding, probation, departures, documents, uploads, self-service, archives. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "h800dp") // a phone's height: the manage lists' header, search and buttons leave their rows room
public class LifecycleTest {

    /**
     * JUnit builds a new test instance for each test method, so each test gets its own rule, app
     * and server.
     */
    @Rule
    public final AppRule rule = new AppRule();

    /**
     * The company number of the logged-in account; it is null until login() runs, and every
     * seeding call passes it so the data lands in the company the app reads.
     */
    private String company;

    /**
     * Logs in through the rule with AppRule.MOBILE and keeps the returned main screen, which deep
     * links and the tab pager are driven from.
     */
    private MainActivity login() {
        // The app's API singletons keep the client of the app they were made in; each test's app
        // is a new process, so they start again here (as AppRule does for ARouter).
        ApiEHR.mApiEHR = null;
        ApiRetrofitImp.mApiRetrofitImp = null;
        MainActivity main = rule.login();
        // Read after login so the server has created the account and its company; the number is
        // stored as a string.
        company = rule.server.account(AppRule.MOBILE).get("company_no").getAsString();
        return main;
    }

    /**
     * The server part that keeps employees and enumerations, looked up on each call so it follows
     * the current test's server.
     */
    private ehrserver.EmployeeServer employees() {
        return rule.server.part(ehrserver.EmployeeServer.class);
    }

    /**
     * The company's work types, as the web admin sets its enumerations (the entry form offers them).
     * The app read the enumerations once at login, when the new company had none; it reads them
     * again as on its next start.
     */
    private void workTypes() {
        // Type 0 is the value the full-time entry test gives its entrant as work_type, so the form
        // can show that type; this must run after login, which sets company.
        employees().putEnums(company, "{\"work_type\": [{\"type\": 0, \"name\": \"全职\"}, {\"type\": 1, \"name\": \"兼职\"}]}");
        // Without this, the form keeps the empty selections read at login.
        SelectHolder.cleanAllSelectUtil();
    }

    /**
     * The server part for entrants, status changes, attachments, forms and tasks.
     */
    private LifecycleServer lifecycle() {
        return rule.server.part(LifecycleServer.class);
    }

    /**
     * Builds the fields that addEntrant and addEmployee take; every person gets the same mobile,
     * department, title and hire date, and tests add or remove fields on the returned object.
     */
    private JsonObject person(String name, int workStatus) {
        JsonObject fields = new JsonObject();
        fields.addProperty("emp_name", name);
        fields.addProperty("mobile", "13800000010");
        fields.addProperty("dep_name", "研发部");
        fields.addProperty("job_title_name", "工程师");
        fields.addProperty("hire_date", "2030-01-02");
        // A status of 0 leaves work_status out, as the entrant tests do; the tests use 1 for those
        // on the probation list, 3 for those leaving and 4 for those who have left.
        if (workStatus > 0) fields.addProperty("work_status", workStatus);
        return fields;
    }

    /** Lets the app's timers, the main looper and the server's answers run for a while. */
    private void settle() {
        // A fixed three passes; a chain of callbacks that needs more goes through rule.waitFor
        // instead, as shownRow does.
        for (int i = 0; i < 3; i++) rule.idle();
    }

    /** Clicks the view showing this text (or its nearest clickable parent) under the root. */
    private void clickText(View root, String text) {
        // On a miss, the error lists every text under the root, so a failing run shows what the
        // screen held instead.
        View view = find(root, text);
        if (view == null) throw new AssertionError("no view shows " + text + ": " + texts(root));
        while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
        // The click goes through the rule, as every other click in this class does.
        rule.click(view);
        settle();
    }

    private static View find(View view, String text) {
        // Depth-first and in child order, so the first laid-out match wins; contentEquals compares
        // the CharSequence, so styled text still matches, and views that are not laid out are
        // skipped even when their text matches.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && AppRule.laidOut(view)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps a view as a user can: one laid out on the screen ({@link AppRule#laidOut}). */
    private void press(View view) {
        // Unlike tap, this does not scroll, so it suits views already on screen, such as title-bar
        // buttons and dialog buttons.
        rule.click(view);
        settle();
    }

    /** The dialog shown last, its positive button clicked. */
    private void confirmDialog() {
        // The assertion rejects a dialog that was already dismissed, so an earlier dialog cannot
        // be confirmed by mistake.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog != null && dialog.isShowing());
        button(dialog, DialogInterface.BUTTON_POSITIVE);
    }

    private void button(Dialog dialog, int which) {
        // The androidx AlertDialog is not a subclass of the platform one, so the cast is chosen by
        // type; any other kind of Dialog would fail the platform cast.
        if (dialog instanceof androidx.appcompat.app.AlertDialog) {
            press(((androidx.appcompat.app.AlertDialog) dialog).getButton(which));
        } else {
            press(((android.app.AlertDialog) dialog).getButton(which));
        }
    }

    /** The employee as the app reads it from the server (the detail screen hands it to its cards). */
    private EmployeeDetail detailOf(String id) {
        // Gson maps the server's JSON onto the entity, so the transfer screen gets the employee as
        // the app would read it, with no screen in between.
        return new Gson().fromJson(employees().employee(id), EmployeeDetail.class);
    }

    /** The employee detail's "latest change" card opens the change with its buttons. */
    private TransferActivity transfer(MainActivity main, String employeeId, String extend, String groupKey, String recordId) {
        // The card stands in for what the detail screen builds; extend picks which buttons appear:
        // 4 gives the leave buttons and 6 the formal-date button, as the tests assert.
        EmployeeItem card = new EmployeeItem();
        card.setExtend(extend);
        card.setGroupKey(groupKey);
        // The click type is set to the same key as the group.
        card.setClickType(groupKey);
        card.setRecordId(recordId);
        card.setTitle("最新变动");
        card.setItems(new ArrayList<>()); // as the detail hands it: its lines (none here)
        // The screen is started from the main screen, and open() then shows it from the recorded
        // intent.
        TransferActivity.startThis(main, card, detailOf(employeeId));
        return (TransferActivity) open(TransferActivity.class);
    }

    private EntryEmployeeDetailActivity entrantDetail(MainActivity main, String id) {
        // The link ends in a slash, as the app's other employee links do.
        return (EntryEmployeeDetailActivity) link(main, "ehr://employee/intention/detail/" + id + "/", EntryEmployeeDetailActivity.class);
    }

    /**
     * The row of the screen's list that shows this text (its nearest clickable parent), once the
     * screen shows it: a view with height.
     */
    private View shownRow(Activity activity, String text) {
        // waitFor retries until the lambda returns non-null; because find only accepts laid-out
        // views, it waits for the row to be drawn, not just for the data to arrive.
        View view = rule.waitFor("a row showing " + text + " on " + activity.getClass().getSimpleName(), () -> {
            return find(activity.getWindow().getDecorView(), text); // laid out: shown with a size
        });
        while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
        return view;
    }

    /** The pending-entry list (the workbench's entry link), the entrant's row tapped: the entrant's detail with its fields. */
    private EntryEmployeeDetailActivity entrantFromList(MainActivity main, String name) {
        // The workbench's entry link opens the pending-entry list, and the entrant's row is tapped
        // only once it is drawn.
        EmployeeManageListActivity list = (EmployeeManageListActivity) link(main, "ehr://workdesk/employee/entry/", EmployeeManageListActivity.class);
        rule.click(shownRow(list, name));
        EntryEmployeeDetailActivity detail = (EntryEmployeeDetailActivity) open(EntryEmployeeDetailActivity.class);
        // Every person() has this department, so its row shows that the detail's fields have
        // loaded from the server.
        shownRow(detail, "研发部");
        return detail;
    }

    /**
     * The workbench's staff-roster card, the home tab refreshed so that it shows the server's figures for
     * the employees the test added: its three charts drawn anew, the rates of the employees' WeChat, of
     * information and of materials.
     */
    private List<PartCircleView> rosterCharts(MainActivity main) {
        // Charts already on the tab are taken away later, so only charts built by this refresh
        // count; the result must be exactly three, the last one laid out, which the tests take in
        // order as 0, 1 and 2.
        List<PartCircleView> before = AppRule.all(main.getWindow().getDecorView(), PartCircleView.class);
        ((SmartRefreshLayout) main.findViewById(R.id.refreshLayout)).autoRefresh();
        return rule.waitFor("the roster card's charts drawn anew", () -> {
            List<PartCircleView> charts = AppRule.all(main.getWindow().getDecorView(), PartCircleView.class);
            charts.removeAll(before);
            return charts.size() == 3 && charts.get(2).getHeight() > 0 ? charts : null;
        });
    }

    /** Taps the view once the user has scrolled it onto the screen whole. */
    private void tap(View view) {
        // With immediate set to true, the enclosing scroller jumps at once; the assertion then
        // demands the whole height in view, so a button left partly under the edge fails instead
        // of being clicked.
        view.requestRectangleOnScreen(new android.graphics.Rect(0, 0, view.getWidth(), view.getHeight()), true);
        settle();
        android.graphics.Rect seen = new android.graphics.Rect();
        // getGlobalVisibleRect returns false when no part is visible, and a clipped view gives a
        // shorter rectangle than its height.
        assertTrue(AppRule.laidOut(view) && view.getGlobalVisibleRect(seen) && seen.height() == view.getHeight());
        rule.click(view);
        settle();
    }

    private static String today() {
        // Formats today's date in the form the screens show it, for comparison with the submission
        // and update stamps the server sets on the day of the test.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }

    /** The entrant detail's menu (title bar, right), the item at this place chosen. */
    private void entrantMenu(EntryEmployeeDetailActivity detail, int item) {
        // The right-hand view of the title bar opens an item list; the tests choose item 1 to give
        // up the entry and item 2 to delete the entrant.
        press(detail.titleBar.getRightView());
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
        settle();
    }

    /** Shows the screen of this class that the app started, passing over others it started before. */
    private Activity open(Class<?> type) {
        // Settles first, so a start posted by the last click is recorded before the queue is read.
        settle();
        // Each intent taken from the queue is dropped unless it matches, so a later open cannot
        // reach a screen started earlier that was passed over here.
        for (Intent intent; (intent = shadowOf(rule.app).getNextStartedActivity()) != null; ) {
            if (intent.getComponent() != null && intent.getComponent().getClassName().equals(type.getName())) {
                // The rule builds and shows the activity from the intent, so its extras reach it
                // as the app set them.
                Activity activity = rule.show(intent);
                settle();
                return activity;
            }
        }
        // Reached when the queue runs dry without the wanted class.
        throw new AssertionError("not started: " + type.getSimpleName());
    }

    private Activity link(MainActivity main, String url, Class<?> type) {
        UrlRouter.goUrl(main, url);
        return open(type);
    }

    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // Unlike find, this ignores layout and collects every non-empty text depth-first, so it
        // suits dialog contents and failure messages.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }

    /** What a list screen holds to show, as JSON (its rows under the app's field names). */
    private static String held(Object rows) {
        // Turning off HTML escaping keeps characters such as = and < as they are, so the substring
        // checks match the values; Gson leaves non-ASCII text unescaped anyway.
        return new GsonBuilder().disableHtmlEscaping().create().toJson(rows);
    }

    private static String joined(Activity activity) {
        // Joined with bars and used as the assertion message, so a failure prints the screen's
        // texts.
        return String.join("|", AppRule.texts(activity));
    }

    @Test
    public void entryLinkListsPendingEntrantsAndTheirRowOpensTheDetail() {
        MainActivity main = login();
        // Only the first entrant's id is kept, to check the detail later; both entrants share the
        // hire date person() sets.
        String id = lifecycle().addEntrant(company, person("张小明", 0));
        lifecycle().addEntrant(company, person("李小红", 0));

        // The same link opens EmployeeManageListActivity in its entry mode, whose title the next
        // line checks.
        EmployeeManageListActivity list = (EmployeeManageListActivity) link(main, "ehr://workdesk/employee/entry/", EmployeeManageListActivity.class);
        assertEquals("办理入职", list.titleText);
        // Two entrants give three rows: a header at index 0, whose getAll holds the count 2, then
        // the entrants in the order they were added.
        assertEquals(3, list.mData.size()); // the count header and the entrants
        assertEquals(2, list.mData.get(0).getAll());
        assertEquals("张小明", list.mData.get(1).getEmpName());
        assertEquals("2030-01-02", list.mData.get(1).getHireDate());
        shownRow(list, "李小红");
        assertTrue(joined(list), AppRule.texts(list).containsAll(java.util.Arrays.asList("办理入职", "入职记录", "搜索", "待入职(2)", "确认入职", "添加待入职", "扫码入职")));

        View row = shownRow(list, "张小明");
        android.widget.ImageView avatar = row.findViewById(R.id.item_employee_dynamic_record_avatar_img);
        // A square avatar wider than one pixel and holding a drawable means the image was loaded
        // and laid out, not merely inflated.
        assertTrue("the row's avatar shown", AppRule.laidOut(avatar) && avatar.getHeight() == avatar.getWidth() && avatar.getWidth() > 1 && avatar.getDrawable() != null);
        rule.click(row);
        EntryEmployeeDetailActivity detail = (EntryEmployeeDetailActivity) open(EntryEmployeeDetailActivity.class);
        shownRow(detail, "研发部");
        assertTrue(joined(detail), AppRule.texts(detail).containsAll(java.util.Arrays.asList("张小明", "待入职", "基本信息", "查看入职登记", "确认入职")));
        // The id the list row carried through to the detail must be the one the server gave when
        // the entrant was added.
        assertEquals(id, detail.employeeDetail.getId());
        assertEquals("张小明", detail.employeeDetail.getEmpName());
    }

    @Test
    public void aLinkToAnEntrantNoLongerKeptSaysItWasDeleted() {
        MainActivity main = login();
        // No entrant with id 999 was added, so the server has none to return.
        UrlRouter.goUrl(main, "ehr://employee/intention/detail/999/");
        Activity detail = open(EntryEmployeeDetailActivity.class);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog != null && dialog.isShowing());
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("该员工数据已被删除，无法查看。"));
        // The screen stays open behind the message instead of closing on its own.
        assertFalse(detail.isFinishing());
    }

    @Test
    public void formalLinkListsProbationersAndTheRecordOfThoseMadeRegular() {
        MainActivity main = login();
        rule.server.addEmployee(company, person("试用员工", 1));
        // Made regular on the server before the list opens, so the probation list holds only the
        // other employee: a header plus one row.
        String regular = rule.server.addEmployee(company, person("转正员工", 1)).get("id").getAsString();
        lifecycle().makeRegular(regular, "2030-04-02");

        EmployeeManageListActivity list = (EmployeeManageListActivity) link(main, "ehr://workdesk/formal/", EmployeeManageListActivity.class);
        assertEquals("办理转正", list.titleText);
        assertEquals(2, list.mData.size());
        assertEquals("试用员工", list.mData.get(1).getEmpName());
        shownRow(list, "试用员工");

        // The title bar's right-hand text button opens the record of those made regular.
        press(list.mTitleBar.rightTextButton);
        EmployeeManageFormalRecordActivity record = (EmployeeManageFormalRecordActivity) open(EmployeeManageFormalRecordActivity.class);
        String held = held(record.mData);
        assertTrue(held, held.contains("转正员工") && held.contains("2030-04-02"));
        // The one still on probation must not appear in the record of those made regular.
        assertFalse(held, held.contains("试用员工"));
        shownRow(record, "转正员工");
        assertTrue(joined(record), AppRule.texts(record).contains("转正日期: 2030-04-02"));
    }

    @Test
    public void leaveLinkListsLeavingEmployeesAndTheLeftOnes() {
        MainActivity main = login();
        // Two employees leave on later dates with status 3 and one has left with status 4; only
        // the first gets a reason, which its row must show.
        JsonObject leaving = person("待离职员工", 3);
        leaving.addProperty("leave_date", "2030-05-01");
        leaving.addProperty("leave_reason", "主动离职-薪资待遇");
        rule.server.addEmployee(company, leaving);
        JsonObject later = person("晚离职员工", 3);
        later.addProperty("leave_date", "2030-06-01");
        rule.server.addEmployee(company, later);
        JsonObject left = person("已离职员工", 4);
        left.addProperty("leave_date", "2020-05-01");
        rule.server.addEmployee(company, left);

        EmployeeManageListActivity list = (EmployeeManageListActivity) link(main, "ehr://workdesk/leave/", EmployeeManageListActivity.class);
        assertEquals("办理离职", list.titleText);
        // A header and the two leaving employees; the one who has left is not listed here.
        assertEquals(3, list.mData.size());
        assertEquals("待离职员工", list.mData.get(1).getEmpName());
        assertEquals("2030-05-01", list.mData.get(1).getLeaveDate());
        shownRow(list, "待离职员工");
        shownRow(list, "晚离职员工");
        assertTrue(joined(list), AppRule.texts(list).containsAll(java.util.Arrays.asList("办理离职", "已离职", "确认离职", "添加离职")));
        assertTrue(joined(list), joined(list).contains("主动离职-薪资待遇"));

        // Here the title bar's right-hand button opens the same list class in its "left" mode,
        // which holds a header and the one employee with status 4.
        press(list.mTitleBar.rightTextButton);
        EmployeeManageListActivity gone = (EmployeeManageListActivity) open(EmployeeManageListActivity.class);
        assertEquals("已离职", gone.titleText);
        assertEquals(2, gone.mData.size());
        assertEquals("已离职员工", gone.mData.get(1).getEmpName());
        shownRow(gone, "已离职员工");
    }

    @Test
    public void selfServiceLinkOpensTheInfoFormTable() {
        MainActivity main = login();
        // Two forms of types 1002 and 1003; the link opens type 1002, as the intent extra shows,
        // so only that employee's form is held.
        lifecycle().submitSelfService(rule.server.addEmployee(company, person("填表员工", 2)).get("id").getAsString(), "1002");
        lifecycle().submitSelfService(rule.server.addEmployee(company, person("个人表员工", 2)).get("id").getAsString(), "1003");
        EmployeeAutoInfoUpdateActivity forms = (EmployeeAutoInfoUpdateActivity) link(main, "ehr://employee/detail/infolist", EmployeeAutoInfoUpdateActivity.class);
        assertEquals("1002", forms.getIntent().getStringExtra("type"));
        assertTrue(joined(forms), joined(forms).contains("员工详情信息表"));
        String held = held(forms.mData);
        assertTrue(held, held.contains("填表员工"));
        assertFalse(held, held.contains("个人表员工"));
        shownRow(forms, "填表员工");
        // The server stamps the submission with the day of the test; the gap after the colon is a
        // full-width space, as the row shows it.
        assertTrue(joined(forms), joined(forms).contains("提交时间:　" + today()));
        assertTrue(joined(forms), AppRule.texts(forms).contains("查看"));
    }

    @Test
    public void wechatChartListsTheEmployeesNotBound() {
        MainActivity main = login();
        // One employee stays unbound and one is bound on the server, so chart 0 must list only the
        // first.
        rule.server.addEmployee(company, person("未绑定员工", 2));
        lifecycle().bindWechat(rule.server.addEmployee(company, person("已绑定员工", 2)).get("id").getAsString());

        // the roster card's chart of the employees' WeChat
        press(rosterCharts(main).get(0));
        WeChatNotBindListActivity list = (WeChatNotBindListActivity) open(WeChatNotBindListActivity.class);
        shownRow(list, "未绑定员工");
        assertTrue(joined(list), AppRule.texts(list).contains("邀请"));
        String held = held(list.mData);
        assertTrue(held, held.contains("未绑定员工"));
        assertFalse(held, held.contains("已绑定员工"));

        // the binding timeline, as the web page's bridge link ehr://module/staff/bind_weixin/timeline opens it
        main.startActivity(new Intent(main, EmployeeAutoBindActivity.class));
        Activity timeline = open(EmployeeAutoBindActivity.class);
        View row = shownRow(timeline, "已绑定员工");
        assertTrue(texts(row).toString(), texts(row).contains("已绑定") && texts(row).toString().contains(today()));
        // The count line may be drawn after the row, so it is awaited and not checked once.
        rule.waitFor("the count of the bound", () -> joined(timeline).contains("已绑定1人"));
    }

    @Test
    public void archiveChartListsMissingMaterialsAndOpensTheirDocuments() {
        MainActivity main = login();
        // Two attachment types in one group with different flags; both employees lack every
        // material, so both are listed.
        lifecycle().addAttachmentType(company, "1", "基础资料", "11", "身份证", 2, true);
        lifecycle().addAttachmentType(company, "1", "基础资料", "12", "学历证书", 3, false);
        rule.server.addEmployee(company, person("缺材料员工", 2));
        rule.server.addEmployee(company, person("也缺材料员工", 2));

        // the roster card's chart of the materials' rate
        press(rosterCharts(main).get(2));
        ArchiveListActivity archives = (ArchiveListActivity) open(ArchiveListActivity.class);
        assertEquals(2, archives.contentAdapter.getData().size());
        shownRow(archives, "也缺材料员工");
        // The search list's empty message must not show when no search was made.
        assertFalse(joined(archives), joined(archives).contains("未搜索到该员工")); // the search list shows only while searching

        // The upload button inside the employee's own row is the one tapped, not the first on the
        // screen.
        View upload = find(shownRow(archives, "缺材料员工"), "去上传");
        press(upload);
        DataTypeListActivity types = (DataTypeListActivity) open(DataTypeListActivity.class);
        // The type list gets the employee as a serialized extra under mEmployeeDetail.
        assertEquals("缺材料员工", ((EmployeeDetail) types.getIntent().getSerializableExtra("mEmployeeDetail")).getEmpName());
    }

    @Test
    public void archiveApprovalListsThePendingForms() {
        MainActivity main = login();
        // Status 1 goes to the pending tab (fragment 0), status 2 does not; both forms name the
        // same approver.
        lifecycle().submitArchiveForm(rule.server.addEmployee(company, person("待审核员工", 2)).get("id").getAsString(), 1, "老板");
        lifecycle().submitArchiveForm(rule.server.addEmployee(company, person("已通过员工", 2)).get("id").getAsString(), 2, "老板");

        ArchiveExamineListActivity.startThis(main);
        ArchiveExamineListActivity approval = (ArchiveExamineListActivity) open(ArchiveExamineListActivity.class);
        String pending = held(approval.fragments.get(0).items);
        assertTrue(pending, pending.contains("待审核员工"));
        assertFalse(pending, pending.contains("已通过员工"));
        shownRow(approval, "待审核员工");
        assertTrue(joined(approval), joined(approval).contains("更新时间：" + today()));
    }

    @Test
    public void aFullTimeEntrantIsEnteredOnProbationWithTheCompanyAndDatePicked() {
        MainActivity main = login();
        // Must run before the form opens, so it can offer work type 0.
        workTypes();
        ehrserver.HrServer hr = rule.server.part(ehrserver.HrServer.class);
        // Two contract companies; only the branch's id is kept, for checking the employee that is
        // created.
        hr.addContractCompany(company, "示例公司");
        String branch = hr.addContractCompany(company, "示例分公司").get("id").getAsString();
        JsonObject fields = person("入职员工", 0);
        // The department id and work type set here are expected to reach the employee the entry
        // creates.
        fields.addProperty("dep_id", "7");
        fields.addProperty("work_type", 0);
        String id = lifecycle().addEntrant(company, fields);

        EntryEmployeeDetailActivity detail = entrantFromList(main, "入职员工");
        rule.click(detail, R.id.entry_employee_detail_btn_do);
        DoEmployeeEntryActivity entry = (DoEmployeeEntryActivity) open(DoEmployeeEntryActivity.class);
        // The text shows twice, as the title and as the button.
        assertEquals(joined(entry), 2, java.util.Collections.frequency(AppRule.texts(entry), "确认入职")); // the title and the button
        assertTrue(joined(entry), AppRule.texts(entry).containsAll(java.util.Arrays.asList("工作性质", "姓名", "部门", "入职日期", "试用期", "合同公司", "工号", "员工状态")));
        // Submitting before a probation is picked is refused, and the entrant stays at status 1 on
        // the server.
        tap(entry.submitButton);
        assertEquals("请选择试用期", AppRule.toast()); // a full-time entrant's probation is asked for
        assertEquals("1", lifecycle().entrant(id).get("status").getAsString());

        // the probation's months turned to 3个月, the branch picked as the contract company, a past hire date
        tap(entry.tryDateItem.selectTextView);
        Dialog picker = ShadowDialog.getLatestDialog();
        // The picker's second wheel is the count; item 3 shows as 3个月, which reaches the server as
        // value 3 with type 2.
        AppRule.all(picker.getWindow().getDecorView(), com.contrarywind.view.WheelView.class).get(1).setCurrentItem(3);
        clickText(picker.getWindow().getDecorView(), "确定");
        tap(entry.companyItem.selectTextView);
        // The company item opens a select screen, on which the branch's row is tapped.
        clickText(open(com.dravivex.ehr.ui.employee.filtrate.EmployeeFiltrateSelectActivity.class).getWindow().getDecorView(), "示例分公司");
        tap(entry.predictDateItem.selectTextView);
        android.app.DatePickerDialog date = (android.app.DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from 0, so month 2 is the third month and day 4 shows as
        // 2024-03-04.
        date.updateDate(2024, 2, 4);
        press(date.getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(joined(entry), AppRule.texts(entry).containsAll(java.util.Arrays.asList("3个月", "示例分公司", "2024-03-04")));
        tap(entry.submitButton);

        JsonObject entrant = lifecycle().entrant(id);
        // Status 2 means entered; the entrant then carries the id of the employee created from it,
        // and the toast is the message if it fails.
        assertEquals(AppRule.toast(), "2", entrant.get("status").getAsString());
        JsonObject employee = employees().employee(entrant.get("employee_id").getAsString());
        assertEquals("入职员工", employee.get("emp_name").getAsString());
        assertEquals("7", employee.get("dep_id").getAsString());
        assertEquals("3", employee.getAsJsonObject("probation").get("value").getAsString()); // 3 months (unit 2)
        assertEquals("2", employee.getAsJsonObject("probation").get("type").getAsString());
        assertEquals(branch, employee.get("contract_company_id").getAsString());
        assertEquals("2024-03-04", employee.get("hire_date").getAsString());
        assertEquals("入职成功", AppRule.toast());
        // A successful entry closes the form.
        assertTrue(entry.isFinishing());

        // the HR feed (its card's "view all") tells of the entry
        ARouter.getInstance().build("/hr/HRDynamicListActivity").navigation();
        shownRow(open(HRDynamicListActivity.class), "入职员工 入职");
    }

    @Test
    public void theEntryFormRefusesAnEmptyName() {
        MainActivity main = login();
        workTypes();
        String id = lifecycle().addEntrant(company, person("待入职员工", 0));
        rule.click(entrantDetail(main, id), R.id.entry_employee_detail_btn_do);
        DoEmployeeEntryActivity entry = (DoEmployeeEntryActivity) open(DoEmployeeEntryActivity.class);
        assertEquals("待入职员工", entry.nameItem.getEditText());

        // The form sets the hire date to today, not to the date the entrant was added with.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date()), entry.employeeDetail.getHireDate());
        // Clearing the name is enough for the form to refuse it: the toast asks for a name, the
        // status stays 1 and the form stays open.
        AppRule.type(entry.nameItem.editText, "");
        tap(entry.submitButton);
        assertEquals("请输入姓名", AppRule.toast());
        assertEquals("1", lifecycle().entrant(id).get("status").getAsString());
        assertFalse(entry.isFinishing());
    }

    @Test
    public void anEntrantGivesUpFromTheDetailsMenuWithTheReasonAndRemark() {
        MainActivity main = login();
        String id = lifecycle().addEntrant(company, person("放弃员工", 0));

        // Item 1 of the detail's menu opens the give-up form.
        entrantMenu(entrantFromList(main, "放弃员工"), 1);
        GiveUpEntryActivity giveUp = (GiveUpEntryActivity) open(GiveUpEntryActivity.class);
        assertTrue(joined(giveUp), AppRule.texts(giveUp).containsAll(java.util.Arrays.asList("放弃入职", "确认", "个人原因", "备注（最多50个字）")));
        AppRule.type(giveUp.remarkEdit, "已入职别家");
        // Sent without choosing a reason, so the form's default, reason 1, is what the server
        // gets.
        press(giveUp.titleBar.rightTextButton);

        JsonObject entrant = lifecycle().entrant(id);
        // Status 3 means given up; the reason arrives as code and text along with the typed
        // remark.
        assertEquals("3", entrant.get("status").getAsString());
        assertEquals("1", entrant.get("give_up_reason").getAsString());
        assertEquals("个人原因", entrant.get("give_up_reason_text").getAsString());
        assertEquals("已入职别家", entrant.get("remark").getAsString());
        assertEquals("已放弃入职", AppRule.toast());
        assertTrue(giveUp.isFinishing());
    }

    @Test
    public void anEntrantIsDeletedFromTheDetailsMenu() {
        MainActivity main = login();
        String id = lifecycle().addEntrant(company, person("已删员工", 0));
        EntryEmployeeDetailActivity detail = entrantDetail(main, id);

        // Item 2 deletes, once the confirmation dialog is confirmed; the server then returns null
        // for the entrant.
        entrantMenu(detail, 2);
        confirmDialog();
        assertNull(lifecycle().entrant(id));
        assertEquals("删除成功", AppRule.toast());
        assertTrue(detail.isFinishing());
    }

    @Test
    public void givingUpAnEntrantTwiceShowsTheRefusalAndStays() {
        MainActivity main = login();
        String id = lifecycle().addEntrant(company, person("放弃员工", 0));
        EntryEmployeeDetailActivity detail = entrantDetail(main, id);
        // Two give-up forms are opened for the same entrant before either is sent.
        entrantMenu(detail, 1);
        GiveUpEntryActivity first = (GiveUpEntryActivity) open(GiveUpEntryActivity.class);
        entrantMenu(detail, 1);
        GiveUpEntryActivity second = (GiveUpEntryActivity) open(GiveUpEntryActivity.class);

        // The second one sent succeeds and closes; the first then meets an entrant who is no
        // longer pending, so the server refuses it and the form stays open.
        press(second.titleBar.rightTextButton);
        assertTrue(second.isFinishing());
        press(first.titleBar.rightTextButton);
        assertEquals("该员工已不是待入职状态", AppRule.toast());
        assertFalse(first.isFinishing());
    }

    @Test
    public void aLeavingEmployeeStaysWhenTheLeaveIsCancelled() {
        MainActivity main = login();
        JsonObject leaving = person("待离职员工", 3);
        leaving.addProperty("work_type", 0);
        leaving.addProperty("leave_date", "2030-05-01");
        String id = rule.server.addEmployee(company, leaving).get("id").getAsString();

        // Extend 4 shows the leave buttons for an employee with status 3; work type 0 is set on
        // this employee.
        TransferActivity transfer = transfer(main, id, "4", "employee_transfer_info", "");
        assertEquals("确认离职", transfer.mSureBtn.getText().toString());
        press(transfer.mGiveUpBtn);
        // Giving up the leave opens a dialog fragment to choose the status the employee returns
        // to; the choice is 正式, then the dialog is confirmed.
        for (androidx.fragment.app.Fragment f : transfer.getSupportFragmentManager().getFragments()) {
            if (f instanceof androidx.fragment.app.DialogFragment) clickText(((androidx.fragment.app.DialogFragment) f).getDialog().getWindow().getDecorView(), "正式");
        }
        confirmDialog();

        JsonObject employee = employees().employee(id);
        // The employee is back at status 2 and the leave date is gone from the server.
        assertEquals("2", employee.get("work_status").getAsString());
        assertFalse(employee.has("leave_date"));
        assertEquals("放弃离职成功", AppRule.toast());
        assertTrue(transfer.isFinishing());

        // the HR feed (its card's "view all") tells of the cancelled leave
        ARouter.getInstance().build("/hr/HRDynamicListActivity").navigation();
        shownRow(open(HRDynamicListActivity.class), "待离职员工 取消离职");
    }

    @Test
    public void theFormalDateIsChangedButNotBeforeTheHireDate() {
        MainActivity main = login();
        String id = rule.server.addEmployee(company, person("试用员工", 1)).get("id").getAsString();
        // Extend 6 gives a probationer the button that changes the formal date.
        TransferActivity transfer = transfer(main, id, "6", "employee_transfer_info", "");
        assertEquals("调整转正日期", transfer.mUpdateBtn.getText().toString());

        press(transfer.mUpdateBtn);
        android.app.DatePickerDialog picker = (android.app.DatePickerDialog) ShadowDialog.getLatestDialog();
        // Month 11 is the last month, because DatePicker months count from 0; that day comes
        // before person()'s hire date, so the change is refused and formal_dt stays unset.
        picker.updateDate(2029, 11, 31);
        press(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("转正日期不能早于入职日期", AppRule.toast());
        assertFalse(employees().employee(id).has("formal_dt"));

        press(transfer.mUpdateBtn);
        picker = (android.app.DatePickerDialog) ShadowDialog.getLatestDialog();
        // Month 3 shows as 04, so this date is after the hire date and is saved.
        picker.updateDate(2030, 3, 2);
        press(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("2030-04-02", employees().employee(id).get("formal_dt").getAsString());
        assertEquals("调整转正日期成功", AppRule.toast());
        assertTrue(transfer.isFinishing());
    }

    @Test
    public void aContractReliefTaskIsCancelledFromTheEmployeesCard() {
        MainActivity main = login();
        String id = rule.server.addEmployee(company, person("解约员工", 2)).get("id").getAsString();
        // A relief task on the server gives the employee's detail a card with the relief date;
        // tapping it opens the transfer screen with the cancel button.
        String task = lifecycle().addReliefTask(id, "2030-06-30");

        EmployeeDetailActivity detail = (EmployeeDetailActivity) link(main, "ehr://employee/detail/" + id + "/", EmployeeDetailActivity.class);
        rule.click(shownRow(detail, "合同将于2030-06-30解除"));
        TransferActivity transfer = (TransferActivity) open(TransferActivity.class);
        assertEquals("撤销", transfer.mSureBtn.getText().toString());

        press(transfer.mSureBtn);
        confirmDialog();
        // The server marks a cancelled task with status 2; the request may end after the dialog
        // closes, so the test waits for it.
        rule.waitFor("the relief task cancelled", () -> lifecycle().reliefTask(task).get("status").getAsInt() == 2);
        assertEquals("撤销成功", AppRule.toast());
        assertTrue(transfer.isFinishing());
        // the detail, told to refresh, no longer shows the card
        rule.waitFor("the relief card gone", () -> find(detail.getWindow().getDecorView(), "合同将于2030-06-30解除") == null);
    }

    @Test
    public void archiveInfoChartOpensTheInfoCompletionOfAnEmployee() {
        MainActivity main = login();
        JsonObject fields = person("缺信息员工", 2);
        // Without a mobile this employee lacks information; the other has every field, so chart 1
        // lists only one.
        fields.remove("mobile");
        String id = rule.server.addEmployee(company, fields).get("id").getAsString();
        rule.server.addEmployee(company, person("信息全员工", 2));

        // the roster card's chart of the information's rate
        press(rosterCharts(main).get(1));
        ArchiveListActivity archives = (ArchiveListActivity) open(ArchiveListActivity.class);
        assertEquals(1, archives.contentAdapter.getData().size());
        // The complete button inside that employee's row must open the form for that employee's
        // id.
        View complete = find(shownRow(archives, "缺信息员工"), "去补充");
        press(complete);
        EmpInfoCompleteActivity completion = (EmpInfoCompleteActivity) open(EmpInfoCompleteActivity.class);
        assertEquals(id, completion.empId);
    }

    @Test
    public void anAttachmentKeptOfflineIsSentFromTheUploadListToTheDocuments() throws Exception {
        MainActivity main = login();
        lifecycle().addAttachmentType(company, "1", "基础资料", "12", "学历证书", 3, true);
        String id = rule.server.addEmployee(company, person("材料员工", 2)).get("id").getAsString();
        // A document page kept on the device for the employee, as the document screens save it
        // (their scanner's blur check needs OpenCV's native library, which does not load on the JVM).
        File page = new File(rule.app.getFilesDir(), "diploma.png");
        // A small blank PNG saved in the app's files stands for a scanned page; its byte size is
        // kept to compare with what the server receives.
        BufferedImage image = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        ImageIO.write(image, "png", page);
        long size = page.length();
        List<EmployeeDataDetail> pages = new ArrayList<>();
        pages.add(new EmployeeDataDetail(page.getPath()));
        // Saved as the document screens save pages, so the upload list finds it under type 12 for
        // the employee.
        AppRule.keepOnDevice(employees().employee(id), "12", "学历证书", "3", pages);

        ((ViewPager2) main.findViewById(R.id.view_pager)).setCurrentItem(4, false);
        settle();
        rule.click(main, R.id.rl_up);
        Activity uploads = open(UploadActivity.class);
        assertFalse(joined(uploads), joined(uploads).contains("暂无待上传的员工材料附件"));
        // the day's header and the page's row, each as high as its content, are both on the list
        View row = shownRow(uploads, "材料员工");
        // The row ends within its list, so it is not cut off by the day's header above it.
        assertTrue(row.getBottom() <= ((View) row.getParent()).getHeight());
        rule.click(uploads, R.id.iv_start);
        Dialog mobile = ShadowDialog.getLatestDialog();
        // This dialog only shows when the device counts as on mobile data; if it shows, its
        // negative button is pressed.
        if (mobile != null && mobile.isShowing() && texts(mobile.getWindow().getDecorView()).contains("您正在使用手机流量，是否继续上传？")) {
            button(mobile, DialogInterface.BUTTON_NEGATIVE);
        }
        // Robolectric records startService without running it, so the test builds the service from
        // the recorded intent and starts it.
        Intent service = shadowOf(rule.app).getNextStartedService();
        assertEquals(UploadService.class.getName(), service.getComponent().getClassName());
        Robolectric.buildService(UploadService.class, service).create().startCommand(0, 1);
        // Success means the server holds the attachment and the local page was deleted after
        // sending.
        rule.waitFor("the page sent and let go", () -> !lifecycle().attachments().isEmpty() && !page.exists());

        JsonObject attachment = lifecycle().attachments().get(0);
        assertEquals(id, attachment.get("employee_id").getAsString());
        assertEquals("12", attachment.get("type").getAsString());
        JsonObject file = lifecycle().file(attachment.get("key").getAsString());
        assertEquals("diploma.png", file.get("filename").getAsString());
        // The size stored by the server must equal the size of the PNG written above.
        assertEquals(size, file.get("size").getAsLong());
        assertFalse(page.exists());

        // the employee's documents of that type (the link the server sends) show the file sent
        DataDetailGridActivity documents = (DataDetailGridActivity) link(main, "ehr://employee/annex/" + id + "/12/", DataDetailGridActivity.class);
        assertEquals(1, documents.selectedDetails.size());
        assertTrue(documents.selectedDetails.get(0).isNetUrl());
        assertEquals(attachment.get("url").getAsString(), documents.selectedDetails.get(0).getUrl());

        // deleted from its preview, it is gone from the server too
        rule.click(documents, R.id.sdv_data);
        Activity preview = rule.next();
        assertTrue(preview instanceof com.dravivex.ehr.ui.employee.appendix.AppendixPreviewActivity);
        clickText(preview.getWindow().getDecorView(), "删除");
        confirmDialog();
        rule.waitFor("the attachment deleted", () -> lifecycle().attachments().isEmpty());
        assertEquals("删除成功", AppRule.toast());
    }

    @Test
    @Config(shadows = MatrixBitmapShadow.class)
    public void aPhotoPickedIsScannedIntoTheDocumentsGrid() throws Exception {
        MainActivity main = login();
        lifecycle().addAttachmentType(company, "1", "基础资料", "12", "学历证书", 3, true);
        String id = rule.server.addEmployee(company, person("材料员工", 2)).get("id").getAsString();
        // Granted up front, so the document screens don't stop at a permission request.
        shadowOf(rule.app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // a photo of a document on the device: a light page on a dark table
        File photo = new File(rule.app.getFilesDir(), "page.png");
        // A 400 x 300 black image with a white 240 x 180 rectangle at 80, 60: the page the scanner
        // should find and cut out.
        BufferedImage image = new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = image.createGraphics();
        g.setColor(java.awt.Color.WHITE);
        g.fillRect(80, 60, 240, 180);
        g.dispose();
        ImageIO.write(image, "png", photo);

        // the roster card's materials chart, the employee's "upload", the type's row: its documents grid
        press(rosterCharts(main).get(2));
        Activity archives = open(ArchiveListActivity.class);
        rule.click(find(shownRow(archives, "材料员工"), "去上传"));
        rule.click(shownRow(open(DataTypeListActivity.class), "学历证书"));
        DataDetailGridActivity documents = (DataDetailGridActivity) open(DataDetailGridActivity.class);
        assertEquals(id, documents.employeeId);
        clickText(documents.getWindow().getDecorView(), "添加");
        Dialog sources = ShadowDialog.getLatestDialog();
        // Robolectric leaves the menu's wrap-content window 48 px high, too low for its rows; a device's fits them
        sources.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        rule.waitFor("the photo sources offered", () -> {
            View source = find(sources.getWindow().getDecorView(), "选择相片");
            return source != null && source.getHeight() > 0;
        });
        clickText(sources.getWindow().getDecorView(), "选择相片");
        // the system's picker hands over the photo
        Intent picker = shadowOf(documents).getNextStartedActivityForResult().intent;
        shadowOf(documents).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        settle();
        Dialog blur = ShadowDialog.getLatestDialog();
        // If the blur check warns about the photo, the negative button is pressed, as the
        // mobile-data dialog is in the upload test.
        if (blur != null && blur.isShowing() && texts(blur.getWindow().getDecorView()).contains("继续使用")) {
            button(blur, DialogInterface.BUTTON_NEGATIVE);
        }

        // the scanner shows the photo and finds the page on it; "crop" cuts the page out, the result's "OK" keeps it
        Intent scanning = shadowOf(documents).getNextStartedActivityForResult().intent;
        ScanActivity scanner = (ScanActivity) open(ScanActivity.class);
        // Waits until the polygon is drawn and the crop points are set, meaning the page edges
        // were found.
        rule.waitFor("the page found", () -> AppRule.laidOut(scanner.polygonView) && scanner.cropPoints != null);
        rule.click(scanner, R.id.crop_btn);
        // The crop starts the result screen, whose OK button finishes the scanner with the scanned
        // file.
        rule.waitFor("the page cut out", () -> shadowOf(rule.app).peekNextStartedActivity());
        rule.click(open(ResultActivity.class), R.id.btn_ok);
        assertTrue(scanner.isFinishing());
        Intent scanned = shadowOf(scanner).getResultIntent();
        // the file it wrote holds the page alone (240 x 180 on the 400 x 300 photo)
        android.graphics.Bitmap page = android.graphics.BitmapFactory.decodeFile(scanned.getStringExtra("scannedResult"));
        // A tolerance of 3 px allows for the edges the detection finds around the 240 x 180 page.
        assertEquals(240, page.getWidth(), 3);
        assertEquals(180, page.getHeight(), 3);
        shadowOf(documents).receiveResult(scanning, shadowOf(scanner).getResultCode(), scanned);
        settle();

        // The new page shows as waiting to be sent and is held as a local file, not a network URL.
        shownRow(documents, "待上传");
        assertEquals(1, documents.selectedDetails.size());
        assertFalse(documents.selectedDetails.get(0).isNetUrl());
    }
}

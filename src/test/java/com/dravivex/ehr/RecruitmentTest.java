/*
 * Robolectric tests that drive the app's recruitment screens against the server parts AppRule
 * holds, checking both what a user sees and what the server has recorded. Most tests call login(),
 * which seeds a company with open recruitment, one position and two candidates and keeps their ids
 * in fields. Helpers then reach the list or a candidate's detail through UrlRouter or taps on
 * visible text. Server answers arrive later, so shows, until and clickText poll through the rule,
 * idling the app between tries. setUp must clear the API singletons before anything logs in, and
 * the fields are set only once login() has run.
 */
package com.dravivex.ehr;

import android.app.Activity;
import android.view.View;

import com.dravivex.ehr.api.ApiEHR;
import com.dravivex.ehr.api.ApiRetrofitImp;
import com.dravivex.ehr.ui.MainActivity;
import com.dravivex.ehr.ui.basis.BrowserActivity;
import com.dravivex.ehr.ui.home.recruit.CandidateCommentActivity;
import com.dravivex.ehr.ui.home.recruit.CandidateDetailTwoActivity;
import com.dravivex.ehr.ui.home.recruit.CandidateWeedOutActivity;
import com.dravivex.ehr.ui.home.recruit.InterviewScheduleActivity;
import com.dravivex.ehr.ui.home.recruit.JobPositionDetailActivity;
import com.dravivex.ehr.ui.home.recruit.JobPositionListActivity;
import com.dravivex.ehr.ui.home.recruit.RecruitListActivity;
import com.eltafen.ehrcommon.view.edit.MultiLineInputView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.util3.UrlRouter;
import ehrserver.AdminServer;
import ehrserver.MainServer;
import ehrserver.RecruitmentServer;
import storage.KeyValueStore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Recruitment: candidates, candidate detail and its actions, interview schedule, job positions. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class RecruitmentTest {

    @Rule
    public final AppRule rule = new AppRule();

    /**
     * The recruitment part of this test's server, read in setUp; tests seed it directly and read
     * records back from it.
     */
    private RecruitmentServer recruitment;
    /**
     * Company number handed to login()'s callback; like position, record and second, it stays null
     * in a test that logs in through rule.login() alone.
     */
    private String company;
    private String position;
    /**
     * Id of 张三's candidate record, the one most tests act on; second holds 李四's.
     */
    private String record;
    private String second;

    @Before
    public void setUp() {
        // Each test's app is a new process: the old API layer's singletons, made by an earlier test's
        // app, are made again for this one (as AppRule does for ARouter's start).
        ApiEHR.mApiEHR = null;
        ApiRetrofitImp.mApiRetrofitImp = null;
        recruitment = rule.server.part(RecruitmentServer.class);
    }

    /**
     * A company owner whose company has opened recruitment logs in; the company has one position with two
     * candidates, 张三 and 李四, and its workbench the grid item 招聘管理.
     */
    private MainActivity login() {
        // The callback gets the company number and seeds the server through it; the position is
        // added before the candidates because each candidate is attached to its id.
        return rule.login(no -> {
            company = no;
            recruitment.openRecruitment(company);
            // Without this grid item the workbench has nothing labelled 招聘管理 to tap.
            rule.server.part(MainServer.class).addFunction(company, "招聘管理", UrlRouter.recruitUrl);
            position = recruitment.addPosition(company, "Java开发", "研发部", "杭州", 3);
            record = recruitment.addCandidate(position, "张三", "13700000001", "zs@example.com");
            second = recruitment.addCandidate(position, "李四", "13700000002", "ls@example.com");
        });
    }

    private Activity recruitList(MainActivity main) {
        // Reaches the list only while recruitment is open for the company, so callers need
        // login(); with it closed the same link opens a browser page, as
        // recruitLinkOpensTheApplicationPageWhileRecruitmentIsOff shows.
        UrlRouter.goUrl(main, UrlRouter.recruitUrl);
        Activity list = rule.next();
        assertTrue(list instanceof RecruitListActivity);
        return list;
    }

    /** 张三's detail, opened from its row of the list, which shows each candidate. */
    private Activity detail(MainActivity main) {
        Activity list = recruitList(main);
        // Waiting for both names and the total first means the tap below hits a loaded row, not a
        // list still waiting for the server.
        shows(list, "张三", "李四", "全部 2人");
        clickText(list.getWindow().getDecorView(), "张三");
        Activity detail = rule.next();
        assertTrue(detail instanceof CandidateDetailTwoActivity);
        return detail;
    }

    /** Taps the view that a user sees showing this text, or its nearest clickable parent. */
    private void clickText(View root, String text) {
        // waitFor retries the search until the text is on screen; the loop then climbs to the
        // first ancestor with a click listener, since the label is often a text inside a clickable
        // row. If no ancestor has one, the climb ends in an exception and the test fails.
        View view = rule.waitFor(text, () -> AppRule.find(root, text));
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        rule.click(view);
    }

    private void clickInDialog(String text) {
        // The latest dialog is fetched on each poll, so when one dialog gives way to another (a
        // choice list, then a confirmation) the newer one is searched.
        rule.waitFor(text, () -> AppRule.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text));
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
    }

    /** Lets the app run until the server's state holds. */
    private void until(java.util.function.BooleanSupplier state) {
        rule.waitFor("the server's state", state::getAsBoolean);
    }

    /**
     * The texts a user sees ({@link AppRule#texts}), each in brackets, once they show all these (the server's
     * answers may take a while).
     */
    private String shows(Activity activity, String... expected) {
        // Up to 30 rounds, each after letting the app idle; the whole text list is read again each
        // round because screens fill in as answers come back.
        for (int i = 0; i < 30; i++) {
            String shown = texts(activity);
            boolean all = true;
            // Matching the bracketed form compares whole texts: expecting "1" matches a text that
            // is exactly 1, not the digit inside 13700000001.
            for (String text : expected) all &= shown.contains("[" + text + "]");
            if (all) return shown;
            rule.idle();
        }
        // Fails with the texts as they stand after the last round, so the message shows what was
        // on screen instead.
        throw new AssertionError("missing " + java.util.Arrays.toString(expected) + " in " + texts(activity));
    }

    private static String texts(Activity activity) {
        StringBuilder all = new StringBuilder();
        for (String text : AppRule.texts(activity)) all.append('[').append(text).append(']');
        return all.toString();
    }

    private static String today(String time) {
        // Builds a local date-time for today in the default time zone, e.g. today("10:00:00")
        // gives today's yyyy-MM-dd followed by T10:00:00.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date()) + "T" + time;
    }

    @Test
    public void recruitGridItemListsTheCompanysCandidatesAndTodaysInterviews() {
        MainActivity main = login();
        // The one interview arranged for today is what the list's count of today's interviews
        // should show as the bare 1 checked below.
        recruitment.arrangeInterview(record, today("10:00:00"));

        // The workbench's item opens the list once the company's menus say recruitment is open.
        rule.waitFor("the workbench's recruitment permission", () -> KeyValueStore.store.decodeBoolean("recruitment"));
        // Tapping before the menus have stored the flag would meet the item in its no-permission
        // state.
        clickText(main.getWindow().getDecorView(), "招聘管理");
        Activity list = rule.next();
        assertTrue(list instanceof RecruitListActivity);
        shows(list, "招聘管理", "面试日程", "招聘职位", "微信招聘", "1", "全部 2人", "张三", "李四");
    }

    @Test
    public void recruitGridItemAsksForThePermissionThatTheAccountLacks() {
        // Withheld before login, so the menus the account receives mark recruitment as not
        // granted.
        rule.server.withhold(AppRule.MOBILE, "recruitment");
        MainActivity main = login();
        // Here the wait is for the key to exist, not to be true: the stored value is false once
        // the menus have loaded.
        rule.waitFor("the workbench's recruitment permission", () -> KeyValueStore.store.containsKey("recruitment"));
        clickText(main.getWindow().getDecorView(), "招聘管理");
        assertEquals("请联系管理员开通招聘权限", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void recruitLinkOpensTheApplicationPageWhileRecruitmentIsOff() {
        // rule.login() without a callback leaves recruitment unopened and the fields unset, so the
        // recruitment link falls back to a page in the app's browser.
        MainActivity main = rule.login();
        UrlRouter.goUrl(main, UrlRouter.recruitUrl);
        Activity page = rule.next();
        assertTrue(page instanceof BrowserActivity);
        assertTrue(page.getIntent().getStringExtra("url").endsWith("recruitment/application"));
    }

    @Test
    public void candidateDetailShowsTheMaterialsAndMovesTheCandidateOnAndTheServerRecordsIt() {
        MainActivity main = login();
        // Added before the detail opens so the materials tab is loaded with it.
        recruitment.addAttachment(record, "张三-作品集.pdf", "https://files.example/zs.pdf", 20480);
        Activity detail = detail(main);
        shows(detail, "张三", "新候选人", "Java开发", "13700000001");
        // The tabs, the standard résumé's section with its first fields, and the action buttons below, together;
        // the résumé, scrolled as a user scrolls it, shows every field under its section.
        shows(detail, "标准简历", "操作记录", "基本信息", "姓名", "手机号", "移动到", "安排面试", "淘汰", "评价");
        android.view.ViewParent parent = AppRule.find(detail.getWindow().getDecorView(), "基本信息").getParent();
        while (!(parent instanceof androidx.recyclerview.widget.RecyclerView)) parent = parent.getParent();
        androidx.recyclerview.widget.RecyclerView resume = (androidx.recyclerview.widget.RecyclerView) parent;
        // A RecyclerView binds only the rows it shows, so the later fields exist as views only
        // after scrolling to the last item.
        resume.scrollToPosition(resume.getAdapter().getItemCount() - 1);
        shows(detail, "邮箱", "zs@example.com", "应聘职位", "移动到");
        clickText(detail.getWindow().getDecorView(), "应聘材料");
        shows(detail, "张三-作品集.pdf");

        clickText(detail.getWindow().getDecorView(), "移动到");
        // Picking a step opens a confirmation, so two dialogs are answered in turn; the confirm
        // label is read from the app's strings.
        clickInDialog("初选通过");
        clickInDialog(RuntimeEnvironment.getApplication().getString(R.string.view_confirm));
        // The server keeps 初选通过 as status 11; the wait is on the server's record first, then the
        // screen is checked to follow it.
        until(() -> recruitment.record(record).get("candidate_record_status").getAsInt() == 11);
        shows(detail, "初选通过");
    }

    @Test
    public void statusChangeThatTheServerRefusesIsReported() {
        // The detail is opened before the server changes, so the screen still offers the old
        // status while the server already holds the candidate as eliminated.
        Activity detail = detail(login());
        // Another HR eliminates the candidate meanwhile.
        recruitment.addEliminatedReason(company, "经验不足");
        recruitment.eliminate(record, "经验不足");

        clickText(detail.getWindow().getDecorView(), "移动到");
        clickInDialog("面试通过");
        clickInDialog(RuntimeEnvironment.getApplication().getString(R.string.view_confirm));
        // The null check comes first so the poll keeps waiting while no toast has been shown at
        // all.
        until(() -> ShadowToast.getLatestToast() != null && "操作失败".equals(AppRule.toast()));
        // The refused move leaves the status at 99, the value eliminate set.
        assertEquals(99, recruitment.record(record).get("candidate_record_status").getAsInt());
    }

    @Test
    public void commentIsPostedWithTheCandidateAndShownInItsRecordsAndAnEmptyOneIsRefused() {
        Activity detail = detail(login());
        clickText(detail.getWindow().getDecorView(), "评价");
        Activity comment = rule.next();
        assertTrue(comment instanceof CandidateCommentActivity);
        // Sending with an empty input is refused at once with a toast, and the server records no
        // operation.
        rule.click(comment, R.id.candidate_comment_btn);
        assertEquals("请输入评价内容", AppRule.toast());
        assertTrue(recruitment.operations(record).isEmpty());

        AppRule.type(((MultiLineInputView) comment.findViewById(R.id.candidate_comment_input)).getEdittext(), "沟通能力强");
        rule.click(comment, R.id.candidate_comment_btn);
        // The screen finishes once the post has been answered, which is the signal that the
        // operation is recorded.
        until(() -> comment.isFinishing());
        List<JsonObject> operations = recruitment.operations(record);
        assertEquals(1, operations.size());
        assertEquals("沟通能力强", operations.get(0).get("comment").getAsString());
        assertTrue(comment.isFinishing());

        // The records tab shows it with its day.
        clickText(detail.getWindow().getDecorView(), "操作记录");
        String shown = shows(detail, "沟通能力强");
        // Only the bracket and today's date are matched, as the start of a text, so a time or
        // other words after the date still pass.
        assertTrue(shown, shown.contains("[" + new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date())));
    }

    @Test
    public void weedOutNeedsAReasonAndEliminatesTheCandidate() {
        MainActivity main = login();
        // The reason must exist before the weed-out screen opens, since its picker offers the
        // company's reasons.
        recruitment.addEliminatedReason(company, "经验不足");
        Activity detail = detail(main);
        clickText(detail.getWindow().getDecorView(), "淘汰");
        Activity weedOut = rule.next();
        assertTrue(weedOut instanceof CandidateWeedOutActivity);
        rule.click(weedOut, R.id.candidate_weed_out_btn);
        // With no reason chosen the button only toasts and the screen stays.
        assertEquals("请选择淘汰原因", AppRule.toast());

        rule.click(weedOut, R.id.candidate_weed_out_reason);
        clickInDialog("经验不足");
        AppRule.type(weedOut.findViewById(R.id.candidate_weed_out_remark), "期望薪资过高");
        rule.click(weedOut, R.id.candidate_weed_out_btn);
        until(() -> weedOut.isFinishing());
        JsonObject kept = recruitment.record(record);
        assertEquals(99, kept.get("candidate_record_status").getAsInt());
        assertEquals("经验不足", kept.get("eliminated_reason").getAsString());
        assertTrue(weedOut.isFinishing());
    }

    @Test
    public void acceptedOfferBecomesAnEmployeeWaitingForEntry() {
        MainActivity main = login();
        // An offer already sent is what makes the detail offer 添加到待入职.
        recruitment.sendOffer(record);
        Activity detail = detail(main);
        clickText(detail.getWindow().getDecorView(), "添加到待入职");
        clickInDialog(RuntimeEnvironment.getApplication().getString(R.string.view_confirm));
        // Status 1 with an employee_id is how the server marks the candidate as waiting for entry;
        // that id leads to the employee whose name is checked.
        until(() -> recruitment.record(record).get("candidate_record_status").getAsInt() == 1);
        JsonObject kept = recruitment.record(record);
        assertEquals(1, kept.get("candidate_record_status").getAsInt());
        JsonObject employee = recruitment.employee(kept.get("employee_id").getAsString());
        assertEquals("张三", employee.get("emp_name").getAsString());
        assertEquals("添加到待入职成功", AppRule.toast());
    }

    @Test
    public void interviewScheduleLinkShowsTodaysInterviewsAndARowOpensItsCandidate() {
        MainActivity main = login();
        // A second account joins the company through invite and accept, so it can be named as an
        // interviewer.
        rule.server.addAccount("13600000007", "secret7", "小李", null);
        rule.server.part(AdminServer.class).invite(company, "13600000007");
        rule.server.part(AdminServer.class).accept("13600000007");
        // The first interviewer passed is shown as the main one, hence 老板(主) before 小李; the
        // returned id is the interview's, checked later in the edit page's URL.
        String interview = recruitment.arrangeInterview(record, today("14:30:00"), AppRule.MOBILE, "13600000007");
        recruitment.arrangeInterview(second, today("09:30:00"), AppRule.MOBILE);

        // The row shows its interviewers, the main one marked, and the record's state.
        UrlRouter.goUrl(main, UrlRouter.interviewScheduleUrl);
        Activity schedule = rule.next();
        assertTrue(schedule instanceof InterviewScheduleActivity);
        // Each half of the day under its heading, a row an interview.
        String shown = shows(schedule, "上午", "李四", "面试官: 老板", "下午", "张三", "面试官: 老板(主),小李", "已安排面试");
        // Adjacent brackets fix the grouping: the 09:30 interview must put 李四 right under 上午 and
        // the 14:30 one 张三 right under 下午.
        assertTrue(shown, shown.contains("[上午][李四]") && shown.contains("[下午][张三]"));

        // The row opens its candidate's record, with the interview, which its editing page is handed.
        clickText(schedule.getWindow().getDecorView(), "张三");
        Activity detail = rule.next();
        assertTrue(detail instanceof CandidateDetailTwoActivity);
        shows(detail, "张三", "安排面试", "Java开发");
        // Waits for the screen's arrangeInterviewInfo to be set, since its contents are what the
        // edit page is handed.
        rule.waitFor("the interview's arrangement", () -> field(detail, "arrangeInterviewInfo"));
        clickText(detail.getWindow().getDecorView(), "更多");
        clickInDialog("修改面试信息");
        Activity page = rule.next();
        assertTrue(page instanceof BrowserActivity);
        String url = page.getIntent().getStringExtra("url");
        // Each value is followed by &, so an id that merely begins with the expected one, such as
        // 12 for 1, does not match.
        assertTrue(url, url.contains("?id=" + interview + "&") && url.contains("&candidate_record_id=" + record + "&"));
        // The arrangement reaches the page as JSON in the getData extra; its interviewer and
        // candidate name are checked.
        JsonObject arrangement = JsonParser.parseString(page.getIntent().getStringExtra("getData")).getAsJsonObject();
        assertEquals("老板", arrangement.getAsJsonObject("interview_participant").get("name").getAsString());
        assertEquals("张三", arrangement.get("candidate_name").getAsString());
    }

    /** A field of the screen, read as the screen keeps it (null while unset). */
    private static Object field(Activity activity, String name) {
        try {
            // getDeclaredField searches the activity's own class only, not its superclasses; a
            // missing field or refused access becomes an AssertionError.
            java.lang.reflect.Field field = activity.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(activity);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void jobPositionsListTheRecruitingPositionsAndOpenTheirDetail() {
        MainActivity main = login();
        // A second position makes the recruiting count read 招聘中 2个.
        recruitment.addPosition(company, "产品经理", "产品部", "上海", 1);
        Activity list = recruitList(main);
        clickText(list.getWindow().getDecorView(), "招聘职位");
        Activity positions = rule.next();
        assertTrue(positions instanceof JobPositionListActivity);
        shows(positions, "招聘职位", "Java开发", "产品经理", "招聘中 2个");

        clickText(positions.getWindow().getDecorView(), "Java开发");
        Activity detail = rule.next();
        assertTrue(detail instanceof JobPositionDetailActivity);
        // Its fields, with 编辑 and 停止招聘 as buttons below them; 停止招聘 opens the page that stops it.
        shows(detail, "职位详情", "职位信息", "所属部门", "研发部", "工作城市", "杭州", "编辑", "停止招聘");
        assertTrue(AppRule.laidOut(detail.findViewById(R.id.job_position_btn_left)));
        // The right-hand button is 停止招聘; it hands over to a browser page whose URL carries the
        // position id followed by &.
        rule.click(detail, R.id.job_position_btn_right);
        Activity stop = rule.next();
        assertTrue(stop instanceof BrowserActivity);
        String url = stop.getIntent().getStringExtra("url");
        assertTrue(url, url.contains("recruitment/position-stop?id=" + position + "&"));
    }
}

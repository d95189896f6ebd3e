/*
 * Robolectric tests that drive the HR module's screens the way a user reaches them: through app
 * links, home-tab cards, title-bar buttons and taps on list rows. Each test first withholds any
 * permission it needs to deny, then logs in through the shared rule, seeds data on the rule's fake
 * server for the logged-in account's company, and opens a screen. The tests then check both what
 * the screen shows and what the server stored, such as application and contract statuses, codes
 * and request bodies. The private helpers read the company, open a link, find clickable rows and
 * read list data, and every test shares them.
 */
package com.dravivex.ehr;

import android.app.Activity;
import android.app.job.JobScheduler;
import android.content.Intent;
import android.text.InputType;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravivex.ehr.module.hr.mvp.ui.agenda.HRAgendaActivity;
import com.dravivex.ehr.module.hr.mvp.ui.contract.ElectronicContractDetailActivity;
import com.dravivex.ehr.module.hr.mvp.ui.contract.ElectronicContractListActivity;
import com.dravivex.ehr.module.hr.mvp.ui.contract.ElectronicContractListFragment;
import com.dravivex.ehr.module.hr.mvp.ui.contract.ElectronicContractSignedActivity;
import com.dravivex.ehr.module.hr.mvp.ui.contract.ElectronicContractTerminationActivity;
import com.dravivex.ehr.module.hr.mvp.ui.dynamic.HRDynamicListActivity;
import com.dravivex.ehr.module.hr.mvp.ui.employees.ApplicantDetailActivity;
import com.dravivex.ehr.module.hr.mvp.ui.employees.JoinCompanyApplyListActivity;
import com.dravivex.ehr.module.hr.service.ContractOpendRecordService;
import com.dravivex.ehr.module.hr.mvp.ui.recruitment.InterviewInfoAddAndEditActivity;
import com.dravivex.ehr.module.hr.mvp.ui.recruitment.SelectInterviewInfoActivity;
import com.dravivex.ehr.ui.MainActivity;
import com.dravivex.ehr.ui.employee.detail.EmployeeDetailActivity;
import com.dravivex.titlebar.TitleBar;
import com.eltafen.ehrcommon.view.edit.MultiLineInputView;
import com.eltafen.ehrcommon.view.formlayout.EhrItemGroupLayout;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import app.util3.UrlRouter;
import ehrserver.HrServer;
import ehrserver.MainServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The HR module: to-dos, HR feed, join applications, electronic contracts, from the start. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class HrTest {

    /**
     * Holds the fake server and the UI helpers (login, click, idle, next, waitFor) that every test
     * and helper here goes through.
     */
    @Rule
    public final AppRule rule = new AppRule();

    /**
     * Seeding calls pass this number so the data lands in the logged-in user's company; the feed
     * test seeds a different company on purpose to check that its records stay hidden.
     */
    private String company() {
        return rule.server.account(AppRule.MOBILE).get("company_no").getAsString();
    }

    /**
     * Idles after routing so the work the link queued has run before the rule hands back the
     * screen it started.
     */
    private Activity open(MainActivity main, String link) {
        UrlRouter.goUrl(main, link);
        rule.idle();
        return rule.next();
    }

    /** Taps the first row of the screen's list. */
    private void tapFirstRow(Activity activity) {
        // Takes child 0 of the laid-out list, so the list must already show at least one row; with
        // none, the click gets null.
        RecyclerView list = activity.findViewById(R.id.hrRecyclerContent);
        rule.click(list.getChildAt(0));
    }

    /** The row that takes the taps on this text: the text or its nearest clickable parent. */
    private static android.view.View row(android.view.View text) {
        // Climbs parents until a view has a click listener; the loop has no stop of its own, so
        // the text must sit under a clickable view.
        android.view.View view = text;
        while (!view.hasOnClickListeners()) view = (android.view.View) view.getParent();
        return view;
    }


    /**
     * Seeds two applications, checks that the list shows both rows and their count, then approves
     * the first from its detail screen and checks the stored status and the records screen.
     */
    @Test
    public void joinApplicationFromTheLinkIsApproved() {
        MainActivity main = rule.login();
        HrServer hr = rule.server.part(HrServer.class);
        // Only the first application's id is kept, because it is the one approved below.
        String id = hr.addApplication(company(), "张三", "13800000001", "朋友推荐加入").get("id").getAsString();
        hr.addApplication(company(), "李四", "13800000002", "看到招聘信息");

        Activity list = open(main, "ehr://selfService/employee/open/apply-list");
        assertTrue(list instanceof JoinCompanyApplyListActivity);
        // A row an application.
        assertTrue(AppRule.texts(list).toString(), AppRule.texts(list).containsAll(java.util.Arrays.asList(
                "加入团队申请", "2条待审核", "张三", "手机号:13800000001", "申请理由:朋友推荐加入", "邀请人:" + main.getString(R.string.sdk_is_no),
                "李四", "手机号:13800000002", "申请理由:看到招聘信息")));
        // The name's text view may have no listener of its own, so the tap goes to the nearest
        // clickable parent, which is the application's row.
        rule.click(row(AppRule.find(list.getWindow().getDecorView(), "张三")));
        Activity detail = rule.next();
        assertTrue(detail instanceof ApplicantDetailActivity);
        assertTrue(AppRule.texts(detail).toString(), AppRule.texts(detail).containsAll(java.util.Arrays.asList(
                "申请详情", "张三", "13800000001", "朋友推荐加入", "拒绝", "通过")));
        // The approve button; the toast confirms it, and the server must then hold status 2 for
        // this application.
        rule.click(detail, R.id.hrBtnThrough);
        assertEquals("已通过", AppRule.toast());
        assertEquals(2, hr.application(id).get("apply_status").getAsInt());

        // The list's audit records show the application approved.
        rule.click(((TitleBar) list.findViewById(R.id.hrTitle)).getRightView());
        // The records screen is the same activity class as the list, so the check rests on its
        // class plus the approved applicant's name being shown.
        Activity records = rule.next();
        assertTrue(records instanceof JoinCompanyApplyListActivity);
        assertTrue(AppRule.texts(records).toString(), AppRule.texts(records).contains("张三"));
    }

    /**
     * The edit permission is withheld before login, so the account logs in without it and the
     * refuse tap is blocked.
     */
    @Test
    public void joinApplicationIsNotAuditedWithoutTheEditPermission() {
        rule.server.withhold(AppRule.MOBILE, "selfservice_invitation_edit_new");
        MainActivity main = rule.login();
        HrServer hr = rule.server.part(HrServer.class);
        String id = hr.addApplication(company(), "张三", "13800000001", "").get("id").getAsString();

        Activity list = open(main, "ehr://selfService/employee/open/apply-list");
        tapFirstRow(list);
        Activity detail = rule.next();
        // Refusing needs the same edit permission, so the tap shows the no-permission toast and
        // the stored status stays 1, not the approved 2.
        rule.click(detail, R.id.hrBtnRefused);
        assertEquals(main.getString(R.string.sdk_selfservice_edit_invitation_no_permission), AppRule.toast());
        assertEquals(1, hr.application(id).get("apply_status").getAsInt());
    }

    /**
     * One employee has no contract_id and one has one; the card's only item is the not-signed
     * type, and tapping it must list just the first employee.
     */
    @Test
    public void toDoCardOpensTheEmployeesWithoutAContract() {
        MainActivity main = rule.login();
        JsonObject unsigned = new JsonObject();
        unsigned.addProperty("emp_name", "赵六");
        String empId = rule.server.addEmployee(company(), unsigned).get("id").getAsString();
        JsonObject signed = new JsonObject();
        signed.addProperty("emp_name", "钱七");
        signed.addProperty("contract_id", "c1");
        rule.server.addEmployee(company(), signed);
        rule.server.part(MainServer.class).addCard(company(), "personnel_to_do", "人事待办", true, JsonParser.parseString(
                "{\"list\":[{\"type\":\"contract_not_signed\",\"title\":\"合同未签订1人\",\"num\":1,\"info\":\"去处理\",\"icon\":\"\"}]}").getAsJsonObject());
        ((SmartRefreshLayout) main.findViewById(R.id.refreshLayout)).autoRefresh();
        // The refresh makes the home tab reload its cards, including the one seeded above; idling
        // lets that finish before the card's list is read.
        rule.idle();

        RecyclerView card = main.findViewById(R.id.view_home_card_content);
        rule.click(card.getChildAt(0));
        Activity agenda = rule.next();
        assertTrue(agenda instanceof HRAgendaActivity);
        assertTrue(AppRule.texts(agenda).toString(), AppRule.texts(agenda).containsAll(java.util.Arrays.asList("赵六", "合同未签订 1人")));
        assertFalse(AppRule.texts(agenda).contains("钱七"));
        // The row's "add contract" opens the contract form for that employee.
        HRAgendaActivity shown = (HRAgendaActivity) agenda;
        // Reads the agenda's shown tab through its public fragments list and currentIndex, then
        // that tab's list.
        RecyclerView rows = shown.fragments.get(shown.currentIndex).getView().findViewById(R.id.hrRecyclerView);
        // Position 1 is taken because position 0 holds the header; the height checks guard against
        // a row that fills the whole list.
        android.view.View row = rows.findViewHolderForAdapterPosition(1).itemView;
        // the employee's row is on the screen, below the header, not one that fills it
        assertTrue(row.getHeight() > 0 && row.getBottom() <= rows.getHeight());
        rule.click(row.findViewById(R.id.hrTvDo));
        // The form opens as a started activity whose url extra must end with the employee's id,
        // tying the button to this row's employee.
        String form = shadowOf(rule.app).getNextStartedActivity().getStringExtra("url");
        assertTrue(form, form.endsWith("contract/edit?&emp_id=" + empId));
    }

    /**
     * Seeds one employee due within 7 days and one outside them, taps each card row, then opens
     * two employee type lists and follows the due employee into the detail screen.
     */
    @Test
    public void toDoCardListsOnlyTheEmployeesDueWithinTheReminderDays() {
        MainActivity main = rule.login();
        java.time.LocalDate today = java.time.LocalDate.now();
        JsonObject due = new JsonObject();
        due.addProperty("emp_name", "孙八");
        // Contract ends in 3 days, inside the 7 reminder days; the other employee's ends in 20 and
        // must not appear.
        due.addProperty("contract_end_dt", today.plusDays(3).toString());
        // Hire date is today plus 2 days minus 3 years, so the third anniversary falls 2 days from
        // now, within the 7 days.
        due.addProperty("hire_date", today.plusDays(2).minusYears(3).toString());
        // A formal date of today puts this employee on the first type list that the loop below
        // opens.
        due.addProperty("formal_dt", today.toString());
        String dueId = rule.server.addEmployee(company(), due).get("id").getAsString();
        JsonObject later = new JsonObject();
        later.addProperty("emp_name", "周九");
        later.addProperty("contract_end_dt", today.plusDays(20).toString());
        // Hired 2 days from now in the current year, so no anniversary is due and this employee
        // stays off the anniversary list.
        later.addProperty("hire_date", today.plusDays(2).toString());
        rule.server.addEmployee(company(), later);
        rule.server.part(MainServer.class).addCard(company(), "personnel_to_do", "人事待办", true, JsonParser.parseString(
                "{\"list\":[{\"type\":\"contract_expire\",\"title\":\"合同即将到期1人\",\"num\":1,\"info\":\"去处理\",\"icon\":\"\"},"
                        + "{\"type\":\"anniversary\",\"title\":\"入职周年1人\",\"num\":1,\"info\":\"去查看\",\"icon\":\"\"}]}").getAsJsonObject());
        ((SmartRefreshLayout) main.findViewById(R.id.refreshLayout)).autoRefresh();
        rule.idle();
        // The card shows both its rows.
        rule.waitFor("the card's rows", () -> AppRule.texts(main).containsAll(java.util.Arrays.asList("合同即将到期1人", "入职周年1人")));

        // Contract expiring within the 7 reminder days: the contract ending in 3 days, not the one in 20.
        rule.click(row(AppRule.find(main.getWindow().getDecorView(), "合同即将到期1人")));
        // The cast fails the test if the card row opened anything other than the agenda.
        HRAgendaActivity expiring = (HRAgendaActivity) rule.next();
        // shownNames reads the adapter's data, not the views on screen, so it lists every row of
        // the tab, including rows scrolled off.
        assertEquals(java.util.Arrays.asList("孙八"), shownNames(expiring));
        assertTrue(AppRule.texts(expiring).contains("未来7天合同到期 1人"));
        // Anniversary within the 7 days: hired three years ago, not the one hired this year.
        rule.click(row(AppRule.find(main.getWindow().getDecorView(), "入职周年1人")));
        assertEquals(java.util.Arrays.asList("孙八"), shownNames((HRAgendaActivity) rule.next()));

        // The workbench's type lists 转正提醒 and 合同到期 (over the next 60 days): a tap on the employee's row opens that employee.
        for (String link : new String[]{UrlRouter.employeeListApp18Url + "/转正提醒", UrlRouter.employeeListApp12Url + "/合同到期"}) {
            // Each link is a base list URL plus a type name after the last slash; a later assert
            // checks that this name is shown on the list.
            UrlRouter.goUrl(main, link);
            Activity list = rule.next();
            if (link.startsWith(UrlRouter.employeeListApp12Url)) {
                // The contract list needs its range filter set: its filter opens a popup whose
                // 60-day option is tapped, which covers the contract ending in 3 days.
                rule.click(list, R.id.employee_type_filtrate_key_layout);
                rule.click(row(AppRule.find(shadowOf(rule.app).getLatestPopupWindow().getContentView(), "最近60天")));
            }
            // waitFor hands back the found text view, so the same view is tapped once it appears.
            TextView name = rule.waitFor("the employee's row", () -> AppRule.find(list.getWindow().getDecorView(), "孙八"));
            assertTrue(AppRule.texts(list).toString(), AppRule.texts(list).contains(link.substring(link.lastIndexOf('/') + 1)));
            rule.click(row(name));
            Activity detail = rule.next();
            assertTrue(detail instanceof EmployeeDetailActivity);
            // The detail screen gets the employee's id in its employee extra, which must be the
            // due employee's seeded id.
            assertEquals(dueId, detail.getIntent().getStringExtra("employee"));
            rule.waitFor("the employee's name", () -> AppRule.texts(detail).contains("孙八"));
        }
    }

    /** The employees the agenda's shown tab lists. */
    private static java.util.List<String> shownNames(HRAgendaActivity agenda) {
        // Same lookup as in the contract-form test: the agenda's current tab fragment and its
        // list.
        RecyclerView rows = agenda.fragments.get(agenda.currentIndex).getView().findViewById(R.id.hrRecyclerView);
        java.util.List<String> names = new java.util.ArrayList<>();
        // Casts the adapter to BaseQuickAdapter and each item to EmployeeDetail; any other adapter
        // or item type throws and fails the caller's test.
        for (Object e : ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) rows.getAdapter()).getData()) {
            names.add(((com.dravivex.common.sdk.entity.EmployeeDetail) e).getEmpName());
        }
        return names;
    }

    /**
     * Until the company has opened contracts, the link starts the intro web page; after the server
     * change and the record job's run, the same link opens the contract list.
     */
    @Test
    public void econtractLinkShowsTheIntroUntilTheCompanyHasOpenedContracts() throws Exception {
        MainActivity main = rule.login();
        UrlRouter.goUrl(main, "ehr://workdesk/econtract");
        rule.idle();
        Intent intro = shadowOf(rule.app).getNextStartedActivity();
        // The intro is a web page, checked by its url extra ending in contract/introduce.
        assertTrue(intro.getStringExtra("url"), intro.getStringExtra("url").endsWith("contract/introduce"));

        rule.server.part(HrServer.class).openEcontract(company(), 1);
        // The record job that the home tab queued runs, as the system runs it.
        JobScheduler scheduler = rule.app.getSystemService(JobScheduler.class);
        // A pending job with the service's id shows the home tab queued it; the test then runs the
        // service's work itself.
        assertTrue(scheduler.getPendingJob(ContractOpendRecordService.jobId) != null);
        ContractOpendRecordService service = Robolectric.buildService(ContractOpendRecordService.class).create().get();
        // onHandleWork is not callable from here, so it is looked up by reflection and opened with
        // setAccessible before being invoked with an empty intent.
        java.lang.reflect.Method work = ContractOpendRecordService.class.getDeclaredMethod("onHandleWork", Intent.class);
        work.setAccessible(true);
        work.invoke(service, new Intent());
        rule.idle();
        // After the job has run and the work queued by it has been idled, the same link now
        // reaches the list screen.
        assertTrue(open(main, "ehr://workdesk/econtract") instanceof ElectronicContractListActivity);
    }

    @Test
    public void joinApplicationLinkWithoutSelfServicePermissionSaysSo() {
        // Without the view permission, the link shows its no-permission toast instead of opening
        // the application list, even with an application seeded.
        rule.server.withhold(AppRule.MOBILE, "selfservice_invitation_view_new");
        MainActivity main = rule.login();
        rule.server.part(HrServer.class).addApplication(company(), "张三", "13800000001", "朋友推荐加入");
        UrlRouter.goUrl(main, "ehr://selfService/employee/open/apply-list");
        rule.idle();
        assertEquals(main.getString(R.string.sdk_selfservice_view_invitation_no_permission), AppRule.toast());
    }

    /**
     * Two records go to the user's company and one to another company; the feed must show the
     * first two and not the third.
     */
    @Test
    public void hrFeedShowsTheCompanysRecordsAndNothingOfOthers() {
        MainActivity main = rule.login();
        HrServer hr = rule.server.part(HrServer.class);
        hr.addHistory(company(), "", "李四 入职 技术部", "");
        hr.addHistory(company(), "", "赵六 转正 市场部", "");
        hr.addHistory("other-company", "", "王五 离职", "");
        // The home tab's HR feed card shows its latest records; "view all" opens the feed.
        rule.server.part(MainServer.class).addCard(company(), "personnel_dynamics", "人事动态", true, JsonParser.parseString(
                "{\"total_num\":4,\"list\":[{\"content\":\"李四 入职 技术部\",\"add_dt\":\"2026-12-14 09:00:00\"}]}").getAsJsonObject());
        ((SmartRefreshLayout) main.findViewById(R.id.refreshLayout)).autoRefresh();
        rule.idle();
        rule.click(main, R.id.view_wrap_card_go_all);
        Activity feed = rule.next();
        assertTrue(feed instanceof HRDynamicListActivity);
        // A second idle lets the feed's load finish before its texts are read.
        rule.idle();
        assertTrue(AppRule.texts(feed).toString(), AppRule.texts(feed).containsAll(java.util.Arrays.asList("李四 入职 技术部", "赵六 转正 市场部")));
        assertFalse(AppRule.texts(feed).contains("王五 离职"));
    }

    /**
     * No reminders are seeded, so the agenda opened from the link shows the no-data toast and
     * finishes itself.
     */
    @Test
    public void toDoLinkWithoutRemindersTellsThereIsNothing() {
        MainActivity main = rule.login();
        Activity agenda = open(main, "ehr://workdesk/employee/employee_care/");
        assertTrue(agenda instanceof HRAgendaActivity);
        assertEquals("暂无数据", AppRule.toast());
        assertTrue(agenda.isFinishing());
    }

    /** The contract's detail screen, once it shows the signer's actions. */
    private Activity contractDetail(MainActivity main, String id) {
        // Starts the detail screen through its companion's launcher with the contract id, then
        // waits until the sign button is laid out so callers can tap the signer's actions at once.
        ElectronicContractDetailActivity.Companion.getLauncher().start(main, id);
        Activity detail = rule.next();
        rule.waitFor("the signer's actions", () -> AppRule.laidOut(detail.findViewById(R.id.hrBtnContractSign)));
        return detail;
    }

    /**
     * The contract names the test account's mobile as signer, so it appears under the
     * waiting-for-me tab and is signed there with the code the server issued.
     */
    @Test
    public void contractWaitingForMeIsSignedWithTheSmsCode() {
        MainActivity main = rule.login();
        HrServer hr = rule.server.part(HrServer.class);
        JsonObject contract = hr.addContract(company(), "劳动合同-老板", AppRule.MOBILE, "人事", "http://127.0.0.1/p1.png");
        String id = contract.get("contract_id").getAsString();

        Activity list = open(main, "ehr://app/contract/waitforme/");
        assertTrue(list instanceof ElectronicContractListActivity);
        // The first tab counts the contracts waiting for this user, as the server tells.
        assertTrue(AppRule.texts(list).toString(), AppRule.texts(list).containsAll(java.util.Arrays.asList(
                "待我签署1", "已签署", "我发起的", "搜索合同名称", "劳动合同-老板", "签署中", "去签署")));

        // The waiting-for-me page is the one shown; its row opens the contract.
        androidx.viewpager.widget.ViewPager pager = list.findViewById(R.id.hrViewPager);
        // The page at the pager's current position, as its adapter hands it, so the tap goes to
        // the shown tab's list, not to another page.
        ElectronicContractListFragment page = (ElectronicContractListFragment) ((adapter.AgendaPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
        rule.click(((RecyclerView) page.getView().findViewById(R.id.hrRecyclerContent)).getChildAt(0));
        Activity detail = rule.next();
        assertTrue(detail instanceof ElectronicContractDetailActivity);
        rule.waitFor("the signer's actions", () -> AppRule.laidOut(detail.findViewById(R.id.hrBtnContractSign)));
        rule.click(detail, R.id.hrBtnContractSign);
        Activity sign = rule.next();
        assertTrue(sign instanceof ElectronicContractSignedActivity);
        rule.click(sign, R.id.hrBtnGetCode);
        // The code is read from the server after the get-code tap, which is the step that asks for
        // it.
        String code = hr.signCode(id);
        AppRule.type(sign.findViewById(R.id.hrEtCode), code);
        rule.click(sign, R.id.hrBtnConfirm);
        // A correct code leaves the contract at status 2, signed.
        assertEquals(2, hr.contract(id).get("sign_status").getAsInt());
    }

    @Test
    public void contractIsSignedOnlyWithTheCodeSent() {
        MainActivity main = rule.login();
        HrServer hr = rule.server.part(HrServer.class);
        String id = hr.addContract(company(), "保密协议", AppRule.MOBILE, "人事").get("contract_id").getAsString();

        Activity detail = contractDetail(main, id);
        rule.click(detail, R.id.hrBtnContractSign);
        Activity sign = rule.next();
        // The code goes to the signer's own mobile when no seal is needed.
        assertTrue(AppRule.texts(sign).toString(), AppRule.texts(sign).containsAll(java.util.Arrays.asList(
                "签署合同", "验证码将发送至手机号" + AppRule.MOBILE, "获取验证码", "确认签署")));
        rule.click(sign, R.id.hrBtnGetCode);
        rule.click(sign, R.id.hrBtnConfirm);
        // Confirming with no code typed is rejected before any check of the code.
        assertEquals("请输入验证码", AppRule.toast());
        // Types a code that surely differs from the one issued: if the server's code is 000000 it
        // types 111111, and otherwise 000000.
        AppRule.type(sign.findViewById(R.id.hrEtCode), "000000".equals(hr.signCode(id)) ? "111111" : "000000");
        rule.click(sign, R.id.hrBtnConfirm);
        assertEquals("验证码错误", AppRule.toast());
        // Neither attempt signs: the contract stays at status 1.
        assertEquals(1, hr.contract(id).get("sign_status").getAsInt());
    }

    @Test
    public void contractWithTheCompanySealIsSignedByItsSealManager() {
        MainActivity main = rule.login();
        HrServer hr = rule.server.part(HrServer.class);
        String id = hr.addContract(company(), "合作协议", AppRule.MOBILE, "人事").get("contract_id").getAsString();
        // A seal held by the test account's mobile is attached to the contract, so signing goes
        // through its seal manager, who is the same user here.
        hr.sealContract(id, hr.addSeal(company(), AppRule.MOBILE, true));

        Activity detail = contractDetail(main, id);
        rule.click(detail, R.id.hrBtnContractSign);
        Activity sign = rule.next();
        assertTrue(sign instanceof ElectronicContractSignedActivity);
        // The joined screen texts must contain the mobile, showing where the code is sent.
        assertTrue(AppRule.texts(sign).toString(), AppRule.texts(sign).toString().contains(AppRule.MOBILE));
        rule.click(sign, R.id.hrBtnGetCode);
        AppRule.type(sign.findViewById(R.id.hrEtCode), hr.signCode(id));
        rule.click(sign, R.id.hrBtnConfirm);
        // Signing with the issued code moves the sealed contract to status 2, as it does without a
        // seal.
        assertEquals(2, hr.contract(id).get("sign_status").getAsInt());
    }

    @Test
    public void contractIsRefusedOnlyWithAReason() {
        MainActivity main = rule.login();
        HrServer hr = rule.server.part(HrServer.class);
        String id = hr.addContract(company(), "保密协议", AppRule.MOBILE, "人事").get("contract_id").getAsString();

        Activity detail = contractDetail(main, id);
        rule.click(detail, R.id.hrBtnContractRefuse);
        Activity refuse = rule.next();
        assertTrue(refuse instanceof ElectronicContractTerminationActivity);
        rule.click(refuse, R.id.hrBtnConfirm);
        // An empty reason is rejected by toast and the contract stays at status 1.
        assertEquals("请输入拒绝原因", AppRule.toast());
        assertEquals(1, hr.contract(id).get("sign_status").getAsInt());

        AppRule.type(((MultiLineInputView) refuse.findViewById(R.id.hrContractTerminationInput)).getEdittext(), "条款有误");
        rule.click(refuse, R.id.hrBtnConfirm);
        // With a reason typed, the contract moves to status 3 and the server stores the reason as
        // typed.
        assertEquals(3, hr.contract(id).get("sign_status").getAsInt());
        assertEquals("条款有误", hr.contract(id).get("refuse_reason").getAsString());
        // The refused contract, opened again, no longer offers signing.
        assertTrue(refuse.isFinishing());
        // Reopened through the same launcher, the contract's detail screen must hide both the sign
        // and the refuse buttons.
        ElectronicContractDetailActivity.Companion.getLauncher().start(main, id);
        Activity again = rule.next();
        rule.waitFor("the contract's name", () -> AppRule.texts(again).contains("保密协议"));
        assertFalse(again.findViewById(R.id.hrBtnContractSign).isShown() || again.findViewById(R.id.hrBtnContractRefuse).isShown());
    }

    @Test
    public void schedulingLinkWithoutAttendancePermissionSaysSo() {
        // Withholding attendance_view makes the scheduling link show its no-permission toast
        // instead of a screen.
        rule.server.withhold(AppRule.MOBILE, "attendance_view");
        MainActivity main = rule.login();
        UrlRouter.goUrl(main, "ehr://attendance/scheduling/manage");
        rule.idle();
        assertEquals(main.getString(R.string.sdk_attendance_schedule_no_permission), AppRule.toast());
    }

    @Test
    public void interviewInfoIsAddedOnlyWithContactAndPhone() {
        rule.login();
        // The recruitment web page's bridge call ehr://module/recruitment/interview_info opens the picker so.
        ARouter.getInstance().build("/hr/SelectInterviewInfoActivity").withString("id", "").withInt("startType", 4384).navigation();
        Activity select = rule.next();
        assertTrue(select instanceof SelectInterviewInfoActivity);
        // The picker's title-bar right view opens the add form.
        rule.click(((TitleBar) select.findViewById(R.id.hrTitle)).getRightView());
        Activity add = rule.next();
        assertTrue(add instanceof InterviewInfoAddAndEditActivity);
        // Submitting checks the fields in order: the contact first, then the phone, each with its
        // own toast.
        rule.click(add, R.id.hrBtnSubmit);
        assertEquals("请输入联系人", AppRule.toast());

        AppRule.type(((EhrItemGroupLayout) add.findViewById(R.id.hrGroupLinkman)).getInput(), "王经理");
        rule.click(add, R.id.hrBtnSubmit);
        assertEquals("请输入联系方式", AppRule.toast());

        EditText mobile = ((EhrItemGroupLayout) add.findViewById(R.id.hrGroupLinkmanMobile)).getInput();
        // The phone field takes phone input only.
        assertEquals(InputType.TYPE_CLASS_PHONE, mobile.getInputType());
        // 21 digits, one more than the 20 allowed, so submitting shows the length toast and
        // nothing is posted.
        AppRule.type(mobile, "137000000021370000000");
        rule.click(add, R.id.hrBtnSubmit);
        assertEquals("联系方式不能超过20个字", AppRule.toast());
        // 11 digits pass the check, and the post then carries the contact and phone as typed.
        AppRule.type(mobile, "13700000002");
        rule.click(add, R.id.hrBtnSubmit);
        assertEquals("添加面试信息成功", AppRule.toast());
        // The body the server received for this POST, checked field by field.
        JsonObject sent = rule.server.part(HrServer.class).received("POST /recruitment/api/config/interview_information/");
        assertEquals("王经理", sent.get("linkman").getAsString());
        assertEquals("13700000002", sent.get("linkman_mobile").getAsString());

        // the picker lists it, a row of its own; without an address it can't be picked
        RecyclerView list = select.findViewById(R.id.hrRecyclerView);
        // The lambda returns null until the list has a child and the contact's name is shown, then
        // hands back the first row.
        android.view.View row = rule.waitFor("the interview info's row", () -> list.getChildCount() > 0 && AppRule.texts(select).contains("王经理") ? list.getChildAt(0) : null);
        // The row has height and is shorter than the list, so it is a row of its own and does not
        // fill it.
        assertTrue(row.getHeight() > 0 && row.getHeight() < list.getHeight());
        rule.click(row);
        // The info was added without an address, so picking it only asks for one and the picker
        // stays open.
        assertEquals("请补充面试地址", AppRule.toast());
        assertFalse(select.isFinishing());
    }
}

package com.dravivex.ehr;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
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
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.util3.UrlRouter;
import ehrserver.LifecycleServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Employee lifecycle and records: onboarding, probation, departures, documents, uploads, self-service, archives. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class LifecycleTest {

    @Rule
    public final AppRule rule = new AppRule();

    private String company;

    private MainActivity login() {
        // The app's API singletons keep the client of the app they were made in; each test's app
        // is a new process, so they start again here (as AppRule does for ARouter).
        ApiEHR.mApiEHR = null;
        ApiRetrofitImp.mApiRetrofitImp = null;
        MainActivity main = rule.login();
        company = rule.server.account(AppRule.MOBILE).get("company_no").getAsString();
        return main;
    }

    private LifecycleServer lifecycle() {
        return rule.server.part(LifecycleServer.class);
    }

    private JsonObject person(String name, int workStatus) {
        JsonObject fields = new JsonObject();
        fields.addProperty("emp_name", name);
        fields.addProperty("mobile", "13800000010");
        fields.addProperty("dep_name", "研发部");
        fields.addProperty("job_title_name", "工程师");
        fields.addProperty("hire_date", "2030-01-02");
        if (workStatus > 0) fields.addProperty("work_status", workStatus);
        return fields;
    }

    /** Lets the app's timers, the main looper and the server's answers run for a while. */
    private void settle() {
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /** Shows the screen of this class that the app started, passing over others it started before. */
    private Activity open(Class<?> type) {
        settle();
        for (Intent intent; (intent = shadowOf(rule.app).getNextStartedActivity()) != null; ) {
            if (intent.getComponent() != null && intent.getComponent().getClassName().equals(type.getName())) {
                Activity activity = rule.show(intent);
                settle();
                return activity;
            }
        }
        throw new AssertionError("not started: " + type.getSimpleName());
    }

    private Activity link(MainActivity main, String url, Class<?> type) {
        UrlRouter.goUrl(main, url);
        return open(type);
    }

    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }

    /** What a list screen holds to show, as JSON (its rows under the app's field names). */
    private static String held(Object rows) {
        return new GsonBuilder().disableHtmlEscaping().create().toJson(rows);
    }

    private static String joined(Activity activity) {
        return String.join("|", AppRule.texts(activity));
    }

    @Test
    public void entryLinkListsPendingEntrantsAndTheirLinkOpensTheDetail() {
        MainActivity main = login();
        String id = lifecycle().addEntrant(company, person("张小明", 0));

        EmployeeManageListActivity list = (EmployeeManageListActivity) link(main, "ehr://workdesk/employee/entry/", EmployeeManageListActivity.class);
        assertEquals("办理入职", list.titleText);
        assertEquals(2, list.mData.size()); // the count header and the entrant
        assertEquals(1, list.mData.get(0).getAll());
        assertEquals("张小明", list.mData.get(1).getEmpName());
        assertEquals("2030-01-02", list.mData.get(1).getHireDate());

        EntryEmployeeDetailActivity detail = (EntryEmployeeDetailActivity) link(main, "ehr://employee/intention/detail/" + id + "/", EntryEmployeeDetailActivity.class);
        assertEquals("张小明", detail.employeeDetail.getEmpName());
        assertEquals("研发部", detail.employeeDetail.getDepName());
    }

    @Test
    public void aLinkToAnEntrantNoLongerKeptSaysItWasDeleted() {
        MainActivity main = login();
        UrlRouter.goUrl(main, "ehr://employee/intention/detail/999/");
        Activity detail = open(EntryEmployeeDetailActivity.class);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog != null && dialog.isShowing());
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("该员工数据已被删除，无法查看。"));
        assertFalse(detail.isFinishing());
    }

    @Test
    public void formalLinkListsProbationersAndTheRecordOfThoseMadeRegular() {
        MainActivity main = login();
        rule.server.addEmployee(company, person("试用员工", 1));
        String regular = rule.server.addEmployee(company, person("转正员工", 1)).get("id").getAsString();
        lifecycle().makeRegular(regular, "2030-04-02");

        EmployeeManageListActivity list = (EmployeeManageListActivity) link(main, "ehr://workdesk/formal/", EmployeeManageListActivity.class);
        assertEquals("办理转正", list.titleText);
        assertEquals(2, list.mData.size());
        assertEquals("试用员工", list.mData.get(1).getEmpName());

        list.mTitleBar.rightTextButton.performClick();
        EmployeeManageFormalRecordActivity record = (EmployeeManageFormalRecordActivity) open(EmployeeManageFormalRecordActivity.class);
        String held = held(record.mData);
        assertTrue(held, held.contains("转正员工") && held.contains("2030-04-02"));
        assertFalse(held, held.contains("试用员工"));
    }

    @Test
    public void leaveLinkListsLeavingEmployeesAndTheLeftOnes() {
        MainActivity main = login();
        JsonObject leaving = person("待离职员工", 3);
        leaving.addProperty("leave_date", "2030-05-01");
        rule.server.addEmployee(company, leaving);
        JsonObject left = person("已离职员工", 4);
        left.addProperty("leave_date", "2020-05-01");
        rule.server.addEmployee(company, left);

        EmployeeManageListActivity list = (EmployeeManageListActivity) link(main, "ehr://workdesk/leave/", EmployeeManageListActivity.class);
        assertEquals("办理离职", list.titleText);
        assertEquals(2, list.mData.size());
        assertEquals("待离职员工", list.mData.get(1).getEmpName());
        assertEquals("2030-05-01", list.mData.get(1).getLeaveDate());

        list.mTitleBar.rightTextButton.performClick();
        EmployeeManageListActivity gone = (EmployeeManageListActivity) open(EmployeeManageListActivity.class);
        assertEquals("已离职", gone.titleText);
        assertEquals(2, gone.mData.size());
        assertEquals("已离职员工", gone.mData.get(1).getEmpName());
    }

    @Test
    public void selfServiceLinkOpensTheInfoFormTable() {
        MainActivity main = login();
        EmployeeAutoInfoUpdateActivity forms = (EmployeeAutoInfoUpdateActivity) link(main, "ehr://employee/detail/infolist", EmployeeAutoInfoUpdateActivity.class);
        assertEquals("1002", forms.getIntent().getStringExtra("type"));
        assertTrue(joined(forms), joined(forms).contains("员工详情信息表"));
    }

    @Test
    public void wechatChartListsTheEmployeesNotBound() {
        MainActivity main = login();
        rule.server.addEmployee(company, person("未绑定员工", 2));
        lifecycle().bindWechat(rule.server.addEmployee(company, person("已绑定员工", 2)).get("id").getAsString());

        WeChatNotBindListActivity.startThis(main, false);
        WeChatNotBindListActivity list = (WeChatNotBindListActivity) open(WeChatNotBindListActivity.class);
        String held = held(list.mData);
        assertTrue(held, held.contains("未绑定员工"));
        assertFalse(held, held.contains("已绑定员工"));
    }

    @Test
    public void archiveChartListsMissingMaterialsAndOpensTheirDocuments() {
        MainActivity main = login();
        lifecycle().addAttachmentType(company, "1", "基础资料", "11", "身份证", 2, true);
        lifecycle().addAttachmentType(company, "1", "基础资料", "12", "学历证书", 3, false);
        rule.server.addEmployee(company, person("缺材料员工", 2));

        ArchiveListActivity.start(main, 2);
        ArchiveListActivity archives = (ArchiveListActivity) open(ArchiveListActivity.class);
        assertEquals(1, archives.contentAdapter.getData().size());
        assertEquals("缺材料员工", archives.contentAdapter.getData().get(0).getEmpName());

        archives.contentAdapter.getOnItemChildClickListener().onItemChildClick(archives.contentAdapter, archives.getWindow().getDecorView(), 0);
        DataTypeListActivity types = (DataTypeListActivity) open(DataTypeListActivity.class);
        assertEquals("缺材料员工", ((EmployeeDetail) types.getIntent().getSerializableExtra("mEmployeeDetail")).getEmpName());
    }

    @Test
    public void archiveApprovalListsThePendingForms() {
        MainActivity main = login();
        lifecycle().submitArchiveForm(rule.server.addEmployee(company, person("待审核员工", 2)).get("id").getAsString(), 1, "老板");
        lifecycle().submitArchiveForm(rule.server.addEmployee(company, person("已通过员工", 2)).get("id").getAsString(), 2, "老板");

        ArchiveExamineListActivity.startThis(main);
        ArchiveExamineListActivity approval = (ArchiveExamineListActivity) open(ArchiveExamineListActivity.class);
        String pending = held(approval.fragments.get(0).items);
        assertTrue(pending, pending.contains("待审核员工"));
        assertFalse(pending, pending.contains("已通过员工"));
    }

    @Test
    public void moreTabOpensTheUploadList() {
        MainActivity main = login();
        ((ViewPager2) main.findViewById(R.id.view_pager)).setCurrentItem(4, false);
        settle();
        main.findViewById(R.id.rl_up).performClick();
        Activity uploads = open(UploadActivity.class);
        assertTrue(joined(uploads), joined(uploads).contains("上传列表"));
    }
}

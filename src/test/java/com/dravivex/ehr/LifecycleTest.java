package com.dravivex.ehr;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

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
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;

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

    /** Shows the screen of this class that the app started, passing over others it started before. */
    private Activity open(Class<?> type) {
        rule.idle();
        for (Intent intent; (intent = shadowOf(rule.app).getNextStartedActivity()) != null; ) {
            if (intent.getComponent() != null && intent.getComponent().getClassName().equals(type.getName())) {
                Activity activity = rule.show(intent);
                rule.idle();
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

    /** The list row that shows this text. */
    private static View row(View root, String text) {
        View view = find(root, text);
        while (!(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
        return view;
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static String joined(Activity activity) {
        return String.join("|", AppRule.texts(activity));
    }

    @Test
    public void entryLinkListsPendingEntrantsAndOpensTheirDetail() {
        MainActivity main = login();
        lifecycle().addEntrant(company, person("张小明", 0));

        Activity list = link(main, "ehr://workdesk/employee/entry/", EmployeeManageListActivity.class);
        String shown = joined(list);
        assertTrue(shown, shown.contains("待入职(1)"));
        assertTrue(shown, shown.contains("张小明"));
        assertTrue(shown, shown.contains("确认入职"));

        row(list.getWindow().getDecorView(), "张小明").performClick();
        Activity detail = open(EntryEmployeeDetailActivity.class);
        assertTrue(joined(detail), joined(detail).contains("张小明"));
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

        Activity list = link(main, "ehr://workdesk/formal/", EmployeeManageListActivity.class);
        String shown = joined(list);
        assertTrue(shown, shown.contains("待转正(1)") && shown.contains("试用员工") && shown.contains("办理转正"));
        assertFalse(shown, shown.contains("转正员工"));

        ((EmployeeManageListActivity) list).mTitleBar.rightTextButton.performClick();
        Activity record = open(EmployeeManageFormalRecordActivity.class);
        assertTrue(joined(record), joined(record).contains("转正员工"));
    }

    @Test
    public void leaveLinkListsLeavingEmployeesAndTheLeftOnes() {
        MainActivity main = login();
        JsonObject leaving = person("待离职员工", 3);
        leaving.addProperty("leave_date", "2030-05-01");
        leaving.addProperty("leave_reason", "家庭原因");
        rule.server.addEmployee(company, leaving);
        JsonObject left = person("已离职员工", 4);
        left.addProperty("leave_date", "2020-05-01");
        rule.server.addEmployee(company, left);

        Activity list = link(main, "ehr://workdesk/leave/", EmployeeManageListActivity.class);
        String shown = joined(list);
        assertTrue(shown, shown.contains("待离职(1)") && shown.contains("待离职员工") && shown.contains("确认离职"));
        assertFalse(shown, shown.contains("已离职员工"));

        ((EmployeeManageListActivity) list).mTitleBar.rightTextButton.performClick();
        Activity gone = open(EmployeeManageListActivity.class);
        assertTrue(joined(gone), joined(gone).contains("已离职员工"));
    }

    @Test
    public void selfServiceLinkListsTheSubmittedInfoForms() {
        MainActivity main = login();
        String submitted = rule.server.addEmployee(company, person("已提交员工", 2)).get("id").getAsString();
        rule.server.addEmployee(company, person("未提交员工", 2));
        lifecycle().submitSelfService(submitted, "1002");

        Activity forms = link(main, "ehr://employee/detail/infolist", EmployeeAutoInfoUpdateActivity.class);
        String shown = joined(forms);
        assertTrue(shown, shown.contains("已提交员工"));
        assertFalse(shown, shown.contains("未提交员工"));
    }

    @Test
    public void wechatChartListsTheEmployeesNotBound() {
        MainActivity main = login();
        rule.server.addEmployee(company, person("未绑定员工", 2));
        lifecycle().bindWechat(rule.server.addEmployee(company, person("已绑定员工", 2)).get("id").getAsString());

        WeChatNotBindListActivity.startThis(main, false);
        Activity list = open(WeChatNotBindListActivity.class);
        String shown = joined(list);
        assertTrue(shown, shown.contains("未绑定员工"));
        assertFalse(shown, shown.contains("已绑定员工"));
    }

    @Test
    public void archiveChartListsMissingMaterialsAndOpensTheDocumentTypes() {
        MainActivity main = login();
        lifecycle().addAttachmentType(company, "1", "基础资料", "11", "身份证", 2, true);
        lifecycle().addAttachmentType(company, "1", "基础资料", "12", "学历证书", 3, false);
        rule.server.addEmployee(company, person("缺材料员工", 2));

        ArchiveListActivity.start(main, 2);
        Activity archives = open(ArchiveListActivity.class);
        String shown = joined(archives);
        assertTrue(shown, shown.contains("材料不全 1人") && shown.contains("缺材料员工"));

        archives.findViewById(R.id.item_employee_dynamic_record_do).performClick();
        Activity types = open(DataTypeListActivity.class);
        rule.idle();
        String typeTexts = joined(types);
        assertTrue(typeTexts, typeTexts.contains("基础资料") && typeTexts.contains("身份证"));
    }

    @Test
    public void archiveApprovalListsThePendingForms() {
        MainActivity main = login();
        lifecycle().submitArchiveForm(rule.server.addEmployee(company, person("待审核员工", 2)).get("id").getAsString(), 1, "老板");

        ArchiveExamineListActivity.startThis(main);
        Activity approval = open(ArchiveExamineListActivity.class);
        assertTrue(joined(approval), joined(approval).contains("待审核员工"));
    }

    @Test
    public void moreTabOpensTheUploadList() {
        MainActivity main = login();
        ((ViewPager2) main.findViewById(R.id.view_pager)).setCurrentItem(4, false);
        rule.idle();
        main.findViewById(R.id.rl_up).performClick();
        Activity uploads = open(UploadActivity.class);
        assertTrue(joined(uploads), joined(uploads).contains("上传列表"));
    }
}

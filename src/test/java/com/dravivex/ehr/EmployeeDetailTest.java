/*
 * Drives department settings, the employee detail and its edit screens, job records, part-time
 * posts and ID-card recognition under Robolectric through AppRule. Each test calls login first,
 * which signs in, runs the queued department-scope job and installs FORM as the company's form.
 * login also sets main and companyNo, which every helper reads. Tests seed departments and
 * employees through the EmployeeServer and EmployeeDetailServer parts, reach screens with
 * settingOf and detailOf, and assert on what those parts stored. Lookups go through find, which
 * matches only visible, laid-out text views, so text in hidden rows is never tapped.
 */
package com.dravivex.ehr;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dravivex.common.sdk.entity.EmployeeDataDetail;
import com.dravivex.common.sdk.service.DepManageService;
import com.dravivex.ehr.module.employee.mvp.ui.job.JobRecordActivity;
import com.dravivex.ehr.module.employee.mvp.ui.job.PartTimeJobActivity;
import com.dravivex.ehr.ui.MainActivity;
import com.dravivex.ehr.ui.employee.add.CameraIdOCR2Activity;
import com.dravivex.ehr.ui.employee.add.EmployeeAddItem;
import com.dravivex.ehr.ui.employee.department.DepartmentActivity;
import com.dravivex.ehr.ui.employee.department.DepartmentSettingActivity;
import com.dravivex.ehr.ui.employee.detail.EmployeeDetailActivity;
import com.dravivex.ehr.ui.employee.detail.edit.EmployeeEditDetailActivity;
import com.dravivex.ehr.ui.employee.detail.edit.EmployeeEditListActivity;
import com.dravivex.ehr.ui.employee.manage.LeaveReasonActivity;
import com.dravivex.ehr.ui.more.caccount.CASettingDepartmentSelectActivity;
import com.dravivex.ehr.widget.TitleBar;
import com.google.gson.JsonObject;

import app.util3.SelectHolder;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import javax.imageio.ImageIO;


import dalravex.exocrengine.EXIDCardResult;
import ehrserver.EmployeeDetailServer;
import ehrserver.EmployeeServer;
import ehrserver.LifecycleServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Departments' setting and picker, the employee detail, its edit screens, job record, part-time posts and ID card. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "h800dp") // a phone's height: the detail's header and group rows leave room for its more row
public class EmployeeDetailTest {

    /** The information form as the web admin sets it: base information, and two multi-record groups. */
    private static final String FORM = "{\"info_group\": [{\"group_key\": \"base_info\", \"group_type\": \"\", \"title\": \"基本信息\","
            + " \"fields\": [{\"item_key\": \"emp_name\", \"title\": \"姓名\", \"item_type\": 600, \"is_required\": true},"
            + " {\"item_key\": \"mobile\", \"title\": \"手机号\", \"item_type\": 600},"
            + " {\"item_key\": \"sex\", \"title\": \"性别\", \"item_type\": 604},"
            + " {\"item_key\": \"emp_no\", \"title\": \"工号\", \"item_type\": 600, \"is_required\": true}]}],"
            + " \"detail_group\": [{\"group_key\": \"emp_career\", \"group_type\": \"sub_group\", \"title\": \"工作经历\","
            + " \"fields\": [{\"item_key\": \"company_name\", \"title\": \"公司名称\", \"item_type\": 600, \"is_required\": true}]},"
            + " {\"group_key\": \"emp_education\", \"group_type\": \"sub_group\", \"title\": \"教育经历\","
            + " \"fields\": [{\"item_key\": \"school\", \"title\": \"学校\", \"item_type\": 600, \"is_required\": true}]}]}";

    /**
     * A fresh rule per test instance, holding the app, the server and the activity stepping that
     * all tests go through.
     */
    @Rule
    public final AppRule rule = new AppRule();

    /**
     * Set by login. It is null before that, so every test calls login before detailOf, settingOf
     * or the server helpers.
     */
    private MainActivity main;
    private String companyNo;

    private void login() {
        main = rule.login();
        // The job that the login queued for the account's department scope: the owner then manages every department.
        rule.runJob(DepManageService.class);
        // Read after the job has run, from the account that the logged-in mobile belongs to.
        companyNo = rule.server.account(AppRule.MOBILE).get("company_no").getAsString();
        // Installed after login, so screens opened later read FORM. A test that needs another form
        // replaces it afterwards with putForm, as the leave-reason test does.
        detailPart().putForm(companyNo, FORM);
    }

    /**
     * Shorthands for the two server parts the tests seed and inspect most.
     */
    private EmployeeServer part() {
        return rule.server.part(EmployeeServer.class);
    }

    private EmployeeDetailServer detailPart() {
        return rule.server.part(EmployeeDetailServer.class);
    }

    /**
     * Builds only the fields for a new employee, with work_status fixed at 2. Callers may add more
     * fields before passing them to addEmployee.
     */
    private JsonObject employee(String name, String depId) {
        JsonObject fields = new JsonObject();
        fields.addProperty("emp_name", name);
        fields.addProperty("dep_id", depId);
        fields.addProperty("work_status", 2);
        return fields;
    }

    private String id(JsonObject o) {
        return o.get("id").getAsString();
    }

    /** Tab 2 "员工", the department's row, then the row of the employee: the employee's detail. */
    private Activity detailOf(String department, String name) {
        // The employees tab is tapped by its position, index 2 of the bottom bar. The department
        // row is then searched for on the main screen itself.
        rule.click(((ViewGroup) main.findViewById(R.id.v_bottom_tab)).getChildAt(2));
        clickText(main, department);
        Activity list = rule.next();
        clickText(list, name);
        Activity detail = rule.next();
        assertTrue(detail instanceof EmployeeDetailActivity);
        return detail;
    }

    /** Tab 2, the department's row, its manage screen and there the setting button: the department's setting screen. */
    private DepartmentSettingActivity settingOf(String... path) {
        // path[0] is the department row on the tab. Later entries are tapped inside the department
        // screen to go down. For example, settingOf("销售部", "华东区") opens 销售部, taps 华东区, then 管理. An
        // empty path throws ArrayIndexOutOfBoundsException.
        rule.click(((ViewGroup) main.findViewById(R.id.v_bottom_tab)).getChildAt(2));
        clickText(main, path[0]);
        Activity department = rule.next();
        assertTrue(department instanceof DepartmentActivity);
        for (int i = 1; i < path.length; i++) clickText(department, path[i]);
        // 管理 opens a second DepartmentActivity, whose menu must list the three actions before 部门设置
        // is tapped.
        clickText(department, "管理");
        Activity manage = rule.next();
        assertTrue(manage instanceof DepartmentActivity);
        assertTrue(AppRule.texts(manage).toString(), AppRule.texts(manage).containsAll(java.util.Arrays.asList("添加员工", "添加部门", "部门设置")));
        clickText(manage, "部门设置");
        Activity setting = rule.next();
        assertTrue(setting instanceof DepartmentSettingActivity);
        return (DepartmentSettingActivity) setting;
    }

    // ============ departments ============

    @Test
    public void departmentIsRenamedAndMovedUnderTheDepartmentThatThePickerGives() {
        login();
        JsonObject sales = part().addDepartment(companyNo, "销售部", null);
        JsonObject research = part().addDepartment(companyNo, "研发部", null);
        // The setting screen opens with the department's current name in dep_name, and its labels
        // are checked before any edit.
        DepartmentSettingActivity setting = settingOf("销售部");
        assertEquals("销售部", ((EmployeeAddItem) setting.findViewById(R.id.dep_name)).getEditText());
        assertTrue(AppRule.texts(setting).toString(), AppRule.texts(setting).containsAll(java.util.Arrays.asList(
                "部门设置", "组织名称", "组织类型", "上级组织", "部门负责人", "部门简称", "部门编号", "开始日期", "是否虚设", "部门描述", "删除部门")));

        // Typing changes the name on screen only. Nothing is sent until the title bar's right
        // button is tapped.
        AppRule.type(((EmployeeAddItem) setting.findViewById(R.id.dep_name)).editText, "市场部");
        // The superior-organisation row's click area opens CASettingDepartmentSelectActivity.
        // Picking 研发部 finishes the picker and fills the row's selected text.
        rule.click(setting.findViewById(R.id.dep_sup).findViewById(R.id.item_employee_add_click));
        Activity picker = rule.next();
        assertTrue(picker instanceof CASettingDepartmentSelectActivity);
        assertEquals("选择部门", ((TitleBar) picker.findViewById(R.id.item_setting_logo_top_tv_right)).getTitle());
        clickText(picker, "研发部");
        assertTrue(picker.isFinishing());
        assertEquals("研发部", ((EmployeeAddItem) setting.findViewById(R.id.dep_sup)).getSelectText());

        // One save sends both changes. The stored department then holds the new name and 研发部's id
        // as sup_department_id, and the screen finishes.
        rule.click(((TitleBar) setting.findViewById(R.id.title)).rightTextButton);
        JsonObject kept = part().department(id(sales));
        assertEquals("市场部", kept.get("name").getAsString());
        assertEquals(id(research), kept.get("sup_department_id").getAsString());
        assertTrue(setting.isFinishing());
    }

    @Test
    public void departmentIsDeletedOnlyWithoutEmployeesAndSubDepartments() {
        login();
        // Three departments: 销售部 with 华东区 under it, and 客服部, which holds an employee. This gives
        // one department for each refusal case and an empty one to delete.
        JsonObject sales = part().addDepartment(companyNo, "销售部", null);
        JsonObject east = part().addDepartment(companyNo, "华东区", id(sales));
        JsonObject service = part().addDepartment(companyNo, "客服部", null);
        rule.server.addEmployee(companyNo, employee("张三", id(service)));

        // With an employee in service the screen says so and sends nothing.
        DepartmentSettingActivity setting = settingOf("客服部");
        rule.click(setting, R.id.dep_delete_btn);
        // shownMessage reads the latest AlertDialog's message. The failure text lists the setting
        // screen's texts to help diagnosis.
        assertTrue(AppRule.texts(setting).toString(), shownMessage().contains("该部门下有在职员工，无法删除"));
        assertNull(part().received("POST /orgs/department/delete/"));

        // With a department under it the server refuses, and the screen shows its message.
        setting = settingOf("销售部");
        rule.click(setting, R.id.dep_delete_btn);
        // The confirmation's positive button sends the delete. After the refusal, the department
        // record still exists and the screen stays open.
        rule.click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("该部门下有子部门，无法删除", AppRule.toast());
        assertNotNull(part().department(id(sales)));
        assertFalse(setting.isFinishing());

        // The empty department is deleted.
        setting = settingOf("销售部", "华东区");
        // The sub-department's setting shows its parent 销售部 as the superior organisation.
        assertEquals("销售部", ((EmployeeAddItem) setting.findViewById(R.id.dep_sup)).getSelectText());
        rule.click(setting, R.id.dep_delete_btn);
        rule.click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        assertNull(part().department(id(east)));
        assertTrue(setting.isFinishing());

        // Now empty, 销售部 goes too, and the tab lists the rest, each once.
        setting = settingOf("销售部");
        rule.click(setting, R.id.dep_delete_btn);
        rule.click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        assertNull(part().department(id(sales)));
        // The tab list refreshes after the delete, so the test waits until 客服部 shows and 销售部 is
        // gone, then takes that snapshot of texts.
        List<String> tab = rule.waitFor("the tab without 销售部", () -> {
            List<String> texts = AppRule.texts(main);
            return texts.contains("客服部") && !texts.contains("销售部") ? texts : null;
        });
        // Each name must appear exactly once, so rows added again on the refresh instead of being
        // replaced would fail here.
        assertEquals(tab.toString(), 1, java.util.Collections.frequency(tab, "客服部"));
        assertEquals(tab.toString(), 1, java.util.Collections.frequency(tab, "组织架构"));
    }

    // ============ employee detail ============

    @Test
    public void detailShowsTheFormGroupsAndThePhoneRowDials() {
        login();
        JsonObject sales = part().addDepartment(companyNo, "销售部", null);
        JsonObject fields = employee("张三", id(sales));
        fields.addProperty("mobile", "13900001111");
        // With sex 2, the 性别 row is expected to end in 女. It is matched by prefix and suffix
        // because the row joins title and value.
        fields.addProperty("sex", 2);
        rule.server.addEmployee(companyNo, fields);
        Activity detail = detailOf("销售部", "张三");

        List<String> texts = AppRule.texts(detail);
        assertTrue(texts.toString(), texts.contains("基本信息"));
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.startsWith("性别") && t.endsWith("女")));
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.contains("13900001111")));
        // Tapped to expand the detail before the 工作经历 group is looked for.
        clickText(detail, "展开全部");
        texts = AppRule.texts(detail);
        assertTrue(texts.toString(), texts.contains("工作经历"));

        // The first visible, laid-out text view containing the number is the phone row.
        View phone = find(detail.getWindow().getDecorView(), t -> t.contains("13900001111"));
        rule.click(phone);
        // The phone row shows a DialogFragment tagged phone. Its second option starts an
        // ACTION_DIAL intent with a tel: URI, which needs no call permission.
        DialogFragment dialog = (DialogFragment) ((AppCompatActivity) detail).getSupportFragmentManager().findFragmentByTag("phone");
        assertNotNull(dialog);
        rule.click(dialog.getDialog().findViewById(R.id.dialog_phone_option2));
        Intent dial = shadowOf(detail).getNextStartedActivity();
        assertEquals("android.intent.action.DIAL", dial.getAction());
        assertEquals("tel:13900001111", dial.getDataString());
    }

    // ============ edit employee info ============

    @Test
    public void baseInfoIsEditedThroughTheInputDialogAndARequiredFieldIsAskedFor() {
        login();
        JsonObject sales = part().addDepartment(companyNo, "销售部", null);
        JsonObject zhang = rule.server.addEmployee(companyNo, employee("张三", id(sales)));
        Activity detail = detailOf("销售部", "张三");

        clickText(detail, "基本信息");
        Activity edit = rule.next();
        assertTrue(edit instanceof EmployeeEditDetailActivity);
        // input taps the row, fills the shown input dialog and confirms it. The value stays on the
        // edit screen until the title bar's save.
        input(edit, "姓名", "张三丰");
        TitleBar title = edit.findViewById(R.id.mTitleBar);
        // Saving with 工号 empty is refused. FORM marks emp_no is_required, a toast names the field,
        // and no update is recorded.
        rule.click(title.rightTextButton);
        assertEquals("工号是必填项", AppRule.toast());
        assertNull(detailPart().received("PUT /v1/employee/update/"));

        input(edit, "工号", "A001");
        rule.click(title.rightTextButton);
        // After the second save the stored employee holds both the new name and the number.
        JsonObject kept = part().employee(id(zhang));
        assertEquals("张三丰", kept.get("emp_name").getAsString());
        assertEquals("A001", kept.get("emp_no").getAsString());
        assertTrue(edit.isFinishing());
    }

    @Test
    public void recordOfAMultiRecordGroupIsAddedAndThenListed() {
        login();
        JsonObject sales = part().addDepartment(companyNo, "销售部", null);
        JsonObject zhang = rule.server.addEmployee(companyNo, employee("张三", id(sales)));
        Activity detail = detailOf("销售部", "张三");
        clickText(detail, "展开全部");

        // While the group has no records, the 教育经历 row opens an add screen titled 添加教育经历.
        clickText(detail, "教育经历");
        Activity add = rule.next();
        assertTrue(add instanceof EmployeeEditDetailActivity);
        assertTrue(AppRule.texts(add).toString(), AppRule.texts(add).contains("添加教育经历"));
        input(add, "学校", "北京大学");
        rule.click(((TitleBar) add.findViewById(R.id.mTitleBar)).rightTextButton);
        // records returns the rows that the detail server part stored for that employee and group
        // key. There is exactly one, with the typed school.
        List<JsonObject> records = detailPart().records(id(zhang), "emp_education");
        assertEquals(1, records.size());
        assertEquals("北京大学", records.get(0).get("school").getAsString());

        // The detail reloads on the app's refresh event and the group's row now opens its list.
        clickText(detail, "教育经历");
        Activity list = rule.next();
        assertTrue(list instanceof EmployeeEditListActivity);
        assertTrue(AppRule.texts(list).toString(), AppRule.texts(list).stream().anyMatch(t -> t.contains("北京大学")));
    }

    /** A form of one group, 工作信息, whose leave-reason row opens the leave-reason picker (item_type 631). */
    private static final String LEAVE_FORM = "{\"info_group\": [{\"group_key\": \"work_info\", \"group_type\": \"\", \"title\": \"工作信息\","
            + " \"fields\": [{\"item_key\": \"leave_reason\", \"title\": \"离职原因\", \"item_type\": 631}]}], \"detail_group\": []}";

    /**
     * Replaces the form with LEAVE_FORM and sets the company's leave reasons. It then picks 薪资待遇
     * under 主动离职 and expects the shown and stored value to join type and reason with a hyphen:
     * 主动离职-薪资待遇.
     */
    @Test
    public void leaveReasonIsPickedFromTheCompanysReasonsAndSaved() {
        login();
        detailPart().putForm(companyNo, LEAVE_FORM);
        part().putEnums(companyNo, "{\"leave_reason\": [{\"is_enable\": true, \"leave_type_name\": \"主动离职\", \"leave_reasons\":"
                + " [{\"id\": \"1\", \"name\": \"家庭原因\", \"is_enable\": true}, {\"id\": \"2\", \"name\": \"薪资待遇\", \"is_enable\": true}]}]}");
        SelectHolder.cleanAllSelectUtil(); // the app read the enumerations at login; it reads them again as on its next start
        JsonObject sales = part().addDepartment(companyNo, "销售部", null);
        JsonObject zhang = rule.server.addEmployee(companyNo, employee("张三", id(sales)));
        Activity detail = detailOf("销售部", "张三");

        clickText(detail, "工作信息");
        Activity edit = rule.next();
        assertTrue(edit instanceof EmployeeEditDetailActivity);
        clickText(edit, "离职原因");
        Activity picker = rule.next();
        assertTrue(picker instanceof LeaveReasonActivity);
        // The picker lists the enabled type, its two reasons and also 其他原因, which the enumeration
        // does not contain, so the screen adds that entry itself.
        assertTrue(AppRule.texts(picker).toString(), AppRule.texts(picker).containsAll(java.util.Arrays.asList("离职原因", "主动离职", "家庭原因", "薪资待遇", "其他原因")));
        clickText(picker, "薪资待遇");
        // Picking a reason finishes the picker, and the edit row shows the joined text before
        // anything is saved.
        assertTrue(picker.isFinishing());
        assertTrue(AppRule.texts(edit).toString(), AppRule.texts(edit).contains("主动离职-薪资待遇"));

        rule.click(((TitleBar) edit.findViewById(R.id.mTitleBar)).rightTextButton);
        assertEquals("主动离职-薪资待遇", part().employee(id(zhang)).get("leave_reason").getAsString());
        assertTrue(edit.isFinishing());
    }

    // ============ job record and part-time posts ============

    @Test
    public void jobRecordListsTheCareerAndAddsARecord() {
        login();
        JsonObject sales = part().addDepartment(companyNo, "销售部", null);
        JsonObject zhang = rule.server.addEmployee(companyNo, employee("张三", id(sales)));
        JsonObject earlier = new JsonObject();
        earlier.addProperty("company_name", "晨光贸易");
        // One career record is stored before the detail opens, so the record list starts with 晨光贸易
        // in it.
        detailPart().addRecord(id(zhang), "emp_career", earlier);
        Activity detail = detailOf("销售部", "张三");
        clickText(detail, "展开全部");

        clickText(detail, "工作经历");
        Activity records = rule.next();
        assertTrue(records instanceof JobRecordActivity);
        assertTrue(AppRule.texts(records).toString(), AppRule.texts(records).contains("工作经历"));
        // The record list uses com.dravivex.titlebar.TitleBar, not the widget TitleBar of the edit
        // screens. Its right view opens the add screen.
        rule.click(((com.dravivex.titlebar.TitleBar) records.findViewById(R.id.empTitle)).getRightView());
        Activity add = rule.next();
        assertTrue(add instanceof EmployeeEditDetailActivity);
        input(add, "公司名称", "星辰科技");
        rule.click(((TitleBar) add.findViewById(R.id.mTitleBar)).rightTextButton);
        // Index 1 is the new record, after the earlier one at index 0.
        assertEquals("星辰科技", detailPart().records(id(zhang), "emp_career").get(1).get("company_name").getAsString());
        // Both records are listed, each row shown.
        rule.waitFor("both records", () -> AppRule.texts(records).stream().anyMatch(t -> t.contains("星辰科技")));
        for (String company : new String[]{"晨光贸易", "星辰科技"}) {
            // find skips views that are not visible or not laid out, so each company must be in a
            // drawn row.
            View shown = find(records.getWindow().getDecorView(), t -> t.contains(company));
            assertTrue(company, shown != null);
        }
        // The record's row is as high as its lines, not the screen.
        View row = find(records.getWindow().getDecorView(), t -> t.contains("星辰科技"));
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        // Climbs to the RecyclerView's direct child, the row, and requires it to be under a
        // quarter of the list's height. For example, a list 1600 px high allows rows up to 399 px,
        // since 1600 / 4 = 400 and the check is strict.
        assertTrue("row " + row.getHeight() + " of " + ((View) row.getParent()).getHeight() + " px", row.getHeight() < ((View) row.getParent()).getHeight() / 4);
    }

    @Test
    public void partTimePostIsAddedInAnotherDepartmentButNotInTheEmployeesOwn() {
        login();
        JsonObject sales = part().addDepartment(companyNo, "销售部", null);
        JsonObject zhang = rule.server.addEmployee(companyNo, employee("张三", id(sales)));
        Activity detail = detailOf("销售部", "张三");
        clickText(detail, "基本信息");
        Activity edit = rule.next();

        // 兼职部门 on the base-info edit screen opens PartTimeJobActivity.
        clickText(edit, "兼职部门");
        Activity partTime = rule.next();
        assertTrue(partTime instanceof PartTimeJobActivity);
        assertTrue(AppRule.texts(partTime).toString(), AppRule.texts(partTime).containsAll(java.util.Arrays.asList("兼职", "兼职部门", "兼职岗位", "完成")));
        rule.click(partTime, R.id.empPartTimeDepartment);
        Activity picker = rule.next();
        // The employee's own department is picked, so completing is refused with a toast and no
        // subsidiary_dep record is stored.
        clickText(picker, "销售部");
        rule.click(partTime, R.id.empBtnComplete);
        assertEquals("兼职部门不能与所在部门相同", AppRule.toast());
        assertTrue(detailPart().records(id(zhang), "subsidiary_dep").isEmpty());

        // A department added from the picker is listed by its name, and picked.
        rule.click(partTime, R.id.empPartTimeDepartment);
        Activity departments = rule.next();
        // The picker's add button shows a DialogFragment. dialogRoot finds its views, and the new
        // name is typed and saved there.
        rule.click(departments, R.id.tv_setting_department_add);
        View add = dialogRoot(departments);
        AppRule.type(add.findViewById(R.id.dialog_dep_add_content), "华南区");
        rule.click(add.findViewById(R.id.dialog_dep_add_save));
        // The new row appears only after the picker reloads, so the test waits for it before
        // tapping.
        rule.waitFor("the new department's row", () -> AppRule.texts(departments).contains("华南区"));
        clickText(departments, "华南区");
        // So is a job title added from the title picker.
        rule.click(partTime, R.id.empPartTimeJob);
        Activity titles = rule.next();
        clickText(titles, "添加");
        add = dialogRoot(titles);
        AppRule.type(add.findViewById(R.id.dialog_job_add_content), "销售经理");
        rule.click(add.findViewById(R.id.dialog_job_add_save));
        // Saving a new title picks it at once: the title picker finishes without a further tap.
        rule.waitFor("the title picked", titles::isFinishing);
        rule.click(partTime, R.id.empBtnComplete);
        // Exactly one post is stored, pointing at 华南区 and at the company's first job title.
        List<JsonObject> posts = detailPart().records(id(zhang), "subsidiary_dep");
        assertEquals(1, posts.size());
        // 华南区 was created through the UI, so its id is looked up by name. findFirst().get() throws
        // if no department matches.
        JsonObject south = part().departments(companyNo).stream().filter(d -> "华南区".equals(d.get("name").getAsString())).findFirst().get();
        assertEquals(id(south), posts.get(0).get("sub_dep_id").getAsString());
        assertEquals(id(part().jobTitles(companyNo).get(0)), posts.get(0).get("sub_job_title_id").getAsString());
        assertTrue(partTime.isFinishing());

        // The edit screen takes the result as on a device; the detail's header then lists the post.
        shadowOf(edit).receiveResult(partTime.getIntent(), shadowOf(partTime).getResultCode(), shadowOf(partTime).getResultIntent());
        // The header joins the department and the title with an em dash after 兼任：.
        rule.waitFor("the post in the detail's header", () -> AppRule.texts(detail).contains("兼任：华南区 — 销售经理"));
    }

    // ============ ID card ============

    @Test
    public void idCardIsRecognisedConfirmedSavedAndItsPicturesAttached() throws Exception {
        login();
        JsonObject sales = part().addDepartment(companyNo, "销售部", null);
        JsonObject zhang = rule.server.addEmployee(companyNo, employee("张三", id(sales)));
        // Code 102 ties this attachment type, the earlier kept page and the uploaded attachments
        // together, as the type assertions below show.
        rule.server.part(LifecycleServer.class).addAttachmentType(companyNo, "1", "基础资料", "102", "身份证", 2, true);
        // An earlier ID photo kept on the device for the upload list, which the new pictures replace.
        File earlier = new File(rule.app.getFilesDir(), "earlier_id_face.jpg");
        // A blank 64 by 40 JPEG written with ImageIO, so the kept page points at a real file. A
        // successful save must later remove it.
        ImageIO.write(new BufferedImage(64, 40, BufferedImage.TYPE_INT_RGB), "jpg", earlier);
        List<EmployeeDataDetail> pages = new ArrayList<>();
        pages.add(new EmployeeDataDetail(earlier.getPath()));
        AppRule.keepOnDevice(part().employee(id(zhang)), "102", "身份证", "2", pages);
        clickText(detailOf("销售部", "张三"), "基本信息");
        Activity edit = rule.next();
        shadowOf(rule.app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        rule.click(edit, R.id.tv_ocr_entry);
        // Cast so handleDecode can be called directly with the engine's results.
        CameraIdOCR2Activity camera = (CameraIdOCR2Activity) rule.next();
        // The tips are closed once, then the demo plays; recognition starts when it ends.
        rule.click(camera, R.id.tv_close_tips);
        rule.idle();
        // The ? button shows the tips again; closing them now only hides them.
        rule.click(camera, R.id.iv_qa);
        rule.waitFor("the tips shown again", () -> AppRule.texts(camera).contains("我知道了"));
        rule.click(camera, R.id.tv_close_tips);

        // The engine's results as it hands them over: the back first is refused, then the front and the back.
        EXIDCardResult front = AppRule.idCardSide(1);
        front.d = "张三";
        front.e = "女";
        front.c = "110101199001011234";
        front.f = "北京市东城区";
        EXIDCardResult back = AppRule.idCardSide(2);
        back.j = "20200101-长期";
        // The back side alone shows tv_opposite_tips. Front then back completes the pair: the
        // confirm screen opens and the camera finishes.
        camera.handleDecode(back);
        assertEquals(View.VISIBLE, camera.findViewById(R.id.tv_opposite_tips).getVisibility());
        camera.handleDecode(front);
        camera.handleDecode(back);
        Activity confirm = rule.next();
        assertTrue(camera.isFinishing());
        assertEquals("张三", ((EditText) confirm.findViewById(R.id.et_name)).getText().toString());
        // The period 20200101-长期 comes back with dots as 2020.01.01-长期, and 女 checks rb_girl.
        assertEquals("2020.01.01-长期", ((EditText) confirm.findViewById(R.id.et_valid)).getText().toString());
        assertEquals(R.id.rb_girl, ((RadioGroup) confirm.findViewById(R.id.rg_sex)).getCheckedRadioButtonId());

        // Confirming stores the number, the reformatted period and sex 2 on the employee. A dialog
        // then follows, whose positive button opens the save screen.
        rule.click(confirm, R.id.tv_confirm);
        JsonObject kept = part().employee(id(zhang));
        assertEquals("110101199001011234", kept.get("credentials_no").getAsString());
        assertEquals("2020.01.01-长期", kept.get("credentials_effective_date").getAsString());
        assertEquals("2", kept.get("sex").getAsString());
        rule.click(((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        Activity save = rule.next();
        // The card was found on both pictures, so neither side is offered for cropping by hand.
        assertEquals(View.GONE, save.findViewById(R.id.tv_crop_face).getVisibility());
        assertEquals(View.GONE, save.findViewById(R.id.tv_crop_back).getVisibility());
        // Offline the save fails, and the earlier photo stays.
        ConnectivityManager connectivity = (ConnectivityManager) rule.app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // Clearing the active network makes the save fail with a toast and leaves the earlier
        // file. The saved NetworkInfo is put back so the second save can succeed.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        rule.click(save, R.id.tv_save);
        assertEquals("保存失败，请稍后重试", AppRule.toast());
        assertTrue(earlier.exists());
        shadowOf(connectivity).setActiveNetworkInfo(network);
        rule.click(save, R.id.tv_save);
        assertEquals("已保存至材料附件", AppRule.toast());
        // A successful save replaces the kept page, deleting the earlier file, and stores two
        // attachments, one per side.
        assertFalse(earlier.exists());
        List<JsonObject> attached = rule.server.part(LifecycleServer.class).attachments();
        assertEquals(2, attached.size());
        for (JsonObject attachment : attached) {
            assertEquals(id(zhang), attachment.get("employee_id").getAsString());
            assertEquals("102", attachment.get("type").getAsString());
            // The uploaded picture is the card cut out and brought to the card's proportions.
            byte[] jpeg = Base64.getDecoder().decode(rule.server.part(LifecycleServer.class).file(attachment.get("key").getAsString()).get("data").getAsString());
            Bitmap picture = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
            assertEquals(1.58, picture.getWidth() / (double) picture.getHeight(), 0.02);
        }
    }

    // ============ helpers ============

    /** Taps the edit row with this label, types the value in the input dialog and confirms it. */
    private void input(Activity edit, String label, String value) {
        clickText(edit, label);
        DialogFragment dialog = null;
        // If several dialog fragments are added, the last one in the manager's list is taken.
        for (Fragment f : ((AppCompatActivity) edit).getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && f.isAdded()) dialog = (DialogFragment) f;
        }
        assertNotNull("no input dialog", dialog);
        // The view comes from the fragment, or, when the fragment has no view of its own, from its
        // dialog's window.
        View root = dialog.getView() != null ? dialog.getView() : dialog.getDialog().getWindow().getDecorView();
        AppRule.type(root.findViewById(R.id.et_input), value);
        rule.click(root.findViewById(R.id.btn_ok));
    }

    /** The views of the dialog fragment shown over the activity. */
    private static View dialogRoot(Activity activity) {
        // The same lookup as input: the last added DialogFragment wins, and its own view is
        // preferred over its dialog window's decor view.
        DialogFragment dialog = null;
        for (Fragment f : ((AppCompatActivity) activity).getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && f.isAdded()) dialog = (DialogFragment) f;
        }
        assertNotNull("no dialog", dialog);
        return dialog.getView() != null ? dialog.getView() : dialog.getDialog().getWindow().getDecorView();
    }

    /** The message of the dialog shown last. */
    private static String shownMessage() {
        // String.valueOf turns a null message into "null" rather than throwing, so a dialog
        // without a message fails the contains check instead of crashing.
        android.app.AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return String.valueOf(shadowOf(dialog).getMessage());
    }


    private void clickText(Activity activity, String text) {
        // Matches the exact text through find, so only visible, laid-out views qualify. It does
        // not idle before searching.
        View view = find(activity.getWindow().getDecorView(), t -> t.equals(text));
        assertTrue("no view shows " + text + " in " + AppRule.texts(activity), view != null);
        while (!view.hasOnClickListeners() && !(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
        if (!view.hasOnClickListeners()) view = AppRule.clickable(view);
        rule.click(view);
    }


    /**
     * Returns the first match in depth-first order. An invisible or gone view cuts off its whole
     * subtree, and a matching text view that AppRule.laidOut rejects is skipped while the search
     * goes on.
     */
    private static View find(View view, java.util.function.Predicate<String> text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.test(((TextView) view).getText().toString()) && AppRule.laidOut(view)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}

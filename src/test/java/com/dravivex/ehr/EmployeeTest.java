/*
 * Robolectric tests for the employee tab of the main screen and the screens it opens: departments,
 * search, employee detail, add form, roster, filter, birthdays, contact book, delete and ID-card
 * scanning. Each test calls login() first, which sets the shared main and companyNo fields. It
 * then seeds the in-process fake server through rule.server and its EmployeeServer part. Next it
 * drives the UI with the rule's click, type, next and waitFor helpers. Finally it checks both the
 * screen texts and the requests or records the fake server kept. The clickText and first helpers
 * find views by shown text or by type, so tests need no row index.
 */
package com.dravivex.ehr;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravivex.ehr.ui.MainActivity;
import com.dravivex.ehr.ui.employee.EmployeeFragment;
import com.dravivex.ehr.ui.employee.EmployeeStaffCareActivity;
import com.dravivex.ehr.ui.employee.add.CameraIdOCR2Activity;
import com.dravivex.ehr.ui.employee.add.EmployeeAddActivity;
import com.dravivex.ehr.ui.employee.add.EmployeeAddItem;
import com.dravivex.ehr.ui.employee.department.DepartmentActivity;
import com.dravivex.ehr.ui.employee.department.DepartmentSettingActivity;
import com.dravivex.ehr.ui.employee.detail.EmployeeDetailActivity;
import com.dravivex.ehr.ui.employee.filtrate.EmployeeFiltrateActivity;
import com.dravivex.ehr.ui.employee.filtrate.EmployeeRosterActivity;
import com.dravivex.ehr.ui.employee.filtrate.EmployeeSelectWorkAreaActivity;
import com.dravivex.ehr.ui.employee.linkman.EmployeeBooksActivity;
import com.dravivex.ehr.ui.employee.linkman.EmployeeLinkmanDetailActivity;
import com.dravivex.ehr.widget.TitleBar;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import app.util3.UrlRouter;

import dalravex.exocrengine.EXIDCardResult;
import ehrserver.EmployeeServer;
import ehrserver.LifecycleServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The employee tab and what it opens: departments, search, detail, delete. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class EmployeeTest {

    /**
     * Shared fixture for every test: it holds the fake server, the application and the helpers
     * that click, type, wait for async work and return the activity that was started next.
     */
    @Rule
    public final AppRule rule = new AppRule();

    /**
     * Set only by login(), so every test must call login() before employeeTab() or clickText(main,
     * ...).
     */
    private MainActivity main;
    /**
     * The logged-in owner's company number, read back from the fake server; every seeding call
     * passes it so records land in that company.
     */
    private String companyNo;

    static {
        // Retrofit answers on the main thread as on a device (its platform is told by the VM's name).
        String vm = System.getProperty("java.vm.name");
        // The property is swapped only for as long as the class below initializes.
        System.setProperty("java.vm.name", "Dalvik");
        try {
            // The true flag runs retrofit2.Platform's static initializer now, while the VM name
            // reads "Dalvik", so the platform it picks is the one later calls use.
            Class.forName("retrofit2.Platform", true, EmployeeTest.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            // Without Retrofit on the class path every test would be meaningless, so the test
            // class fails to load instead.
            throw new AssertionError(e);
        } finally {
            // Restored in finally so any other code reading java.vm.name sees the real VM, even
            // when loading failed.
            System.setProperty("java.vm.name", vm);
        }
    }

    /** Logs in as the company owner (whose company the test then fills through the server). */
    private void login() {
        main = rule.login();
        // The owner's account is looked up by the rule's fixed mobile number; its company_no is
        // what all later server calls are scoped to.
        companyNo = rule.server.account(AppRule.MOBILE).get("company_no").getAsString();
    }

    /** Opens tab 2, "员工". */
    private EmployeeFragment employeeTab() {
        // The bottom bar's children are the tab buttons in order, so index 2 is the third tab.
        rule.click(((ViewGroup) main.findViewById(R.id.v_bottom_tab)).getChildAt(2));
        // The same index is used in the pager adapter's fragment list; this relies on tabs and
        // fragments being in the same order.
        return (EmployeeFragment) main.adapter.fragments.get(2);
    }


    /**
     * The employee-related part of the fake server, which seeds departments, forms and work areas
     * and records which requests it received or answered.
     */
    private EmployeeServer part() {
        return rule.server.part(EmployeeServer.class);
    }

    /**
     * An empty depId leaves the employee outside any department. work_status 2 is the status the
     * roster test shows as listed in service ("正式"), unlike 4.
     */
    private JsonObject employee(String name, String depId) {
        JsonObject fields = new JsonObject();
        fields.addProperty("emp_name", name);
        fields.addProperty("dep_id", depId);
        fields.addProperty("work_status", 2);
        return fields;
    }

    @Test
    public void employeeTabShowsTheDepartmentsWithTheirCountsAndTheContactBook() {
        login();
        JsonObject sales = part().addDepartment(companyNo, "销售部", null);
        rule.server.addEmployee(companyNo, employee("张三", sales.get("id").getAsString()));
        rule.server.addEmployee(companyNo, employee("李四", sales.get("id").getAsString()));
        JsonObject research = part().addDepartment(companyNo, "研发部", null);
        rule.server.addEmployee(companyNo, employee("王五", research.get("id").getAsString()));

        // The answer count is taken before the tab opens, so the later difference counts only the
        // loads the tab itself made.
        int asked = part().answered("GET /v1/employee/query_config/");
        employeeTab();
        // The rows come from an async load, so waitFor polls until a department name shows and
        // then returns that snapshot of the texts.
        List<String> texts = rule.waitFor("the department rows", () -> AppRule.texts(main).contains("销售部") ? AppRule.texts(main) : null);
        assertTrue(texts.toString(), texts.contains("企业通讯录") && texts.contains("搜索"));
        // The tab loads once on its first open (two loads would append their rows twice): each row once.
        assertEquals(1, part().answered("GET /v1/employee/query_config/") - asked);
        assertEquals(texts.toString(), 1, java.util.Collections.frequency(texts, "组织架构"));
        assertEquals(texts.toString(), 1, java.util.Collections.frequency(texts, "销售部"));
        // Texts are in view order, so the text right after a department's name is its head count:
        // 销售部 was seeded with 张三 and 李四, giving "2".
        int row = texts.indexOf("销售部");
        assertEquals("2", texts.get(row + 1));
        row = texts.indexOf("研发部");
        assertEquals(texts.toString(), "1", texts.get(row + 1));
    }

    @Test
    public void searchFromTheTabFindsTheEmployeeByName() {
        login();
        // The search input is typed later, after the tab has loaded these two employees.
        JsonObject wang = rule.server.addEmployee(companyNo, employee("王小明", ""));
        rule.server.addEmployee(companyNo, employee("赵六", ""));
        employeeTab();

        rule.click(main, R.id.employee_fragment_search);
        Activity search = rule.next();
        assertTrue(search instanceof DepartmentActivity);
        // "小明" is only part of "王小明", so the search must match substrings; 赵六 must drop out.
        AppRule.type(search.findViewById(R.id.employee_department_search_input), "小明");
        // Lets the search's async answer arrive before the texts are read.
        rule.idle();
        List<String> texts = AppRule.texts(search);
        assertTrue(texts.toString(), texts.contains("王小明"));
        assertFalse(texts.toString(), texts.contains("赵六"));
        assertTrue(texts.toString(), texts.contains("取消"));

        // A tap on the result's row opens that employee.
        clickText(search, "王小明");
        Activity detail = rule.next();
        assertTrue(detail instanceof EmployeeDetailActivity);
        // The detail screen gets the employee's server id as the "employee" extra, the same id the
        // seeding call returned.
        assertEquals(wang.get("id").getAsString(), detail.getIntent().getStringExtra("employee"));
    }

    @Test
    public void departmentIsAddedFromTheEmptyOrganizationRowAndAShortNameIsRefused() {
        login();
        employeeTab();
        // With no departments seeded, the organization section shows its empty-state add row,
        // which is what is tapped here.
        View add = main.findViewById(R.id.item_fragment_employee_no_data_add);
        rule.click(add);
        Activity setting = rule.next();
        assertTrue(setting instanceof DepartmentSettingActivity);

        TitleBar title = setting.findViewById(R.id.title);
        List<String> words = AppRule.texts(setting);
        assertTrue(words.toString(), words.containsAll(java.util.Arrays.asList("添加子部门", "组织名称", "组织类型", "部门", "上级组织", "部门负责人", "开始日期", "是否虚设")));
        // Opened to add, the setting screen offers no delete entry.
        assertFalse(words.toString(), words.contains("删除部门"));
        // A single character is below the two-character minimum, so the title bar's save button
        // must refuse it.
        AppRule.type(((EmployeeAddItem) setting.findViewById(R.id.dep_name)).editText, "研");
        rule.click(title.rightTextButton);
        assertEquals("组织名称不能少于2个字", AppRule.toast());
        // A null from received() means the refused save sent no add request at all.
        assertTrue(rule.server.part(EmployeeServer.class).received("POST /orgs/department/add/") == null);

        AppRule.type(((EmployeeAddItem) setting.findViewById(R.id.dep_name)).editText, "研发部");
        rule.click(title.rightTextButton);
        // A valid name saves and closes the screen.
        assertTrue(setting.isFinishing());
        JsonObject sent = part().received("POST /orgs/department/add/");
        assertEquals("研发部", sent.get("name").getAsString());
        // The request carries category 2 for the "部门" type the screen shows by default.
        assertEquals(2, sent.get("category").getAsInt());
        // The company had no departments before, so the new one is the first entry.
        assertEquals("研发部", part().departments(companyNo).get(0).get("name").getAsString());
    }

    @Test
    public void departmentRowOpensItsEmployeesAndTheEmployeeDetail() {
        login();
        JsonObject sales = part().addDepartment(companyNo, "销售部", null);
        JsonObject zhang = rule.server.addEmployee(companyNo, employee("张三", sales.get("id").getAsString()));
        rule.server.addEmployee(companyNo, employee("李四", sales.get("id").getAsString()));
        employeeTab();

        clickText(main, "销售部");
        Activity department = rule.next();
        assertTrue(department instanceof DepartmentActivity);
        assertTrue(AppRule.texts(department).toString(), AppRule.texts(department).containsAll(java.util.Arrays.asList("销售部", "搜索", "张三", "李四")));
        // The department's employee rows show each avatar at 40dp; assertAvatar checks the
        // laid-out size and that a picture is set.
        assertAvatar(department.findViewById(R.id.item_employee_user_head_img));
        clickText(department, "张三");
        Activity detail = rule.next();
        assertTrue(detail instanceof EmployeeDetailActivity);
        assertTrue(AppRule.texts(detail).toString(), AppRule.texts(detail).contains("张三"));
        assertEquals(zhang.get("id").getAsString(), detail.getIntent().getStringExtra("employee"));

        // Back on the tab, 张三 is among the recently viewed: his avatar shows, and a tap on it opens him again.
        detail.finish();
        department.finish();
        View recent = rule.waitFor("the recently viewed row", () -> {
            View slot = main.findViewById(R.id.item_fragment_employee_look_one);
            // The slot exists before it is laid out, so the wait holds out for both a view and a
            // size.
            return slot != null && AppRule.laidOut(slot) ? slot : null;
        });
        android.widget.ImageView avatar = recent.findViewById(R.id.item_to_do_recently_img);
        assertAvatar(avatar);
        rule.click(recent);
        Activity again = rule.next();
        assertTrue(again instanceof EmployeeDetailActivity);
        assertEquals(zhang.get("id").getAsString(), again.getIntent().getStringExtra("employee"));
    }

    @Test
    public void employeeIsAddedFromTheTabAndANameIsRequired() {
        login();
        // The add form is built from this field list in order; only emp_name is required, so the
        // name row is the first EmployeeAddItem in the container.
        part().putAddForm(companyNo, "[{\"field_key\":\"emp_name\",\"field_name\":\"姓名\",\"is_required\":true},"
                + "{\"field_key\":\"sex\",\"field_name\":\"性别\",\"is_required\":false},"
                + "{\"field_key\":\"mobile\",\"field_name\":\"手机号\",\"is_required\":false},"
                + "{\"field_key\":\"work_place_name\",\"field_name\":\"工作地点\",\"is_required\":false}]");
        employeeTab();
        rule.click(main, R.id.employee_fragment_add);
        EmployeeAddActivity add = (EmployeeAddActivity) rule.next();
        assertTrue(AppRule.texts(add).toString(), AppRule.texts(add).containsAll(java.util.Arrays.asList("添加员工", "姓名", "性别", "手机号", "保存并继续添加")));

        EmployeeAddItem name = first(add.findViewById(R.id.ll_container), EmployeeAddItem.class);
        // Clearing the name and saving must be refused by the required-field check, with nothing
        // sent.
        AppRule.type(name.editText, "");
        rule.click(add, R.id.btn_text_right);
        assertEquals("请输入姓名", AppRule.toast());

        // The sex row's menu lists its options as it opens.
        AppRule.type(name.editText, "新员工");
        rule.click(add.sexItem.findViewById(R.id.item_employee_add_click));
        android.app.Dialog menu = ShadowDialog.getLatestDialog();
        RecyclerView options = menu.findViewById(R.id.rv_menu_list);
        // The long message reports list, row, dialog and adapter sizes only so a layout failure
        // shows why; the check itself needs a visible list with two rows.
        assertTrue("option list " + options.getHeight() + " px high, rows " + options.getChildCount() + " dialog " + menu.getWindow().getDecorView().getHeight()
                + " item " + (options.getChildCount() > 0 ? options.getChildAt(0).getHeight() : -1) + " adapter " + options.getAdapter().getItemCount(), options.getHeight() > 0 && options.getChildCount() == 2);
        // Picking "男" here is what later saves sex as "1".
        clickText(menu.getWindow().getDecorView(), "男");
        AppRule.type(add.mobileItem.editText, "13800000002");

        // Offline, the work-place picker says that the list could not be had.
        android.net.ConnectivityManager connectivity = (android.net.ConnectivityManager) rule.app.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        // The current network is kept so it can be put back before saving; saving offline would
        // fail as well.
        android.net.NetworkInfo network = connectivity.getActiveNetworkInfo();
        // A null active network makes the app treat the device as offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        rule.click(add.workPlaceItem.findViewById(R.id.item_employee_add_click));
        // The picker still opens; the toast comes from its failed list load.
        Activity places = rule.next();
        assertEquals("网络异常", AppRule.toast());
        shadowOf(connectivity).setActiveNetworkInfo(network);
        places.finish();

        // Save and add another: kept, and the form empty for the next one.
        rule.click(add, R.id.employee_add_submit_continue);
        assertEquals("添加员工成功", AppRule.toast());
        List<JsonObject> kept = part().employees(companyNo);
        assertEquals(1, kept.size());
        assertEquals("新员工", kept.get(0).get("emp_name").getAsString());
        assertEquals("1", kept.get(0).get("sex").getAsString());
        assertFalse(add.isFinishing());
        // The name row is the same view object, now reset to an empty string.
        assertEquals("", name.getEditText());

        // The next one with the same mobile number is refused.
        AppRule.type(name.editText, "另一人");
        AppRule.type(add.mobileItem.editText, "13800000002");
        rule.click(add, R.id.btn_text_right);
        // The refusal names both the taken mobile number and the employee already using it, and no
        // second record is stored.
        assertEquals("手机号13800000002已被新员工使用", AppRule.toast());
        assertEquals(1, part().employees(companyNo).size());
        assertFalse(add.isFinishing());

        // With a fresh number the plain save succeeds, stores the second employee and closes the
        // form.
        AppRule.type(add.mobileItem.editText, "13800000003");
        rule.click(add, R.id.btn_text_right);
        assertEquals("添加员工成功", AppRule.toast());
        assertEquals(2, part().employees(companyNo).size());
        assertTrue(add.isFinishing());
    }

    @Test
    public void aRepeatedJobNumberIsShownAndRefused() {
        login();
        JsonObject zhang = employee("张三", "");
        // This job number, A001, is typed again below to trigger the duplicate check.
        zhang.addProperty("emp_no", "A001");
        rule.server.addEmployee(companyNo, zhang);
        part().putAddForm(companyNo, "[{\"field_key\":\"emp_name\",\"field_name\":\"姓名\",\"is_required\":true},"
                + "{\"field_key\":\"emp_no\",\"field_name\":\"工号\",\"is_required\":false}]");
        employeeTab();
        rule.click(main, R.id.employee_fragment_add);
        Activity add = rule.next();

        // Form rows follow the field list order: 0 is the name, 1 is the job number.
        List<EmployeeAddItem> items = AppRule.all(add.findViewById(R.id.ll_container), EmployeeAddItem.class);
        AppRule.type(items.get(0).editText, "李四");
        AppRule.type(items.get(1).editText, "A001");
        // The duplicate check is async; idle lets its answer show under the field before the texts
        // are read.
        rule.idle();
        assertTrue(AppRule.texts(add).toString(), AppRule.texts(add).contains("此工号已被使用（张三）"));
        assertFalse(AppRule.texts(add).toString(), AppRule.texts(add).contains("重新获取")); // no numbering rule to fetch another from

        rule.click(add, R.id.btn_text_right);
        // Even with the warning shown, the save is tried and refused, and the server still has
        // only 张三.
        assertEquals("工号A001已被张三使用", AppRule.toast());
        assertEquals(1, part().employees(companyNo).size());
    }

    @Test
    public void rosterShowsTheEmployeesInServiceOnly() {
        login();
        JsonObject zhang = employee("张三", "");
        zhang.addProperty("mobile", "13700000001");
        rule.server.addEmployee(companyNo, zhang);
        rule.server.addEmployee(companyNo, employee("李四", ""));
        JsonObject left = employee("王五", "");
        // work_status 4 is the status the roster must leave out, so 王五 checks the in-service
        // filter.
        left.addProperty("work_status", 4);
        rule.server.addEmployee(companyNo, left);
        EmployeeFragment tab = employeeTab();

        clickText(tab.getView(), "在职员工");
        Activity roster = rule.next();
        assertTrue(roster instanceof EmployeeFiltrateActivity);
        List<String> texts = AppRule.texts(roster);
        assertTrue(texts.toString(), texts.contains("张三") && texts.contains("李四"));
        assertFalse(texts.toString(), texts.contains("王五"));
        // The title count "在职员工 2人" counts only 张三 and 李四.
        assertTrue(texts.toString(), texts.contains("在职员工 2人") && texts.contains("搜索"));

        // The same employees in the roster table, a row each, under the columns a new company starts with.
        clickText(roster, "花名册");
        Activity table = rule.next();
        assertTrue(table instanceof EmployeeRosterActivity);
        // The table fills asynchronously, so the wait returns the texts once 张三 shows.
        List<String> cells = rule.waitFor("the roster's rows", () -> AppRule.texts(table).contains("张三") ? AppRule.texts(table) : null);
        assertTrue(cells.toString(), cells.contains("名字") && cells.contains("手机号") && cells.contains("员工状态") && cells.contains("李四"));
        // Cell values come from the seeded fields: 张三's mobile and the status text for work_status
        // 2.
        assertTrue(cells.toString(), cells.contains("正式") && cells.contains("13700000001"));
        assertFalse(cells.toString(), cells.contains("王五"));
    }

    @Test
    public void rosterIsFilteredByTheWorkAreaPickedInTheFilterDialog() {
        login();
        JsonObject shanghai = part().addWorkArea(companyNo, "上海办公室");
        JsonObject zhang = employee("张三", "");
        // The work area's server id ties 张三 to it; 李四 has none and must be filtered out.
        zhang.add("work_place_id", shanghai.get("id"));
        rule.server.addEmployee(companyNo, zhang);
        rule.server.addEmployee(companyNo, employee("李四", ""));
        EmployeeFragment tab = employeeTab();
        clickText(tab.getView(), "在职员工");
        EmployeeFiltrateActivity roster = (EmployeeFiltrateActivity) rule.next();

        // The title bar's right view opens the filter dialog kept on the activity.
        rule.click(roster.mTitleBar.getRightView());
        android.app.Dialog filter = roster.filtrateDialog.getDialog();
        List<String> fields = new java.util.ArrayList<>();
        for (TextView view : AppRule.all(filter.getWindow().getDecorView(), TextView.class)) {
            // Empty fields show their labels only as hints, so hint text stands in when the text
            // is empty; views not laid out are hidden and skipped.
            if (AppRule.laidOut(view)) fields.add(String.valueOf(view.getText().length() > 0 ? view.getText() : view.getHint()));
        }
        assertTrue(fields.toString(), fields.containsAll(java.util.Arrays.asList("部门", "岗位", "工作地点", "重置", "确定")));
        rule.click(filter.findViewById(R.id.employee_filtrate_dialog_work_place));
        Activity picker = rule.next();
        assertTrue(picker instanceof EmployeeSelectWorkAreaActivity);
        // The picker's list is the first child of its content view.
        ListView areas = (ListView) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        // The only seeded work area is the first row; picking it closes the picker and fills the
        // dialog field.
        rule.click(areas.getChildAt(0));
        assertTrue(picker.isFinishing());
        assertEquals("上海办公室", ((TextView) filter.findViewById(R.id.employee_filtrate_dialog_work_place)).getText().toString());

        // The dialog takes no second tap within half a second: the user looks before confirming.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        rule.click(filter.findViewById(R.id.employee_filtrate_dialog_btn_sure));
        // The search request sent on confirm is checked for the work area's id under the dep_id
        // key.
        assertEquals(shanghai.get("id").getAsString(), part().received("POST /v1/employee/advanced_search/").get("dep_id").getAsString());
        List<String> texts = AppRule.texts(roster);
        assertTrue(texts.toString(), texts.contains("张三"));
        assertFalse(texts.toString(), texts.contains("李四"));
    }

    @Test
    public void birthdayLinkListsTheEmployeesBornThisMonth() {
        login();
        JsonObject zhang = employee("张三", "");
        // Today's month and day in 1990 always falls in the current month, whatever the test's run
        // date.
        zhang.addProperty("bithday", java.time.LocalDate.now().withYear(1990).toString());
        rule.server.addEmployee(companyNo, zhang);
        JsonObject li = employee("李四", "");
        // The first of next month is always in the next month; day 1 exists in every year, so
        // withYear never shifts it.
        li.addProperty("bithday", java.time.LocalDate.now().plusMonths(1).withDayOfMonth(1).withYear(1991).toString());
        rule.server.addEmployee(companyNo, li);

        // Opened through the URL router, not the tab; the last path segment is the list's title
        // and preset filter.
        UrlRouter.goUrl(main, UrlRouter.employeeListApp8Url + "/本月生日");
        Activity list = rule.next();
        assertTrue(list instanceof EmployeeStaffCareActivity);
        // Lets the list's async load finish before the texts are read.
        rule.idle();
        List<String> texts = AppRule.texts(list);
        assertTrue(texts.toString(), texts.contains("本月生日") && texts.contains("张三"));
        assertFalse(texts.toString(), texts.contains("李四"));

        // Next month's birthdays, from the date filter's drop-down.
        rule.click(list, R.id.employee_type_filtrate_key_layout);
        // The date filter opens as a popup window, and the shadow application keeps the most
        // recent one.
        android.widget.PopupWindow dates = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        clickText(dates.getContentView(), "下月");
        // Choosing "下月" reloads the list at once, with no idle needed, and swaps 张三 for 李四.
        texts = AppRule.texts(list);
        assertTrue(texts.toString(), texts.contains("下月") && texts.contains("李四"));
        assertFalse(texts.toString(), texts.contains("张三"));
    }

    @Test
    public void contactBookListsTheEmployeesAndOpensOne() {
        login();
        JsonObject zhang = employee("张三", "");
        zhang.addProperty("mobile", "13900000001");
        JsonObject kept = rule.server.addEmployee(companyNo, zhang);
        rule.server.addEmployee(companyNo, employee("李四", ""));
        employeeTab();

        clickText(main, "企业通讯录");
        Activity books = rule.next();
        assertTrue(books instanceof EmployeeBooksActivity);
        RecyclerView list = books.findViewById(R.id.rcv_city);
        // Rows appear only after the async load, so the wait blocks until the RecyclerView has
        // children.
        rule.waitFor("the contact book's rows", () -> list.getChildCount() > 0);
        // More than half the window high means the list fills the screen rather than collapsing to
        // a strip.
        assertTrue("list " + list.getHeight() + " px high", list.getHeight() > books.getWindow().getDecorView().getHeight() / 2);
        // Each row shows in turn as the user scrolls the list: 李四 under L first, 张三 under Z at the end.
        assertTrue(AppRule.find(list, "李四") != null);
        // Only visible rows exist as views, so scrolling to the last adapter position is what
        // makes 张三's row findable.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        rule.waitFor("张三's row scrolled to", () -> AppRule.find(list, "张三") != null);
        clickText(books, "张三");
        Activity detail = rule.next();
        assertTrue(detail instanceof EmployeeLinkmanDetailActivity);
        rule.idle();
        List<String> texts = AppRule.texts(detail);
        assertTrue(texts.toString(), texts.contains("张三"));
        assertTrue(texts.toString(), texts.contains("基本信息") && texts.contains("员工详情"));
        // The linkman detail gets the server id under its own EXTRA_ID key, not the "employee"
        // extra the other detail screen uses.
        assertEquals(kept.get("id").getAsString(), detail.getIntent().getStringExtra(EmployeeLinkmanDetailActivity.EXTRA_ID));
    }

    @Test
    public void employeeIsDeletedFromTheDetailMenu() {
        login();
        JsonObject sales = part().addDepartment(companyNo, "销售部", null);
        JsonObject zhang = rule.server.addEmployee(companyNo, employee("张三", sales.get("id").getAsString()));
        employeeTab();
        clickText(main, "销售部");
        Activity department = rule.next();
        clickText(department, "张三");
        Activity detail = rule.next();

        // This title bar is a different TitleBar class from the one imported; its right view opens
        // the item menu.
        rule.click(((com.dravivex.titlebar.TitleBar) detail.findViewById(R.id.v_title)).getRightView());
        ShadowAlertDialog menu = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        // The item is looked up by text, so the test does not depend on the menu's order.
        menu.clickOnItem(java.util.Arrays.asList(menu.getItems()).indexOf("删除员工"));
        // Choosing the item opens a confirm dialog asynchronously; idle lets it show before its
        // positive button is read.
        rule.idle();
        rule.click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(zhang.get("id").getAsString(), part().received("POST /v1/employee/delete/").get("id").getAsString());
        assertTrue(part().employees(companyNo).isEmpty());
        // After the delete request, the detail closes and the server has no employees left.
        assertTrue(detail.isFinishing());
    }

    @Test
    public void idCardScannedOnTheAddFormFillsItAndIsAttachedToTheNewEmployee() {
        login();
        part().putAddForm(companyNo, "[{\"field_key\":\"emp_name\",\"field_name\":\"姓名\",\"is_required\":true},"
                + "{\"field_key\":\"sex\",\"field_name\":\"性别\",\"is_required\":false},"
                + "{\"field_key\":\"mobile\",\"field_name\":\"手机号\",\"is_required\":true}]");
        // Registers an attachment type with code "102" for this company; the saved attachments are
        // later checked to carry that type.
        rule.server.part(LifecycleServer.class).addAttachmentType(companyNo, "1", "基础资料", "102", "身份证", 2, true);
        employeeTab();
        rule.click(main, R.id.employee_fragment_add);
        EmployeeAddActivity add = (EmployeeAddActivity) rule.next();
        // Camera permission is granted before the tap so the scanner opens without a permission
        // prompt.
        shadowOf(rule.app).grantPermissions(Manifest.permission.CAMERA);
        rule.click(add.ocrEntryView);
        CameraIdOCR2Activity camera = (CameraIdOCR2Activity) rule.next();
        // The turn-the-card tip is hidden until a wrong side is scanned.
        assertEquals(View.GONE, camera.findViewById(R.id.tv_opposite_tips).getVisibility());
        rule.click(camera, R.id.tv_close_tips);
        rule.idle();

        // Fake OCR results for the two card sides; the values set here are what the confirm screen
        // and the saved employee are later checked against.
        EXIDCardResult front = AppRule.idCardSide(1);
        front.d = "张三";
        front.e = "男";
        front.c = "110101199001011237";
        front.f = "北京市东城区";
        EXIDCardResult back = AppRule.idCardSide(2);
        back.j = "20200101-长期";
        // Results are fed straight into handleDecode, with no camera frames involved.
        camera.handleDecode(front);
        // The front again, where the back is due: the camera tells to turn the card.
        camera.handleDecode(front);
        TextView tips = camera.findViewById(R.id.tv_opposite_tips);
        assertEquals(View.VISIBLE, tips.getVisibility());
        assertEquals("检测到身份证正面，请将背面朝上", tips.getText().toString());
        // Once both sides are in, the scanner opens a confirm screen prefilled from them.
        camera.handleDecode(back);
        Activity confirm = rule.next();
        assertEquals(R.id.rb_boy, ((android.widget.RadioGroup) confirm.findViewById(R.id.rg_sex)).getCheckedRadioButtonId());
        rule.click(confirm, R.id.tv_confirm);
        assertTrue(confirm.isFinishing());
        // Confirming copies the scanned name into the add form's name row.
        assertEquals("张三", add.nameItem.getEditText());

        AppRule.type(add.mobileItem.editText, "13800000001");
        // The mobile number is required by this form, so it is typed before saving.
        rule.click(add, R.id.btn_text_right);
        rule.idle();
        List<JsonObject> kept = part().employees(companyNo);
        assertEquals(1, kept.size());
        JsonObject zhang = kept.get(0);
        assertEquals("张三", zhang.get("emp_name").getAsString());
        assertEquals("110101199001011237", zhang.get("credentials_no").getAsString());
        assertEquals("1", zhang.get("sex").getAsString());
        List<JsonObject> attached = rule.server.part(LifecycleServer.class).attachments();
        // Two attachments are stored, and each loop pass checks one is linked to the new
        // employee's id and uses type 102.
        assertEquals(2, attached.size());
        for (JsonObject attachment : attached) {
            assertEquals(zhang.get("id").getAsString(), attachment.get("employee_id").getAsString());
            assertEquals("102", attachment.get("type").getAsString());
        }
        assertEquals("已保存张三的材料附件", AppRule.toast());
        assertTrue(add.isFinishing());
    }

    /** The picture shows at an avatar's size, 40dp square. */
    private static void assertAvatar(android.widget.ImageView avatar) {
        // 40dp converted to pixels with the screen density and rounded, e.g. density 2 gives 80
        // px, so the check holds at any density.
        int size = Math.round(40 * avatar.getResources().getDisplayMetrics().density);
        assertTrue("avatar " + avatar.getWidth() + "x" + avatar.getHeight(), AppRule.laidOut(avatar) && avatar.getWidth() == size && avatar.getHeight() == size);
        assertTrue(avatar.getDrawable() != null);
    }

    /** Clicks the row that shows this text: the nearest view above it that takes clicks. */
    private void clickText(Activity activity, String text) {
        // Searches the whole window, so the text may be in any view of the activity.
        clickText(activity.getWindow().getDecorView(), text);
    }

    private void clickText(View root, String text) {
        // The first view whose text matches, as AppRule.find returns it; null fails with the
        // missing text named.
        View view = AppRule.find(root, text);
        assertTrue("no view shows " + text, view != null);
        while (!view.hasOnClickListeners() && !(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
        // A row with no listener of its own is handed to AppRule.clickable to find the view within
        // it that takes the click.
        if (!view.hasOnClickListeners()) view = AppRule.clickable(view);
        rule.click(view);
    }

    /** The first view of this type in the tree, depth first. */
    private static <T extends View> T first(View view, Class<T> type) {
        // Checks the view itself before its children, so a matching root is returned at once.
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            // Children are searched in index order, each fully before the next, so the first match
            // in layout order wins.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = first(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        // No view of the type anywhere in this subtree; callers then get null.
        return null;
    }
}

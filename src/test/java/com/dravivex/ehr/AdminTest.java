/*
 * Robolectric tests that drive the app's administrator-account screens by taps and typing, then
 * check both what each screen shows and what the rule's server records. Each test starts with
 * login, which sets the company's edition and may seed an invited or accepted administrator;
 * helpers then walk from More's account row to the list, open a row, the scope or permissions
 * screen, and hand each finished screen's result back with done. The admins field is set only by
 * login, so every helper and assertion that reads it needs login to have run first. Screens are
 * taken from rule.next() in the order they start, so each test must take them in that order.
 */
package com.dravivex.ehr;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravivex.ehr.module.hr.mvp.ui.attendance.AttendanceScheduleActivity;
import com.dravivex.ehr.module.mpublic.mvp.ui.login.LoginInputPhoneActivity;
import com.dravivex.ehr.module.usercenter.mvp.ui.permissions.AccountPermissionsSettingActivity;
import com.dravivex.ehr.module.usercenter.mvp.ui.permissions.AddAdminAccountActivity;
import com.dravivex.ehr.module.usercenter.mvp.ui.permissions.AdminAccountInvitationUnderwayActivity;
import com.dravivex.ehr.module.usercenter.mvp.ui.permissions.AdminAccountListActivity;
import com.dravivex.ehr.module.usercenter.mvp.ui.permissions.AdminAccountSettingActivity;
import com.dravivex.ehr.module.usercenter.mvp.ui.permissions.ManageScopeSettingActivity;
import com.dravivex.ehr.module.usercenter.mvp.ui.permissions.MorePermissionsSettingActivity;
import com.dravivex.ehr.ui.MainActivity;
import com.dravivex.ehr.ui.employee.linkman.EmployeeBooksActivity;
import com.dravivex.ehr.ui.more.caccount.CASettingDepartmentSelectActivity;
import com.dravivex.ehr.ui.more.caccount.CASettingWorkAreaSelectActivity;
import com.dravivex.titlebar.TitleBar;
import com.eltafen.ehrcommon.view.edit.EhrInputView;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import app.util3.UrlRouter;
import ehrserver.AdminServer;
import ehrserver.EmployeeServer;
import ehrserver.HrServer;
import ehrserver.MainServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Administrator accounts and permissions: from More's account row, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class AdminTest {

    /**
     * The rule supplies the app, the server and its parts, clicking, typing, idling, toasts and
     * waitFor; every test reaches them through it.
     */
    @Rule
    public final AppRule rule = new AppRule();

    /**
     * Null until login sets it from the rule's server; AdminServer reads and changes
     * administrators by mobile number.
     */
    private AdminServer admins;

    /** Logs in (the company has bought the enterprise edition); it then has an administrator invited at this mobile (null: none). */
    private MainActivity login(String invited, boolean accepted) {
        // The edition is set through the callback that rule.login hands the company to, before the
        // main screen is returned here.
        MainActivity main = rule.login(company -> rule.server.part(MainServer.class).setEdition(company, "enterprise_edition", "企业版", null, 0));
        admins = rule.server.part(AdminServer.class);
        if (invited != null) {
            // The invitation is made for the owner's company, whose number is read from the
            // owner's own account at AppRule.MOBILE.
            admins.invite(rule.server.account(AppRule.MOBILE).get("company_no").getAsString(), invited);
            // accepted only matters when invited is non-null; with no invitation there is nothing
            // to accept.
            if (accepted) admins.accept(invited);
        }
        return main;
    }

    /** Tab "更多", the account row: the list of the company's accounts. */
    private AdminAccountListActivity accounts(MainActivity main) {
        // Page 4 of the pager is More; switching without smooth scrolling and then idling lets the
        // page lay out before its account row is tapped.
        main.viewPager.setCurrentItem(4, false);
        rule.idle();
        rule.click(main, R.id.tv_tips);
        // The list is the screen the tap started; the assert guards the cast below.
        Activity list = rule.next();
        assertTrue(list instanceof AdminAccountListActivity);
        return (AdminAccountListActivity) list;
    }

    private static RecyclerView rowsOf(Activity list) {
        // userRecyclerContent is the list's own recycler; other screens pass their list id to the
        // two-argument form.
        return rowsOf(list, R.id.userRecyclerContent);
    }

    private static RecyclerView rowsOf(Activity screen, int id) {
        return screen.findViewById(id);
    }

    private static int rows(Activity list) {
        // Counts the adapter's items, not laid-out children, so rows scrolled out of view still
        // count.
        return rowsOf(list).getAdapter().getItemCount();
    }

    /** Taps the list's second row (the first is the owner) and shows the screen it opens. */
    private Activity openAdministrator(Activity list) {
        // Idling first lets the list bind its rows; without it position 1 may have no view holder
        // yet and the lookup gives null.
        rule.idle();
        rule.click(rowsOf(list).findViewHolderForAdapterPosition(1).itemView);
        return rule.next();
    }

    /** The row of the screen's list that shows this text; null while there is none. */
    private static View row(Activity screen, int list, String text) {
        RecyclerView rows = rowsOf(screen, list);
        // Only laid-out children are searched, so a row outside the visible part of the list is
        // not found; scrolledTo covers that case.
        for (int i = 0; i < rows.getChildCount(); i++) if (AppRule.find(rows.getChildAt(i), text) != null) return rows.getChildAt(i);
        return null;
    }

    /** The row of the screen's list that shows this text, swiping the list on (back to its top at its end) while there is none. */
    private static View scrolledTo(Activity screen, int list, String text) {
        View found = row(screen, list, text);
        RecyclerView rows = rowsOf(screen, list);
        // Each call moves half the list's height, e.g. 400 pixels on an 800-pixel list, so waitFor
        // calling it again and again walks the list down; at the bottom it jumps back to the top
        // and the search starts over.
        if (found == null && rows.canScrollVertically(1)) rows.scrollBy(0, rows.getHeight() / 2);
        else if (found == null) rows.scrollToPosition(0);
        // The row is looked up before any scroll, so null means the caller has to call again, as
        // waitFor does.
        return found;
    }

    /** Taps the title bar's word on the right (Done), then hands the finished screen's result to its caller, as the system does. */
    private void done(Activity screen, Activity caller) {
        done(screen, R.id.userTitle, caller);
    }

    private void done(Activity screen, int title, Activity caller) {
        // getRightView is the title bar's right-hand word; tapping it must make the screen finish,
        // which the next line asserts.
        rule.click(((TitleBar) screen.findViewById(title)).getRightView());
        assertTrue(screen.isFinishing());
        // Robolectric does not pass a finished screen's result back on its own, so the screen's
        // starting intent, result code and result data are handed to the caller here, then idling
        // lets the caller act on them.
        shadowOf(caller).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        rule.idle();
    }

    /** Taps the setting screen's scope row once the account's scope is there (edit: its stop button has its word): the scope screen. */
    private Activity scopeOf(Activity setting) {
        // A new account shows the send-invitation button; an existing one shows the disable word
        // on its operation button. Either means the screen has loaded the account, so its scope
        // row is tapped only after one holds.
        rule.waitFor("the account's scope", () -> setting.findViewById(R.id.userBtnSendInvitation).getVisibility() == View.VISIBLE
                || setting.getString(R.string.user_company_account_disable).contentEquals(((TextView) setting.findViewById(R.id.userBtnOperation)).getText()));
        rule.click(setting, R.id.userManageScope);
        Activity scope = rule.next();
        assertTrue(scope instanceof ManageScopeSettingActivity);
        return scope;
    }

    /** The names of these kept objects, as a JSON list. */
    private static String names(JsonArray objs) {
        JsonArray names = new JsonArray();
        // Adds each object's name element as it is; an object with no name adds JSON null.
        for (JsonElement obj : objs) names.add(obj.getAsJsonObject().get("name"));
        return names.toString();
    }

    /** What a scope row shows as chosen. */
    private static String areaText(View row) {
        return ((TextView) row.findViewById(R.id.userTvItemSelectContent)).getText().toString();
    }

    private void confirmDialog() {
        // Acts on the most recently shown dialog, so it must follow the click that opens one.
        rule.click(ShadowDialog.getLatestDialog().findViewById(R.id.dialogTvMessageConfirm));
    }

    /** The account logged in logs out from More's settings; this one logs in with its password: its main screen. */
    private MainActivity logInAs(MainActivity main, String mobile, String secret) {
        // Logging out goes through More's settings row, so the More page is shown first.
        main.viewPager.setCurrentItem(4, false);
        rule.click(main, R.id.rl_setting);
        rule.click(rule.next(), R.id.pubTvLogout);
        confirmDialog();
        Activity phone = rule.next();
        assertTrue(phone instanceof LoginInputPhoneActivity);
        AppRule.type(phone.findViewById(R.id.pubEditPhone), mobile);
        // The privacy box is ticked before Next, as the phone screen's flow expects.
        rule.click(phone, R.id.pub_iv_privacy_input_phone);
        rule.click(phone, R.id.pubBtnNext);
        Activity password = rule.next(); // the way in last used, the password
        AppRule.type(((EhrInputView) password.findViewById(R.id.pubEivPassword)).getEdittext(), secret);
        rule.click(password, R.id.pubBtnSubmit);
        MainActivity second = (MainActivity) rule.next();
        // Lets the rule's queued jobs run so the new main screen is ready before the caller reads
        // it.
        rule.runQueuedJobs();
        return second;
    }

    /** The permissions that More shows the account, once they are there. */
    private void permissionsShown(MainActivity main, String expected) {
        main.viewPager.setCurrentItem(4, false);
        rule.idle();
        // The label is polled until it equals expected; contentEquals compares the String with the
        // TextView's CharSequence.
        rule.waitFor("the permissions " + expected, () -> expected.contentEquals(((TextView) main.findViewById(R.id.tv_manage_label)).getText()));
    }

    @Test
    public void ownerInvitesAnAdministratorByPhoneWhoThenHoldsEveryPermission() {
        MainActivity main = login(null, false);
        rule.server.addAccount("13800000002", "secret2", "小张", null);
        AdminAccountListActivity list = accounts(main);
        // The tips show 20 accounts in all with 1 opened: the owner is the only one so far.
        assertEquals("共20个账号，已开通1个", ((TextView) main.findViewById(R.id.tv_tips)).getText().toString());
        // One row: the owner, shown as 老板.
        assertEquals(1, rows(list));
        assertTrue(AppRule.texts(list).contains("老板"));

        rule.click(list, R.id.userBtnAddAccount);
        Activity add = rule.next();
        assertTrue(add instanceof AddAdminAccountActivity);
        // texts gives the screen's texts in order, so this checks the whole add screen, not just
        // some of it.
        assertEquals(Arrays.asList("添加管理员", "+86", "请输入管理员的手机号", "下一步"), AppRule.texts(add));
        AppRule.type(add.findViewById(R.id.userEtMobile), "13800000002");
        rule.click(add, R.id.userBtnAddAccountNext);
        Activity setting = rule.next();
        assertTrue(setting instanceof AdminAccountSettingActivity);
        // A new administrator's permissions start as 权限：全部, all of them.
        assertEquals(Arrays.asList("账号设置", "将向13800000002发送邀请", "设为超级管理员", "分配权限", "管理范围", "权限：全部", "发送邀请"),
                AppRule.texts(setting));
        rule.click(setting, R.id.userBtnSendInvitation);

        JsonObject invited = rule.server.part(AdminServer.class).admin("13800000002");
        // user_type 1 marks the invited administrator as the server records it.
        assertEquals(1, invited.get("user_type").getAsInt());
        assertTrue(setting.isFinishing());
        // Sending finishes the setting screen and opens the list again, now with two rows.
        Activity again = rule.next();
        assertTrue(again instanceof AdminAccountListActivity);
        assertEquals(2, rows(again));
        assertTrue(AppRule.texts(again).containsAll(Arrays.asList("企业账号", "老板", "创建者", "我", "小张", "管理员", "13800000002", "邀请中",
                "权限设置", "添加账号")));

        // Every permission of the company's list came selected: the administrator, once in, holds them all.
        admins.accept("13800000002");
        permissionsShown(logInAs(main, "13800000002", "secret2"), "管理权限：具有全部功能模块权限");
    }

    @Test
    public void anAdministratorHoldsTheScopeAndPermissionsTheOwnerGaveItOnceLoggedIn() {
        MainActivity main = login(null, false);
        // The group's id is kept to check the saved mgmt_group_ids below.
        int group = admins.addManagementGroup("华东管理组");
        rule.server.addAccount("13600000007", "secret7", "小李", null);
        rule.click(accounts(main), R.id.userBtnAddAccount);
        Activity add = rule.next();
        AppRule.type(add.findViewById(R.id.userEtMobile), "13600000007");
        rule.click(add, R.id.userBtnAddAccountNext);
        Activity setting = rule.next();

        Activity scope = scopeOf(setting);
        // The group row is tapped once it has loaded; done then passes the choice back to the
        // setting screen.
        rule.click(rule.waitFor("the management groups", () -> row(scope, R.id.userRecManageGroup, "华东管理组")));
        done(scope, setting);

        // The company's permissions, each selected for a new administrator: the owner keeps only 查看考勤.
        rule.click(setting, R.id.userPermissions);
        Activity permissions = rule.next();
        assertTrue(permissions instanceof AccountPermissionsSettingActivity);
        // Each name is either a module, folded away by its switch, or a permission, tapped off;
        // after all eight only 查看考勤 is left selected, as the summary check below requires.
        for (String name : new String[]{"员工管理", "组织架构", "管理考勤组", "编辑排班", "员工自助", "电子合同", "招聘管理", "机密岗位"}) {
            // scrolledTo inside waitFor keeps swiping until the row appears, since the tree is
            // longer than the screen.
            View row = rule.waitFor(name, () -> scrolledTo(permissions, R.id.userRecyclerTree, name));
            View module = row.findViewById(R.id.userIvTreeSwitch); // a module folds away, a permission is tapped off
            rule.click(module == null ? row : module);
        }
        done(permissions, setting);
        // The setting screen's summary ends with the one module and its one permission left.
        assertTrue(((TextView) setting.findViewById(R.id.userPermissionsInfo)).getText().toString().endsWith("考勤(查看考勤)"));

        rule.click(setting, R.id.userBtnSendInvitation);
        JsonObject invited = admins.admin("13600000007");
        // Exactly the one group chosen on the scope screen was saved.
        assertEquals("[" + group + "]", invited.get("mgmt_group_ids").toString());
        // Only the one permission kept was saved.
        assertEquals(1, invited.getAsJsonArray("permission_ids").size());
        admins.accept("13600000007");
        // Sending finished the setting screen and opened the list, which is the next screen here.
        Activity list = rule.next();
        assertTrue(list instanceof AdminAccountListActivity);

        // The company has three departments, two work areas and a contract company: the owner moves the administrator
        // from its group to two of the departments, picked in the department picker, one of the areas and the company.
        String companyNo = rule.server.account(AppRule.MOBILE).get("company_no").getAsString();
        // Departments, work areas and contract companies are added on the server after the
        // invitation, so the scope screen loads them when it opens.
        for (String name : new String[]{"销售部", "研发部", "客服部"}) rule.server.part(EmployeeServer.class).addDepartment(companyNo, name, null);
        rule.server.part(EmployeeServer.class).addWorkArea(companyNo, "上海办公室");
        JsonObject beijing = rule.server.part(EmployeeServer.class).addWorkArea(companyNo, "北京办公室");
        // Both functions are switched on for the company; the work area row's visibility is
        // asserted below.
        admins.setFunction("work_zone", true);
        admins.setFunction("contract_company", true);
        JsonObject contractor = rule.server.part(HrServer.class).addContractCompany(companyNo, "上海劳务公司");
        rule.server.part(HrServer.class).addContractCompany(companyNo, "北京人力公司");
        Activity edit = openAdministrator(list);
        assertTrue(edit instanceof AdminAccountSettingActivity);
        Activity custom = scopeOf(edit);
        // Tapping the no-group row's clickable view takes the administrator out of its group; the
        // saved mgmt_group_ids is checked as empty below.
        rule.click(AppRule.clickable(rule.waitFor("the management groups", () -> row(custom, R.id.userRecManageGroup, custom.getString(R.string.user_no_belong_manage_group)))));
        View company = custom.findViewById(R.id.userMsiCompany);
        // Two taps: the department row's select item, then its hint, after which the department
        // picker is the next screen.
        rule.click(company.findViewById(R.id.userLlSelectItem));
        rule.click(company.findViewById(R.id.userTvItemSelectHint));
        Activity departments = rule.next();
        assertTrue(departments instanceof CASettingDepartmentSelectActivity);
        for (String name : new String[]{"销售部", "研发部"}) {
            // The department's own text view is tapped, found within the row once it has loaded.
            rule.click(AppRule.find(rule.waitFor(name, () -> row(departments, R.id.item_ca_set_department_content, name)), name));
        }
        // All three departments are listed although only two were picked.
        assertEquals(3, rowsOf(departments, R.id.item_ca_set_department_content).getAdapter().getItemCount());
        rule.click(departments, R.id.item_ca_set_result_select_count_bottom_tv);
        assertTrue(departments.isFinishing());
        // The row shows the picks joined by 、 once the picker's result comes back.
        rule.waitFor("the chosen departments", () -> areaText(company).endsWith("销售部、研发部"));
        View area = custom.findViewById(R.id.userMsiWorkArea);
        assertEquals(View.VISIBLE, area.getVisibility());
        rule.click(area.findViewById(R.id.userLlSelectItem));
        rule.click(area.findViewById(R.id.userTvItemSelectHint));
        Activity picker = rule.next();
        assertTrue(picker instanceof CASettingWorkAreaSelectActivity);
        ListView areas = picker.findViewById(R.id.ca_set_work_area_content);
        // Waits until the work area list has an adapter with both areas.
        rule.waitFor("the work areas", () -> areas.getAdapter() != null && areas.getCount() == 2);
        // Idling lays out the list's children so getChildAt finds them.
        rule.idle();
        assertTrue(AppRule.texts(picker).containsAll(Arrays.asList("上海办公室", "北京办公室")));
        // The second child is checked to be 北京办公室 before it is tapped by position.
        assertEquals("北京办公室", ((TextView) areas.getChildAt(1)).getText().toString());
        rule.click(areas.getChildAt(1));
        rule.click(picker, R.id.ca_set_work_area_sure);
        assertTrue(picker.isFinishing());
        rule.waitFor("the chosen work area", () -> areaText(area).endsWith("北京办公室"));
        View contract = custom.findViewById(R.id.userMsiContractCompany);
        rule.click(contract.findViewById(R.id.userLlSelectItem));
        rule.click(contract.findViewById(R.id.userTvItemSelectHint));
        Activity contractors = rule.next();
        // Both companies are rows; the one tapped shows its check picture selected, the other's stays as it was.
        View other = rule.waitFor("the contract companies", () -> row(contractors, R.id.hrRecyclerContent, "北京人力公司"));
        rule.click(rule.waitFor("the contract companies", () -> row(contractors, R.id.hrRecyclerContent, "上海劳务公司")));
        ImageView chosen = row(contractors, R.id.hrRecyclerContent, "上海劳务公司").findViewById(R.id.hrIvCheck);
        ImageView unchosen = other.findViewById(R.id.hrIvCheck);
        // Both pictures must be laid out for their drawable states to hold their current
        // selection.
        assertTrue(AppRule.laidOut(chosen) && AppRule.laidOut(unchosen));
        assertTrue(chosen.isSelected());
        assertFalse(unchosen.isSelected());
        StateListDrawable check = (StateListDrawable) chosen.getDrawable();
        // The state drawable picks different images for the two states, so the selection is
        // visible and not only a flag.
        assertNotEquals(check.findStateDrawableIndex(unchosen.getDrawableState()), check.findStateDrawableIndex(chosen.getDrawableState()));
        // The contract company screen has its own title bar id, hence the three-argument done.
        done(contractors, R.id.hrTitle, custom);
        // The row shows the count, a blank line, then the company's name.
        assertEquals("1个合同公司\n\n上海劳务公司", areaText(contract));
        assertTrue(AppRule.texts(custom).containsAll(Arrays.asList("管理范围", "完成", "部门", "全部部门", "指定部门", "点击选择",
                "合同公司", "全部合同公司", "指定合同公司", "工作区域", "全部工作区域", "指定工作区域", "华东管理组", "未加入任何管理组")));
        done(custom, edit);
        // Polls until the server has a work_area scope, then reads its kept objects.
        JsonArray kept = rule.waitFor("the scope saved", () -> admins.admin("13600000007").getAsJsonObject("scope").get("work_area"))
                .getAsJsonObject().getAsJsonArray("objs");
        assertEquals(1, kept.size());
        // The one kept area is 北京办公室, matched by the id the server gave it.
        assertEquals(beijing.get("id"), kept.get(0).getAsJsonObject().get("id"));
        assertEquals("[]", admins.admin("13600000007").get("mgmt_group_ids").toString());
        JsonObject dept = admins.admin("13600000007").getAsJsonObject("scope").getAsJsonObject("dept");
        assertFalse(dept.get("select_all").getAsBoolean());
        assertEquals("[\"销售部\",\"研发部\"]", names(dept.getAsJsonArray("objs")));
        // The save time is kept so a later save can be told apart by a greater value.
        long savedAt = admins.admin("13600000007").get("update_dt").getAsLong();

        // The administrator's screen, opened again, shows the departments, the work area and the contract company the
        // server keeps; Done with nothing changed keeps them.
        Activity reopened = openAdministrator(list);
        Activity again = scopeOf(reopened);
        assertTrue(areaText(again.findViewById(R.id.userMsiCompany)).endsWith("销售部、研发部"));
        assertTrue(areaText(again.findViewById(R.id.userMsiWorkArea)).endsWith("北京办公室"));
        assertEquals("1个合同公司\n\n上海劳务公司", areaText(again.findViewById(R.id.userMsiContractCompany)));
        done(again, reopened);
        // A strictly later update_dt shows that Done with nothing changed still saved the scope
        // again.
        rule.waitFor("the scope saved again", () -> admins.admin("13600000007").has("update_dt")
                && admins.admin("13600000007").get("update_dt").getAsLong() > savedAt);
        JsonArray companies = admins.admin("13600000007").getAsJsonObject("scope").getAsJsonObject("contract_company").getAsJsonArray("objs");
        assertEquals("[\"上海劳务公司\"]", names(companies));
        // The kept contract company is the one tapped, matched by id.
        assertEquals(contractor.get("id"), companies.get(0).getAsJsonObject().get("id"));

        // The owner logs out; the administrator logs in, holds one module's permission: may see the schedules and no invitations.
        MainActivity second = logInAs(main, "13600000007", "secret7");
        // One module is left, the one with 查看考勤.
        permissionsShown(second, "管理权限：具有1大功能模块权限");
        UrlRouter.goUrl(second, UrlRouter.schedulingManagePrefix);
        // The schedule link opens the schedule screen for this administrator.
        assertTrue(rule.next() instanceof AttendanceScheduleActivity);
        UrlRouter.goUrl(second, UrlRouter.selfServiceApplyListUrl);
        rule.idle();
        // The self-service link is refused with the no-permission toast and starts no screen.
        assertEquals(second.getString(R.string.sdk_selfservice_view_invitation_no_permission), AppRule.toast());
        assertNull(shadowOf(rule.app).getNextStartedActivity());
    }

    @Test
    public void addScreenRefusesAWrongNumberAndTheServerRefusesOneInvitedBefore() {
        // The administrator at 13800000003 is invited but has not accepted.
        Activity list = accounts(login("13800000003", false));
        rule.click(list, R.id.userBtnAddAccount);
        Activity add = rule.next();
        EditText mobile = add.findViewById(R.id.userEtMobile);

        // An empty number is refused with a toast.
        rule.click(add, R.id.userBtnAddAccountNext);
        assertEquals("请输入正确的手机号码", AppRule.toast());
        // Ten digits are refused the same way.
        AppRule.type(mobile, "1380000000");
        rule.click(add, R.id.userBtnAddAccountNext);
        assertEquals("请输入正确的手机号码", AppRule.toast());
        // Neither refusal started a screen.
        assertNull(shadowOf(rule.app).getNextStartedActivity());

        AppRule.type(mobile, "13800000003");
        rule.click(add, R.id.userBtnAddAccountNext);
        Activity setting = rule.next();
        rule.click(setting, R.id.userBtnSendInvitation);
        // The number passes the screen's check but the server refuses it as invited before; the
        // setting screen stays open.
        assertEquals("该手机号已被邀请", AppRule.toast());
        assertFalse(setting.isFinishing());
    }

    @Test
    public void ownerMakesAnAdministratorASuperAdministrator() {
        Activity list = accounts(login("13800000004", true));
        assertEquals(2, rows(list));
        Activity setting = openAdministrator(list);
        assertTrue(setting instanceof AdminAccountSettingActivity);
        // company_user_type is 1 before the switch and 0 after.
        assertEquals(1, admins.admin("13800000004").get("company_user_type").getAsInt());

        rule.click(setting, R.id.userIvItemSwitchCheck);
        assertEquals(0, admins.admin("13800000004").get("company_user_type").getAsInt());
        assertEquals("设置成功", AppRule.toast());
    }

    @Test
    public void ownerStopsStartsAndRemovesAnAdministratorAndAStaleScreenIsRefused() {
        Activity setting = openAdministrator(accounts(login("13800000005", true)));
        // Stopping asks for confirmation; starting again does not, so no dialog is confirmed after
        // the next tap.
        rule.click(setting, R.id.userBtnOperation);
        confirmDialog();
        assertTrue(admins.admin("13800000005").get("is_stop").getAsBoolean());
        assertEquals("管理员账号已停用", AppRule.toast());

        rule.click(setting, R.id.userBtnOperation);
        assertFalse(admins.admin("13800000005").get("is_stop").getAsBoolean());
        assertEquals("管理员账号已启用", AppRule.toast());

        rule.click(setting, R.id.userBtnRemoveAccount);
        confirmDialog();
        assertNull(admins.admin("13800000005"));
        assertEquals("管理员账号已移除", AppRule.toast());

        // The screen still shows the removed administrator; its stop request reaches the server,
        // which no longer has the account.
        rule.click(setting, R.id.userBtnOperation);
        confirmDialog();
        assertEquals("账号不存在", AppRule.toast());
    }

    @Test
    public void pendingInvitationIsSentAgainThenCancelled() {
        // An invitation not yet accepted opens the invitation-underway screen rather than the
        // setting screen.
        Activity underway = openAdministrator(accounts(login("13800000006", false)));
        assertTrue(underway instanceof AdminAccountInvitationUnderwayActivity);
        assertTrue(AppRule.texts(underway).containsAll(Arrays.asList("未知的邀请", "账号", "管理员", "13800000006", "邀请时间", "取消邀请", "再次邀请")));

        rule.click(underway, R.id.userBtnAgainInvite);
        // Sending again raises the server's invite_count from 1 to 2.
        assertEquals(2, admins.admin("13800000006").get("invite_count").getAsInt());
        assertEquals("已重新发送邀请", AppRule.toast());

        rule.click(underway, R.id.userBtnCancel);
        confirmDialog();
        assertNull(admins.admin("13800000006"));
        assertTrue(underway.isFinishing());
        // The screen finishes and the list, opened next, shows only the owner.
        assertEquals(1, rows(rule.next()));
    }

    @Test
    public void theAccountsLinkOpensTheListWhoseButtonOpensMorePermissions() {
        MainActivity main = login(null, false);
        // The accounts link opens the same list as More's account row.
        UrlRouter.goUrl(main, "ehr://manager/accounts");
        Activity list = rule.next();
        assertTrue(list instanceof AdminAccountListActivity);
        rule.click(list, R.id.userBtnPermissionsSet);
        Activity more = rule.next();
        assertTrue(more instanceof MorePermissionsSettingActivity);
        assertEquals(Arrays.asList("权限设置"), AppRule.texts(more));
    }

    @Test
    public void anEmployeePickedFromTheContactBookFillsInTheNumberAndAGoneOneIsRefused() {
        MainActivity main = login(null, false);
        JsonObject fields = new JsonObject();
        fields.addProperty("emp_name", "小王");
        // The number carries an area code; picking this employee must split it into +852 and
        // 91234567.
        fields.addProperty("mobile", "+852 91234567");
        JsonObject employee = rule.server.addEmployee(rule.server.account(AppRule.MOBILE).get("company_no").getAsString(), fields);
        Activity list = accounts(main);
        rule.click(list, R.id.userBtnAddAccount);
        Activity add = rule.next();

        rule.click(add, R.id.userIvAddPhoneBook);
        // The contact book is started for a result; Robolectric records the start, so the result
        // is handed back by hand below.
        ShadowActivity.IntentForResult book = shadowOf(add).getNextStartedActivityForResult();
        assertEquals(EmployeeBooksActivity.class.getName(), book.intent.getComponent().getClassName());
        // An id no employee has makes the server refuse the pick with a toast.
        shadowOf(add).receiveResult(book.intent, Activity.RESULT_OK, new Intent().putExtra("empId", "0"));
        rule.idle();
        assertEquals("员工不存在或已删除", AppRule.toast());

        shadowOf(add).receiveResult(book.intent, Activity.RESULT_OK,
                new Intent().putExtra("empId", employee.get("id").getAsString()));
        rule.idle();
        assertEquals("91234567", ((EditText) add.findViewById(R.id.userEtMobile)).getText().toString());
        assertEquals("+852", ((TextView) add.findViewById(R.id.userTvAreaCode)).getText().toString());
    }
}

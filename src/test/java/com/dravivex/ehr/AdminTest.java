package com.dravivex.ehr;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravivex.ehr.module.usercenter.mvp.ui.permissions.AddAdminAccountActivity;
import com.dravivex.ehr.module.usercenter.mvp.ui.permissions.AdminAccountInvitationUnderwayActivity;
import com.dravivex.ehr.module.usercenter.mvp.ui.permissions.AdminAccountListActivity;
import com.dravivex.ehr.module.usercenter.mvp.ui.permissions.AdminAccountSettingActivity;
import com.dravivex.ehr.module.usercenter.mvp.ui.permissions.MorePermissionsSettingActivity;
import com.dravivex.ehr.ui.MainActivity;
import com.dravivex.ehr.ui.employee.linkman.EmployeeBooksActivity;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import app.util3.UrlRouter;
import ehrserver.AdminServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Administrator accounts and permissions: from More's account row, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class AdminTest {

    @Rule
    public final AppRule rule = new AppRule();

    private AdminServer admins;

    /** Logs in; the owner's company then has an administrator invited at this mobile (null: none). */
    private MainActivity login(String invited, boolean accepted) {
        MainActivity main = rule.login();
        admins = rule.server.part(AdminServer.class);
        if (invited != null) {
            admins.invite(rule.server.account(AppRule.MOBILE).get("company_no").getAsString(), invited);
            if (accepted) admins.accept(invited);
        }
        return main;
    }

    /** Tab "更多", the account row: the list of the company's accounts. */
    private AdminAccountListActivity accounts(MainActivity main) {
        main.viewPager.setCurrentItem(4, false);
        rule.idle();
        rule.click(main, R.id.tv_tips);
        Activity list = rule.next();
        assertTrue(list instanceof AdminAccountListActivity);
        return (AdminAccountListActivity) list;
    }

    private static RecyclerView rowsOf(Activity list) {
        RecyclerView rows = list.findViewById(R.id.userRecyclerContent);
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        return rows;
    }

    private static int rows(Activity list) {
        return rowsOf(list).getAdapter().getItemCount();
    }

    /** Taps the list's second row (the first is the owner) and shows the screen it opens. */
    private Activity openAdministrator(Activity list) {
        rowsOf(list).findViewHolderForAdapterPosition(1).itemView.performClick();
        rule.idle();
        return rule.next();
    }

    private void confirmDialog() {
        ShadowDialog.getLatestDialog().findViewById(R.id.dialogTvMessageConfirm).performClick();
        rule.idle();
    }

    @Test
    public void ownerInvitesAnAdministratorByPhone() {
        AdminAccountListActivity list = accounts(login(null, false));
        assertEquals(1, rows(list));
        assertTrue(AppRule.texts(list).contains("老板"));

        rule.click(list, R.id.userBtnAddAccount);
        Activity add = rule.next();
        assertTrue(add instanceof AddAdminAccountActivity);
        ((EditText) add.findViewById(R.id.userEtMobile)).setText("13800000002");
        rule.click(add, R.id.userBtnAddAccountNext);
        Activity setting = rule.next();
        assertTrue(setting instanceof AdminAccountSettingActivity);
        rule.click(setting, R.id.userBtnSendInvitation);

        JsonObject invited = rule.server.part(AdminServer.class).admin("13800000002");
        assertEquals(1, invited.get("user_type").getAsInt());
        assertTrue(setting.isFinishing());
        Activity again = rule.next();
        assertTrue(again instanceof AdminAccountListActivity);
        assertEquals(2, rows(again));
    }

    @Test
    public void addScreenRefusesAWrongNumberAndTheServerRefusesOneInvitedBefore() {
        Activity list = accounts(login("13800000003", false));
        rule.click(list, R.id.userBtnAddAccount);
        Activity add = rule.next();
        EditText mobile = add.findViewById(R.id.userEtMobile);

        rule.click(add, R.id.userBtnAddAccountNext);
        assertEquals("请输入正确的手机号码", AppRule.toast());
        mobile.setText("1380000000");
        rule.click(add, R.id.userBtnAddAccountNext);
        assertEquals("请输入正确的手机号码", AppRule.toast());
        assertNull(shadowOf(rule.app).getNextStartedActivity());

        mobile.setText("13800000003");
        rule.click(add, R.id.userBtnAddAccountNext);
        Activity setting = rule.next();
        rule.click(setting, R.id.userBtnSendInvitation);
        assertEquals("该手机号已被邀请", AppRule.toast());
        assertFalse(setting.isFinishing());
    }

    @Test
    public void ownerMakesAnAdministratorASuperAdministrator() {
        Activity list = accounts(login("13800000004", true));
        assertEquals(2, rows(list));
        Activity setting = openAdministrator(list);
        assertTrue(setting instanceof AdminAccountSettingActivity);
        assertEquals(1, admins.admin("13800000004").get("company_user_type").getAsInt());

        rule.click(setting, R.id.userIvItemSwitchCheck);
        assertEquals(0, admins.admin("13800000004").get("company_user_type").getAsInt());
        assertEquals("Settings saved", AppRule.toast());
    }

    @Test
    public void ownerStopsStartsAndRemovesAnAdministratorAndAStaleScreenIsRefused() {
        Activity setting = openAdministrator(accounts(login("13800000005", true)));
        rule.click(setting, R.id.userBtnOperation);
        confirmDialog();
        assertTrue(admins.admin("13800000005").get("is_stop").getAsBoolean());
        assertEquals("Admin account disabled", AppRule.toast());

        rule.click(setting, R.id.userBtnOperation);
        assertFalse(admins.admin("13800000005").get("is_stop").getAsBoolean());
        assertEquals("Admin account enabled", AppRule.toast());

        rule.click(setting, R.id.userBtnRemoveAccount);
        confirmDialog();
        assertNull(admins.admin("13800000005"));
        assertEquals("Admin account removed", AppRule.toast());

        rule.click(setting, R.id.userBtnOperation);
        confirmDialog();
        assertEquals("账号不存在", AppRule.toast());
    }

    @Test
    public void pendingInvitationIsSentAgainThenCancelled() {
        Activity underway = openAdministrator(accounts(login("13800000006", false)));
        assertTrue(underway instanceof AdminAccountInvitationUnderwayActivity);

        rule.click(underway, R.id.userBtnAgainInvite);
        assertEquals(2, admins.admin("13800000006").get("invite_count").getAsInt());
        assertEquals("Invitation sent again", AppRule.toast());

        rule.click(underway, R.id.userBtnCancel);
        confirmDialog();
        assertNull(admins.admin("13800000006"));
        assertTrue(underway.isFinishing());
        assertEquals(1, rows(rule.next()));
    }

    @Test
    public void theAccountsLinkOpensTheListWhoseButtonOpensMorePermissions() {
        MainActivity main = login(null, false);
        UrlRouter.goUrl(main, "ehr://manager/accounts");
        Activity list = rule.next();
        assertTrue(list instanceof AdminAccountListActivity);
        rule.click(list, R.id.userBtnPermissionsSet);
        assertTrue(rule.next() instanceof MorePermissionsSettingActivity);
    }

    @Test
    public void anEmployeePickedFromTheContactBookFillsInTheNumberAndAGoneOneIsRefused() {
        MainActivity main = login(null, false);
        JsonObject fields = new JsonObject();
        fields.addProperty("emp_name", "小王");
        fields.addProperty("mobile", "+852 91234567");
        JsonObject employee = rule.server.addEmployee(rule.server.account(AppRule.MOBILE).get("company_no").getAsString(), fields);
        Activity list = accounts(main);
        rule.click(list, R.id.userBtnAddAccount);
        Activity add = rule.next();

        rule.click(add, R.id.userIvAddPhoneBook);
        ShadowActivity.IntentForResult book = shadowOf(add).getNextStartedActivityForResult();
        assertEquals(EmployeeBooksActivity.class.getName(), book.intent.getComponent().getClassName());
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

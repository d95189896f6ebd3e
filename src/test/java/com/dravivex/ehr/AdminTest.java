package com.dravivex.ehr;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.dravivex.ehr.module.usercenter.mvp.ui.permissions.AddAdminAccountActivity;
import com.dravivex.ehr.module.usercenter.mvp.ui.permissions.AdminAccountListActivity;
import com.dravivex.ehr.module.usercenter.mvp.ui.permissions.AdminAccountSettingActivity;
import com.dravivex.ehr.ui.MainActivity;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import ehrserver.AdminServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Administrator accounts and permissions: from More's account row, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class AdminTest {

    @Rule
    public final AppRule rule = new AppRule();

    /** Login, tab "更多", the account row: the list of the company's accounts. */
    private AdminAccountListActivity accounts() {
        MainActivity main = rule.login();
        main.viewPager.setCurrentItem(4, false);
        rule.idle();
        rule.click(main, R.id.tv_tips);
        Activity list = rule.next();
        assertTrue(list instanceof AdminAccountListActivity);
        return (AdminAccountListActivity) list;
    }

    private static int rows(Activity list) {
        return ((RecyclerView) list.findViewById(R.id.userRecyclerContent)).getAdapter().getItemCount();
    }

    @Test
    public void ownerInvitesAnAdministratorByPhone() {
        AdminAccountListActivity list = accounts();
        assertEquals(1, rows(list));
        assertTrue(AppRule.texts(list).contains("老板"));

        rule.click(list, R.id.userBtnAddAccount);
        Activity add = rule.next();
        assertTrue(add instanceof AddAdminAccountActivity);
        ((android.widget.EditText) add.findViewById(R.id.userEtMobile)).setText("13800000002");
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
}

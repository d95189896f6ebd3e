package com.dravivex.ehr;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.dravivex.ehr.module.mpublic.mvp.ui.login.LoginPasswordActivity;
import com.dravivex.ehr.module.mpublic.mvp.ui.login.LoginSmsActivity;
import com.dravivex.ehr.module.mpublic.mvp.ui.login.PerfectInformationActivity;
import com.dravivex.ehr.ui.basis.UpdateGuideActivity;
import com.dravivex.ehr.ui.basis.WelcomeActivity;
import com.eltafen.ehrcommon.view.edit.EhrInputView;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import storage.KeyValueStore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The start: launcher, guide, login and registration, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class StartTest {

    @Rule
    public final AppRule rule = new AppRule();

    @Test
    public void launcherRefusesACopyWithoutKeysAndShowsTheGuide() {
        Activity welcome = rule.launch();
        assertTrue(welcome instanceof WelcomeActivity);
        assertEquals("请前往官方渠道下载正版", AppRule.toast());
        assertTrue(rule.next() instanceof UpdateGuideActivity);
    }

    @Test
    public void newPhoneRegistersWithTheSmsCodeAndJoinsTheCompanyThatInvitedIt() {
        JsonObject owner = rule.server.addAccount("13900000000", "secret1", "老板", "示例公司");
        rule.server.addInvite("13800000001", owner.get("company_no").getAsString(), "老板");

        Activity sms = rule.submitPhone("13800000001");
        assertTrue(sms instanceof LoginSmsActivity);
        EhrInputView code = sms.findViewById(R.id.pubEivSmsCode);
        code.getRightTextView().performClick();
        rule.idle();
        code.getEdittext().setText(rule.server.lastCode("13800000001"));
        rule.click(sms, R.id.pubBtnNext);

        Activity profile = rule.next();
        assertTrue(profile instanceof PerfectInformationActivity);
        RecyclerView invites = profile.findViewById(R.id.pubRecyclerCompanyList);
        assertEquals(1, invites.getAdapter().getItemCount());
        ((EhrInputView) profile.findViewById(R.id.pubEivName)).getEdittext().setText("新同事");
        rule.click(profile, R.id.pubBtnSubmit);

        assertTrue(profile.isFinishing());
        assertTrue(KeyValueStore.decodeBoolean("login_success"));
        assertEquals("新同事", rule.server.account("13800000001").get("nickname").getAsString());
    }

    @Test
    public void knownUserLogsInWithAPasswordAndReachesTheMainScreen() {
        assertTrue(rule.login() != null);
        assertTrue(KeyValueStore.decodeBoolean("login_success"));
        assertEquals("password", KeyValueStore.decodeString("login_way"));
    }

    @Test
    public void wrongCodeOrPasswordIsRefusedWithTheMessage() {
        rule.server.addAccount("13900000000", "secret1", "老板", "示例公司");

        Activity password = rule.passwordScreen("13900000000");
        ((EhrInputView) password.findViewById(R.id.pubEivPassword)).getEdittext().setText("wrong1");
        rule.click(password, R.id.pubBtnSubmit);
        assertEquals("密码错误", AppRule.toast());
        assertFalse(password.isFinishing());

        Activity sms = rule.submitPhone("13800000002");
        EhrInputView code = sms.findViewById(R.id.pubEivSmsCode);
        code.getRightTextView().performClick();
        rule.idle();
        code.getEdittext().setText("000000".equals(rule.server.lastCode("13800000002")) ? "111111" : "000000");
        rule.click(sms, R.id.pubBtnNext);
        assertEquals("验证码错误或已失效", AppRule.toast());
        assertFalse(sms.isFinishing());
        assertFalse(KeyValueStore.decodeBoolean("login_success"));
    }
}

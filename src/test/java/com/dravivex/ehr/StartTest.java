/*
 * Robolectric tests of the app's start: the launcher and guide, login by SMS code with
 * registration of a new phone, and login by password. Each test seeds accounts or invites on
 * rule.server, walks the screens through the rule's helpers, and checks the exact texts shown, the
 * toasts, and the flags KeyValueStore keeps after login.
 */
package com.dravivex.ehr;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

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

import java.util.Arrays;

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
        // With no keys in this build the launcher toasts its refusal and still moves on to the
        // guide.
        Activity welcome = rule.launch();
        assertTrue(welcome instanceof WelcomeActivity);
        assertEquals("请前往官方渠道下载正版", AppRule.toast());
        Activity guide = rule.next();
        assertTrue(guide instanceof UpdateGuideActivity);
        // Lists are compared whole and in order, so an added or moved text on these screens fails
        // the check.
        assertEquals(Arrays.asList("登录/注册"), AppRule.texts(guide));
        rule.click(guide, R.id.btn_register);
        assertEquals(Arrays.asList("手机号登录", "未注册的手机号验证后自动注册", "中国", "+86", "请输入手机号", "下一步",
                "我已阅读并同意《用户服务协议》和《个人信息保护政策》", "微信登录"), AppRule.texts(rule.next()));
    }

    @Test
    public void newPhoneRegistersWithTheSmsCodeAndJoinsTheCompanyThatInvitedIt() {
        JsonObject owner = rule.server.addAccount("13900000000", "secret1", "老板", "示例公司");
        // The invite must exist before the phone is submitted, so the profile screen offers the
        // inviting company.
        rule.server.addInvite("13800000001", owner.get("company_no").getAsString(), "老板");

        Activity sms = rule.submitPhone("13800000001");
        assertTrue(sms instanceof LoginSmsActivity);
        assertEquals(Arrays.asList("输入验证码", "手机号 13800000001", "请输入短信验证码", "获取验证码", "收不到短信？使用语音验证码", "下一步"),
                AppRule.texts(sms));
        EhrInputView code = sms.findViewById(R.id.pubEivSmsCode);
        // Its right-hand text asks for a code, which the server keeps so lastCode can hand back
        // the one just sent.
        rule.click(code.getRightTextView());
        AppRule.type(code.getEdittext(), rule.server.lastCode("13800000001"));
        rule.click(sms, R.id.pubBtnNext);

        Activity profile = rule.next();
        assertTrue(profile instanceof PerfectInformationActivity);
        RecyclerView invites = profile.findViewById(R.id.pubRecyclerCompanyList);
        // One invite gives exactly one company row.
        assertEquals(1, invites.getAdapter().getItemCount());
        assertTrue(AppRule.texts(profile).containsAll(Arrays.asList("完善信息", "请输入您的姓名", "选择要加入的企业", "示例公司", "老板", "完成")));
        AppRule.type(((EhrInputView) profile.findViewById(R.id.pubEivName)).getEdittext(), "新同事");
        rule.click(profile, R.id.pubBtnSubmit);

        // Finishing the profile, the login flag and the nickname on the server together show the
        // registration went through.
        assertTrue(profile.isFinishing());
        assertTrue(KeyValueStore.decodeBoolean("login_success"));
        assertEquals("新同事", rule.server.account("13800000001").get("nickname").getAsString());
    }

    @Test
    public void knownUserLogsInWithAPasswordAndReachesTheMainScreen() {
        assertTrue(rule.login() != null);
        assertTrue(KeyValueStore.decodeBoolean("login_success"));
        // rule.login() takes the password path, so login_way is stored as password.
        assertEquals("password", KeyValueStore.decodeString("login_way"));
    }

    @Test
    public void wrongCodeOrPasswordIsRefusedWithTheMessage() {
        rule.server.addAccount("13900000000", "secret1", "老板", "示例公司");

        Activity password = rule.passwordScreen("13900000000");
        assertEquals(Arrays.asList("密码登录", "手机号 13900000000", "请输入密码", "登录", "验证码登录", "忘记密码"), AppRule.texts(password));
        AppRule.type(((EhrInputView) password.findViewById(R.id.pubEivPassword)).getEdittext(), "wrong1");
        rule.click(password, R.id.pubBtnSubmit);
        assertEquals("密码错误", AppRule.toast());
        assertFalse(password.isFinishing());

        Activity sms = rule.submitPhone("13800000002");
        EhrInputView code = sms.findViewById(R.id.pubEivSmsCode);
        rule.click(code.getRightTextView());
        // Picks a code sure to differ from the one sent: 111111 if the sent code is 000000, else
        // 000000.
        AppRule.type(code.getEdittext(), "000000".equals(rule.server.lastCode("13800000002")) ? "111111" : "000000");
        rule.click(sms, R.id.pubBtnNext);
        assertEquals("验证码错误或已失效", AppRule.toast());
        // Both refusals leave their screens open and the login flag false.
        assertFalse(sms.isFinishing());
        assertFalse(KeyValueStore.decodeBoolean("login_success"));
    }
}

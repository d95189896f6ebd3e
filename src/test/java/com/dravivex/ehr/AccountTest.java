/*
 * Each test drives real activities through AppRule. It logs in, or opens the password screen
 * against accounts placed on rule.server, then clicks views by id and takes each newly started
 * activity from rule.next. It checks the visible texts, the server's stored records and
 * KeyValueStore entries. The more and settings helpers navigate to a screen. type and input fill
 * an EditText, an EhrInputView or the last dialog fragment, confirm taps the latest dialog's
 * confirm button, and draw replays touches over a GestureLock. rule.idle is called before checks
 * that depend on earlier steps having settled.
 */
package com.dravivex.ehr;

import android.app.Activity;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Intent;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.dravivex.ehr.api.ApiEHR;
import com.dravivex.ehr.api.ApiRetrofitImp;
import com.dravivex.ehr.module.mpublic.mvp.ui.login.ChangePasswordActivity;
import com.dravivex.ehr.module.mpublic.mvp.ui.login.LoginInputPhoneActivity;
import com.dravivex.ehr.module.mpublic.mvp.ui.login.LoginPasswordActivity;
import com.dravivex.ehr.module.mpublic.mvp.ui.setting.SettingActivity;
import com.dravivex.ehr.ui.MainActivity;
import com.dravivex.ehr.ui.employee.detail.header.CropActivity;
import com.dravivex.ehr.ui.more.account.MyInfoActivity;
import com.dravivex.ehr.ui.more.bind.BindPhoneActivity;
import com.dravivex.ehr.ui.more.bind.BindResultActivity;
import com.dravivex.ehr.ui.more.company.ChangeCompanyActivity;
import com.dravivex.ehr.ui.more.company.CompanyInfoActivity;
import com.dravivex.ehr.ui.more.company.SearchCompanyActivity;
import com.dravivex.ehr.ui.more.lock.LockSettingActivity;
import com.dravivex.ehr.ui.more.setting.AccountSafeActivity;
import com.dravivex.ehr.ui.more.setting.SettingPushActivity;
import com.dravivex.ehr.ui.more.suggest.FeedbackActivity;
import com.eltafen.ehrcommon.view.edit.EhrInputView;
import com.eltafen.ehrcommon.view.gestures.GestureLock;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import app.util3.AppUtils;
import app.util3.UrlRouter;
import ehrserver.AccountServer;
import storage.KeyValueStore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Account, settings and company: the jobs of More (tab 4), from the login on. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class AccountTest {

    /**
     * JUnit builds a new AppRule for each test; the login, navigation, typing, toast and server
     * calls below all go through it.
     */
    @Rule
    public final AppRule rule = new AppRule();

    /** The old API layer's singletons keep the first test's application; each test's app makes its own. */
    @Before
    public void newApiClients() {
        ApiEHR.mApiEHR = null;
        ApiRetrofitImp.mApiRetrofitImp = null;
    }

    /** Tab 4 "更多", then the row: the screen it opens. */
    private Activity more(MainActivity main, int row) {
        // Lets pending work from login or the previous screen finish before the tab bar is
        // clicked.
        rule.idle();
        // Child 4 of the bottom tab bar is the More tab; a change in the bar's child order breaks
        // every test that uses this helper.
        rule.click(((ViewGroup) main.findViewById(R.id.v_bottom_tab)).getChildAt(4));
        rule.click(main, row);
        // The activity started by the row click, so callers can assert its type.
        return rule.next();
    }

    /** More › Settings › the row: the screen it opens. */
    private Activity settings(MainActivity main, int row) {
        Activity settings = more(main, R.id.rl_setting);
        // Fails here when the Settings row opens the wrong screen, before any row inside it is
        // clicked.
        assertTrue(settings instanceof SettingActivity);
        rule.click(settings, row);
        return rule.next();
    }

    private static void type(Activity activity, int id, String text) {
        View view = activity.findViewById(id);
        // An EhrInputView is typed into through its inner EditText. Any other view must be an
        // EditText, or the cast throws ClassCastException.
        AppRule.type(view instanceof EhrInputView ? ((EhrInputView) view).getEdittext() : (EditText) view, text);
    }

    private void confirm() {
        // Assumes that the newest dialog is the confirmation opened by the last click.
        Dialog dialog = ShadowDialog.getLatestDialog();
        rule.click(dialog.findViewById(R.id.dialogTvMessageConfirm));
    }

    @Test
    public void logoutFromSettingsEndsTheSessionAndOpensTheLogin() {
        MainActivity main = rule.login();
        Activity settings = more(main, R.id.rl_setting);
        // The whole text list is compared in order, so any added, removed or reordered text,
        // including the version name, fails here.
        assertEquals(Arrays.asList("设置", "账号与安全", "消息通知", "已关闭", "日程提醒设置", "移动网络上传", "关于", "v4.6.13", "退出登录"),
                AppRule.texts(settings));
        rule.click(settings, R.id.pubTvLogout);
        // Logout asks for confirmation first; without confirm, no login screen follows.
        confirm();

        assertTrue(rule.next() instanceof LoginInputPhoneActivity);
        assertFalse(KeyValueStore.decodeBoolean("login_success"));
        // isEmpty passes whether the token was removed or stored empty, since decodeString returns
        // an empty string for a missing key.
        assertTrue(TextUtils.isEmpty(KeyValueStore.decodeString("access_token")));
    }

    @Test
    public void logoutLinkClosesTheMainScreen() {
        MainActivity main = rule.login();
        UrlRouter.goUrl(main, "ehr://logout");
        rule.idle();

        assertTrue(main.isFinishing());
        assertFalse(KeyValueStore.decodeBoolean("login_success"));
    }

    @Test
    public void passwordIsChangedFromAccountSafetyAndTheLoginAsksForTheNewOne() {
        MainActivity main = rule.login();
        Activity safety = settings(main, R.id.pubAccountSecurity);
        assertTrue(safety instanceof AccountSafeActivity);
        assertEquals(Arrays.asList("账号与安全", "手机号", AppRule.MOBILE, "邮箱", "暂无", "修改密码", "手势密码", "未开启", "注销账号"),
                AppRule.texts(safety));
        rule.click(safety, R.id.ll_change_password);
        Activity change = rule.next();
        assertTrue(change instanceof ChangePasswordActivity);
        assertEquals(Arrays.asList("修改密码", "请输入原密码", "请输入新密码", "请再次输入新密码", "忘记密码", "确定"), AppRule.texts(change));

        type(change, R.id.pubIpvOldPassword, AppRule.PASSWORD);
        type(change, R.id.pubIpvNewPassword, "new1");
        // A four-character new password entered twice must leave submit disabled; idle lets the
        // input listeners update the button first.
        type(change, R.id.pubIpvAgainNewPassword, "new1");
        rule.idle();
        assertFalse(change.findViewById(R.id.pubBtnSubmit).isEnabled());
        // Eight letters with no digit enable the button but are refused by the local rules hint.
        type(change, R.id.pubIpvNewPassword, "abcdefgh");
        type(change, R.id.pubIpvAgainNewPassword, "abcdefgh");
        rule.click(change, R.id.pubBtnSubmit);
        assertEquals(change.getString(R.string.pub_check_password_rules_hint), AppRule.toast());
        type(change, R.id.pubIpvNewPassword, "newpass2");
        // Matching lengths but different repeats are refused locally, before any request.
        type(change, R.id.pubIpvAgainNewPassword, "newpass3");
        rule.click(change, R.id.pubBtnSubmit);
        assertEquals(change.getString(R.string.pub_local_check_password_failure), AppRule.toast());

        // A wrong old password is refused with the server's message, and the stored password stays
        // unchanged.
        type(change, R.id.pubIpvOldPassword, "wrong12");
        type(change, R.id.pubIpvNewPassword, "newpass2");
        type(change, R.id.pubIpvAgainNewPassword, "newpass2");
        rule.click(change, R.id.pubBtnSubmit);
        assertEquals("原密码错误", AppRule.toast());
        assertEquals(AppRule.PASSWORD, rule.server.account(AppRule.MOBILE).get("password").getAsString());

        // Only the old-password field is corrected; the new and repeat fields still hold newpass2
        // from the previous attempt.
        type(change, R.id.pubIpvOldPassword, AppRule.PASSWORD);
        rule.click(change, R.id.pubBtnSubmit);
        assertEquals("newpass2", rule.server.account(AppRule.MOBILE).get("password").getAsString());
        // A successful change opens the password login and clears the login flag.
        assertTrue(rule.next() instanceof LoginPasswordActivity);
        assertFalse(KeyValueStore.decodeBoolean("login_success"));
    }

    @Test
    public void pushIsSwitchedOnAndOffForThisDevice() {
        MainActivity main = rule.login();
        Activity push = settings(main, R.id.pubMessageNotifi);
        assertTrue(push instanceof SettingPushActivity);
        // Read before switching, because the server's push state is looked up by this device
        // token.
        String device = KeyValueStore.decodeString("device_token");
        assertEquals(Arrays.asList("推送设置", "接收推送通知"), AppRule.texts(push));

        // The first tap turns push on and reveals three reminder rows.
        rule.click(push, R.id.btn_push_switch);
        assertTrue(rule.server.part(AccountServer.class).push(device).get("open").getAsBoolean());
        assertEquals(Arrays.asList("推送设置", "接收推送通知", "每日日程提醒", "入职登记表提醒", "员工信息表提醒"), AppRule.texts(push));

        // The second tap turns it off and hides the whole detail block with GONE.
        rule.click(push, R.id.btn_push_switch);
        assertFalse(rule.server.part(AccountServer.class).push(device).get("open").getAsBoolean());
        assertEquals(View.GONE, push.findViewById(R.id.ll_push_detail).getVisibility());
    }

    @Test
    public void aboutOpensItsWebPage() {
        MainActivity main = rule.login();
        Activity settings = more(main, R.id.rl_setting);
        rule.click(settings, R.id.pubEhrAbout);
        // The about page is checked through the url extra of the next started Intent.
        Intent web = shadowOf(rule.app).getNextStartedActivity();
        assertTrue(web.getStringExtra("url").endsWith("about.html"));
    }

    @Test
    public void feedbackIsSentAndAnEmptyOneRefused() {
        MainActivity main = rule.login();
        Activity feedback = more(main, R.id.rl_suggest);
        assertTrue(feedback instanceof FeedbackActivity);
        // Children 0, 1 and 2 of the form are the content field, the contact field and the send
        // button, as the typing and clicks below use them.
        ViewGroup form = (ViewGroup) ((ViewGroup) ((ViewGroup) feedback.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);

        // Sending an empty form shows a toast and stores no feedback on the server.
        rule.click(form.getChildAt(2));
        assertEquals("请输入您的意见或建议", AppRule.toast());
        assertTrue(rule.server.part(AccountServer.class).feedbacks().isEmpty());

        AppRule.type((EditText) form.getChildAt(0), "希望增加导出功能");
        AppRule.type((EditText) form.getChildAt(1), "13900000000");
        rule.click(form.getChildAt(2));
        assertEquals("希望增加导出功能", rule.server.part(AccountServer.class).feedbacks().get(0).get("content").getAsString());
        // After a successful send the feedback screen closes.
        assertTrue(feedback.isFinishing());

        UrlRouter.goUrl(main, "ehr://feedback");
        assertTrue(rule.next() instanceof FeedbackActivity);
    }

    @Test
    public void forgottenPasswordIsResetWithTheSmsCode() {
        // The test starts logged out on the password screen, so the account is only created on the
        // server.
        rule.server.addAccount(AppRule.MOBILE, AppRule.PASSWORD, "老板", "示例公司");
        Activity login = rule.passwordScreen(AppRule.MOBILE);
        rule.click(login, R.id.pubTvResetPassword);
        Activity sms = rule.next();
        EhrInputView code = sms.findViewById(R.id.pubEivSmsCode);
        // Tapping the code field's right text requests an SMS code, which lastCode then reads from
        // the server.
        rule.click(code.getRightTextView());
        AppRule.type(code.getEdittext(), rule.server.lastCode(AppRule.MOBILE));
        rule.click(sms, R.id.pubBtnNext);

        Activity reset = rule.next();
        assertTrue(reset instanceof LoginPasswordActivity);
        // The reset step reuses LoginPasswordActivity with its set-password texts.
        assertEquals(Arrays.asList("设置密码", "密码为6-20位字母和数字的组合", "请输入新密码", "请再次输入新密码", "完成"), AppRule.texts(reset));
        type(reset, R.id.pubEivPassword, "newpass9");
        // A repeat that differs from the new password is refused locally before anything is sent.
        type(reset, R.id.pubEivRepeatedPassword, "newpass8");
        rule.click(reset, R.id.pubBtnSubmit);
        assertEquals(reset.getString(R.string.pub_local_check_password_failure), AppRule.toast());
        type(reset, R.id.pubEivRepeatedPassword, "newpass9");
        rule.click(reset, R.id.pubBtnSubmit);
        assertEquals("newpass9", rule.server.account(AppRule.MOBILE).get("password").getAsString());
        assertEquals(reset.getString(R.string.pub_set_password_success), AppRule.toast());
    }

    /** The view of the dialog fragment the activity shows last. */
    private static View dialog(Activity activity) {
        java.util.List<Fragment> fragments = ((FragmentActivity) activity).getSupportFragmentManager().getFragments();
        // The support FragmentManager's last fragment must be the dialog just opened. requireView
        // throws IllegalStateException if it has no view.
        return fragments.get(fragments.size() - 1).requireView();
    }

    private void input(Activity activity, String text) {
        View dialog = dialog(activity);
        // Types into the dialog's et_input and presses btn_ok; name and contact edits both use
        // this.
        AppRule.type(dialog.findViewById(R.id.et_input), text);
        rule.click(dialog.findViewById(R.id.btn_ok));
    }

    @Test
    public void nameIsChangedInMyProfileAndTheAvatarGoesToTheCropScreen() {
        MainActivity main = rule.login();
        Activity info = more(main, R.id.rl_account);
        assertTrue(info instanceof MyInfoActivity);
        assertEquals(Arrays.asList("个人信息", "头像", "姓名", "老板", "所在地", "手机号", AppRule.MOBILE, "邮箱", "暂无"), AppRule.texts(info));
        rule.click(info, R.id.ll_name);
        input(info, "张总");
        assertEquals("张总", rule.server.account(AppRule.MOBILE).get("nickname").getAsString());
        // The new name must reach both the server record and the profile row.
        assertEquals("张总", ((TextView) info.findViewById(R.id.tv_name)).getText().toString());

        rule.click(info, R.id.ll_avatar);
        // Tapping the avatar row opens the crop screen.
        assertTrue(rule.next() instanceof CropActivity);
    }

    @Test
    public void phoneIsBoundToAnAccountWithoutOne() {
        rule.server.addAccount(AppRule.MOBILE, AppRule.PASSWORD, "老板", "示例公司");
        // Removes the account's phone binding on the server before login, so the profile's phone
        // row leads to binding.
        rule.server.part(AccountServer.class).unbind(AppRule.MOBILE);
        Activity login = rule.passwordScreen(AppRule.MOBILE);
        type(login, R.id.pubEivPassword, AppRule.PASSWORD);
        rule.click(login, R.id.pubBtnSubmit);
        MainActivity main = (MainActivity) rule.next();
        Activity info = more(main, R.id.rl_account);
        rule.click(info, R.id.ll_phone);
        Activity bind = rule.next();
        assertTrue(bind instanceof BindPhoneActivity);
        assertEquals(Arrays.asList("绑定手机号", "请输入手机号码", "获取验证码", "请输入验证码", "请输入密码", "显示密码", "绑定"), AppRule.texts(bind));

        type(bind, R.id.bind_phone_number, AppRule.MOBILE);
        rule.click(bind, R.id.bind_phone_get_code);
        // A number that already has an account is refused when the code is requested.
        assertEquals("该手机号已被注册，请使用其他手机号", AppRule.toast());

        type(bind, R.id.bind_phone_number, "13700000001");
        rule.click(bind, R.id.bind_phone_get_code);
        type(bind, R.id.bind_phone_password, "bindpass1");
        rule.click(bind, R.id.bind_phone_bind_btn);
        // Binding without a code is refused with a toast.
        assertEquals("请输入验证码", AppRule.toast());
        // Uses the code the server issued for this number.
        type(bind, R.id.bind_phone_code, rule.server.part(AccountServer.class).bindCode("13700000001"));
        rule.click(bind, R.id.bind_phone_bind_btn);

        // The account is now found on the server under the new number, with the bind password.
        assertEquals("bindpass1", rule.server.account("13700000001").get("password").getAsString());
        Activity result = rule.next();
        assertTrue(result instanceof BindResultActivity);
        assertEquals(Arrays.asList("绑定成功", "已绑定手机号码: 13700000001", "手机号绑定成功"), AppRule.texts(result));
    }

    @Test
    public void companyContactAndNameAreEdited() {
        // The corporation is registered on the server so that the name search returns it with its
        // business id.
        rule.server.addCorporation("示例科技有限公司", "91110000MA01");
        MainActivity main = rule.login();
        // The logged-in account's company number, used to read that company's record on the
        // server.
        String companyNo = rule.server.account(AppRule.MOBILE).get("company_no").getAsString();
        Activity company = more(main, R.id.cv_company_info);
        assertTrue(company instanceof CompanyInfoActivity);
        // containsAll is used because the screen shows more texts; their order is not checked.
        assertTrue(AppRule.texts(company).containsAll(Arrays.asList("企业信息", "企业Logo", "企业名称", "示例公司", "企业识别码", companyNo,
                "当前版本", "个人版", "升级", "所属行业", "人员规模", "联系人", "老板", "所在地区", "详细地址", "邮编")));

        rule.click(company, R.id.ll_linkman);
        input(company, "王经理");
        assertEquals("王经理", rule.server.company(companyNo).get("contacts").getAsString());

        rule.click(company, R.id.ll_name);
        Activity search = rule.next();
        assertTrue(search instanceof SearchCompanyActivity);
        type(search, R.id.search_company_name, "示例科技");
        // Advances the main looper by 300 ms so that a search posted with a delay of up to that
        // long can run.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        rule.idle();
        RecyclerView results = search.findViewById(R.id.search_company_content);
        assertTrue(AppRule.texts(search).contains("示例科技有限公司"));
        // Picking the first result must copy its full name and business id into the company's
        // record.
        rule.click(results.findViewHolderForAdapterPosition(0).itemView);
        assertEquals("示例科技有限公司", rule.server.company(companyNo).get("fullname").getAsString());
        assertEquals("91110000MA01", rule.server.company(companyNo).get("social_business_id").getAsString());
        assertTrue(AppRule.texts(company).contains("示例科技有限公司"));
    }

    @Test
    public void companyIsSwitchedAndTheAppRunsOnItsToken() {
        // A second account brings its own company; join adds the test user to it, so two companies
        // are listed.
        String other = rule.server.addAccount("13900000009", "secret9", "另一位老板", "第二公司").get("company_no").getAsString();
        rule.server.part(AccountServer.class).join(AppRule.MOBILE, other);
        MainActivity main = rule.login();
        // The token before the switch, compared after it.
        String token = KeyValueStore.decodeString("access_token");
        Activity company = more(main, R.id.cv_company_info);
        assertTrue(AppRule.texts(company).contains("切换企业"));
        // The switch button is the right-hand text of the company screen's title bar.
        rule.click(company.findViewById(R.id.companyinfo_title).findViewById(R.id.btn_text_right));
        Activity change = rule.next();
        assertTrue(change instanceof ChangeCompanyActivity);
        assertEquals(Arrays.asList("切换企业", "示例公司", "第二公司"), AppRule.texts(change));

        RecyclerView list = change.findViewById(R.id.company_change_content);
        // Position 1 is 第二公司, in the order asserted above.
        rule.click(list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_change_company_layout));

        assertTrue(change.isFinishing());
        // The switch must store a different token and the other company's number and name.
        assertFalse(token.equals(KeyValueStore.decodeString("access_token")));
        assertEquals(other, AppUtils.getCompanyInfo().getCompanyNo());
        assertEquals("第二公司", AppUtils.getCompanyInfo().getFullname());
    }

    /** Draws a pattern over the lock's blocks, as a finger does. */
    private void draw(GestureLock lock, int... blocks) {
        // Touch targets come from block bounds, so the lock must be laid out first.
        assertTrue("the lock shown", AppRule.laidOut(lock));
        float x = 0, y = 0;
        for (int i = 0; i < blocks.length; i++) {
            View block = lock.getChildAt(blocks[i]);
            x = (block.getLeft() + block.getRight()) / 2f;
            y = (block.getTop() + block.getBottom()) / 2f;
            // Each block's centre is touched: the first with ACTION_DOWN, the rest with
            // ACTION_MOVE, and then ACTION_UP at the last point.
            lock.onTouchEvent(MotionEvent.obtain(0, 0, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0));
        }
        lock.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        rule.idle();
    }

    @Test
    public void gestureLockIsSetAndAsksForThePatternOnReturnFromTheBackground() {
        rule.server.addAccount(AppRule.MOBILE, AppRule.PASSWORD, "老板", "示例公司");
        Activity login = rule.passwordScreen(AppRule.MOBILE);
        type(login, R.id.pubEivPassword, AppRule.PASSWORD);
        rule.click(login, R.id.pubBtnSubmit);
        MainActivity main = (MainActivity) rule.next();
        Activity settings = more(main, R.id.rl_setting);
        rule.click(settings, R.id.pubAccountSecurity);
        Activity safety = rule.next();
        rule.click(safety, R.id.ll_lock_hand);
        Activity lockSetting = rule.next();
        assertTrue(lockSetting instanceof LockSettingActivity);
        assertEquals(Arrays.asList("手势密码", "手势密码"), AppRule.texts(lockSetting));

        rule.click(lockSetting, R.id.btn_lock_switch);
        View set = dialog(lockSetting);
        GestureLock setLock = set.findViewById(R.id.gesture_lock);
        // Two blocks are under the three-block minimum and give a toast.
        draw(setLock, 0, 1);
        assertEquals("密码太短，至少3位，请重新输入", AppRule.toast());
        draw(setLock, 0, 1, 2, 5);
        // A four-block pattern followed by a different three-block one shows the mismatch tip.
        draw(setLock, 0, 1, 2);
        assertEquals("与上次输入不一致，请重新设置", ((TextView) set.findViewById(R.id.tv_tips)).getText().toString());
        // The same pattern entered twice is saved and sets lock_switch to true.
        draw(setLock, 0, 4, 8);
        draw(setLock, 0, 4, 8);
        assertEquals("设置成功", AppRule.toast());
        assertTrue(KeyValueStore.decodeBoolean("lock_switch"));
        assertEquals(View.VISIBLE, lockSetting.findViewById(R.id.ll_lock_detail).getVisibility());

        // Home: each screen stops, as Android stops them, the covered ones first; then the app comes back.
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        // Stops the screens bottom-up, as Home would, before only the top screen is started again.
        for (Activity activity : new Activity[]{login, main, settings, safety, lockSetting}) instrumentation.callActivityOnStop(activity);
        rule.idle();
        instrumentation.callActivityOnStart(lockSetting);
        rule.idle();
        // Returning to the foreground must show the gesture dialog.
        Dialog gesture = ShadowDialog.getLatestDialog();
        assertTrue(gesture.isShowing());
        GestureLock lock = gesture.findViewById(R.id.viewGestureLock);
        draw(lock, 2, 4, 6);
        // One wrong pattern leaves four tries and keeps the dialog open.
        assertEquals("密码错误，还可以再输入4次", ((TextView) gesture.findViewById(R.id.viewTvTips)).getText().toString());
        assertTrue(gesture.isShowing());
        draw(lock, 0, 4, 8);
        // The pattern that was set dismisses the dialog.
        assertFalse(gesture.isShowing());
    }
}

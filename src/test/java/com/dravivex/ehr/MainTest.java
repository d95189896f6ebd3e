/*
 * Drives the logged-in main screen through the rule's login, clicks and idle waits, and checks
 * both what the screen shows and what the rule's server records. Each test seeds the server first,
 * either before login or through the login callback that receives the new company. Some tests seed
 * after login and then reload. A few call the push receiver and the capture screen's messenger
 * directly. The private helpers at the end walk view trees to collect dialog texts or find a
 * nested RecyclerView, so assertions can reach views that have no id.
 */
package com.dravivex.ehr;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.os.RemoteException;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.dravivex.common.sdk.event.RefreshEvent;
import com.dravivex.ehr.module.mpublic.mvp.ui.login.LoginInputPhoneActivity;
import com.dravivex.ehr.ui.MainActivity;
import com.dravivex.ehr.ui.basis.BrowserActivity;
import com.dravivex.ehr.ui.basis.WelcomeActivity;
import com.dravivex.ehr.ui.home.message.MessageCenterActivity;
import com.dravivex.ehr.ui.home.message.SessionListDetailActivity;
import com.dravivex.ehr.ui.home.v3.HomeCardSettingActivity;
import com.dravivex.titlebar.TitleBar;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xys.libzxing.zxing.activity.CaptureActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.stream.Collectors;

import app.helper.EventBusUtils;
import ehrserver.LifecycleServer;
import ehrserver.MainServer;
import ehrserver.RecruitmentServer;
import storage.KeyValueStore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen and its workbench: tabs, home cards, messages, push and QR, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class MainTest {

    /**
     * Supplies the app, the server, login, clicks, idle waits, polling with waitFor, the next
     * started activity and the last toast to every test.
     */
    @Rule
    public final AppRule rule = new AppRule();

    /**
     * Looks up the server's MainServer part on each call, so seeding and later checks all go
     * through the same server the app talks to.
     */
    private MainServer main() {
        return rule.server.part(MainServer.class);
    }

    /**
     * Reads the company number of the account logged in as AppRule.MOBILE. Callers use it only
     * after rule.login, when that account holds a company_no.
     */
    private String companyNo() {
        return rule.server.account(AppRule.MOBILE).get("company_no").getAsString();
    }

    /** Pulls the workbench down, as a user does to reload it. */
    private void refreshHome(MainActivity activity) {
        ((SmartRefreshLayout) activity.findViewById(R.id.refreshLayout)).autoRefresh();
        // The refresh starts requests whose results arrive asynchronously, so the looper is
        // drained before callers read the workbench.
        rule.idle();
    }

    @Test
    public void mainScreenSwitchesTabsAndShowsTheMaintenanceNoticeTheUpdateAndThePeopleLimit() {
        // Seeded before login so the first load of the main screen already gets the notice, the
        // hotline config and the update switch.
        main().addMaintenance("今晚22:00系统维护", "2024-01-01 22:00:00");
        main().setAppConfig("customer_service_hotline", "400-000-0000");
        // The switch payload's update_message is what the update dialog must show, and is checked
        // in the dialog texts below.
        main().setFunctionSwitch("GN2006", "版本更新", "{\"result\":true,\"build\":240109600,\"ver\":\"9.1.0\","
                + "\"download_url\":\"http://127.0.0.1/app.apk\",\"force_update\":false,\"update_message\":\"修复了已知问题\"}");
        // One place, and a leaver who no longer takes one.
        MainActivity activity = rule.login(company -> {
            // The limit is 1 and the only added employee has work_status 4, so the over-limit flag
            // checked below must stay false.
            main().setPeopleLimit(company, 1);
            rule.server.addEmployee(company, JsonParser.parseString("{\"emp_name\":\"赵六\",\"work_status\":4}").getAsJsonObject());
        });
        assertTrue(AppRule.texts(activity).contains("今晚22:00系统维护"));
        assertTrue(dialogTexts().contains("修复了已知问题"));
        // The hotline set through the app config ends up in the cached EHR config, which shows the
        // config was fetched and stored.
        assertEquals("400-000-0000", app.util4.CacheManager.getInstance().getEhrConfig().getCustomerServiceHotline());
        // The maintenance time is cached under the key "maintain", separately from the notice text
        // shown on screen.
        assertEquals("2024-01-01 22:00:00", KeyValueStore.CacheStore.decodeString("maintain"));
        assertFalse(KeyValueStore.CacheStore.decodeBoolean("is_over_people_number"));

        ViewPager2 pager = activity.findViewById(R.id.view_pager);
        ViewGroup tabs = activity.findViewById(R.id.v_bottom_tab);
        // Clicking the second bottom tab must move the pager to index 1, so tab order and page
        // order match.
        rule.click(tabs.getChildAt(1));
        assertEquals(1, pager.getCurrentItem());
        // The statistics card's "view all" sends this in the free edition: the statistics tab shows.
        EventBusUtils.sendEvent(new RefreshEvent(127));
        // The event bus delivery and the page change finish only after the looper runs. Index 3 is
        // the statistics tab, the same tab the free-edition test opens at index 3.
        rule.idle();
        assertEquals(3, pager.getCurrentItem());
    }

    @Test
    public void workbenchShowsItsGridNoticesAndRiskCardAndAGridItemOpensWhatItsLinkRoutesTo() {
        // LocalDate.toString gives the ISO yyyy-MM-dd form, and a date one day back makes the
        // formal date and the leave date already passed.
        String yesterday = java.time.LocalDate.now().minusDays(1).toString();
        MainActivity activity = rule.login(company -> {
            LifecycleServer lifecycle = rule.server.part(LifecycleServer.class);
            lifecycle.addEntrant(company, JsonParser.parseString("{\"emp_name\":\"李四\",\"dep_name\":\"技术部\",\"hire_date\":\"2020-03-05\"}").getAsJsonObject());
            lifecycle.addEntrant(company, JsonParser.parseString("{\"emp_name\":\"周八\",\"dep_name\":\"市场部\",\"hire_date\":\"2021-06-01\"}").getAsJsonObject());
            // Two probationers and a leaver whose days have passed (delayed), and one retiring within the week.
            for (String name : new String[]{"王五", "孙九"}) {
                rule.server.addEmployee(company, JsonParser.parseString("{\"emp_name\":\"" + name + "\",\"dep_name\":\"技术部\","
                        + "\"job_title_name\":\"工程师\",\"work_status\":1,\"formal_dt\":\"" + yesterday + "\"}").getAsJsonObject());
            }
            rule.server.addEmployee(company, JsonParser.parseString("{\"emp_name\":\"赵六\",\"dep_name\":\"市场部\",\"work_status\":3,"
                    + "\"leave_date\":\"" + yesterday + "\"}").getAsJsonObject());
            rule.server.addEmployee(company, JsonParser.parseString("{\"emp_name\":\"钱七\",\"dep_name\":\"市场部\",\"work_status\":2,"
                    + "\"retire_date\":\"" + java.time.LocalDate.now().plusDays(3) + "\"}").getAsJsonObject());
            RecruitmentServer recruitment = rule.server.part(RecruitmentServer.class);
            recruitment.openRecruitment(company);
            String position = recruitment.addPosition(company, "Java开发", "研发部", "杭州", 3);
            // Both interviews fall on today, so both candidates appear on the recruitment card.
            String today = java.time.LocalDate.now() + "T10:00:00";
            recruitment.arrangeInterview(recruitment.addCandidate(position, "张三", "13700000001", "zs@example.com"), today);
            recruitment.arrangeInterview(recruitment.addCandidate(position, "吴十", "13700000002", "wx@example.com"), today);
        });
        // The cards a company starts with (those without data hide), each with all its rows, their figures what
        // the server holds; the statistics card charts the statistics of the company's staff.
        rule.waitFor("the cards a new company starts with", () -> AppRule.texts(activity).containsAll(Arrays.asList(
                "人事待办", "展开全部", "员工花名册", "招聘快报", "招聘职位", "面试人员", "张三", "吴十", "应聘职位: Java开发",
                "入职员工", "李四", "技术部", "2020-03-05入职", "周八", "市场部", "2021-06-01入职", "转正员工", "王五", "孙九",
                "离职员工", "赵六", "人事数据统计", "性别统计", "部门人数统计", "岗位人数top9统计", "企业风险", "卡片设置")));
        // No laws card was seeded with data, so it stays hidden.
        assertFalse(AppRule.texts(activity).contains("法规快报"));
        // Six kinds of to-do: the list opens in full from its toggle.
        rule.click(((View) AppRule.find(activity.findViewById(R.id.ll_container), "展开全部").getParent()));
        java.util.List<String> texts = AppRule.texts(activity);
        assertTrue(texts.contains("收起"));
        // Worked counts: two entrants give 2 to join, two probationers give 2 to confirm, one
        // leaver gives 1 to leave. The two probationers plus the leaver, all dated yesterday, give
        // 3 delayed. The employee retiring in three days gives 1. Rows are matched with startsWith
        // because each one continues past these words.
        for (String todo : new String[]{"待入职2人", "待转正2人", "待离职1人", "合同未签订", "已延期3人", "即将退休1人"}) {
            assertTrue(todo, texts.stream().anyMatch(t -> t.startsWith(todo)));
        }

        // Eleven functions with badge data, two pages of the grid: at the first display after install none shows a red dot.
        main().addFunction(companyNo(), "法律法规", "ehr://home/message/", "1");
        for (int i = 1; i <= 10; i++) main().addFunction(companyNo(), "功能" + i, "ehr://home/message/", "1");
        // The returned id is what the click counter is keyed by in hits below.
        String notice = main().addNotice("10001", "新版考勤上线", "1", "https://www.corpsuite.example/news/1");
        JsonObject risk = JsonParser.parseString("{\"employee\":{\"score\":\"30\",\"level\":\"员工风险：中\",\"summay\":\"3项待处理\"},"
                + "\"health\":{\"score\":\"80\",\"level\":\"健康指数：良好\",\"summay\":\"企业整体健康\"}}").getAsJsonObject();
        // The risk payload keeps the key "summay" as the app reads it. Its summary and level
        // strings are asserted after the refresh.
        main().addCard(companyNo(), "emp-risk", "企业风险", true, risk);
        // The functions, the notice and the card were added after login, so only a reload shows
        // them.
        refreshHome(activity);
        assertTrue(AppRule.texts(activity).containsAll(Arrays.asList("法律法规", "新版考勤上线", "企业风险",
                "3项待处理", "员工风险：中", "健康指数：良好", "卡片设置")));
        // Selecting by the item id and comparing with eleven GONE values also proves that exactly
        // eleven function items were laid out.
        assertEquals(Collections.nCopies(11, View.GONE), AppRule.all(activity.findViewById(R.id.ll_container), View.class).stream()
                .filter(v -> v.getId() == R.id.item_home_fragment_function_new).map(View::getVisibility).collect(Collectors.toList()));
        // The notice opens its link, and its click is counted.
        rule.click(AppRule.find(activity.findViewById(R.id.ll_container), "新版考勤上线"));
        // Robolectric records the started intent without running the browser, so its url extra can
        // be read directly.
        Intent browser = shadowOf(rule.app).getNextStartedActivity();
        assertEquals("https://www.corpsuite.example/news/1", browser.getStringExtra("url"));
        // The lambda returns null until the server counts the hit. waitFor keeps polling until
        // then and returns the 1.
        assertEquals(1, (int) rule.waitFor("the click counted", () -> main().hits(notice) == 1 ? 1 : null));
        // The first RecyclerView under the card container is the function grid. Its first item
        // follows the link that routes to the message center.
        RecyclerView grid = findRecycler(activity.findViewById(R.id.ll_container), 0);
        rule.click(grid.findViewHolderForAdapterPosition(0).itemView);
        assertTrue(rule.next() instanceof MessageCenterActivity);
    }

    @Test
    public void cardSettingsAreSavedToTheServerAndTheHomeTabShowsThemAgain() {
        MainActivity activity = rule.login();
        // The risk card is shown and the laws card is added hidden, so the laws content must not
        // appear after the refresh.
        main().addCard(companyNo(), "emp-risk", "企业风险", true, null);
        JsonObject laws = JsonParser.parseString("{\"list\":[{\"name\":\"劳动合同法解读\",\"starttime\":\"2024-05-17\",\"label\":\"合同\"}]}")
                .getAsJsonObject();
        main().addCard(companyNo(), "laws", "法律法规", false, laws);
        refreshHome(activity);
        assertFalse(AppRule.texts(activity).contains("劳动合同法解读"));

        rule.click(activity, R.id.brb_setting);
        Activity setting = rule.next();
        assertTrue(setting instanceof HomeCardSettingActivity);
        TitleBar title = setting.findViewById(R.id.tbTitle);
        // Nothing changed: the screen closes without saving.
        rule.click(title.getRightView());
        assertTrue(setting.isFinishing());
        assertEquals(Collections.singletonList("emp-risk"), main().shownCards(companyNo()));

        rule.click(activity, R.id.brb_setting);
        setting = rule.next();
        // A final copy is needed because setting is reassigned and the waitFor lambda captures it.
        Activity shown = setting;
        rule.waitFor("the card settings", () -> AppRule.texts(shown).containsAll(Arrays.asList("卡片设置", "保存",
                "可以“拖拽”整行调整显示顺序", "企业风险", "隐藏", "已隐藏的卡片", "法律法规", "添加")));
        RecyclerView hidden = setting.findViewById(R.id.rcv_hide);
        // The only hidden card is laws, at position 0 of the hidden list, and its add button moves
        // it into the shown list.
        rule.click(hidden.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.brb_add));
        rule.click(((TitleBar) setting.findViewById(R.id.tbTitle)).getRightView());
        assertEquals("保存成功", AppRule.toast());
        // The added card goes after the existing one, so the saved order is emp-risk then laws.
        assertEquals(Arrays.asList("emp-risk", "laws"), main().shownCards(companyNo()));
        // After a save, the home tab reloads and shows the laws card's row.
        assertTrue(AppRule.texts(activity).contains("劳动合同法解读"));
    }

    @Test
    public void theBellOpensTheMessagesAndNoticesWhereAMessageIsReadAndAllAreMarkedRead() {
        // Each call returns the message id, which is later used to check the read state on the
        // server.
        String leave = main().addMessage(AppRule.MOBILE, "审批通知", "张三的请假待审批", "");
        String entry = main().addMessage(AppRule.MOBILE, "入职通知", "李四明天入职", "");
        // Using a year two back puts the notice in a past year. The list shows it without seconds,
        // as checked below.
        String year = String.valueOf(java.util.Calendar.getInstance().get(java.util.Calendar.YEAR) - 2);
        String notice = main().addOfficialNotice("五月新版发布", "考勤新增排班", year + "-05-06 09:30:00");
        MainActivity activity = rule.login();
        // Messages and a notice not seen yet: the bell has its red dot.
        rule.waitFor("the bell's red dot", () -> activity.findViewById(R.id.view_red_dot).getVisibility() == View.VISIBLE);

        rule.click(activity, R.id.home_iv_right_one);
        Activity center = rule.next();
        assertTrue(center instanceof MessageCenterActivity);
        assertTrue(AppRule.texts(center).containsAll(Arrays.asList("通 知", "公 告", "审批通知", "张三的请假待审批", "入职通知",
                "李四明天入职", "五月新版发布", "考勤新增排班")));
        // The notices tab keeps its own red dot until that tab has been viewed.
        assertEquals(View.VISIBLE, center.findViewById(R.id.iv_red_dot2).getVisibility());

        View sessions = center.findViewById(R.id.rcv_sessions);
        // Row 0 of the sessions list is the approval session, as the detail assertions below
        // require.
        rule.click(findRecycler(sessions, 0).findViewHolderForAdapterPosition(0).itemView);
        Activity detail = rule.next();
        assertTrue(detail instanceof SessionListDetailActivity);
        assertTrue(AppRule.texts(detail).containsAll(Arrays.asList("审批通知", "张三的请假待审批")));
        View list = detail.findViewById(R.id.session_detail_content);
        // Opening one message marks only that message read. The entry notice stays unread until
        // read-all.
        rule.click(findRecycler(list, 0).findViewHolderForAdapterPosition(0).itemView);
        assertTrue(main().isRead(leave));
        assertFalse(main().isRead(entry));

        rule.click(center, R.id.iv_read_all);
        // Read-all asks for confirmation first, and only the positive button marks everything
        // read.
        rule.click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("已全部已读", AppRule.toast());
        assertTrue(main().isRead(entry));
        // A second read-all with nothing unread shows a toast instead of marking anything.
        rule.click(center, R.id.iv_read_all);
        assertEquals("当前没有未读通知", AppRule.toast());

        // The notices tab: its red dot goes once seen; a notice shows its time and opens its page on the H5 host set.
        ((androidx.viewpager.widget.ViewPager) center.findViewById(R.id.message_center_content)).setCurrentItem(1);
        rule.idle();
        assertEquals(View.GONE, center.findViewById(R.id.iv_red_dot2).getVisibility());
        // The title's parent is the whole row, which holds the date view and takes the click.
        View row = (View) AppRule.find(center.getWindow().getDecorView(), "五月新版发布").getParent();
        assertEquals(year + "-05-06 09:30", ((TextView) row.findViewById(R.id.tv_date)).getText().toString());
        // The page link is built from the cached H5 base, so setting it to the server url plus
        // "h5/" gives that base, then "appMajor/announcement/", then the notice id.
        KeyValueStore.CacheStore.encode("m_h5_base", rule.server.url() + "h5/");
        rule.click(row);
        Activity page = rule.next();
        assertTrue(page instanceof BrowserActivity);
        assertEquals(rule.server.url() + "h5/appMajor/announcement/" + notice, page.getIntent().getStringExtra("url"));
    }

    @Test
    public void aForgottenGestureLogsOutAndGoesBackToTheLogin() {
        rule.login();
        // The lock switch and the saved gesture must be in place before the main screen starts, so
        // it asks for the gesture first.
        KeyValueStore.CacheStore.encode("lock_switch", true);
        app.util4.HrUtils.saveGestureKey(new int[]{1, 2, 3, 4});
        // What the launcher opens for a logged-in user (WelcomeActivity.navigateToMain): the lock asks first.
        rule.show(new Intent(rule.app, MainActivity.class).putExtra("isAlreadyLogin", true));
        // Choosing "forget" in the lock dialog logs the user out.
        rule.click(ShadowDialog.getLatestDialog().findViewById(R.id.viewTvForget));
        java.util.List<String> started = new java.util.ArrayList<>();
        // The logout may start more than one activity, so every recorded intent is drained and the
        // login screen is looked for among them.
        for (Intent i = shadowOf(rule.app).getNextStartedActivity(); i != null; i = shadowOf(rule.app).getNextStartedActivity()) {
            started.add(i.getComponent().getClassName());
        }
        assertTrue(started.toString(), started.contains(LoginInputPhoneActivity.class.getName()));
        // Forgetting the gesture also turns the lock off and clears the saved key, leaving zero
        // entries.
        assertFalse(KeyValueStore.CacheStore.decodeBoolean("lock_switch"));
        assertEquals(0, app.util4.HrUtils.getGestureKey().length);
    }

    @Test
    public void aPushRegistersTheDeviceAndItsLinkOpensOnTheMainScreenOrThroughTheLauncher() {
        // The url extra becomes the push message's url, which is later routed to the message
        // center.
        MiPushMessage message = new MiPushMessage();
        Map<String, String> extra = new HashMap<>();
        extra.put("url", "ehr://home/message/");
        message.setExtra(extra);
        message.setTitle("审批提醒");
        message.setDescription("您有一条新消息");
        message.setNotified(true);

        // The main screen is not running: the notification clicked starts the launcher with the message.
        push("com.xiaomi.mipush.RECEIVE_MESSAGE", "key_message", message);
        Intent welcome = shadowOf(rule.app).getNextStartedActivity();
        assertEquals(WelcomeActivity.class.getName(), welcome.getComponent().getClassName());
        assertEquals("ehr://home/message/", ((com.dravivex.common.sdk.push.PushMessage) welcome.getSerializableExtra("push_msg")).getUrl());

        MainActivity activity = rule.login();
        // The register command carries "reg-1" as its only argument, which the app then reports to
        // the server.
        push("com.xiaomi.mipush.RECEIVE_MESSAGE", "key_command",
                new MiPushCommandMessage("register", Collections.singletonList("reg-1"), 0, ""));
        // Reads the regId of the last recorded push call, and returns null while none has arrived
        // so that waitFor keeps polling.
        assertEquals("reg-1", rule.waitFor("the device registered", () ->
                main().pushCalls.isEmpty() ? null : main().pushCalls.get(main().pushCalls.size() - 1).get("regId").getAsString()));

        // Arrived while the main screen runs: shown on top of it.
        push("com.xiaomi.mipush.MESSAGE_ARRIVED", "key_message", message);
        assertTrue(AppRule.texts(activity).contains("审批提醒\n您有一条新消息"));

        // Clicking the notification now opens the url's route directly, without the launcher.
        push("com.xiaomi.mipush.RECEIVE_MESSAGE", "key_message", message);
        assertTrue(rule.next() instanceof MessageCenterActivity);
    }

    /** A broadcast of the push service to the app's receiver (the manifest's), carrying this extra. */
    private void push(String action, String key, java.io.Serializable extra) {
        // Limiting the broadcast to the app's own package delivers it to the app's receiver.
        // Idling lets the receiver and any work it starts finish.
        rule.app.sendBroadcast(new Intent(action).setPackage(rule.app.getPackageName()).putExtra(key, extra));
        rule.idle();
    }

    @Test
    public void aScannedShortLinkOpensWhatTheServerRevertsItToAndAForeignCodeIsRefused() throws RemoteException {
        // The server maps the code "abc" to its target, and the scanned link below ends in that
        // code.
        main().addShortLink("abc", "https://www.corpsuite.example/news/1");
        MainActivity activity = rule.login();
        // The camera permission is granted in advance so the scan button opens the capture screen
        // rather than a permission request.
        shadowOf(rule.app).grantPermissions(Manifest.permission.CAMERA);

        rule.click(activity, R.id.home_iv_right_two);
        CaptureActivity capture = (CaptureActivity) rule.next();
        // A link of the short-link form is sent to the server to be reverted. The browser then
        // opens the target it returns.
        scan(capture, "http://qrlink.example/abc");
        Intent browser = shadowOf(rule.app).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), browser.getComponent().getClassName());
        assertEquals("https://www.corpsuite.example/news/1", browser.getStringExtra("url"));

        // A code that is not a short link is refused with a toast and opens nothing.
        scan(capture, "https://shop.example/item/1");
        assertEquals("请扫描正确的二维码", AppRule.toast());
    }

    @Test
    public void theFreeEditionOpensThePurchasePageFromMoreAndFromTheStatisticsTab() {
        MainActivity activity = rule.login();
        ViewGroup tabs = activity.findViewById(R.id.v_bottom_tab);
        // The fifth tab shows the edition and the account's rights. In the free edition its action
        // offers an upgrade.
        rule.click(tabs.getChildAt(4));
        assertTrue(AppRule.texts(activity).containsAll(Arrays.asList("个人版", "管理权限：具有全部功能模块权限")));
        TextView action = activity.findViewById(R.id.tv_action);
        assertEquals("升级 >", action.getText().toString());
        rule.click(action);
        Activity upgrade = rule.next();
        assertTrue(upgrade instanceof BrowserActivity);
        // The upgrade url comes from AppUtils.getUpgradeUrl, the same helper the screen uses.
        assertEquals(app.util3.AppUtils.getUpgradeUrl(), upgrade.getIntent().getStringExtra("url"));

        // The statistics tab shows an enterprise banner in the free edition, and it opens the
        // purchase page on the second H5 base.
        rule.click(tabs.getChildAt(3));
        assertTrue(AppRule.texts(activity).contains("升级企业版"));
        rule.click(activity, R.id.layout_enterprise);
        Activity purchase = rule.next();
        assertTrue(purchase instanceof BrowserActivity);
        assertEquals(app.util3.AppUtils.getH5BaseUrl2() + "purchase", purchase.getIntent().getStringExtra("url"));
    }

    @Test
    public void aPaidEditionNearItsEndShowsTheDaysLeftAndItsRenewalNotice() {
        MainActivity activity = rule.login();
        // Five days remain on the paid edition, which the fifth tab shows as its days left next to
        // a renewal action.
        main().setEdition(companyNo(), "enterprise_edition", "企业版", "2030-01-05", 5);
        rule.click(((ViewGroup) activity.findViewById(R.id.v_bottom_tab)).getChildAt(4));
        assertTrue(AppRule.texts(activity).containsAll(Arrays.asList("企业版", "续费 >", "仅剩5天")));
        // The renewal action opens a dialog naming the end date instead of a browser.
        rule.click(activity, R.id.tv_action);
        assertTrue(dialogTexts().contains("您的企业版授权将于2030-01-05到期，当前剩余使用时间已不足7天，如需续费请联系您的服务顾问或拨打客服电话。"));
    }

    @Test
    public void theH5PackageThatTheConfigNamesIsDownloadedAndUnpacked() throws Exception {
        main().addH5File("purchase/index.html", "<html>购买</html>");
        // The unpack flag is static, so it is reset before the test to make the wait meaningful,
        // and reset in finally so later tests start clean.
        MainActivity.isH5FileUnpack = false;
        try {
            MainActivity activity = rule.login();
            rule.waitFor("the H5 package unpacked", () -> MainActivity.isH5FileUnpack);
            // The package is unpacked under the app's local_html data directory, keeping the path
            // it had inside the package.
            File page = new File(app.util3.AppFileStorage.getDataPath(activity, "/local_html/"), "purchase/index.html");
            assertEquals("<html>购买</html>", new String(java.nio.file.Files.readAllBytes(page.toPath()), StandardCharsets.UTF_8));
            // After the download, the config's H5 file url is cached under "h5_file_url".
            assertEquals(app.util4.CacheManager.getInstance().getEhrConfig().getH5FileUrl(),
                    storage.CacheStore.INSTANCE.decodeString("h5_file_url"));
        } finally {
            MainActivity.isH5FileUnpack = false;
        }
    }

    /** Hands the scanned text to the app, as the capture screen does once the camera reads a code. */
    private void scan(CaptureActivity capture, String text) throws RemoteException {
        // The scanned text goes in the bundle under "url", the key the capture screen's callback
        // reads.
        Message message = Message.obtain(null, 300);
        Bundle data = new Bundle();
        data.putString("url", text);
        message.setData(data);
        // Sent through the capture screen's callback messenger. Idling runs its handler before the
        // caller checks the result.
        capture.callbackMessenger.send(message);
        rule.idle();
    }


    /** The visible texts of the dialog shown last. */
    private static java.util.List<String> dialogTexts() {
        java.util.List<String> texts = new java.util.ArrayList<>();
        // Starts from the decor view so the dialog's title, message and buttons are all collected.
        collectTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collectTexts(View view, java.util.List<String> texts) {
        // A view that is not laid out is skipped together with its subtree, so hidden parts of the
        // dialog add no texts. Texts are collected depth-first, parents before children.
        if (!AppRule.laidOut(view)) return;
        if (view instanceof TextView) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collectTexts(((ViewGroup) view).getChildAt(i), texts);
        }
    }

    /** The n-th RecyclerView under the view, in layout order (the view itself counts). */
    private static RecyclerView findRecycler(View view, int n) {
        java.util.List<RecyclerView> found = new java.util.ArrayList<>();
        collect(view, found);
        // Throws IndexOutOfBoundsException when fewer than n + 1 RecyclerViews are present.
        return found.get(n);
    }

    private static void collect(View view, java.util.List<RecyclerView> found) {
        // The walk continues into a RecyclerView's own children, so nested lists are numbered
        // after the list that holds them.
        if (view instanceof RecyclerView) found.add((RecyclerView) view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), found);
        }
    }
}

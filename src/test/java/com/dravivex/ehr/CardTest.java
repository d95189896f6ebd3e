/*
 * Drives the wage-card, avatar and upload-list screens under Robolectric through the shared
 * AppRule. AppRule logs in, hands back each activity the previous tap started, and exposes a
 * server whose parts store employee data and record the JSON bodies the app sends. Each test seeds
 * that server, walks the UI as a user would by tapping views found by their text, then checks both
 * the screen and what the server received. The detail helper creates 张三 in 销售部 and stores the new
 * id in employeeId, which the wage and avatar tests compare with request bodies. The upload test
 * sets that field itself. Fields are picked by index from edits, so those lookups depend on layout
 * order.
 */
package com.dravivex.ehr;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.dravivex.common.sdk.entity.EmployeeDataDetail;

import com.dravivex.ehr.ui.MainActivity;
import com.dravivex.ehr.ui.employee.detail.EmployeeDetailActivity;
import com.dravivex.ehr.ui.employee.detail.edit.WageCardActivity;
import com.dravivex.ehr.ui.employee.detail.header.CropActivity;
import com.dravivex.ehr.ui.employee.detail.header.CropHandlerActivity;
import com.dravivex.ehr.ui.more.upload.UploadActivity;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;


import dalravex.bankcard.CardRecoActivity;
import dalravex.bankcard.EXBankCardInfo;
import ehrserver.CardServer;
import ehrserver.EmployeeDetailServer;
import ehrserver.EmployeeServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** An employee's wage card and avatar, from the employee detail, and a card's sides kept for upload, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class CardTest {

    /**
     * JUnit builds a new instance of the class for each test method, so every test gets its own
     * rule with its own app, server and activity stack.
     */
    @Rule
    public final AppRule rule = new AppRule();

    /**
     * Written by detail or by the upload test before anything reads it. A test that reads it
     * without calling one of them sees null, and its id assertions fail.
     */
    private String employeeId;
    /** The company's information form, as the web admin sets it: the wage group and its fields. */
    private static final String WAGE_FORM = "{\"info_group\": [{\"group_key\": \"wage\", \"group_type\": \"wage\", \"title\": \"薪酬信息\","
            + " \"fields\": [{\"item_key\": \"bank\", \"title\": \"开户银行\"}, {\"item_key\": \"wage_card_no\", \"title\": \"工资卡号\"},"
            + " {\"item_key\": \"socical_security_pc_no\", \"title\": \"社保电脑号\"}, {\"item_key\": \"housing_fund_no\", \"title\": \"公积金账号\"}]}],"
            + " \"detail_group\": []}";

    /**
     * The 薪酬信息 row opens WageCardActivity. The scan button starts CardRecoActivity for a result,
     * and the handed-back info fills the card-number field. Save then posts the update under the
     * form's item keys and finishes the screen, and the detail shows the saved bank.
     */
    @Test
    public void wageCardIsScannedAndSavedFromTheEmployeeDetail() {
        Activity detail = detail(rule.login());
        clickText(detail, "薪酬信息");
        Activity wage = rule.next();
        assertTrue(wage instanceof WageCardActivity);

        // Granted on the application's shadow before the scan tap, so the tap runs with these
        // permissions already held.
        shadowOf(rule.app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        clickText(wage, "扫描银行卡");
        // Robolectric does not launch the started activity. It records the intent, so the test can
        // check its target and later feed a result back for that same intent.
        ShadowActivity.IntentForResult scan = shadowOf(wage).getNextStartedActivityForResult();
        assertEquals(CardRecoActivity.class.getName(), scan.intent.getComponent().getClassName());
        // The engine's result, as the scanner hands it back: the card number and the bank's name.
        EXBankCardInfo info = new EXBankCardInfo();
        info.d = "6222020200112233445";
        info.g = "测试银行";
        // receiveResult hands the intent to the wage screen as a returning activity result would.
        // The number set in d is what field 1 is then expected to show.
        shadowOf(wage).receiveResult(scan.intent, 150, new Intent().putExtra("dalravex.bankcard.recoResult", info));
        // Fields come back in view-tree order. The assertions below tie index 0 to the bank value
        // sent, index 1 to wage_card_no and index 2 to socical_security_pc_no, which is the order
        // the wage form lists them in.
        List<EditText> fields = edits(wage.getWindow().getDecorView(), new ArrayList<>());
        assertEquals("6222020200112233445", fields.get(1).getText().toString());
        AppRule.type(fields.get(2), "SS001");
        clickText(wage, "保存");

        // received returns the body the server part recorded for that method and path. The bank is
        // compared with whatever field 0 showed, so the test does not depend on the bank's exact
        // text.
        JsonObject sent = rule.server.part(EmployeeDetailServer.class).received("POST /v1/employee/update/");
        assertEquals(employeeId, sent.get("id").getAsString());
        assertEquals(fields.get(0).getText().toString(), sent.get("bank").getAsString());
        assertEquals("6222020200112233445", sent.get("wage_card_no").getAsString());
        assertEquals("SS001", sent.get("socical_security_pc_no").getAsString());
        assertTrue(wage.isFinishing());
        // The loop is idled twice, so that work posted during the first pass also runs before the
        // detail's texts are read.
        rule.idle();
        rule.idle();
        // The detail row joins the field title and its value with a colon and an ideographic
        // space. The expected text is therefore built from the bank value the wage field showed.
        assertTrue(texts(detail).contains("开户银行:　" + fields.get(0).getText()));
    }

    /**
     * Covers two guards on the wage screen: leaving with typed but unsaved input, and saving after
     * the employee is gone from the server.
     */
    @Test
    public void unsavedWageCardEditsAskBeforeLeavingAndADeletedEmployeeIsRefused() {
        Activity detail = detail(rule.login());
        clickText(detail, "薪酬信息");
        Activity wage = rule.next();
        AppRule.type(edits(wage.getWindow().getDecorView(), new ArrayList<>()).get(1), "6222020200112233445");
        // Back is pressed after a card number was typed, so the screen has unsaved input. Instead
        // of finishing, it shows a dialog, whose texts collect then gathers.
        wage.onBackPressed();
        rule.idle();
        assertTrue(!wage.isFinishing());
        List<String> asked = new ArrayList<>();
        collect(ShadowDialog.getLatestDialog().getWindow().getDecorView(), asked);
        assertTrue(asked.toString(), asked.contains("修改尚未保存，确定离开吗？"));
        // The dialog is dismissed rather than confirmed, so the wage screen stays open for the
        // save attempt below.
        ShadowDialog.getLatestDialog().dismiss();

        // With the employee removed on the server, save shows the server's refusal as a toast and
        // leaves the screen open.
        rule.server.part(CardServer.class).removeEmployee(employeeId);
        clickText(wage, "保存");
        assertEquals("员工不存在或已删除", AppRule.toast());
        assertTrue(!wage.isFinishing());
    }

    /**
     * The employee_base permission is withheld for the logged-in mobile. Tapping the wage row must
     * then show the toast and start nothing; getNextStartedActivity returns null when no activity
     * was started.
     */
    @Test
    public void withoutTheBasePermissionAnEmptyWageCardIsNotOpened() {
        rule.server.withhold(AppRule.MOBILE, "employee_base");
        Activity detail = detail(rule.login());
        clickText(detail, "薪酬信息");
        assertEquals("由于您未开通【人事管理】权限，无法执行此操作。请联系企业管理员！", AppRule.toast());
        assertEquals(null, shadowOf(rule.app).getNextStartedActivity());
    }

    /**
     * Follows the avatar path: header image, CropActivity's gallery option, the system picker,
     * CropHandlerActivity, and the upload. Robolectric does not deliver results between
     * activities, so they are replayed down the stack by hand.
     */
    @Test
    public void avatarIsPickedCroppedUploadedAndShownOnTheEmployeeDetail() throws Exception {
        Activity detail = detail(rule.login());
        rule.click(detail, R.id.employee_detail_name_header_img);
        ShadowActivity.IntentForResult cropStart = shadowOf(detail).getNextStartedActivityForResult();
        // rule.show creates and shows the activity that the recorded intent names, since shadowed
        // starts launch nothing on their own.
        Activity crop = rule.show(cropStart.intent);
        assertTrue(crop instanceof CropActivity);
        assertTrue(AppRule.texts(crop).toString(), AppRule.texts(crop).containsAll(java.util.Arrays.asList("头像", "拍照", "从相册选择")));

        shadowOf(rule.app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        rule.click(crop, R.id.tv_crop_gallery);
        ShadowActivity.IntentForResult pick = shadowOf(crop).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // The picker's result is a file URI to a real JPEG from photo, so the crop flow has an
        // image it can decode.
        shadowOf(crop).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo())));
        rule.idle();
        // After idling, the crop screen has started the handler for a result. That intent is
        // needed again when its result is replayed.
        ShadowActivity.IntentForResult handlerStart = shadowOf(crop).getNextStartedActivityForResult();
        Activity handler = rule.show(handlerStart.intent);
        assertTrue(handler instanceof CropHandlerActivity);
        // The window's focus, as the system gives it, puts the picture under the crop box.
        handler.onWindowFocusChanged(true);
        rule.idle();
        assertTrue(AppRule.texts(handler).toString(), AppRule.texts(handler).containsAll(java.util.Arrays.asList("裁剪", "使用")));

        // 使用 is the right text button of the title bar inside crop_handler_title. Tapping it
        // uploads the cropped picture.
        View use = handler.findViewById(R.id.crop_handler_title).findViewById(R.id.btn_text_right);
        rule.click(use);
        JsonObject sent = rule.server.part(CardServer.class).received("POST /v1/employee/update_avatar/");
        assertEquals(employeeId, sent.get("id").getAsString());
        String url = sent.get("head_img_url").getAsString();
        // The URL in the request body must equal the one the server part stored on the employee,
        // so the upload and the update agree.
        assertEquals(url, rule.server.part(EmployeeServer.class).employee(employeeId).get("head_img_url").getAsString());
        assertTrue(handler.isFinishing());

        // The results go back as the system hands them: the crop screen's to the picker, its own to the detail.
        shadowOf(crop).receiveResult(handlerStart.intent, shadowOf(handler).getResultCode(), shadowOf(handler).getResultIntent());
        rule.idle();
        assertEquals("上传头像成功", AppRule.toast());
        assertTrue(crop.isFinishing());
        // The crop screen's own result carries the uploaded URL under the imgUri extra.
        assertEquals(url, shadowOf(crop).getResultIntent().getStringExtra("imgUri"));
    }

    /**
     * Two card sides are kept on the device for a new employee. The upload list is then opened
     * from the More tab, and it must show today's date heading and one 银行卡 row per side.
     */
    @Test
    public void bankCardSidesKeptOnTheDeviceAreListedForUpload() throws Exception {
        MainActivity main = rule.login();
        String companyNo = rule.server.account(AppRule.MOBILE).get("company_no").getAsString();
        JsonObject fields = new JsonObject();
        fields.addProperty("emp_name", "张三");
        fields.addProperty("work_status", 2);
        employeeId = rule.server.addEmployee(companyNo, fields).get("id").getAsString();
        // The card's two sides taken on the device, as the two-sided card screen keeps them: with no add time.
        List<EmployeeDataDetail> sides = new ArrayList<>();
        for (String side : new String[]{"face", "back"}) {
            // Each side gets its own copy of the photo in the app's files dir, so the two entries
            // point at two distinct existing files.
            File shot = new File(rule.app.getFilesDir(), "card_" + side + ".jpg");
            java.nio.file.Files.copy(photo().toPath(), shot.toPath());
            EmployeeDataDetail detail = new EmployeeDataDetail();
            detail.setView("1");
            detail.setUrl(shot.getPath());
            sides.add(detail);
        }
        // keepOnDevice files the list under the employee's JSON with the given codes and label.
        // 银行卡 is the text each listed row is later expected to show.
        AppRule.keepOnDevice(rule.server.part(EmployeeServer.class).employee(employeeId), "3", "银行卡", "2", sides);

        // More tab, the files waiting for upload: the day the sides were taken, and a row for each
        ((ViewPager2) main.findViewById(R.id.view_pager)).setCurrentItem(4, false);
        // Switching pages posts work, so the loop is idled before rl_up is looked up and tapped.
        rule.idle();
        rule.click(main, R.id.rl_up);
        Activity uploads = rule.next();
        assertTrue(uploads instanceof UploadActivity);
        // waitFor keeps evaluating the lambda until it gives a non-null list. Here that is the
        // screen's texts once the employee's name has appeared, since the list fills after
        // loading.
        List<String> shown = rule.waitFor("the sides listed", () -> texts(uploads).contains("张三") ? AppRule.texts(uploads) : null);
        // The heading is compared with today's date in yyyy年MM月dd日 form under Locale.CHINA, so the
        // check holds on whatever day the test runs.
        assertTrue(shown.toString(), shown.contains(new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA).format(new Date())));
        // frequency counts exact matches, so exactly two rows must read 银行卡, one for each kept
        // side.
        assertEquals(shown.toString(), 2, java.util.Collections.frequency(shown, "银行卡"));
    }

    // ============ the user's way ============

    /** Tab 2, the department's row, the employee's row: the employee detail of 张三 in 销售部. */
    private Activity detail(MainActivity main) {
        // The department, the employee and the wage form are all put on the server before any tab
        // is opened, so the lists and the detail read them when first shown.
        String companyNo = rule.server.account(AppRule.MOBILE).get("company_no").getAsString();
        JsonObject sales = rule.server.part(EmployeeServer.class).addDepartment(companyNo, "销售部", null);
        JsonObject fields = new JsonObject();
        fields.addProperty("emp_name", "张三");
        fields.addProperty("dep_id", sales.get("id").getAsString());
        fields.addProperty("work_status", 2);
        employeeId = rule.server.addEmployee(companyNo, fields).get("id").getAsString();
        rule.server.part(EmployeeDetailServer.class).putForm(companyNo, WAGE_FORM);
        // The bottom bar's child at index 2 is tapped by position. If the tab order changed,
        // another tab would be opened.
        View tab = ((ViewGroup) main.findViewById(R.id.v_bottom_tab)).getChildAt(2);
        rule.click(tab);
        clickText(main, "销售部");
        // rule.next gives the activity the previous tap started: first the department's employee
        // list, then the detail.
        clickText(rule.next(), "张三");
        Activity detail = rule.next();
        assertTrue(detail instanceof EmployeeDetailActivity);
        // The returned texts are dropped. The call only idles the loop, so the detail's rows exist
        // before the caller searches them.
        texts(detail);
        return detail;
    }

    /** A picture in the phone's gallery. */
    private File photo() throws Exception {
        // Writes a 400 by 400 solid blue bitmap as JPEG at quality 90 into the cache dir. Each
        // call overwrites the same path with the same content.
        File file = new File(rule.app.getCacheDir(), "photo.jpg");
        Bitmap bitmap = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /**
     * Depth-first walk that adds the text of every TextView, EditText and Button included, with no
     * visibility check, so hidden views are collected too.
     */
    private static void collect(View view, List<String> texts) {
        if (view instanceof TextView) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }

    /**
     * The same depth-first walk as collect, but it gathers EditText views. It returns the list it
     * was given, so callers can index it directly.
     */
    private static List<EditText> edits(View view, List<EditText> found) {
        if (view instanceof EditText) found.add((EditText) view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) edits(((ViewGroup) view).getChildAt(i), found);
        }
        return found;
    }

    /** Clicks the view showing this text, or its nearest ancestor that takes clicks. */
    private void clickText(Activity activity, String text) {
        // Idles first, so rows posted by the last action exist before the search.
        texts(activity);
        View view = AppRule.find(activity.getWindow().getDecorView(), text);
        assertTrue("no \"" + text + "\" in " + AppRule.texts(activity), view != null);
        while (!view.hasOnClickListeners() && !(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
        if (!view.hasOnClickListeners()) view = AppRule.clickable(view);
        rule.click(view);
    }


    /** The texts a user sees once the screen's frames have run. */
    private List<String> texts(Activity activity) {
        rule.idle();
        return AppRule.texts(activity);
    }
}

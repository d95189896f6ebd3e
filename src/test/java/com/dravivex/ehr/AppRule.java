package com.dravivex.ehr;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dravivex.ehr.module.mpublic.mvp.ui.login.LoginInputPhoneActivity;
import com.dravivex.ehr.module.mpublic.mvp.ui.login.LoginPasswordActivity;
import com.dravivex.ehr.ui.MainActivity;
import com.eltafen.ehrcommon.view.edit.EhrInputView;

import org.junit.rules.ExternalResource;
import org.junit.runner.Description;
import org.junit.runners.model.Statement;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import ehrserver.EhrServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app as a user starts it: the server stand-in on a loopback port, and the app's host setting
 * (m_api_pre, m_api_host, as ChangeHostActivity writes it) pointing at it before the app starts.
 * Each screen shown is printed (its class and visible texts) and drawn to target/screens.
 */
public class AppRule extends ExternalResource {

    public final EhrServer server = new EhrServer();
    public Application app;
    private int shown;
    private String test = "app";

    @Override
    public Statement apply(Statement base, Description description) {
        test = description.getTestClass().getSimpleName() + "." + description.getMethodName();
        return super.apply(base, description);
    }

    @Override
    protected void before() throws IOException {
        server.start(0);
        // The host setting is on the device before the app starts: the test class is
        // @LazyApplication(ON), so the app is made and started only by getApplication() below.
        Path prefs = RuntimeEnvironment.getTempDirectory().createIfNotExists("com.dravivex.ehr-dataDir").resolve("shared_prefs");
        Files.createDirectories(prefs);
        Files.write(prefs.resolve("mmkv.default.xml"), ("<?xml version='1.0' encoding='utf-8' standalone='yes' ?>\n<map>\n"
                + "<string name=\"m_api_pre\">http://</string>\n<string name=\"m_api_host\">" + server.hostSetting()
                + "</string>\n</map>\n").getBytes(StandardCharsets.UTF_8));
        // Each test's app is a new process; ARouter keeps its start in a static, so it starts again here.
        try {
            Field hasInit = ARouter.class.getDeclaredField("hasInit");
            hasInit.setAccessible(true);
            hasInit.set(null, false);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        app = RuntimeEnvironment.getApplication();
    }

    @Override
    protected void after() {
        server.stop();
    }

    /** The account that {@link #login()} makes and logs in: the owner of a company. */
    public static final String MOBILE = "13900000000", PASSWORD = "secret1";

    /**
     * Makes a company owner's account on the server and logs it in as a user does: launcher, guide,
     * phone, the SMS screen's password link, password. Shows and returns the MainActivity reached.
     */
    public MainActivity login() {
        server.addAccount(MOBILE, PASSWORD, "老板", "示例公司");
        Activity password = passwordScreen(MOBILE);
        ((EhrInputView) password.findViewById(R.id.pubEivPassword)).getEdittext().setText(PASSWORD);
        click(password, R.id.pubBtnSubmit);
        Activity main = next();
        if (!(main instanceof MainActivity)) throw new AssertionError("login reached " + main);
        return (MainActivity) main;
    }

    /** Launcher, guide, "register", the privacy dialog agreed, the phone typed and sent. */
    public Activity submitPhone(String phone) {
        launch();
        Activity guide = next();
        click(guide, R.id.btn_register);
        Activity input = next();
        assertTrue(input instanceof LoginInputPhoneActivity);
        if (ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()) {
            ShadowDialog.getLatestDialog().findViewById(R.id.btnPrivacyAgreen).performClick();
        }
        ((EditText) input.findViewById(R.id.pubEditPhone)).setText(phone);
        input.findViewById(R.id.pub_iv_privacy_input_phone).performClick();
        click(input, R.id.pubBtnNext);
        return next();
    }

    /** A known phone goes to the SMS login, whose "password login" link opens the password screen. */
    public Activity passwordScreen(String phone) {
        Activity sms = submitPhone(phone);
        click(sms, R.id.pubTvPasswordLogin);
        Activity password = next();
        assertTrue(password instanceof LoginPasswordActivity);
        return password;
    }

    /** Clicks an enabled view of the activity and lets the app answer. */
    public void click(Activity activity, int id) {
        idle();
        View view = activity.findViewById(id);
        assertTrue(activity.getClass().getSimpleName() + " button enabled", view.isEnabled());
        view.performClick();
        idle();
    }

    /** The text of the last toast shown. */
    public static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView()).getText().toString();
    }

    /** Starts the manifest's launcher activity. */
    public Activity launch() {
        return show(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    /** Shows the activity that the app started last, or fails if it started none. */
    public Activity next() {
        Intent intent = shadowOf(app).getNextStartedActivity();
        if (intent == null) {
            throw new AssertionError("no screen was started");
        }
        return show(intent);
    }

    public Activity show(Intent intent) {
        ActivityController<Activity> controller = Robolectric.buildActivity(activityClass(intent), intent);
        Activity activity = controller.setup().get();
        idle();
        record(activity);
        return activity;
    }

    /** Lets the main looper and the server's answers run. */
    public void idle() {
        for (int i = 0; i < 50; i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        ShadowLooper.idleMainLooper();
    }

    /** The visible texts of the activity's views, in layout order. */
    public static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text.length() == 0) {
                text = ((TextView) view).getHint();
            }
            if (text != null && text.length() > 0) {
                texts.add(text.toString());
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    private void record(Activity activity) {
        System.out.println("screen " + activity.getClass().getName() + " " + texts(activity));
        View root = activity.getWindow().getDecorView();
        int width = Math.max(root.getWidth(), 1), height = Math.max(root.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens/" + test);
        dir.mkdirs();
        File png = new File(dir, String.format("%02d-%s.png", ++shown, activity.getClass().getSimpleName()));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    @SuppressWarnings("unchecked")
    private Class<Activity> activityClass(Intent intent) {
        try {
            return (Class<Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}

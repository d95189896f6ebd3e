package com.dravivex.ehr;

import android.app.Activity;
import android.app.Application;
import android.app.job.JobScheduler;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.core.app.JobIntentService;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dravivex.common.sdk.entity.EmployeeDataDetail;
import com.dravivex.common.sdk.entity.EmployeeDetail;
import com.dravivex.common.sdk.service.AccountAuthorityService;
import com.dravivex.ehr.api.ApiClient;
import com.dravivex.ehr.api.ApiEHR;
import com.dravivex.ehr.api.ApiRetrofitImp;
import com.dravivex.ehr.db.employee.DataInfo;
import com.dravivex.ehr.db.employee.Employee;
import com.dravivex.ehr.db.employee.EmployeeUtil;
import com.dravivex.ehr.module.mpublic.mvp.ui.login.LoginInputPhoneActivity;
import com.dravivex.ehr.module.mpublic.mvp.ui.login.LoginPasswordActivity;
import com.dravivex.ehr.ui.MainActivity;
import com.eltafen.common.architecture.integration.AppManager;
import com.eltafen.ehrcommon.view.edit.EhrInputView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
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

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import app.util3.AppUtils;
import app.util3.OrganizationCache;
import app.util3.SelectHolder;
import dalravex.exocrengine.EXIDCardResult;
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
        // So are the API singletons, whose Retrofit services belong to the app they were made in: that
        // app's component is gone once its test ends (onTerminate), and their calls would fail with it.
        ApiEHR.mApiEHR = null;
        ApiRetrofitImp.mApiRetrofitImp = null;
        try {
            Field client = ApiClient.class.getDeclaredField("apiClient");
            client.setAccessible(true);
            client.set(null, null);
            // The app's caches of the organization and of the picked options, and the default bus, whose
            // subscribers are the last app's screens.
            SelectHolder.cleanAllSelectUtil();
            Field instance = OrganizationCache.class.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
            Field database = com.dravivex.ehr.db.DaoUtil.class.getDeclaredField("daoSession"); // the last app's database
            database.setAccessible(true);
            database.set(null, null);
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
            // JobIntentService keeps each service's queue, with the JobScheduler of the app it was made in.
            Field enqueuers = JobIntentService.class.getDeclaredField("sClassWorkEnqueuer");
            enqueuers.setAccessible(true);
            ((java.util.Map<?, ?>) enqueuers.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        mainThreadCallbacks();
        com.dravivex.ehr.ui.more.upload.UploadService.running = false; // a static of the last test's app
        // The open activities of the last test's app, which the activity list (a static) still holds.
        AppManager appManager = AppManager.getAppManager();
        for (Activity activity : appManager.getActivityList()) {
            appManager.removeActivity(activity);
        }
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * On a device Retrofit answers enqueued calls on the main thread, as the app's callbacks expect (they
     * touch views and show dialogs). Retrofit tells a device by the VM's name, so its platform is made
     * while the name is Android's; it is kept for the sandbox, and the name is put back at once.
     */
    private static void mainThreadCallbacks() {
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName("retrofit2.Platform", true, AppRule.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        } finally {
            System.setProperty("java.vm.name", vm);
        }
    }

    @Override
    protected void after() {
        // The app ends with its test: calls still under way are cancelled, as they die with a process.
        if (app instanceof component.AppComponentProvider) {
            ((component.AppComponentProvider) app).getAppComponent().okHttpClient().dispatcher().cancelAll();
        }
        server.stop();
    }

    /** The account that {@link #login()} makes and logs in: the owner of a company. */
    public static final String MOBILE = "13900000000", PASSWORD = "secret1";

    /**
     * Makes a company owner's account on the server and logs it in as a user does: launcher, guide,
     * phone, the SMS screen's password link, password. Shows and returns the MainActivity reached.
     */
    public MainActivity login() {
        return login(company -> { });
    }

    /** As {@link #login()}, the test setting up the owner's company (given its number) first, e.g. buying an edition. */
    public MainActivity login(java.util.function.Consumer<String> company) {
        company.accept(server.addAccount(MOBILE, PASSWORD, "老板", "示例公司").get("company_no").getAsString());
        Activity password = passwordScreen(MOBILE);
        type(((EhrInputView) password.findViewById(R.id.pubEivPassword)).getEdittext(), PASSWORD);
        click(password, R.id.pubBtnSubmit);
        Activity main = next();
        if (!(main instanceof MainActivity)) throw new AssertionError("login reached " + main);
        runQueuedJobs();
        return (MainActivity) main;
    }

    /**
     * Runs the work queued for the permission job (AccountAuthorityService) as the system runs it:
     * Robolectric's JobScheduler keeps queued jobs without running them.
     */
    public void runQueuedJobs() {
        JobScheduler scheduler = app.getSystemService(JobScheduler.class);
        if (scheduler.getPendingJob(AccountAuthorityService.JOB_ID) == null) return;
        scheduler.cancel(AccountAuthorityService.JOB_ID);
        runJob(AccountAuthorityService.class);
    }

    /** Runs a job service's work once, as the system does for the work queued for it, and lets the app answer. */
    public void runJob(Class<? extends JobIntentService> type) {
        try {
            JobIntentService service = Robolectric.buildService(type).create().get();
            Method work = type.getDeclaredMethod("onHandleWork", Intent.class);
            work.setAccessible(true);
            work.invoke(service, new Intent());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        idle();
    }

    /** Launcher, guide, "register", the privacy dialog agreed, the phone typed and sent. */
    public Activity submitPhone(String phone) {
        launch();
        Activity guide = next();
        click(guide, R.id.btn_register);
        Activity input = next();
        assertTrue(input instanceof LoginInputPhoneActivity);
        if (ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()) {
            click(ShadowDialog.getLatestDialog().findViewById(R.id.btnPrivacyAgreen));
        }
        type(input.findViewById(R.id.pubEditPhone), phone);
        click(input.findViewById(R.id.pub_iv_privacy_input_phone));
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

    /** Clicks a shown, enabled view of the activity, as a user can, and lets the app answer. */
    public void click(Activity activity, int id) {
        idle();
        click(activity.findViewById(id), activity.getClass().getSimpleName() + " button");
    }

    /** Clicks a view that a user sees ({@link #laidOut}), enabled (a list's row through its list), and lets the app answer. */
    public void click(View view) {
        click(view, "view");
    }

    private void click(View view, String what) {
        assertTrue(what + " shown", laidOut(view));
        assertTrue(what + " enabled", view.isEnabled());
        if (!view.hasOnClickListeners() && view.getParent() instanceof AdapterView) {
            // A list's row: the list takes the tap and hands it to its item listener.
            AdapterView<?> list = (AdapterView<?>) view.getParent();
            int position = list.getPositionForView(view);
            list.performItemClick(view, position, list.getItemIdAtPosition(position));
        } else {
            view.performClick();
        }
        idle();
    }

    /** Types into a field that a user sees ({@link #laidOut}) and can edit, as a user does. */
    public static void type(TextView field, String text) {
        assertTrue("field shown", laidOut(field));
        assertTrue("field enabled", field.isEnabled());
        field.setText(text);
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
        return show(waitFor("a screen to be started", () -> shadowOf(app).getNextStartedActivity()));
    }

    /**
     * Lets the app and the server run until found gives a value (not null, not false), whichever answer
     * comes first, and returns it; fails once 30 s have passed without one.
     */
    public <T> T waitFor(String what, java.util.function.Supplier<T> found) {
        long bound = System.currentTimeMillis() + 30_000;
        T value = found.get();
        while (value == null || Boolean.FALSE.equals(value)) {
            if (System.currentTimeMillis() > bound) throw new AssertionError("waited in vain for " + what);
            idle();
            value = found.get();
        }
        return value;
    }

    public Activity show(Intent intent) {
        ActivityController<Activity> controller = Robolectric.buildActivity(activityClass(intent), intent);
        Activity activity = controller.setup().get();
        controllers.put(activity, controller);
        idle();
        record(activity);
        return activity;
    }

    private final java.util.Map<Activity, ActivityController<Activity>> controllers = new java.util.HashMap<>();

    /**
     * The phone turns to the orientation that the activity asks for, as the system turns it: the activity is made
     * anew unless its manifest entry says it handles the change (configChanges). Returns the activity shown after.
     */
    public Activity turn(Activity activity) {
        boolean land = activity.getRequestedOrientation() == android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        RuntimeEnvironment.setQualifiers(land ? "+land" : "+port");
        ActivityController<Activity> controller = controllers.get(activity);
        controller.configurationChange(app.getResources().getConfiguration());
        idle();
        controllers.put(controller.get(), controller);
        record(controller.get());
        return controller.get();
    }

    /**
     * Lets the main looper and the server's answers run. The looper's clock moves on 20 ms a step, as a
     * device's does, so layout passes (frames) and the app's short delays run too.
     */
    public void idle() {
        for (int i = 0; i < 50; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        ShadowLooper.idleMainLooper();
    }

    /**
     * Keeps these files on the device as the employee's documents of one type waiting for upload, as the document
     * screens save them; employee is the server's record.
     */
    public static void keepOnDevice(JsonObject employee, String type, String typeName, String max,
                                    List<EmployeeDataDetail> files) {
        String id = employee.get("id").getAsString();
        Gson gson = new Gson();
        Employee kept = new Employee(id, employee.get("emp_name").getAsString(),
                gson.toJson(gson.fromJson(employee, EmployeeDetail.class)), "[]");
        kept.setCompanyinfo(AppUtils.getCompanyInfo());
        kept.setDataInfo(new DataInfo(id, type, typeName, "0", max, "1", files, new ArrayList<>(files)));
        EmployeeUtil.saveEmployee(kept);
    }

    /** The views of this type in the tree under view, depth first. */
    public static <T extends View> List<T> all(View view, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(view)) found.add(type.cast(view));
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) found.addAll(all(((ViewGroup) view).getChildAt(i), type));
        }
        return found;
    }

    /** The first view under this one that a user sees ({@link #laidOut}) and that takes clicks (a row's own click area), or null. */
    public static View clickable(View view) {
        if (view.getVisibility() != View.VISIBLE || view.getWidth() == 0 || view.getHeight() == 0) return null;
        if (view.hasOnClickListeners()) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = clickable(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Whether a user sees the view: it and every parent up to the window are visible and were laid out
     * with a width and a height above zero.
     */
    public static boolean laidOut(View view) {
        for (Object parent = view; parent instanceof View; parent = ((View) parent).getParent()) {
            View shown = (View) parent;
            if (shown.getVisibility() != View.VISIBLE || shown.getWidth() == 0 || shown.getHeight() == 0) return false;
        }
        return true;
    }

    /** The text view under this one, seen by a user ({@link #laidOut}), that shows exactly this text, or null. */
    public static TextView find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE || view.getWidth() == 0 || view.getHeight() == 0) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return laidOut(view) ? (TextView) view : null;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** One side of an ID card as the OCR engine hands it over (1 front, 2 back), its picture a light card on a dark table. */
    public static EXIDCardResult idCardSide(int side) {
        EXIDCardResult result = new EXIDCardResult();
        result.b = side;
        result.n = Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888);
        result.n.eraseColor(android.graphics.Color.DKGRAY);
        int[] card = new int[500 * 316];
        java.util.Arrays.fill(card, android.graphics.Color.WHITE);
        result.n.setPixels(card, 0, 500, 150, 142, 500, 316);
        return result;
    }

    /** The texts of the activity's views that a user sees ({@link #laidOut}), in layout order. */
    public static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE || view.getWidth() == 0 || view.getHeight() == 0) {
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

    /**
     * Prints the screen and draws it to a PNG at twice its size. Robolectric's legacy graphics paint
     * backgrounds and images but no text (its native graphics has no library for Linux on Arm in the
     * nativeruntime jar here), so each visible text is drawn over the picture at its view's place.
     */
    private void record(Activity activity) {
        System.out.println("screen " + activity.getClass().getName() + " " + texts(activity));
        View root = activity.getWindow().getDecorView();
        int width = Math.max(root.getWidth(), 1), height = Math.max(root.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        ByteArrayOutputStream drawn = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, drawn);
        File dir = new File("target/screens/" + test);
        dir.mkdirs();
        File png = new File(dir, String.format("%02d-%s.png", ++shown, activity.getClass().getSimpleName()));
        try {
            BufferedImage image = new BufferedImage(width * 2, height * 2, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = image.createGraphics();
            g.setColor(Color.WHITE);
            g.fillRect(0, 0, width * 2, height * 2);
            g.drawImage(ImageIO.read(new ByteArrayInputStream(drawn.toByteArray())), 0, 0, width * 2, height * 2, null);
            g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
            g.scale(2, 2);
            drawTexts(root, g);
            g.dispose();
            ImageIO.write(image, "png", png);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Each visible TextView's text (or hint) in its colour and size, wrapped to the view's width. */
    private static void drawTexts(View view, Graphics2D g) {
        if (view.getVisibility() != View.VISIBLE || view.getWidth() == 0 || view.getHeight() == 0) {
            return;
        }
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            boolean hint = textView.getText().length() == 0;
            CharSequence text = hint ? textView.getHint() : textView.getText();
            if (text != null && text.length() > 0) {
                int[] at = new int[2];
                view.getLocationInWindow(at);
                int left = at[0] + textView.getTotalPaddingLeft(), top = at[1] + textView.getTotalPaddingTop();
                int room = Math.max(view.getWidth() - textView.getTotalPaddingLeft() - textView.getTotalPaddingRight(), 1);
                g.setFont(new Font(Font.SANS_SERIF, Font.PLAIN, Math.max(Math.round(textView.getTextSize()), 6)));
                g.setColor(new Color(hint ? textView.getCurrentHintTextColor() : textView.getCurrentTextColor(), true));
                FontMetrics metrics = g.getFontMetrics();
                List<String> lines = wrap(text.toString(), metrics, room);
                int y = top + Math.max((view.getHeight() - textView.getTotalPaddingTop() - textView.getTotalPaddingBottom()
                        - lines.size() * metrics.getHeight()) / 2, 0) + metrics.getAscent();
                for (String line : lines) {
                    int x = left;
                    if ((textView.getGravity() & android.view.Gravity.HORIZONTAL_GRAVITY_MASK) == android.view.Gravity.CENTER_HORIZONTAL) {
                        x += Math.max((room - metrics.stringWidth(line)) / 2, 0);
                    }
                    g.drawString(line, x, y);
                    y += metrics.getHeight();
                }
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                drawTexts(((ViewGroup) view).getChildAt(i), g);
            }
        }
    }

    private static List<String> wrap(String text, FontMetrics metrics, int room) {
        List<String> lines = new ArrayList<>();
        for (String paragraph : text.split("\n")) {
            StringBuilder line = new StringBuilder();
            for (int i = 0; i < paragraph.length(); i++) {
                if (line.length() > 0 && metrics.stringWidth(line.toString() + paragraph.charAt(i)) > room) {
                    lines.add(line.toString());
                    line.setLength(0);
                }
                line.append(paragraph.charAt(i));
            }
            lines.add(line.toString());
        }
        return lines;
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

/*
 * Keeps process-wide state for the app: the application Context, a list of open activities, the
 * current company, cached company info and a department list. onCreate sets appContext first.
 * Outside LeakCanary's analyzer process it then installs leak watching, initialises DaoUtil,
 * ApiClient, StatisticsUtil, CrashHandlerUtil and the charting Utils, and creates the department
 * list. Static helpers finish registered activities by class or all at once. handleResultCode uses
 * the same activity list and the stored "login_info" entry to send the user back to login. Company
 * info is read lazily from the config store and then cached in a static field.
 */
package com.dravivex.ehr;

import android.app.Activity;
import android.content.Context;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;

import com.dravivex.ehr.api.ApiClient;
import com.dravivex.ehr.common.ToastUtil;
import com.dravivex.ehr.db.DaoUtil;
import com.dravivex.ehr.db.config.ConfigUtil;
import com.dravivex.common.sdk.entity.Company;
import com.dravivex.ehr.entity.CompanyInfo;
import com.dravivex.ehr.entity.EmployeeDepartment;
import com.dravivex.ehr.ui.more.account.login.LoginActivity;
import com.dravivex.ehr.util.AppVersionUtil;
import com.dravivex.ehr.util.CrashHandlerUtil;
import com.dravivex.ehr.util.LogUtil;
import com.dravivex.ehr.util.StatisticsUtil;
import com.github.mikephil.charting.utils.Utils;
import com.squareup.leakcanary.LeakCanary;
import com.squareup.leakcanary.RefWatcher;

import java.util.ArrayList;
import java.util.List;

public class MApplication extends MultiDexApplication {

    /**
     * Set only in onCreate outside the analyzer process, so getRefWatcher returns null otherwise.
     */
    private RefWatcher refWatcher;
    /**
     * setCompany also assigns this field, and it persists the same object under "login_info"
     * first; writing the field directly skips that persistence.
     */
    public static Company currentCompany;
    /**
     * Memory cache for getCompanyInfo; while it is null, each call reloads it from the config
     * store.
     */
    private static CompanyInfo companyInfo;

    /**
     * Created in onCreate, and only outside the analyzer process; it is null until then.
     */
    private List<EmployeeDepartment> departments;
    /**
     * Assigned at the start of onCreate, before any initialiser runs; it is null before onCreate.
     */
    public static Context appContext;

    public static boolean isActive = false;

    public List<EmployeeDepartment> getDepartments() {
        return departments;
    }

    public void setDepartments(List<EmployeeDepartment> departments) {
        // Clears and refills the existing list instead of replacing it, so a reference obtained
        // earlier from getDepartments sees the new contents. Passing that same list back in would
        // empty it before addAll runs.
        this.departments.clear();
        this.departments.addAll(departments);
    }

    // ----------------------------- activity 栈管理 start -----------------------
    public static List<Activity> activities = new ArrayList<>();

    /**
     * The list holds strong references; finishing an activity elsewhere in this class does not
     * remove its entry, only removeActivity does.
     */
    public static void addActivity(Activity activity) {
        activities.add(activity);
    }

    public static void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    // 关闭指定activity
    public static void closeActivity(Class activityClass) {
        // Matches by canonical class name, not by instance, and finishes only the first match in
        // registration order; later instances of the same class stay open.
        for (Activity activity : activities) {
            if (activity.getClass().getCanonicalName().equals(activityClass.getCanonicalName())) {
                activity.finish();
                break;
            }
        }
    }

    public static boolean isActivityAlive(Class activityClass) {
        // True when any registered activity has the same canonical class name, even if it is
        // already finishing, since only list membership is checked.
        for (Activity activity : activities) {
            if (activity.getClass().getCanonicalName().equals(activityClass.getCanonicalName())) {
                return true;
            }
        }
        return false;
    }

    public static void exitApp() {
        // Finishes every registered activity and clears isActive; the entries stay in the list
        // until removeActivity is called for them.
        for (Activity activity : activities) {
            activity.finish();
        }
        isActive = false;
    }
    // ----------------------------- activity 栈管理 end -----------------------

    public static void setCompanyInfo(CompanyInfo companyInfo) {
        // Replaces only the in-memory cache; nothing is written to the config store.
        MApplication.companyInfo = companyInfo;
    }

    public static CompanyInfo getCompanyInfo() {
        // On the first call, or whenever the cache is null, reads the object stored under
        // "company_info"; if nothing is stored the cache stays null and the next call tries again.
        if (companyInfo == null)
            companyInfo = ConfigUtil.getObjectConfigValue("company_info", CompanyInfo.class);

        return companyInfo;
    }

    // 设置当前登录用户
    public static void setCompany(Company company) {
        // Persists before updating the static field, so afterwards the stored "login_info" entry
        // and currentCompany hold the same object.
        ConfigUtil.save("login_info", company);
        currentCompany = company;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        MultiDex.install(this);
        appContext = this;
        System.out.println("MApplication.onCreate");
        LogUtil.log("系统版本：" + new AppVersionUtil(appContext).getReleaseVersion());
        // Initialisation is skipped inside LeakCanary's separate analysis process, which leaves
        // refWatcher and departments null there.
        if (!LeakCanary.isInAnalyzerProcess(this)) {
            this.refWatcher = LeakCanary.install(this);
            DaoUtil.init(this);
            ApiClient.getInstance();
            StatisticsUtil.init(this);
            CrashHandlerUtil.init(this);
            Utils.init(this);
            this.departments = new ArrayList<>();
        }
    }

    public static RefWatcher getRefWatcher(Context context) {
        // Casts the application context to MApplication, so the given context must belong to this
        // application.
        MApplication application = (MApplication) context.getApplicationContext();
        return application.refWatcher;
    }

    public static boolean isDemo() {
        // Demo only when info exists and its Boolean flag is non-null and true; a null flag counts
        // as not demo.
        return getCompanyInfo() != null && getCompanyInfo().getDemo() != null && getCompanyInfo().getDemo();
    }

    // 这些结果码会结束所有页面、清除登录信息并回到登录页
    public static void handleResultCode(int needToLoginResultCode) {
        // For example, 10206 first shows a centered toast and then takes the shared path: finish
        // each registered activity, delete "login_info" and start LoginActivity as a new task.
        // 12002 only shows a toast, and any other code does nothing.
        switch (needToLoginResultCode) {
            case 401:
            case 10202:
            case 10203:
            case 10206:
                if (needToLoginResultCode == 10206) {
                    ToastUtil.showCenterToast(appContext, "该企业已经禁用或者移除您的账号");
                }
                for (Activity a : activities) {
                    a.finish();
                }
                ConfigUtil.delete("login_info");
                LoginActivity.startThisNewTask(appContext);
                break;
            case 12002:
                ToastUtil.showToast(appContext, "该员工不存在");
                break;
            default:
                break;
        }
    }
}

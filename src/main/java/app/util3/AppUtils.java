/*
 * Keeps login, company, edition and user state in the KeyValueStore cache store and answers
 * questions from it, alongside stateless helpers for URLs, string encoding, device IDs, activity
 * checks and type codes. The loginSuccess overloads write the access token and login flag.
 * setCompanyInfo then writes company_info, edition_code, edition_name and is_subscription, which
 * the edition checks read back later. logout resets push registration, removes the token, user,
 * company and edition entries and sets the login flag false. H5 and API base URLs come from cached
 * overrides with built-in fallbacks, and getMMKVKey scopes cache keys by company number and user
 * account.
 */
package app.util3;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.eltafen.common.architecture.integration.AppManager;
import com.dravivex.common.sdk.R;
import com.dravivex.common.sdk.core.GlobalConfiguration;
import com.dravivex.common.sdk.entity.CompanyInfo;
import com.dravivex.common.sdk.entity.HomePartAgenda;
import com.dravivex.common.sdk.entity.HomeWrapCard;
import com.dravivex.common.sdk.entity.HomeWrapCardItem;
import com.dravivex.common.sdk.entity.LoginBean;
import com.dravivex.common.sdk.entity.SubscriptionBean;
import com.dravivex.common.sdk.entity.UserInfo;
import com.dravivex.common.sdk.utils.DeviceUtil;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.config.AppKeys;

import app.util2.Logger;

import push.PushUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import storage.KeyValueStore;

import display.DisplayUtils;

/**
 * app util
 */
public class AppUtils {

    //<editor-fold desc="账户辅助工具">

    public static boolean isLogin() {
        // The flag is written true by each loginSuccess overload and set false, not removed, by
        // logout.
        return KeyValueStore.CacheStore.decodeBoolean("login_success");
    }

    public static void logout() {
        // The push calls run first because they read company_info and device_token before the
        // cache entries below are cleared.
        if(TextUtils.isEmpty(getCompanyInfo().getCompanyNo())){
            PushUtil.subscribeTopicCompanyNoNull(getCompanyInfo().getCompanyNo());
        }
        PushUtil.setUserAccountNull(KeyValueStore.CacheStore.decodeString("user_account"));
        PushUtil.setAliasNull(KeyValueStore.CacheStore.decodeString("device_token"));

        // In-memory holders are cleared alongside the cached keys so no session data survives in
        // either place.
        ManagerInit.getInstance().clearData();
        SelectHolder.cleanAllSelectUtil();
        OrganizationCache.getInstance().clearData();

        KeyValueStore.CacheStore.removeKey("schedule_periods_config");

        KeyValueStore.CacheStore.removeKey("user_info");

        KeyValueStore.CacheStore.removeKey("login_info");
        KeyValueStore.CacheStore.removeKey("access_token");
        KeyValueStore.CacheStore.encode("login_success", false);

        // Once company_info is gone, getCompanyInfo returns a blank CompanyInfo and getCompanyNo2
        // returns ""; removing edition_code makes every edition check return false.
        KeyValueStore.CacheStore.removeKey("company_info");
        KeyValueStore.CacheStore.removeKey("is_subscription");
        KeyValueStore.CacheStore.removeKey("edition_code");
    }

    public static void saveUUID(String uuid) {
        KeyValueStore.CacheStore.encode("uuid", uuid);
    }

    /**
     * 管理员信息
     */
    public static UserInfo getUserInfo() {
        // Never returns null: a missing entry yields an empty UserInfo, so callers test its fields
        // rather than the reference.
        UserInfo userInfo = KeyValueStore.CacheStore.decodeParcelable("user_info", UserInfo.class);
        return userInfo == null ? new UserInfo() : userInfo;
    }

    /**
     * 是否是试用用户
     */
    public static boolean isFreeVersion() {
        // equals on the constant keeps a missing edition_code (null) from throwing; it simply
        // gives false.
        return "personal_edition".equals(KeyValueStore.CacheStore.decodeString("edition_code"));
    }

    /**
     * 是否是灰名单用户
     */
    public static boolean isGrayUser() {
        // Reads the bean stored by loginSuccess(LoginBean); a missing bean or an empty gray token
        // both give false.
        LoginBean loginBean = KeyValueStore.CacheStore.decodeParcelable("login_user", LoginBean.class);
        return loginBean != null && ! TextUtils.isEmpty(loginBean.getGraytoken());
    }

    /**
     * 检查是否是企业版或者集团版，超级用户，可使用小工具
     */
    public static boolean isSuperVip() {
        // True for either paid tier, so it equals isEnterpriseEdition() || isGroupEdition().
        String version = KeyValueStore.CacheStore.decodeString("edition_code");
        //企业版本判断
        return "enterprise_edition".equals(version) || "group_edition".equals(version);
    }

    /**
     * 是否是集团版
     */
    public static boolean isGroupEdition() {
        String version = KeyValueStore.CacheStore.decodeString("edition_code");
        //集团版本判断
        return "group_edition".equals(version);
    }

    /**
     * 是否是企业版
     */
    public static boolean isEnterpriseEdition() {
        String version = KeyValueStore.CacheStore.decodeString("edition_code");
        //企业版本判断
        return "enterprise_edition".equals(version);
    }


    /**
     * 获取token
     */
    public static String getAccessToken() {
        return KeyValueStore.CacheStore.decodeString("access_token");
    }

    public static String getUUID() {
        return KeyValueStore.CacheStore.decodeString("uuid");
    }

    public static String getUserAccount() {
        return KeyValueStore.CacheStore.decodeString("user_account");
    }
    //</editor-fold>


    //<editor-fold desc="非全局辅助工具">

    /**
     * 返回传递进来的字符串对应的头像
     *
     * @param context
     * @param name    中文最多显示后两个名字
     */
    public static NameDrawable getNameDrawable(Context context, String name) {
        // Default font size is 15sp converted to pixels for the current display.
        return getNameDrawable(context, name, DisplayUtils.sp2px(context, 15.0F));
    }

    public static NameDrawable getNameDrawable(Context context, String name, int fontSize) {
        // Null is treated as an empty name so the length check below cannot throw.
        if (name == null) {
            name = "";
        }
        // Names of three or more characters keep only their last two: "张小明" shows "小明", "Alice"
        // shows "ce"; shorter names are shown whole.
        return NameDrawable.builder().beginConfig().textColor(
                Color.WHITE).fontSize(fontSize).endConfig()
                .buildRound(name.length() >= 3 ? name.substring(name.length() - 2) : name, ContextCompat.getColor(context,
                        R.color.c0BB27A));
    }

    public static String getH5BaseUrl2() {
        // Fixed base that, unlike getH5BaseUrl, ignores the cached m_h5_base override.
        return "https://h5.service.example/";
    }

    /**
     * h5地址和接口依赖分离
     */
    public static String getH5BaseUrl() {
        String base = KeyValueStore.CacheStore.decodeString("m_h5_base");

        // An empty or missing override falls back to the built-in HTTPS host, so the result is
        // never empty.
        return TextUtils.isEmpty(base) ? "https://" + "m.service.example/" : base;
    }

    public static String getH5BaseUrlAndAppMajor() {
        String base = KeyValueStore.CacheStore.decodeString("m_h5_base");

        // "appMajor/" is appended directly, so a cached base is expected to end with "/" as the
        // fallback does.
        return (TextUtils.isEmpty(base) ? "https://" + "m.service.example/" : base) + "appMajor/";
    }

    public static String getBaseUrl() {
        String pre = KeyValueStore.CacheStore.decodeString("m_api_pre");
        String host = KeyValueStore.CacheStore.decodeString("m_api_host");

        return (TextUtils.isEmpty(pre) ? "https://" : pre) + (TextUtils.isEmpty(host) ? "api.service.example/" : host);
    }

    public static String getSource(Context context) {
        String msg = "";
        try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo appInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // Reads the CHANNEL meta-data entry from the manifest; a NameNotFoundException leaves
            // the result as "".
            msg = appInfo.metaData.getString("CHANNEL", "");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return msg;
    }

    public static String getMMKVKey(String str) {
        // The account is reread only when non-empty, which turns a null account into "" before
        // joining.
        String myAccount = AppUtils.getUserAccount();
        if (!TextUtils.isEmpty(myAccount)) {
            myAccount = AppUtils.getUserAccount();
        } else {
            myAccount = "";
        }
        // Example: "homeCards" with company "C1" and account "u1" gives "homeCards_C1_u1"; with
        // neither it gives "homeCards__".
        return str + "_" + getCompanyNo2() + "_" + myAccount;
    }


    public static String getCompanyNo2() {
        CompanyInfo info = getCompanyInfo();
        // Normalises a null company number to "" so keys built from it never contain "null".
        return TextUtils.isEmpty(info.getCompanyNo()) ? "" : info.getCompanyNo();
    }

    public static String decode(String str) {
        if (str == null) {
            return "";
        }
        try {
            return URLDecoder.decode(str, "utf-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset every Java platform must support, so this rethrow only wraps an
            // unexpected failure.
            throw new RuntimeException(e.getMessage(), e);
        }
    }

    public static String encode(String str) {
        if (str == null) {
            return "";
        }
        try {
            String content = URLEncoder.encode(str, "UTF-8");
            // Converts form encoding to plain percent-encoding: "a b*~" encodes to "a+b*%7E" and
            // leaves here as "a%20b%2A~".
            content = content.replace("+", "%20").replace("*", "%2A").replace("%7E", "~").replace("#", "%23");
            return content;
        } catch (Exception e) {
            throw new RuntimeException(e.getMessage(), e);
        }
    }

    public static String encrypt(String str) {
        if (str == null) {
            return "";
        }
        //编码
        return Base64.encodeToString(DesUtils.encodeDes(str.getBytes(), "YOUR_KEY"), Base64.NO_WRAP);
    }

    public static String getUUID(Context context) {
        // The ID lives both in the cache store under "uuid" and in this file, and the cached value
        // wins whenever present.
        File uuid = new File(AppFileStorage.getStoragePath("/.ehr/ehr_uuid"));
        OutputStreamWriter writer = null;
        String temp = null;
        if (! uuid.exists()) {
            // 文件不存在
            temp = getUUID();
            // Cache hit: the file is not created or consulted.
            if (! TextUtils.isEmpty(temp)) {
                return temp;
            }

            try {
                // First run: create the file, build a device UUID, save it to the cache, then
                // write it to the file so both sources agree.
                uuid.createNewFile();
                //和sp一致 存储到sp
                DeviceUtil deviceUtil = new DeviceUtil(context);
                String uuid1 = deviceUtil.buildUUID();
                temp = uuid1;
                AppUtils.saveUUID(uuid1);
                writer = new OutputStreamWriter(new FileOutputStream(uuid), StandardCharsets.UTF_8);
                writer.write(uuid1);
                writer.close();
            } catch (Exception e) {
                e.printStackTrace();
                // Closes the writer if the failure happened after it was opened.
                if (writer != null) {
                    try {
                        writer.close();
                    } catch (IOException ex) {
                        ex.printStackTrace();
                    }
                }
            }
        } else {
            //文件存在
            temp = getUUID();
            if (! TextUtils.isEmpty(temp)) {
                return temp;
            }

            BufferedReader br;
            try {
                br = new BufferedReader(new FileReader(uuid));
                String ln;//单行读取字符串
                // Only the first line of the file is taken as the ID; an empty file leaves temp
                // null.
                if ((ln = br.readLine()) != null) {
                    temp = ln;
                }
                br.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
        // Last resort when neither source produced a value; this freshly built ID is returned
        // without being stored.
        if (TextUtils.isEmpty(temp)) {
            DeviceUtil deviceUtil = new DeviceUtil(context);
            temp = deviceUtil.buildUUID();
        }
        return temp;
    }

    public static boolean fileOk(String path) {
        File file = new File(path);
        // An existing but zero-length file counts as not ready.
        return file.exists() && file.length() > 0;
    }

    public static boolean isPic(String fileName) {
        fileName = fileName.toLowerCase();
        if (TextUtils.isEmpty(fileName)) {
            return false;
        }
        // Matches an extension anywhere in the lower-cased name, so "png_notes.txt" also returns
        // true.
        return fileName.contains("jpg") || fileName.contains("png") || fileName.contains("bmp")
                || fileName.contains("jpeg") || fileName.contains("gif");
    }

    public static String getJoinFormDetailUrl(String id,@Nullable  String empId) {
        // empId is appended only when non-empty: ("7", null) yields
        // ".../appMajor/joinFormDetail?formId=7".
        return AppUtils.getH5BaseUrlAndAppMajor() + "joinFormDetail?formId=" + id + (TextUtils.isEmpty(empId)?"" :("&empId=" + empId));
    }

    public static String getAboutPage() {
        return AppUtils.getH5BaseUrl() + "about.html";
    }

    public static String getUserAgreementPage() {
        return AppUtils.getH5BaseUrlAndAppMajor() + "userAgreement";
    }

    public static String getPurchasePage() {
        return AppUtils.getH5BaseUrl() + "about.html";
    }



    /**
     * 是否是册载的类型  单项 (101)，身份证 (102)，证书 /激活码 (103)，银行卡 (106)
     */
    public static boolean isCard(String cardType) {
        // Accepts codes 102, 106, 107 and 108; 101 is handled by isSingle and 103, 104, 105 and
        // 109 by isCertificate.
        return "102".equals(cardType) || "106".equals(cardType) || "107".equals(cardType) || "108".equals(cardType);
    }

    public static boolean isBankCard(String cardType) {
        return "106".equals(cardType);
    }

    public static boolean isIdOriginal(String cardType) {
        return "102".equals(cardType);
    }

    /**
     * 是否是证书类型 单项 (101)，身份证 (102)，证书 /激活码 (103)，银行卡 (106)
     */
    public static boolean isCertificate(String cardType) {
        return "103".equals(cardType) || "104".equals(cardType) || "105".equals(cardType) || "109".equals(cardType);
    }

    public static boolean isLaborContract(String contractType) {
        return "204".equals(contractType) || "202".equals(contractType);
    }

    public static boolean isDoubleOrFloat(String value) {
        Pattern p2 = Pattern.compile("^[-\\+]?[.\\d]*$");
        // Allows an optional sign followed by any mix of digits and dots, so "1.2.3", "." and ""
        // all match.
        return p2.matcher(value).matches();
    }

    //录音文件
    public static boolean isRecord(String fileType) {
        // Only the first character is checked: "2x" and "30" both count as recordings.
        return fileType.startsWith("2") || fileType.startsWith("3");
    }

    public static boolean isBasicHR() {
        KeyValueStore.CacheStore.decodeString("edition_code");
        return false;
    }

    public static boolean isSingle(String data) {
        return "101".equals(data);
    }

    public static boolean installPkgByFile(Context context, File file) {
        // Returns false only for a missing file; otherwise the install intent is always started.
        if (!file.exists()) return false;

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            String authority = "com.dravivex.ehr.fileprovider";
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
            Uri contentUri =
                    FileProvider.getUriForFile(context, authority, file);
            String packageName = "com.android.packageinstaller";
            // Grants the content URI explicitly to the installer package in addition to the intent
            // flags.
            context.grantUriPermission(packageName, contentUri,
                    Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }

        context.startActivity(intent);
        return true;
    }

    /**
     * 跳转到应用信息页面
     * @param ac             activity instance
     * @param requestCode    requestCode
     */
    public static void jumpAppDetail(Activity ac, int requestCode) {
        // An unusable activity is logged and skipped so startActivityForResult is not called on a
        // finishing or destroyed activity.
        if(! isActivityAvailable(ac)){
            Logger.INSTANCE.e("activity status error",new IllegalStateException());
            return;
        }
        // The result returns to the activity's onActivityResult under requestCode.
        ac.startActivityForResult(getAppManageIntent(ac), requestCode);
    }

    public static Intent getAppManageIntent(Context context){
        Intent intent;
        try {
            intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        }catch(Exception e){
            // If building the app-details intent throws, the broader all-applications settings
            // screen is used.
            intent = new Intent(android.provider.Settings.ACTION_MANAGE_ALL_APPLICATIONS_SETTINGS);
        }
        return intent;
    }

    public static boolean isActivityAvailable(Activity ac){
        if(ac == null){
            return false;
        }
        if(ac.isFinishing()){
            Logger.INSTANCE.d(" activity is finishing :"+ac.getClass().getSimpleName());
            return false;
        }
        // isDestroyed exists only from API 17, hence the version guard before calling it.
        if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1 && ac.isDestroyed()){
            Logger.INSTANCE.d(" activity is destroyed :"+ac.getClass().getSimpleName());
            return false;
        }
        return true;
    }

    /**
     * Inverse of isActivityAvailable without logging: true for null, finishing or destroyed
     * activities.
     */
    public static boolean isDestroy(Activity activity) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed())
            return true;
        return false;
    }

    public static boolean isActivityRunning(Class aClass) {
        if(GlobalConfiguration.mAppContext != null) {
            // Returns false until the app context is set; otherwise scans the activity stack kept
            // by AppManager.
            if (AppManager.getAppManager().getActivityList().size() > 0) {
                for (Activity activity : AppManager.getAppManager().getActivityList()) {
                    // Compares simple names only, so same-named classes in different packages also
                    // match.
                    if (activity.getClass().getSimpleName().equals(aClass.getSimpleName())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public static boolean isActivityRunning(String aClass) {
        if(GlobalConfiguration.mAppContext != null) {
            if (AppManager.getAppManager().getActivityList().size() > 0) {
                for (Activity activity : AppManager.getAppManager().getActivityList()) {
                    // Expects a simple class name such as "MainActivity", not a fully qualified
                    // one.
                    if (activity.getClass().getSimpleName().equals(aClass)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * 推送开关是否打开
     * 不区分厂商
     *
     * @return true-打开， false-关闭
     */
    public static boolean systemPushOpen() {
        // Uses the global application context, so it must be set before this is called.
        NotificationManagerCompat notification = NotificationManagerCompat.from(GlobalConfiguration.mAppContext);
        return notification.areNotificationsEnabled();
    }

    public static String getProcessName(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if(am == null) {
            return "";
        }
        // Matches this process's pid against the running processes; "" when the service, the list
        // or a name is unavailable.
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if(processes == null) {
            return "";
        }
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            if (info.pid == android.os.Process.myPid()) {
                if(info.processName != null) {
                    return info.processName;
                }
            }
        }
        return "";
    }

    /**
     * 是否是礼包
     */
    public static boolean isGift() {
        List<SubscriptionBean> subscription = AppUtils.getCompanyInfo().getSubscription();
        // Only the first subscription's gift flag is consulted; a null or empty list gives false.
        return subscription != null && subscription.size()>0 && subscription.get(0).isIs_gift();
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        PackageInfo packageInfo = null;
        try {
            // Flag 0 requests no extra package data; NameNotFoundException leaves packageInfo
            // null, meaning not installed.
            packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
        }
        // 返回 PackageInfo 不为空证明手机安装过该包
        return packageInfo != null;
    }
    //</editor-fold>


    //region S2首页视图相关业务逻辑函数
    public static String getDepJobStr(String dep, String job) {
        String result = "";

        // Example: ("研发/后端", "Java") gives "后端 | Java"; department alone gives its last path
        // segment; job alone gives the job.
        if (TextUtils.isEmpty(dep) && TextUtils.isEmpty(job))
            result = "未填写部门岗位";
        else {
            String depStr = "";

            // 部门
            if (! TextUtils.isEmpty(dep)) {
                if (dep.contains("/")) {
                    String[] deps = dep.split("/");
                    dep = deps[deps.length - 1];
                }
                depStr = dep;
            }

            // 岗位
            if (! TextUtils.isEmpty(depStr)) {
                if (TextUtils.isEmpty(job))
                    result = depStr;
                else
                    result = depStr + " | " + job;
            } else if (! TextUtils.isEmpty(job))
                result = job;
        }

        return result;
    }
    //endregion


    //<editor-fold desc="企业注册辅助工具">

    public static void setCompanyInfo(CompanyInfo e) {
        // A null demo flag defaults to true before caching.
        if (e.getDemo() == null) {
            e.setDemo(true);
        }
        KeyValueStore.CacheStore.encode("company_info", e);
        // String concatenation stores a null edition as "null", which matches none of the edition
        // checks.
        KeyValueStore.CacheStore.encode("edition_code", e.getEdition_code() + "");
        KeyValueStore.CacheStore.encode("edition_name", e.getEdition_name() + "");
        // 格式：是否付费:公司全称
        KeyValueStore.CacheStore.encode("is_subscription", (! isFreeVersion()) + ":" + e.getFullname());
        // Subscribes push to the company-number topic so company-wide messages reach this device.
        PushUtil.subscribeTopicCompanyNo(e.getCompanyNo());
    }

    public static CompanyInfo getCompanyInfo() {
        CompanyInfo info = KeyValueStore.CacheStore.decodeParcelable("company_info", CompanyInfo.class);
        return info == null ? new CompanyInfo() : info;
    }

    public static String getEditionName() {
        String editionName = KeyValueStore.CacheStore.decodeString("edition_name");
        // Falls back to the personal-edition label when no edition name is cached.
        return TextUtils.isEmpty(editionName)?"个人版":editionName;
    }

    public static void loginSuccess(String accessToken, CompanyInfo companyInfo) {
        // Token and login flag are written before the permission request and the company info are
        // handled.
        KeyValueStore.CacheStore.encode("access_token", accessToken);
        KeyValueStore.CacheStore.encode("login_success", true);
        PermissionChecker.getInstance().getAccountPermission();
        setCompanyInfo(companyInfo);
    }

    public static void loginSuccess(LoginBean loginBean) {
        // The whole bean is cached under login_user, which isGrayUser reads.
        KeyValueStore.CacheStore.encode("login_user", loginBean);
        KeyValueStore.CacheStore.encode("access_token", loginBean.getAccesstoken());
        KeyValueStore.CacheStore.encode("login_success", true);
    }

    public static void loginSuccess(LoginBean bean, CompanyInfo info) {
        loginSuccess(bean);
        // Writes the token and flag a second time with the same values; only this call stores the
        // company info.
        loginSuccess(bean.getAccesstoken(), info);
    }


    public static void refreshUserinfo(UserInfo response) {
        KeyValueStore.CacheStore.encode("user_info", response);
        // user_account feeds getMMKVKey, so refreshing the user changes the scope of per-user
        // cache keys.
        KeyValueStore.CacheStore.encode("user_account", response.getAccount());
        PushUtil.setUserAccount(response.getAccount());
        // The push alias is taken from the cached device_token.
        PushUtil.setAlias(KeyValueStore.CacheStore.decodeString("device_token"));
    }

    /**
     * 从缓存的首页卡片中取出人事提醒里的生日和入职周年项
     */
    public static List<HomePartAgenda> getHomePartAgendas() {
        // The home cards are cached per company and account through getMMKVKey.
        String str=KeyValueStore.CacheStore.decodeString(getMMKVKey("homeCards"));
        List<HomeWrapCard> cardList=null;
        if(!TextUtils.isEmpty(str)){
            cardList=JsonUtils.parseArray(str,HomeWrapCard.class);
        }

        if (cardList != null && cardList.size() > 0) {
            List<HomePartAgenda> reData = new ArrayList<>();
            for (HomeWrapCard e : cardList) {
                // Only the first card titled "人事提醒" with a non-empty item list is used; with no
                // such card the method returns null.
                if ("人事提醒".equals(e.getTitle()) && e.getObj().getList() != null && e.getObj().getList().size() > 0) {
                    for (HomeWrapCardItem item : e.getObj().getList()) {
                        if (item.getType().equals("birthday") || item.getType().equals("anniversary")) {
                            reData.add(new HomePartAgenda(item.getTitle(), item.getNum(), item.getType()));
                        }
                    }
                    // Pads when fewer than two items matched: none yields both placeholders with
                    // count 0; one yields the missing type with count 0.
                    if (reData.size() == 0) {
                        reData.add(new HomePartAgenda("即将生日", 0, "birthday"));
                        reData.add(new HomePartAgenda("即将入职周年", 0, "anniversary"));
                    } else if (reData.size() == 1) {
                        boolean isbirthday = reData.get(0).getType().equals("birthday");
                        reData.add(new HomePartAgenda(isbirthday ? "即将入职周年" : "即将生日", 0, isbirthday ? "anniversary" : "birthday"));
                    }
                    return reData;
                }
            }
        }
        return null;
    }

    /**
     * 取出url的最后一段
     */
    public static String getUserId(String url) {
        String[] strings;
        if (TextUtils.isEmpty(url)) return "";
        // Example: "a/b/123" gives "123"; String.split drops trailing empty strings, so "a/b/"
        // gives "b".
        if((strings=url.split("/")).length>0){
            for (String str : strings) {
                // Each segment is logged under the UrlLogic tag.
                Log.d("UrlLogic", str);
            }
            return strings[strings.length - 1];
        }else{
            return "";
        }
    }

    public static void startWxLogin(Context context) {
        Log.d("WxLogin", "start " + AppKeys.WX_APP_ID);
        IWXAPI api = WXAPIFactory.createWXAPI(context, AppKeys.WX_APP_ID);
        // The app ID is registered with the client before the auth request is sent.
        api.registerApp(AppKeys.WX_APP_ID);
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // The state value is returned with the auth response so the reply can be matched to this
        // request.
        req.state = "wechat_sdk_login";
        api.sendReq(req);
    }

    public static String getUpgradeUrl() {
        // Fixed upgrade page with the bottom button hidden through the query flag; it ignores the
        // m_h5_base override.
        return "https://h5.service.example/purchase?hideBottomBtn=true";
    }

    //endregion

    public static String getAnalyticsUrl() {
        // Fixed endpoint that is not affected by the cached m_api_host override used by
        // getBaseUrl.
        return "https://rec2.service.example/blg";
    }
}

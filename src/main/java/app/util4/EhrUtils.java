/*
 * Static helpers for an HR app: code/label tables and the select-dialog items built from them,
 * display strings for department and job text, cache keys scoped to the current company and
 * account, a company switch that resets local state and refetches remote data, a recently-viewed
 * employee list kept as JSON, ID-card image crops saved to temp files, and date pickers, sound and
 * vibration. Most select-item methods pass a pair of parallel arrays to getSelectItem, and
 * getBitmaps returns six crops in the order getPaths expects. Shared state is the lazily built
 * proxyServer, two static date formats and the public, partly non-final arrays, so writes to any
 * array change every later dialog.
 */
package app.util4;

import bitmap.BitmapUtil;
import app.helper.CommonUtil;
import app.helper.DateUtils2;
import app.helper.EventBusUtils;
import app.helper.ImageLoaderUtils;
import app.helper.ListUtils;
import app.helper.PeopleLimitDialogs;
import app.helper.RedDotUtil;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.collection.ArrayMap;
import androidx.collection.SimpleArrayMap;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.FileProvider;

import com.danikula.videocache.HttpProxyCacheServer;
import com.dravivex.common.sdk.core.GlobalConfiguration;
import com.dravivex.common.sdk.entity.CompanyInfo;
import com.dravivex.common.sdk.entity.DialogSelectItem;
import com.dravivex.common.sdk.entity.EmployeeDataDetail;
import com.dravivex.common.sdk.entity.EmployeeDepartment;
import com.dravivex.common.sdk.entity.EmployeeDetail;
import com.dravivex.common.sdk.entity.EmployeeFragmentLabelCount;
import com.dravivex.common.sdk.entity.RedDot;
import com.dravivex.common.sdk.entity.UserInfo;
import com.dravivex.common.sdk.event.RefreshEvent;
import com.dravivex.ehr.api.ApiEHR;
import com.dravivex.ehr.api.ApiResultElement;
import com.dravivex.ehr.api.ApiResultList;
import com.dravivex.ehr.api.ApiResultSingle;
import com.dravivex.ehr.api.IApiCallBack;
import com.dravivex.ehr.db.config.ConfigUtil;
import com.dravivex.ehr.entity.EhrConfig;
import com.dravivex.ehr.entity.EmployeeStatus;
import com.dravivex.ehr.ui.basis.BrowserActivity;
import com.dravivex.ehr.ui.employee.add.EmployeeAddItem;
import com.dravivex.ehr.ui.employee.manage.EmployeeManageListActivity;
import com.dravivex.oldehr.R;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.lang.reflect.Field;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.util3.AppFileStorage;
import app.util3.AppUtils;
import app.util3.DepManageManager;
import app.util3.OrganizationCache;
import app.util3.PermissionChecker;
import app.util3.SelectHolder;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import com.google.gson.reflect.TypeToken;
import component.AppComponentHolder;
import storage.KeyValueStore;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import statistics.chart.ChartDataBuilder;

/**
 * 人事工具类
 */

public class EhrUtils {

    /**
     * 参加入职动作事件
     */
    public static final String joiningConfirmEvent = "joining-confirm";

    /**
     * 离职发起
     */
    public final static String leaveStartPath = "leave/start";

    /**
     * 离职确认
     */
    public final static String leaveConfirmPath = "leave/confirm";

    /**
     * 离职项目调整
     */
    public final static String leaveAdjustPath = "leave/adjust";

    /**
     * 重新入职
     */
    public final static String leaveRejoinPath = "leave/re-join";

    /**
     * 离职撤销
     */
    public final static String leaveUndoPath = "leave/undo";

    /**
     * 转岗撤销
     */
    public final static String transferUndoPath = "hr-manage/transfer-undo";

    /**
     * 转岗编辑
     */
    public final static String transferPath = "hr-manage/transfer";


    /**
     * Hex color strings in the form getHtmlFormatTextColor places unquoted into a font tag's color
     * attribute.
     */
    public final static String colorDarkText = "#323232";

    public final static String colorGray = "#a0a0a0";

    public final static String colorMediumGray = "#787878";

    public final static String colorOrange = "#ff9900";

    public final static String colorRed = "#F44336";

    public final static String colorGreen = "#0bb27a";

    public final static String colorBlue = "#2D8CF0";

    public final static String colorSlateGray = "#80848F";


    // ------------------------  获取操作类型 start ---------------------------
    /**
     * 删除
     */
    public final static String actionDelete = "delete";


    /**
     * 更新
     */
    public final static String actionUpdate = "update";

    /**
     * 添加
     */
    public final static String actionAdd = "add";
    // ------------------------  获取操作类型 end ---------------------------

    public static HttpProxyCacheServer proxyServer;

    /**
     * Shared codes for two-choice tables: sex, yes/no and interview method reuse 1 and 2, except
     * that "no" is 0.
     */
    public static final int valueOne = 1;
    public static final int valueTwo = 2;
    /**
     * Each Names array pairs by index with the Values array below it, so both must keep the same
     * length and order; getSelectItem reads values[i] as the code for names[i]. Here value 4 is
     * the pending-leave status that filterLeaveEmployee drops.
     */
    public static final String[] workStatusNames = {"试用", "正式", "在职", "待离职", "已离职"};
    public static final int[] workStatusValues = {1, 2, 3, 4, 5};
    public static String[] workTypeNames = new String[]{"全职", "兼职", "实习", "退休返聘", "劳务派遣", "劳务外包"};
    public static int[] workTypeValues = new int[]{0, 1, 2, 3, 4, 5};
    public static String[] probationNames = new String[]{"无试用期", "1个月", "2个月", "3个月", "4个月", "5个月", "6个月"};
    public static int[] probationValues = new int[]{0, 1, 2, 3, 4, 5, 6};
    /**
     * The last label, meaning not filled in, maps to 0, so code 0 sits at the end of the dialog,
     * not at the front.
     */
    public static final String[] workAgeNames = new String[]{"3个月内","6个月内","6个月~1年","1~3年","3~5年","5~10年","10年以上","未填写"};
    public static final int[] workAgeValues = new int[]{1, 2, 3, 4, 5, 6, 7, 0};
    public static String[] sexNames = new String[]{"男", "女"};
    public static int[] sexValues = new int[]{valueOne, valueTwo};
    public static final String[] yesNoNames = new String[]{"是", "否"};
    public static final int[] yesNoValues = new int[]{valueOne, 0};
    /**
     * Codes are not in label order (vocational entries are 8 to 10, junior college is 4), so a
     * label's index never equals its code; getEducationItems(5, null) selects index 7.
     */
    public static String[] educationNames = new String[]{"小学", "初中", "高中", "职高", "中专", "技校", "大专", "本科", "硕士", "博士", "其他"};
    public static int[] educationValues = new int[]{1, 2, 3, 8, 9, 10, 4, 5, 6, 7, 11};
    public static final String[] partyNames = new String[]{"中共党员", "共青团员", "普通居民", "中共预备党员", "民革党员", "民盟盟员", "民建会员", "民进会员", "农工党党员", "致公党党员", "九三学社社员", "台盟盟员", "无党派民主人士"};
    public static final int[] partyValues = new int[]{1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13};
    public static String[] certificateNames = new String[]{"身份证", "港澳居民来往内地通行证", "台湾居民来往大陆通行证", "外国护照", "其他"};
    public static int[] certificateValues = new int[]{1, 2, 3, 4, 5};
    public static String[] interviewNames = new String[]{"现场面试", "电话面试"};
    public static int[] interviewValues = new int[]{valueOne, valueTwo};
    public static String[] workExperienceNames = new String[]{"1年以下", "1-3年", "3-5年", "5-10年", "10年以上", "不限"};
    public static int[] workExperienceValues = new int[]{1, 2, 3, 4, 5, 0};
    public static String[] jobEducationNames = new String[]{"不限", "高中及以上", "大专及以上", "本科及以上", "硕士及以上", "博士"};
    public static int[] jobEducationValues = new int[]{0, 3, 4, 5, 6, 7};

    /**
     * Display order puts code 3 before code 2, so getDepTypeToString must search by value, not
     * index.
     */
    public static final String[] depTypeNames = {"公司", "业务主体", "部门"};
    public static final int[] depTypeValues = {1, 3, 2};

    /**
     * Both formats are shared static instances; convertDateFormat parses with the first and prints
     * with the second.
     */
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    public static final SimpleDateFormat chineseDateFormat = new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA);


    /**
     * Label types in display order; getSortEmployeeCountLabel always shows the first two, shows
     * the rest only with a positive count, and uses types 22 and 21 to fill up to four.
     */
    public static final int[] employeeCountLabelTypes = new int[]{2, 20, 22, 21, 24, 25, 26};


    /**
     * 创建本地代理
     */
    public static HttpProxyCacheServer createProxyServer(Context context) {
        // The library keeps at most five cached files on disk; getProxy is the entry point that
        // reuses one instance.
        return new HttpProxyCacheServer.Builder(context)
                .maxCacheFilesCount(5)
                .build();
    }

    /**
     * 添加重置选择
     */
    public static void addResetSelectItem(String content, List<DialogSelectItem> list) {
        // Only the content is set, so the item keeps DialogSelectItem's default type, id and
        // selection.
        DialogSelectItem dialogSelectItem = new DialogSelectItem();
        dialogSelectItem.setContent(content);
        list.add(dialogSelectItem);
    }

    /**
     * Throws ParseException when the input doesn't start with a yyyy-MM-dd date; the output only
     * swaps in the Chinese year, month and day markers.
     */
    public static String convertDateFormat(String dateString) throws ParseException {
        // 解析原始字符串为 Date 对象
        Date date = dateFormat.parse(dateString);
        // 将 Date 对象转换为中文日期格式的字符串
        return chineseDateFormat.format(date);
    }

    /**
     * 异步回调
     */
    public interface CompleteCallback {
        /**
         * Called by changeCompany once the red-dot request finishes, on success or failure alike.
         */
        void onComplete();
    }

    /**
     * Switches the active company: the locally held info is patched, then the stored info is
     * replaced with the server's copy before the organization, selection, permission and
     * department caches are reset. Two requests then run in parallel; only the red-dot request
     * drives completeCallback, while the config request just refreshes the cached EhrConfig and
     * ignores failures.
     */
    public static void changeCompany(ApiResultSingle<CompanyInfo> netCompanyInfo, String companyNo, String companyName, CompleteCallback completeCallback) {
        // 更新本地的数据
        CompanyInfo companyInfo = AppUtils.getCompanyInfo();
        companyInfo.setCompanyNo(companyNo);
        companyInfo.setFullname(companyName);
        AppUtils.setCompanyInfo(netCompanyInfo.getData());

        OrganizationCache.getInstance().clearData();
        // Raises a flag in the key-value store for code that reloads the organization data just
        // cleared.
        KeyValueStore.CacheStore.encode("update_organization", true);
        SelectHolder.cleanAllSelectUtil();

        EmployeeManageListActivity.notifyConfigCache = null;
        PermissionChecker.getInstance().getAccountPermission();
        DepManageManager.getInstance().initDepManage();
        KeyValueStore.CacheStore.removeKey("schedule_periods_config");
        // completeCallback runs in both branches, so the caller is told once the request ends,
        // whatever its outcome.
        ApiEHR.getInstance().getRedDot(new IApiCallBack<ApiResultList<RedDot>>() {
            @Override
            public void onSuccess(ApiResultList<RedDot> result) {
                // An empty or missing list leaves the earlier saved red dots in place, but the
                // refresh event is still posted.
                if (ListUtils.listOk(result.getData())) {
                    RedDotUtil.saveLatestNetRedDots(result.getData());
                }
                EventBusUtils.sendEvent(new RefreshEvent(RefreshEvent.CHANGECOMPANY_REFRESH_REDDOT));
                completeCallback.onComplete();
            }

            @Override
            public void onFailure(String msg) {
                completeCallback.onComplete();
            }
        });
        ApiEHR.getInstance().getConfig(new IApiCallBack<ApiResultSingle<EhrConfig>>() {
            @Override
            public void onFailure(String msg) {

            }

            @Override
            public void onSuccess(ApiResultSingle<EhrConfig> result) {
                CacheManager.getInstance().setEhrConfig(result.getData());
            }
        });
        // Posted straight away, before either request answers, so listeners see the new company
        // without the new red dots or config.
        EventBusUtils.sendEvent(new RefreshEvent(RefreshEvent.CHANGE_COMPANY));
    }

    /**
     * Joins the non-empty values, appending the separator after each and then dropping one
     * trailing character, so it matches a one-character separator: ("/", "a", "", "b") builds
     * "a/b/" and returns "a/b". All empty values give "".
     */
    public static String combinationString(String separator, String... s) {
        StringBuilder stringBuilder = new StringBuilder();
        for (String value: s) {
            if (!TextUtils.isEmpty(value)) {
                stringBuilder.append(value).append(separator);
            }
        }
        if (stringBuilder.length() > 0) {
            stringBuilder.delete(stringBuilder.length() - 1, stringBuilder.length());
        }
        return stringBuilder.toString();
    }


    /**
     * Shorthand for the three-argument overload with lastItem true, so the text ends with a
     * line-break tag.
     */
    public static String createDynamicItem(String title, String info) {
        return createDynamicItem(title, info, true);
    }

    /**
     * 照片多余裁剪
     */
    public static void cropPortrait(Activity activity, File file) {
        // Crops the photo in place, since source and destination are the same file URI; UCrop
        // delivers the result to the activity's onActivityResult.
        UCrop.Options options = new UCrop.Options();
        //设置裁剪页面颜色
        options.setActiveWidgetColor(activity.getResources().getColor(R.color.secondary_color));
        options.setToolbarColor(activity.getResources().getColor(R.color.secondary_color));
        options.setStatusBarColor(activity.getResources().getColor(R.color.secondary_color));
        options.setHideBottomControls(true);
        Uri uri = Uri.fromFile(file);
        UCrop.of(uri, uri)
                // 配置裁剪页面横纵比
                .withAspectRatio(5, 7).
                // 配置裁剪页面参数
                        withOptions(options).
                // 启动界面到裁剪界面
                        start(activity);
    }

    /**
     * Server attachments are removed through the API and DELETE_SUCC is posted only after the
     * server confirms; a failure posts nothing. Local files are deleted at once and the
     * picture-count event is posted without waiting.
     */
    public static void deleteOne(EmployeeDataDetail d) {
        if (d.isNetUrl()) {
            ApiEHR.getInstance().deleteAttachment(d.getKey(), new IApiCallBack<ApiResultSingle<JsonElement>>() {
                @Override
                public void onSuccess(ApiResultSingle<JsonElement> attachmentResultApiResultSingle) {
                    EventBusUtils.sendEvent(new RefreshEvent(RefreshEvent.DELETE_SUCC, d));
                }

                @Override
                public void onFailure(String errMsg) {

                }
            });
        } else {
            HrUtils.deleteTempFile(d.getUrl());
            EventBusUtils.sendEvent(new RefreshEvent(RefreshEvent.UPDATE_UP_PICTURE_NUM, d));
        }
    }

    /**
     * Shares the "home_save_close_id" list with saveCloseAdId; a missing key or an empty list both
     * mean the id was never closed.
     */
    public static boolean existSaveCloseAdId(String id) {
        if (ConfigUtil.exist("home_save_close_id")) {
            List<String> list = ConfigUtil.getListConfigData("home_save_close_id", String.class);
            if (ListUtils.listOk(list)) {
                return list.contains(id);
            }
        }
        return false;
    }

    /**
     * Returns a new list without status 4 (pending leave, per workStatusValues); the input is left
     * unchanged and must not be null.
     */
    public static List<EmployeeDetail> filterLeaveEmployee(List<EmployeeDetail> manageDetails) {
        List<EmployeeDetail> list = new ArrayList<>();
        for (EmployeeDetail d :
                manageDetails) {
            // 过滤待离职员工
            if (d.getWorkStatus() == 4) {
                continue;
            }
            list.add(d);
        }
        return list;
    }

    /**
     * Cuts six regions from an ID-card photo and returns them in this order: left block, nation,
     * birth, sex, address, number. Bitmap.createBitmap throws IllegalArgumentException if any
     * region reaches past the image, so the dp-based crops need an image at least as large as the
     * largest dp offset plus size.
     */
    public static ArrayList<Bitmap> getBitmaps(Context context, Bitmap originalBitmap) {

        // 指定裁剪尺寸和起始坐标
        int leftCropWidth = CommonUtil.dp2Px(context, 110); // 裁剪宽度 110dp
        int leftCropHeight = CommonUtil.dp2Px(context, 33); // 裁剪高度 33dp
        int leftCropX = CommonUtil.dp2Px(context, 73); // 左边距 73dp
        int leftCropY = CommonUtil.dp2Px(context, 30); // 顶部距离 30dp

        // 从原图裁剪区域
        Bitmap leftBitmap = Bitmap.createBitmap(originalBitmap, leftCropX, leftCropY, leftCropWidth, leftCropHeight);


        // 按原图比例指定裁剪尺寸和起始坐标
        int NationY = (int) (originalBitmap.getWidth() * 0.183);
        int NationX = (int) (originalBitmap.getHeight() * 0.25);
        int NationHeight = (int) (originalBitmap.getWidth() * 0.064);
        int NationWidth = (int) (originalBitmap.getHeight() * 0.104);

        // 从原图裁剪区域
        Bitmap NationBitmap = Bitmap.createBitmap(originalBitmap, NationY, NationX, NationHeight, NationWidth);


        // 按原图比例指定裁剪尺寸和起始坐标
        int birthY = (int) (originalBitmap.getWidth() * 0.386);
        int birthX = (int) (originalBitmap.getHeight() * 0.25);
        int birthHeight = (int) (originalBitmap.getWidth() * 0.194);
        int birthWidth = (int) (originalBitmap.getHeight() * 0.104);

        // 从原图裁剪区域
        Bitmap birthBitmap = Bitmap.createBitmap(originalBitmap, birthY, birthX, birthHeight, birthWidth);


        // 按原图比例指定裁剪尺寸和起始坐标
        int sexY = (int) (originalBitmap.getWidth() * 0.185);
        int sexX = (int) (originalBitmap.getHeight() * 0.375);
        int sexHeight = (int) (originalBitmap.getWidth() * 0.351);
        int sexWidth = (int) (originalBitmap.getHeight() * 0.104);

        // 从原图裁剪区域
        Bitmap sexBitmap = Bitmap.createBitmap(originalBitmap, sexY, sexX, sexHeight, sexWidth);


        // 指定裁剪尺寸和起始坐标
        int addressWidth = CommonUtil.dp2Px(context, 192); // 裁剪宽度 192dp
        int addressHeight = CommonUtil.dp2Px(context, 74); // 裁剪高度 74dp
        int addressX = CommonUtil.dp2Px(context, 73); // 左边距 73dp
        int addressY = CommonUtil.dp2Px(context, 133); // 顶部距离 133dp

        // 从原图裁剪区域
        Bitmap addressBitmap = Bitmap.createBitmap(originalBitmap, addressX, addressY, addressWidth, addressHeight);


        // 指定裁剪尺寸和起始坐标
        int numberCropWidth = CommonUtil.dp2Px(context, 255); // 裁剪宽度 255dp
        int numberCropHeight = CommonUtil.dp2Px(context, 30); // 裁剪高度 30dp
        int numberCropX = CommonUtil.dp2Px(context, 137); // 左边距 137dp
        int numberCropY = CommonUtil.dp2Px(context, 219); // 顶部距离 219dp

        // 从原图裁剪区域
        Bitmap numberCropBitmap = Bitmap.createBitmap(originalBitmap, numberCropX, numberCropY, numberCropWidth, numberCropHeight);

        // The list order is the contract with getPaths, which reads the six entries by position.
        ArrayList<Bitmap> arrayList = new ArrayList<>();

        arrayList.add(leftBitmap);
        arrayList.add(NationBitmap);
        arrayList.add(birthBitmap);
        arrayList.add(sexBitmap);
        arrayList.add(addressBitmap);
        arrayList.add(numberCropBitmap);

        return arrayList;
    }


    /**
     * 个人存储标识
     */
    public static String getDBCompanyListKey() {
        // Scopes the stored company list per account; with no account every logged-out user shares
        // the key ending in "null".
        if (HrUtils.getUserAccount() != null) {
            return "CompanyList_" + HrUtils.getUserAccount();
        } else {
            return "CompanyList_null";
        }
    }

    /**
     * Same account scoping as getDBCompanyListKey, with the URL reduced by HrUtils.pruning
     * appended so each page gets its own cached response.
     */
    public static String getDBH5CacheResponseKey(String url) {
        if (HrUtils.getUserAccount() != null) {
            return "H5CacheResponse_" + HrUtils.getUserAccount() + "_" + HrUtils.pruning(url);
        } else {
            return "H5CacheResponse_null_" + HrUtils.pruning(url);
        }
    }

    /**
     * Builds a "btw|start,end" range string; the start is the fixed earliest date or today,
     * depending on ifStart, and the end is DateUtils2.getTargetDay(maxDay).
     */
    public static String getDateRange(int maxDay, boolean ifStart) {
        String range = "btw|";
        if (ifStart) {
            range = range + "2016-01-01";
        } else {
            range = range + DateUtils2.getToday();
        }
        range = range + "," + DateUtils2.getTargetDay(maxDay);
        return range;
    }

    /**
     * With rule false the department is dropped, so only the job title shows. Examples: ("A", "B",
     * true) gives "A>B", ("A", "", true) gives "A", and two empty strings give the not-filled-in
     * text.
     */
    public static String getDepJobName(String depName, String jobTitle, boolean rule) {
        if (!rule) {
            depName = "";
        }
        if (TextUtils.isEmpty(jobTitle) && TextUtils.isEmpty(depName)) {
            return "未填写";
        } else if (!TextUtils.isEmpty(jobTitle) && !TextUtils.isEmpty(depName)) {
            return depName + ">" + jobTitle;
        } else {
            return depName + jobTitle;
        }
    }

    /**
     * Keeps only the last segment of a slash path and joins it to the job with " | ":
     * ("Co/Sales/East", "Rep") gives "East | Rep", and ("Co/Sales", "") gives "Sales". With both
     * empty the combined placeholder is returned.
     */
    public static String getDepJobStr(String depName, String jobName) {
        if (TextUtils.isEmpty(depName) && TextUtils.isEmpty(jobName)) {
            return "未填写部门岗位";
        } else {
            if (!TextUtils.isEmpty(depName) && depName.contains("/")) {
                String[] split = depName.split("/");
                depName = split[split.length - 1];
            }
            if (!TextUtils.isEmpty(depName)) {
                if (TextUtils.isEmpty(jobName)) {
                    jobName = depName;
                } else {
                    jobName = depName + " | " + jobName;
                }
            }
        }
        return jobName;
    }

    /**
     * rule decides whether a missing side is shown as the not-filled-in placeholder or left out:
     * ("", "Rep", "-", true) gives the placeholder then "-Rep", while with false it gives just
     * "Rep".
     */
    public static String getDepJobText(String depName, String jobName, String symbol, boolean rule) {
        if (TextUtils.isEmpty(depName) && TextUtils.isEmpty(jobName)) {
            if (rule) {
                return "未填写" + symbol + "未填写";
            }
            return "";
        } else if (TextUtils.isEmpty(depName)) {
            if (rule) {
                return "未填写" + symbol + jobName;
            }
            return jobName;
        } else if (TextUtils.isEmpty(jobName)) {
            if (rule) {
                return depName + symbol + "未填写";
            }
            return depName;
        }
        return depName + symbol + jobName;
    }

    /**
     * 获取导航路径
     */
    public static List<EmployeeDepartment> getDepNavigate(String depId, List<EmployeeDepartment> list, int type) {
        // Builds a breadcrumb of at most two entries: a root entry holding the whole tree, then
        // the department found for depId. Type 5 omits the root unless depId is the root id
        // itself.
        List<EmployeeDepartment> newlist = new ArrayList<>();
        if (type != 5 || "dep_null".equals(depId)) {
            EmployeeDepartment employeeDepartment = new EmployeeDepartment();
            employeeDepartment.setList(list);
            employeeDepartment.setName(AppUtils.getCompanyInfo().getFullname());
            employeeDepartment.setId("dep_null");
            newlist.add(employeeDepartment);
        }
        if (!TextUtils.isEmpty(depId) && !"dep_null".equals(depId)) {
            EmployeeDepartment department = getDepartmentForId(depId, list);
            // An id not found in the tree still adds an entry, with an empty child list and no
            // name, so the breadcrumb keeps two levels.
            if (department == null) {
                department = new EmployeeDepartment();
                department.setList(new ArrayList<>());
            }
            newlist.add(department);
        }
        return newlist;
    }

    public static List<DialogSelectItem> getDepTypeItems(int priType) {
        return getSelectItem(depTypeNames, depTypeValues, priType, null);
    }

    /**
     * 部门的类型：1--公司；2--部门；3-业务主体
     */
    public static String getDepTypeToString(int depType) {
        // Searches by value because depTypeValues is not in code order; an unknown code gives "".
        for (int j = 0; j < depTypeValues.length; j++) {
            if (depType == depTypeValues[j]) {
                return depTypeNames[j];
            }
        }
        return "";
    }

    /**
     * Depth-first, pre-order search: each node is checked before its children, and the first match
     * in list order wins. id must be non-null, and a null list at any level counts as no match.
     */
    public static EmployeeDepartment getDepartmentForId(String id, List<EmployeeDepartment> departmentList) {
        if (departmentList != null) {
            for (EmployeeDepartment data : departmentList) {
                if (id.equals(data.getId())) {
                    return data;
                } else {
                    // The loop variable is reused to hold the result of searching the children; a
                    // null means keep scanning the siblings.
                    data = getDepartmentForId(id, data.getList());
                    if (data != null) {
                        return data;
                    }
                }
            }
        }
        return null;
    }

    public static List<DialogSelectItem> getEducationItems(int priType, String eduType) {
        return getSelectItem(educationNames, educationValues, priType, eduType);
    }

    /**
     * 获取质量
     */
    public static int getEhrPicQuality() {
        //老旧手机特殊处理
        return isRubbishMobilePhone() ? 80 : 90;
    }

    /***
     * 获取大小
     */
    public static int getEhrPicReq() {
        //老旧手机特殊处理
        return isRubbishMobilePhone() ? 1800 : 2500;
    }

    // Android 7.0 使用FileProvider访问文件
    public static Uri getFileUri(Context context, File file) {
        // From API 24 the URI comes from FileProvider, which throws IllegalArgumentException
        // unless the file sits under a path configured for that authority; older versions use a
        // raw file URI.
        return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) ?
                FileProvider.getUriForFile(context,
                        "com.dravivex.ehr.fileprovider", file)
                : Uri.fromFile(file);
    }

    /**
     * Scoped by company only, unlike buildCacheKey, so every account on the device shares this
     * value for one company.
     */
    public static String getHomeCloseTipsTimeKey() {
        return "home_close_tips_time_" + getCompanyNo3();
    }

    /**
     * The V3 suffix is part of the key, so a new suffix starts a fresh cache entry and leaves the
     * old one unread.
     */
    public static String getHomeFunctionCacheKey() {
        return buildCacheKey("HomeFunctionCacheV3");
    }

    public static String getHomeGoRosterLogKey() {
        return "home_go_roster_lot_" + getCompanyNo3();
    }
    public static String getHomeStatisticsCacheKey() {
        return buildCacheKey("HomeStatisticsCacheV3");
    }

    /**
     * Example: ("#F44336", "x") gives <font color = #F44336>x</font>; the name is inserted without
     * HTML escaping.
     */
    public static String getHtmlFormatTextColor(String color, String name) {
        return "<font color = " + color + ">" + name + "</font>";
    }

    /**
     * Returns -1 for null, empty or non-numeric text, so -1 cannot be told apart from a real
     * parsed -1.
     */
    public static int getIntByString(String str) {
        int i = -1;
        try {
            if (!TextUtils.isEmpty(str)) {
                i = Integer.parseInt(str);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return i;
    }

    public static List<DialogSelectItem> getInterviewMethod(int priType, String type) {
        return getSelectItem(interviewNames, interviewValues, priType, type);
    }

    public static List<DialogSelectItem> getJobPositionEducation(int priType, String type) {
        return getSelectItem(jobEducationNames, jobEducationValues, priType, type);
    }

    /**
     * With isJob the department and job are combined first, so the last-segment cut applies to the
     * joined text: ("A/B", "Job", true, true) gives "A/B>Job", then "B>Job".
     */
    public static String getLastDep(String dep, String job, boolean isJob, boolean oneDepartment) {
        String lastDep = getLastDepName(isJob ? getDepJobName(dep, job, oneDepartment) : dep);
        return TextUtils.isEmpty(lastDep) ? "未填写" : lastDep;
    }

    /**
     * Example: "A/B/C" gives "C"; text without a slash is returned whole, and null or empty gives
     * "".
     */
    public static String getLastDepName(String depName) {
        if (!TextUtils.isEmpty(depName)) {
            if (depName.contains("/")) {
                String[] split = depName.split("/");
                return split[split.length - 1];
            } else {
                return depName;
            }
        } else {
            return "";
        }
    }

    public static List<DialogSelectItem> getPartyItems(int priType, String party) {
        return getSelectItem(partyNames, partyValues, priType, party);
    }


    /**
     * Writes the first six bitmaps as full-quality JPEGs into the ID temp folder, with one shared
     * timestamp in every name, and returns the paths in input order. Fewer than six bitmaps throws
     * IndexOutOfBoundsException before anything is returned.
     */
    public static ArrayList<String> getPaths(ArrayList<Bitmap> arrayList) {

        long timestamp = System.currentTimeMillis();


        String ImagePath1 = AppFileStorage.getStoragePath("/ehr/photo/id_temp/") + "id_name_" + timestamp + ".jpg";
        String ImagePath2 = AppFileStorage.getStoragePath("/ehr/photo/id_temp/") + "id_sex_" + timestamp + ".jpg";
        String ImagePath3 = AppFileStorage.getStoragePath("/ehr/photo/id_temp/") + "id_nation_" + timestamp + ".jpg";
        String ImagePath4 = AppFileStorage.getStoragePath("/ehr/photo/id_temp/") + "id_birth_" + timestamp + ".jpg";
        String ImagePath5 = AppFileStorage.getStoragePath("/ehr/photo/id_temp/") + "id_address_" + timestamp + ".jpg";
        String ImagePath6 = AppFileStorage.getStoragePath("/ehr/photo/id_temp/") + "id_number_" + timestamp + ".jpg";

        BitmapUtil.saveBitmap2file(arrayList.get(0), new File(ImagePath1),Bitmap.CompressFormat.JPEG,100);
        BitmapUtil.saveBitmap2file(arrayList.get(1), new File(ImagePath2),Bitmap.CompressFormat.JPEG,100);
        BitmapUtil.saveBitmap2file(arrayList.get(2), new File(ImagePath3),Bitmap.CompressFormat.JPEG,100);
        BitmapUtil.saveBitmap2file(arrayList.get(3), new File(ImagePath4),Bitmap.CompressFormat.JPEG,100);
        BitmapUtil.saveBitmap2file(arrayList.get(4), new File(ImagePath5),Bitmap.CompressFormat.JPEG,100);
        BitmapUtil.saveBitmap2file(arrayList.get(5), new File(ImagePath6),Bitmap.CompressFormat.JPEG,100);


        ArrayList<String> path = new ArrayList<>();

        path.add(ImagePath1);
        path.add(ImagePath2);
        path.add(ImagePath3);
        path.add(ImagePath4);
        path.add(ImagePath5);
        path.add(ImagePath6);

        return path;
    }

    public static List<DialogSelectItem> getProbationItems(int priType, String type) {
        return getSelectItem(probationNames, probationValues, priType, type);
    }

    /**
     * Lazily creates the shared proxy on the first call and reuses it afterwards; the context
     * passed on later calls is ignored.
     */
    public static HttpProxyCacheServer getProxy(Context context) {
        HttpProxyCacheServer proxy = EhrUtils.proxyServer;
        if (proxy == null) {
            proxy = EhrUtils.createProxyServer(context);
            EhrUtils.proxyServer = proxy;
        }
        return proxy;
    }

    /**
     * A non-empty type selects by label text and ignores priType, while null or "" selects by
     * code. Example: names {"A","B"}, values {1,2}, priType 2 and type "" marks B. values must be
     * at least as long as names.
     */
    public static List<DialogSelectItem> getSelectItem(String[] names, int[] values, int priType, String type) {
        List<DialogSelectItem> arr = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            DialogSelectItem entity = new DialogSelectItem();
            if (!TextUtils.isEmpty(type)) {
                entity.setSelect(names[i].equals(type));
            } else {
                entity.setSelect(values[i] == priType);
            }
            entity.setContent(names[i]);
            entity.setType(values[i]);
            arr.add(entity);
        }
        return arr;
    }

    public static List<DialogSelectItem> getSexItems(int priType, String sexType) {
        return getSelectItem(sexNames, sexValues, priType, sexType);
    }

    /**
     * Reorders the input list in place and returns it. Entries are indexed by type (a repeated
     * type keeps the last), the first two types are always added (null if absent), and the rest
     * only with a positive value. Example: types 2, 20, 24 with 24 positive yield [2, 20, 24],
     * then type 22 is appended because index 2 is not 22.
     */
    public static List<EmployeeFragmentLabelCount> getSortEmployeeCountLabel(List<EmployeeFragmentLabelCount> oldCountLabels) {
        SimpleArrayMap<Integer, EmployeeFragmentLabelCount> employeeFragmentLabelCountMap = new ArrayMap<>();
        for (EmployeeFragmentLabelCount e : oldCountLabels) {
            employeeFragmentLabelCountMap.put(e.getType(), e);
        }
        oldCountLabels.clear();
        for (int i = 0; i < employeeCountLabelTypes.length; i++) {
            if (i < 2) {
                oldCountLabels.add(employeeFragmentLabelCountMap.get(employeeCountLabelTypes[i]));
            } else if (employeeFragmentLabelCountMap.get(employeeCountLabelTypes[i]) != null && employeeFragmentLabelCountMap.get(employeeCountLabelTypes[i]).getValue() > 0) {
                oldCountLabels.add(employeeFragmentLabelCountMap.get(employeeCountLabelTypes[i]));
            }
        }
        // Filling up to four: two entries get types 22 and 21 appended, and three entries get
        // whichever of 22 and 21 is not already at index 2; five or more entries are left as they
        // are.
        int size = oldCountLabels.size();
        // 因为要么是两个 要么是3个
        if (size == 2) {
            oldCountLabels.add(employeeFragmentLabelCountMap.get(employeeCountLabelTypes[2]));
            oldCountLabels.add(employeeFragmentLabelCountMap.get(employeeCountLabelTypes[3]));
        } else if (size == 3) {
            if (oldCountLabels.get(2).getType() == employeeCountLabelTypes[2]) {
                oldCountLabels.add(employeeFragmentLabelCountMap.get(employeeCountLabelTypes[3]));
            } else {
                oldCountLabels.add(employeeFragmentLabelCountMap.get(employeeCountLabelTypes[2]));
            }
        }
        return oldCountLabels;
    }

    /**
     * Appends the last four characters of the mobile number when it is longer than four: nickname
     * "N" and mobile "abcdefgh" give "Nefgh". Otherwise the nickname alone is returned.
     */
    public static String getWatermarkText(UserInfo userInfo) {
        String mobile = userInfo.getMobile();
        if (!TextUtils.isEmpty(mobile) && mobile.length() > 4) {
            return userInfo.getNickname() + mobile.substring(mobile.length() - 4);
        }
        return userInfo.getNickname();
    }

    public static List<DialogSelectItem> getWorkAgeItems(int priType) {
        // Passing "" forces selection by code.
        return getSelectItem(workAgeNames, workAgeValues, priType, "");
    }

    public static List<DialogSelectItem> getWorkExperience(int priType, String type) {
        return getSelectItem(workExperienceNames, workExperienceValues, priType, type);
    }

    /**
     * Rebuilds the experience items just to look up a label by code: 3 gives "3-5年", and an
     * unknown code gives "".
     */
    public static String getWorkExperienceName(int priType) {
        List<DialogSelectItem> types = getWorkExperience(0, "");
        for (DialogSelectItem e : types) {
            if (e.getType() == priType) {
                return e.getContent();
            }
        }
        return "";
    }

    public static List<DialogSelectItem> getWorkStatusItems(int priType) {
        // Passing "" forces selection by code.
        return getSelectItem(workStatusNames, workStatusValues, priType, "");
    }


    public static List<DialogSelectItem> getWorkTypeItems(int priType, String type) {
        return getSelectItem(workTypeNames, workTypeValues, priType, type);
    }

    public static List<DialogSelectItem> getYesOrNoItems(int priType, String type) {
        return getSelectItem(yesNoNames, yesNoValues, priType, type);
    }

    /**
     * Element 1 of the helper's result is compared with the limit of 40 as the text width, and
     * element 0 is the cut index; longer text is cut there and gets "..." appended.
     */
    public static String handleSubStr(String activityName) {
        if (TextUtils.isEmpty(activityName)) {
            return "";
        }
        int[] nameLimit = ChartDataBuilder.calculatePlacesAndIndex(activityName, 40);
        int width = nameLimit[1];
        if (width <= 40) {
            return activityName;
        } else {
            int index = nameLimit[0];
            activityName = activityName.substring(0, index);
            activityName = activityName + "...";
        }
        return activityName;
    }

    /**
     * Compares two objects by joining the String and primitive field values declared on newObj's
     * class (inherited fields are not read) into strings, with "、" after each value, for both
     * objects. oldObj must be an instance of that class, or field.get throws
     * IllegalArgumentException, which the catch here does not handle.
     */
    public static boolean isChange(Object newObj, Object oldObj) {
        //oldObj就是最开始刚刚获取到数据时创建的实体；newObj是再页面被回收之前创建的实体
        if (newObj == null || oldObj == null)
            return true;

        //获取实体的所有属性，返回Field数组
        Field[] nfs = newObj.getClass().getDeclaredFields();
        StringBuilder newo = new StringBuilder();
        StringBuilder oldo = new StringBuilder();
        try {
            for (int i = 0; i < nfs.length; i++) {
                Field field = nfs[i];
                //如果类型是String
                if (field.getType().getSimpleName().equals("String")) {
                    field.setAccessible(true); //设置属性可见
                    newo.append(field.get(newObj) + "、");
                    oldo.append(field.get(oldObj) + "、");
                }
                if (field.getType().isPrimitive()) {
                    field.setAccessible(true); //设置属性可见
                    newo.append(field.get(newObj) + "、");
                    oldo.append(field.get(oldObj) + "、");
                }
            }
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        return newo.toString().equals(oldo.toString());
    }

    /**
     * Any one of three grants counts: company owner, user type 0, or a department scope covering
     * all departments.
     */
    public static boolean isEhrManager() {
        return (AppUtils.getCompanyInfo() != null && AppUtils.getCompanyInfo().isOwner())
                || HrUtils.getUserInfo().getCompanyUserType() == 0 || DepManageManager.getInstance().isSelectAll();
    }

    public static boolean isOverPeopleNumberLimit(Context context) {
        // Reads a flag stored in the key-value store rather than counting people; a true flag also
        // shows the limit dialog before returning.
        boolean isOverPeopleNum = KeyValueStore.CacheStore.decodeBoolean("is_over_people_number");
        if (isOverPeopleNum) {
            PeopleLimitDialogs.showPeopleLimitDialog(context);
        }
        return isOverPeopleNum;
    }

    /**
     * 是否为需要特殊处理的机型
     */
    public static boolean isRubbishMobilePhone() {
        // Matches on the substring "edmi" in Build.MODEL; this flag drives both the photo quality
        // and size limits.
        String model = Build.MODEL;
        return model.contains("edmi");
    }

    /**
     * 添加年月日标题
     */
    public static void modificationData(List<EmployeeStatus> oldList, List<EmployeeStatus> newList) {

        // Turns a flat status list into a list with day headers: type 55 rows carry the date, type
        // 66 rows are the entries. The list must be ordered so entries from the same day are
        // adjacent; days A, A, B give header A, A, A, header B, B.
        EmployeeStatus firstDayTitle = new EmployeeStatus();

        // An empty list or an add_dt shorter than ten characters throws, and the catch stops the
        // loop, so newList may be left partly filled.
        try {
            String currentDay = oldList.get(0).getAdd_dt().substring(0, 10);

            firstDayTitle.setAdd_dt(currentDay);
            firstDayTitle.setType(55);
            newList.add(firstDayTitle);


            for (EmployeeStatus status : oldList) {

                String statusDay = status.getAdd_dt().substring(0, 10);

                if (!currentDay.equals(statusDay)) {

                    EmployeeStatus dayTitle = new EmployeeStatus();
                    dayTitle.setType(55);
                    dayTitle.setAdd_dt(statusDay);
                    newList.add(dayTitle);
                    currentDay = statusDay;
                }

                // Changes the type on the original objects, so oldList's entries are changed as
                // well.
                status.setType(66);

                newList.add(status);
            }


        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Keeps a recently-viewed employee list as JSON under a key built from the user name and
     * company number. "update" replaces the matching entry in place, and "add" moves the employee
     * to the front; any other action, or an update with no match, removes the entry with id
     * removeId. Every path saves the list and posts UPDATE_LOOK_EMPLOYEE.
     */
    public static void putLook(String action, EmployeeDetail d, String removeId) {
        String companyNo = AppUtils.getCompanyInfo().getCompanyNo();
        String employeeLook = "employeeLook" + UserSession.getInstance().getUserInfo().getName() + companyNo;
        String temp = KeyValueStore.CacheStore.decodeString(employeeLook);
        Gson gson = AppComponentHolder.obtainAppComponentFromContext(GlobalConfiguration.mAppContext).gson();
        List<EmployeeDetail> employeeLookDetailList = null;
        if (!TextUtils.isEmpty(temp)) {
            employeeLookDetailList = gson.fromJson(temp, new TypeToken<ArrayList<EmployeeDetail>>() {
            }.getType());
        }
        if (employeeLookDetailList == null) {
            employeeLookDetailList = new ArrayList<>();
        }
        //更新数据操作
        if ("update".equals(action)) {
            for (int i = 0; i < employeeLookDetailList.size(); i++) {
                EmployeeDetail detail = employeeLookDetailList.get(i);
                if (detail.getId().equals(d.getId())) {
                    employeeLookDetailList.remove(i);
                    employeeLookDetailList.add(i, d);
                    KeyValueStore.CacheStore.encode(employeeLook, gson.toJson(employeeLookDetailList));
                    EventBusUtils.sendEvent(new RefreshEvent(RefreshEvent.UPDATE_LOOK_EMPLOYEE));
                    return;
                }
            }
        }
//            增加操作是否之前看过，最匹配的数据
        if ("add".equals(action) && (employeeLookDetailList.size() > 0)
                && employeeLookDetailList.get(0).getId().equals(d.getId())) {
            employeeLookDetailList.remove(0);
            employeeLookDetailList.add(0, d);
            KeyValueStore.CacheStore.encode(employeeLook, gson.toJson(employeeLookDetailList));
            EventBusUtils.sendEvent(new RefreshEvent(RefreshEvent.UPDATE_LOOK_EMPLOYEE));
            return;
        }
        String removeIdName;
        if ("add".equals(action)) {
            removeIdName = d.getId();
        } else {
            removeIdName = removeId;
        }
        boolean haveReference = false;
        //判断是否已经有参照对象
        for (EmployeeDetail employeeDetail : employeeLookDetailList) {
            if (employeeDetail.getId().equals(removeIdName)) {
                employeeLookDetailList.remove(employeeDetail);
                haveReference = true;
                break;
            }
        }
        // 如果没有参照对象，移除第六个
        if (!haveReference && employeeLookDetailList.size() > 5) {
            employeeLookDetailList.remove(5);
        }
        if (employeeLookDetailList.size() > 0) {
            // Copying into a new list puts the added employee first without shifting the stored
            // list.
            List<EmployeeDetail> tempList = new ArrayList<>();
            if (action.equals("add")) {
                tempList.add(d);
            }
            tempList.addAll(employeeLookDetailList);
            KeyValueStore.CacheStore.encode(employeeLook, gson.toJson(tempList));
        } else {
            if (action.equals("add")) {
                employeeLookDetailList.add(d);
            }
            KeyValueStore.CacheStore.encode(employeeLook, gson.toJson(employeeLookDetailList));
        }
        EventBusUtils.sendEvent(new RefreshEvent(RefreshEvent.UPDATE_LOOK_EMPLOYEE));
    }

    /**
     * 模糊字符匹配
     */
    public static String replaceErrorChar(String str) {
        // Strips runs of punctuation and whitespace, then swaps letters that look like digits for
        // those digits, for matching misread text. Example: "l0 O" becomes "l0O", then "10O", then
        // "100".
        return str.replaceAll("[\\p{Punct}\\p{Space}]+", "")
                .replace("i", "1").replace("I", "1")
                .replace("l", "1").replace("\\", "1").replace("|", "1").replace("/", "1").replace("l", "1")
                .replace("z", "2").replace("\uFFE0", "2")
                .replace("ʒ", "3").replace("z", "2")
                .replace("S", "5").replace("s", "5")
                .replace("b", "6")
                .replace("a", "8").replace("B", "8")
                .replace("g", "9")
                .replace("G", "0").replace("D", "0").replace("o", "0")
                .replace("O", "0").replace("U", "0");
    }

    /**
     * Plays an asset once on the alarm stream, using a blocking prepare. The player is returned
     * even when setup failed, and the caller must release it.
     */
    public static MediaPlayer ring(Context mContext, String ASSETS_NAME) {
        MediaPlayer mMediaPlayer = new MediaPlayer();
        try {
            AssetManager am = mContext.getAssets();
            AssetFileDescriptor fd = am.openFd(ASSETS_NAME);
            mMediaPlayer.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
            fd.close();
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_ALARM);
            mMediaPlayer.setLooping(false);
            mMediaPlayer.prepare();
            mMediaPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mMediaPlayer;
    }


    /**
     * Adds the id once to the list that existSaveCloseAdId reads; repeated ids are not added
     * again, but the list is saved every time.
     */
    public static void saveCloseAdId(String id) {
        List<String> list = null;
        if (ConfigUtil.exist("home_save_close_id")) {
            list = ConfigUtil.getListConfigData("home_save_close_id", String.class);
        }
        if (list == null) {
            list = new ArrayList<>();
        }
        if (!list.contains(id)) {
            list.add(id);
        }
        ConfigUtil.save("home_save_close_id", list);
    }

    /**
     * Names of three or more characters keep only their last two: "ABCD" becomes "CD". userName
     * must not be null.
     */
    public static void setHeaderTextName(TextView tv_header_name, String userName) {
        // 三个字及以上则取后两个字
        if (userName.length() >= 3) {
            userName = userName.substring(userName.length() - 2);
        }
        tv_header_name.setText(userName);
    }

    /**
     * The employee's head image URL and name go to the four-argument overload, which keeps the
     * name visible.
     */
    public static void setHeaderVisible(ImageView iv, TextView tv, EmployeeDetail d) {
        setHeaderVisible(iv, tv, d.getHeadImgUrl(), d.getEmpName());
    }

    /**
     * 1：岗位；其他：部门
     */
    public static void setSelectInfo(DialogSelectItem e, EmployeeDetail d, EmployeeAddItem tvDepJob, int jobType) {
        // An item without an id clears the choice: its content is shown as the hint and both the
        // name and id fields of the chosen kind are emptied.
        if (TextUtils.isEmpty(e.getId())) {
            tvDepJob.setSelectHint(e.getContent());
            if (jobType == 1) {
                d.setJobTitleName("");
                d.setJobTitleId("");
            } else {
                d.setDepName("");
                d.setDepId("");
            }
        } else {
            // Only the displayed text is trimmed; the stored name keeps the content as it is.
            tvDepJob.setSelectText(e.getContent().trim());
            if (jobType == 1) {
                d.setJobTitleName(e.getContent());
                d.setJobTitleId(e.getId());
            } else {
                d.setDepName(e.getContent());
                d.setDepId(e.getId());
            }
        }
    }

    /**
     * Theme 0 uses the context's default dialog theme; a null calendar opens on today, and
     * Calendar.MONTH is zero-based, as DatePickerDialog expects.
     */
    public static void showDatePickerDialog(Context mContext, Calendar calendar, DatePickerDialog.OnDateSetListener listener) {
        if (calendar == null) {
            calendar = Calendar.getInstance();
        }
        DatePickerDialog datePickerDialog = new DatePickerDialog(mContext, 0, listener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) , calendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show();
    }



    /**
     * Empty text opens on today; otherwise the text is parsed as yyyy-MM-dd by DateUtils2.
     */
    public static void showDatePickerDialogStr(Context mContext, String dateString , DatePickerDialog.OnDateSetListener listener) {
        Calendar calendar = Calendar.getInstance();
        if (!TextUtils.isEmpty(dateString)) {
            Date date = DateUtils2.parseDate("yyyy-MM-dd", dateString);
            calendar.setTime(date);
        }
        showDatePickerDialog(mContext, calendar, listener);
    }

    /**
     * type chooses which of the six columns (year to second) are shown, matching the six labels
     * set here; the dialog opens on selectedDate.
     */
    public static void showDateTimePickerMinute(Context mContext, Calendar selectedDate, boolean[] type, OnTimeSelectListener listener) {
        new TimePickerBuilder(mContext, listener).setType(type).setDate(selectedDate).setLabel("年", "月", "日", "时", "分", "秒").isCenterLabel(false).setCancelText("取消").setSubmitText("确定").setSubmitColor(mContext.getResources().getColor(R.color.c0BB27A)).setCancelColor(mContext.getResources().getColor(R.color.c80848F)).build().show();
    }

    public static void showNoDatePickerDialog(Context mContext, Calendar calendar, DatePickerDialog.OnDateSetListener listener) {
        if (calendar == null) {
            calendar = Calendar.getInstance();
        }
        // The Holo spinner style is used so that hiding the framework's "day" view leaves a year
        // and month picker.
        DatePickerDialog datePickerDialog = new DatePickerDialog(mContext, android.R.style.Theme_Holo_Light_Dialog, listener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        View dayOfMonth = datePickerDialog.getDatePicker().findViewById(mContext.getResources().getIdentifier("day", "id", "android"));
        if (dayOfMonth != null) {
            dayOfMonth.setVisibility(View.GONE);
            datePickerDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        } else {
            // If the "day" view can't be found, a plain date picker with the default theme is
            // shown instead, so the day can still be chosen.
            datePickerDialog = new DatePickerDialog(mContext, 0, listener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        }
        datePickerDialog.show();
    }

    /**
     * Ignores success and shows the error text as a toast on failure.
     */
    public static IApiCallBack<ApiResultElement> simpleApiCallBack() {
        return new IApiCallBack<ApiResultElement>() {
            @Override
            public void onSuccess(ApiResultElement result) {

            }

            @Override
            public void onFailure(String errMsg) {
                // Fully qualified because the imported AppUtils is the one in app.util3.
                app.util4.AppUtils.showToast(errMsg);
            }
        };
    }

    /**
     * 启动H5 Native浏览器
     */
    public static void startManageH5(Context mContext, EmployeeDetail employeeDetail, String callBackUrl) {
        BrowserActivity.startManagePage(mContext, employeeDetail, callBackUrl);
    }


    /**
     * Reports only whether the app's notifications are enabled at the system level.
     */
    public static boolean systemPushOpen() {
        return NotificationManagerCompat.from(GlobalConfiguration.mAppContext).areNotificationsEnabled();
    }

    /**
     * @param mContext
     * @param pattern  震动模式，为空时使用 0,70：震动持续70毫秒，不循环
     */
    public static void vibrator(Context mContext, long... pattern) {
        // Any exception, such as a missing vibrate permission, is printed and swallowed; repeat
        // index -1 plays the pattern once.
        try {
            Vibrator vibrator = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
            if (pattern.length <= 0) {
                pattern = new long[]{0, 70};
            }
            if (vibrator != null) {
                vibrator.vibrate(pattern, -1);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }


    /**
     * An empty title drops the full-width colon prefix and an empty info becomes the not-filled-in
     * text: ("部门", "") gives "部门：未填写<br>", and lastItem false leaves off the line-break tag.
     */
    public static String createDynamicItem(String title, String info, boolean lastItem) {
        if (TextUtils.isEmpty(title)) {
            title = "";
        } else {
            title = title + "：";
        }
        if (TextUtils.isEmpty(info)) {
            info = "未填写";
        }
        title = title + info;
        return lastItem ? (title + "<br>") : title;
    }

    public static void setHeaderVisible(ImageView iv, TextView tv, String imgUrl, String showName) {
        setHeaderTextName(tv, showName);
        setHeaderVisible(iv, tv, imgUrl, showName, false);
    }

    /**
     * Format is key_companyNo_account; a missing company or account leaves that slot empty, as in
     * "HomeFunctionCacheV3__u1".
     */
    public static String buildCacheKey(String key) {
        String account = TextUtils.isEmpty(HrUtils.getUserAccount()) ? "" : HrUtils.getUserAccount();
        return key + "_" + getCompanyNo3() + "_" + account;
    }

    /**
     * With no URL the image view is made INVISIBLE, so it keeps its layout space; isHidden
     * controls only the text view.
     */
    public static void setHeaderVisible(ImageView iv, TextView tv, String imgUrl, String showName, boolean isHidden) {
        setHeaderTextName(tv, showName);
        tv.setVisibility(isHidden ? View.GONE : View.VISIBLE);
        if (TextUtils.isEmpty(imgUrl)) {
            iv.setVisibility(View.INVISIBLE);
        } else {
            iv.setImageURI(ImageLoaderUtils.getImageUri(imgUrl));
            iv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns "" when there is no company info or its number is empty, so the keys built from it
     * never contain "null".
     */
    public static String getCompanyNo3() {
        return AppUtils.getCompanyInfo() != null && !TextUtils.isEmpty(AppUtils.getCompanyInfo().getCompanyNo()) ? AppUtils.getCompanyInfo().getCompanyNo() : "";
    }

}

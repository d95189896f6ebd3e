/*
 * Shows one employee's record as a single scrolling list and lets the user act on it: change work
 * status from a menu, open field editors, view attachments, step to the previous or next employee,
 * and scan an ID or bank card. loadEmployee zips four requests: the basic detail with name pinyin,
 * the field groups, the cached ID and bank images, and the attachment statistics. On the main
 * thread it stores the detail and calls updateDisplayItems, which rebuilds displayItems for
 * EmployeeDetailAdapter. EventBus events trigger reloads, camera permission checks or finishing.
 * Scan results are held in fields until onResume opens the follow-up screen.
 */
package com.dravivex.ehr.ui.employee.detail;

import app.helper.ApiErrorHandler;
import app.helper.BankNameResolver;
import app.helper.CommonUtil;
import app.helper.DateUtils2;
import util.DensityUtils;
import app.helper.EventBusUtils;
import app.helper.ListUtils;
import app.util2.Logger;
import app.helper.StatusDialogHelper;

import app.util3.AppFileStorage;
import app.util3.AppUtils;
import app.util3.JsonUtils;
import app.util3.NameDrawable;
import app.util3.OrganizationCache;
import app.util3.PermissionChecker;
import app.util3.RxHelpers;

import app.util4.CacheManager;
import app.util4.EhrUtils;

import app.scanner.ScanUtils;

import app.employee.dialog.EmployeeDetailRetryPermissionListener;
import app.employee.dialog.EmployeeDetailSettingsListener;
import app.employee.dialog.EmployeeDetailCameraRationaleListener;

import autodispose2.AutoDispose;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;
import bitmap.BitmapUtil;
import com.alibaba.android.arouter.launcher.ARouter;
import component.AppComponentHolder;
import app.helper.ImageLoader2;
import storage.KeyValueStore;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.eltafen.ehrcommon.view.dialog.MessageDialog;
import com.eltafen.ehrcommon.view.dialog.base.BaseDialog;
import com.eltafen.ehrcommon.view.textview.style.RadiusBackgroundSpan;
import com.dravivex.common.sdk.api.BaseSdkApi;
import com.dravivex.common.sdk.entity.EmployeeDataDetail;
import com.dravivex.common.sdk.entity.EmployeeDataType;
import com.dravivex.common.sdk.entity.EmployeeDetail;
import com.dravivex.common.sdk.entity.EmployeeItem;
import com.dravivex.common.sdk.entity.EmployeeItems;
import com.dravivex.common.sdk.entity.Nav;
import com.dravivex.common.sdk.entity.PartTimeDetailBean;
import com.dravivex.common.sdk.event.CloseActivityEvent;
import com.dravivex.common.sdk.event.RefreshEvent;
import com.dravivex.common.sdk.flutter.FlutterRouterUtils;
import com.dravivex.common.sdk.http.exception.ApiException;
import com.dravivex.ehr.api.ApiEHR;
import com.dravivex.ehr.api.ApiParams;
import com.dravivex.ehr.api.ApiResultElement;
import com.dravivex.ehr.api.ApiResultList;
import com.dravivex.ehr.api.ApiRetrofitImp;
import com.dravivex.ehr.api.CallGeneral;
import com.dravivex.ehr.api.IApiCallBack;
import com.dravivex.ehr.base.BaseActivity;
import com.dravivex.ehr.db.config.ConfigUtil;
import com.dravivex.ehr.db.employee.DataInfo;
import com.dravivex.ehr.db.employee.Employee;
import com.dravivex.ehr.db.employee.EmployeeUtil;
import com.dravivex.ehr.entity.BankCard;
import com.dravivex.ehr.entity.EmployeeDataTypeResult;
import com.dravivex.ehr.entity.IdentityCard;
import com.dravivex.ehr.event.OcrResultEvent;
import com.dravivex.ehr.ui.basis.BrowserActivity;
import com.dravivex.ehr.ui.employee.add.CameraIdOCR2Activity;
import com.dravivex.ehr.ui.employee.detail.edit.EmployeeEditDetailActivity;
import com.dravivex.ehr.ui.employee.detail.edit.EmployeeEditListActivity;
import com.dravivex.ehr.ui.employee.detail.edit.TransferActivity;
import com.dravivex.ehr.ui.employee.detail.edit.WageCardActivity;
import com.dravivex.ehr.ui.employee.detail.header.CropActivity;
import com.dravivex.ehr.ui.employee.manage.EmployeeManageOperationActivity;
import com.dravivex.ehr.widget.SupernatantTipDialog;
import com.dravivex.oldehr.R;
import com.dravivex.titlebar.OnTitleBarListener;
import com.dravivex.titlebar.TitleBar;

import dalravex.bankcard.CardRecoActivity;
import dalravex.bankcard.EXBankCardInfo;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.functions.Function4;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 员工详情页
 */
@Route(path = "/old/employee/EmployeeDetailActivity")
@RuntimePermissions
public class EmployeeDetailActivity extends BaseActivity {

    /**
     * View-type ids carried by each EmployeeItem and returned by getItemViewType.
     * onCreateViewHolder and onBindViewHolder both switch on them, so every value in this set must
     * stay distinct, which the current values (5, 6, 7, 10, 15, 65, 66, 67, 77, 88) are.
     */
    public static final int TYPE_TITLE = 6;
    public static final int TYPE_EMPTY = 7;
    public static final int TYPE_ITEM = 5;
    public static final int TYPE_SPACE = 10;
    public static final int TYPE_HEADER = 15;
    public static final int TYPE_APPENDIX = 65;  //附件
    public static final int TYPE_NO_DATA = 66;

    public static final int TYPE_MORE = 77;

    public static final int TYPE_TRANSFER = 67;

    public static final int TYPE_RETRY = 88;  //加载失败

    /**
     * Shared keys with two uses. PHONE_KEY and EMAIL_KEY are compared with an item's click type
     * when a field row is bound. SECRECY_KEY and MANAGER_KEY are the show types of TYPE_NO_DATA
     * rows, and they pick which no-permission message that row shows.
     */
    public static final String PHONE_KEY = "phone";
    public static final String EMAIL_KEY = "email";
    public static final String SECRECY_KEY = "secrecy";
    public static final String MANAGER_KEY = "manager";

    private TitleBar titleBar;
    private RecyclerView recyclerView;
    private TextView prevButton;
    private TextView nextButton;
    private TextView positionText;
    private CardView otherEmployeeLayout;
    private EmployeeDetailAdapter adapter;
    /**
     * Zero means not yet computed. The first onScrolled call sets it to 60dp in pixels, for
     * example 180 px at density 3. The retry row click resets it to 0 so it is computed again.
     */
    private int titleThreshold; //标题栏的阈值 超过这个值，才显示顶部栏
    /**
     * Holds every dy added since the activity started. Loading another employee does not reset it.
     * Only the failure branch of loadEmployee overwrites it, setting it to 1.
     */
    private int scrollY; //列表滚动的距离（累加）
    /**
     * Read from the intent. When it is null or empty, initData hides the prev/next bar. When it is
     * non-null, updateDisplayItems reads the nav block from each loaded detail.
     */
    private String type;
    private EmployeeDetail employeeDetail;
    private String employeeId;
    /**
     * Set when the spinner is first shown, so later reloads don't call showLoading again. Only the
     * retry row click sets it back to false.
     */
    private boolean isLoading;
    /**
     * Rows built from the detail's info groups. updateDisplayItems always adds them below the
     * header in the full view.
     */
    private List<EmployeeItem> group;
    /**
     * Rows built from the detail's other groups. They are shown only while moreItem is expanded,
     * and they are inserted or removed as one block by the more row's click.
     */
    private List<EmployeeItem> moreGroup;
    /**
     * Backing list of the adapter. Every change to it is followed by notifyDataSetChanged, so the
     * list and the screen stay in step.
     */
    private List<EmployeeItem> displayItems;
    /**
     * Created once in initValue and reused on every rebuild. Because of that, its expanded flag
     * survives reloads and prev/next navigation.
     */
    private EmployeeItem moreItem;
    private LayoutInflater inflater;
    private int position;
    private String className;
    private ImageView headImage;
    private ImageView addHeadImage;
    private ImageView sexImage;
    private TextView nameText;
    private TextView namePinyinText;
    private TextView nicknameText;
    private TextView partTimeText;
    private TextView stateText;
    private TextView departmentText;
    private TextView jobText;
    /**
     * Filled by the attachment-type request inside loadEmployee before zip combines the results.
     * fillGroupItems and the appendix row read it through the four private keys below. A total
     * value that is missing or empty is treated as 0.
     */
    private HashMap<String, String> statistics;
    private LinearLayoutManager layoutManager;
    private Nav nav;
    private SupernatantTipDialog moreTipDialog;
    private View watermarkView;
    //ocr 扫入的数据：身份证
    private IdentityCard identityCard;
    /**
     * Private keys into statistics. ID_CARD_KEY and BANK_KEY are present only when those
     * attachment types have a count of at least 1.
     */
    private final String ID_CARD_KEY = "idCard";
    private final String BANK_KEY = "bank";
    private final String TOTAL_KEY = "total";
    private final String RATE_KEY = "rate";

    //正在加载中
    private boolean isLoadingComplete;

    /**
     * Opens the detail screen without navigation. The literal "noChange" ends up in className,
     * position is 0, and no type extra is set, so initData hides the prev/next bar.
     */
    public static void startThis(Context context, String employee) {
        startThis(context, employee, "noChange", 0);
    }

    /**
     * Passes a type, so the loaded detail's nav block drives the prev/next buttons. className is
     * set to "noChange" and position to 0.
     */
    public static void startThis(Context context, String employee, String type) {
        startThis(context, employee, type, "noChange", 0);
    }

    /**
     * @param className 如果更新数据有其他的界面需要更新，不传系统默认的
     */
    public static void startThis(Context context, String employee, String className, int position) {
        // className and position are sent back in EMPLOYEE_HEADER_CHANGE when the head image
        // changes, so the launching screen can find its row.
        Intent intent = new Intent(context, EmployeeDetailActivity.class);
        intent.putExtra("employee", employee);
        intent.putExtra("className", className);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    /**
     * @param className 如果更新数据有其他的界面需要更新，不传系统默认的
     */
    public static void startThis(Context context, String employee, String type, String className, int position) {
        Intent intent = new Intent(context, EmployeeDetailActivity.class);
        intent.putExtra("employee", employee);
        intent.putExtra("type", type);
        intent.putExtra("className", className);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }


    @Override
    public int getViewRes() {
        return R.layout.activity_employee_detail;
    }

    @Override
    public void initView() {
        // Left title tap closes the screen. Right title tap opens the work-status menu, which does
        // nothing until a detail has loaded.
        titleBar = findViewById(R.id.v_title);
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                close();
            }

            @Override
            public void onRightClick(View v) {
                showOperateDialog();
            }
        });
        watermarkView = $T(R.id.view_watermark);
        recyclerView = $T(R.id.employeedetail_2_content);
        prevButton = $(R.id.employee_detail_pre);
        nextButton = $(R.id.employee_detail_next);
        positionText = $T(R.id.employee_detail_position);
        otherEmployeeLayout = $(R.id.employee_detail_other_employee_layout);
        // Must run after the view lookups above, because initData and the watermark use
        // recyclerView and the nav views.
        initValue();
    }

    public void initValue() {
        inflater = LayoutInflater.from(this);
        employeeId = getIntent().getStringExtra("employee");
        type = getIntent().getStringExtra("type");
        // className and position come through BaseActivity helpers, while employee and type are
        // read straight from the intent.
        className = getStringExtra("className");
        position = getIntExtra("position");
        statistics = new HashMap<>();
        displayItems = new ArrayList<>();
        group = new ArrayList<>();
        moreGroup = new ArrayList<>();
        // The more row starts collapsed, with the "show more" label.
        moreItem = new EmployeeItem(TYPE_MORE);
        moreItem.setValue(getString(R.string.employee_detail_more_show));
        initData();
        app.util4.AppUtils.addWatermark(context, recyclerView, watermarkView);
    }

    private void initData() {
        // The adapter must be attached before loadEmployee, because its results call
        // adapter.notifyDataSetChanged.
        initRecyclerView();
        loadEmployee(employeeId);
        if (TextUtils.isEmpty(type)) {
            otherEmployeeLayout.setVisibility(View.GONE);
        } else {
            // setOnClickListener makes a view clickable, so bindNavButtons, which runs after each
            // load, is what turns off the side with no neighbour. Before the first load, nav is
            // null and taps do nothing.
            prevButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (nav != null) {
                        loadEmployee(nav.getPrev().getId());
                    }
                }
            });
            nextButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (nav != null) {
                        loadEmployee(nav.getNext().getId());
                    }
                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 4096 is the request code that openAppSettings passes to jumpAppDetail. Returning from
        // system settings checks the camera permissions again instead of reading a result.
        if (requestCode == 4096) {
            checkCameraPermission();
            return;
        }
        // Request 500 with RESULT_OK carries the new head image in "imgUri". The detail and header
        // views are updated in place without a reload. EMPLOYEE_HEADER_CHANGE is then broadcast
        // with position and className so the launching list can update its row.
        if (resultCode == Activity.RESULT_OK && requestCode == 500) {
            String fileEntity = data.getStringExtra("imgUri");
            Log.d("onActivityResult", "" + fileEntity);
            employeeDetail.setHeadImgUrl(fileEntity);
            String profileImageUri = employeeDetail.getHeadImgUrl();
            String empName = employeeDetail.getEmpName();
            NameDrawable drawable = AppUtils.getNameDrawable(this, TextUtils.isEmpty(empName) ? "" : empName);
            ImageLoader2.loadCircleImage(this, profileImageUri, headImage, drawable);
            addHeadImage.setVisibility(TextUtils.isEmpty(employeeDetail.getHeadImgUrl()) ? View.VISIBLE : View.INVISIBLE);
            EventBusUtils.sendEvent(new RefreshEvent(RefreshEvent.EMPLOYEE_HEADER_CHANGE, position, className, fileEntity));
            EhrUtils.putLook("update", employeeDetail, "");

        }

        // Bank card scans are matched by request code and by the result extra. The raw resultCode
        // is passed on as the status, and handleBankCardResult acts only on 150.
        if (requestCode == REQUEST_CODE_BANK_CARD && data != null && data.hasExtra("dalravex.bankcard.recoResult")) {
            //银行卡扫描结果
            handleBankCardResult(resultCode, data);
        }
    }

    @Subscribe
    public void onCloseEvent(CloseActivityEvent event) {
        // Closes only when the event names this class by its simple name,
        // "EmployeeDetailActivity".
        if (EmployeeDetailActivity.class.getSimpleName().equals(event.getName())) {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        // Marks the more tip as seen when the screen closes. After that, showMoreTip never shows
        // it again, even if the user never tapped it.
        if (TextUtils.isEmpty(ConfigUtil.getConfigValue("tip_employee_more"))) {
            ConfigUtil.save("tip_employee_more", "true");
        }
        super.onDestroy();
    }

    private boolean titleShown = false;

    @Subscribe
    public void onEvent(RefreshEvent refreshEvent) {
        Logger.log("SubscribeOcrResultEvent.event=" + JsonUtils.toJSONString(refreshEvent));
        if (refreshEvent.getCode() == RefreshEvent.CHANGE_EMPLOYEE) {
            // CHANGE_EMPLOYEE reloads after 1200 ms on the handler hd. The other three refresh
            // codes reload at once. Every branch except code 28 reads employeeDetail, so a detail
            // must already be loaded when these events arrive.
            hd.postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadEmployee(employeeDetail.getId());
                }
            }, 1200);
        } else if (refreshEvent.getCode() == RefreshEvent.UP_TO_NET || refreshEvent.getCode() == RefreshEvent.DELETE_SUCC || refreshEvent.getCode() == RefreshEvent.REFRESH_EDIE_OR_ADD_SUCCESS) {
            loadEmployee(employeeDetail.getId());
        } else if (refreshEvent.getCode() == 28) {
            checkCameraPermission();

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes through close(), the same as the title's left button, and the key is reported
        // as handled.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            close();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the grant results to the PermissionsDispatcher-generated class, which calls
        // openCameraAfterPermission or onPermissionNeverAskAgain below.
        EmployeeDetailActivityPermissionsDispatcher.onRequestPermissionsResult(EmployeeDetailActivity.this,
                requestCode, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Scan results are stored by onEvent(OcrResultEvent) and opened here once the activity is
        // in front again. Each field is cleared after use, so each scan launches AddDDInfoActivity
        // once.
        if (identityCard != null) {
            AddDDInfoActivity.start(context, identityCard);
            identityCard = null;
        }

        if (bankCard != null) {
            AddDDInfoActivity.start(context, bankCard);
            bankCard = null;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Hides the spinner whenever the screen stops. isLoading stays true, so a later reload
        // does not show it again.
        dismissLoading();
    }

    private void checkCameraPermission() {
        //判断是否申请过相机权限
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            // With camera and both storage permissions already granted, the generated check calls
            // openCameraAfterPermission and then doSomething. Otherwise a prompt with no cancel
            // button is shown, and its listener is handed this activity.
            EmployeeDetailActivityPermissionsDispatcher.openCameraAfterPermissionWithPermissionCheck(EmployeeDetailActivity.this);
        } else {
            new MessageDialog.Builder(this)
                    .setTitle(R.string.sdk_prompt)
                    .setMessage(R.string.sdk_prompt_content)
                    .setConfirm(R.string.sdk_awarded)
                    .setCancel("")
                    .setCancelable(false)
                    .setCanceledOnTouchOutside(false)
                    .setListener(new EmployeeDetailRetryPermissionListener(this))
                    .show();
        }
    }

    public void doSomething() {
        Logger.log("NEED_CAMERA.doSomething");
        // The current detail is put in CacheManager before either scanner starts, so the scan flow
        // can reach it. ocrType 1 opens ID card OCR, 2 opens the bank card scanner, and any other
        // value does nothing.
        CacheManager.getInstance().setTempMoreAddDDEmployeeDetail(employeeDetail);
        if (ocrType == 1) {
            CacheManager.getInstance().setMoreAddId(true);
            CameraIdOCR2Activity.start(context);
        } else if (ocrType == 2) {
            //银行卡扫描
            Intent intent = new Intent(EmployeeDetailActivity.this, CardRecoActivity.class);
            // The scanner gets a target file made of the app data path, "/photo/", the current
            // millis, and "_bankcard.jpg". handleBankCardResult reads the same extra key back from
            // the result bundle.
            intent.putExtra("dalravex.bankcard.fullImagePath", AppFileStorage.getDataPath(context, "/photo/") + System.currentTimeMillis() + "_bankcard.jpg");
            startActivityForResult(intent, REQUEST_CODE_BANK_CARD);
        }
    }

    private void showOperateDialog() {
        // The tip is dismissed and marked as seen first, so it does not sit over the menu. With no
        // loaded detail there is nothing to act on.
        dismissTipDialog();
        if (employeeDetail == null) {
            return;
        }
        CharSequence[] items;
        // Menu entries depend on work status, with codes matching the labels in bindHeader: 1
        // probation, 2 regular, 3 pending departure, 4 departed. Any other status gives an empty
        // list. For statuses 2 and 3, work types 1, 2, 10 and 11 also get the convert-to-full-time
        // entry.
        switch (employeeDetail.getWorkStatus()) {
            case 1:  //试用期
                items = new CharSequence[]{"人事异动", "办理转正", "调整转正日期", "办理离职", "删除员工"};
                break;
            case 3: //待离职
                if (employeeDetail.getWorkType() == 1
                        || employeeDetail.getWorkType() == 2
                        || employeeDetail.getWorkType() == 10
                        || employeeDetail.getWorkType() == 11
                ) {
                    items = new CharSequence[]{"人事异动", "转全职员工", "确认离职", "放弃离职", "调整离职信息", "删除员工"};
                } else {
                    items = new CharSequence[]{"人事异动", "确认离职", "放弃离职", "调整离职信息", "删除员工"};
                }
                break;
            case 2:
                if (employeeDetail.getWorkType() == 1
                        || employeeDetail.getWorkType() == 2
                        || employeeDetail.getWorkType() == 10
                        || employeeDetail.getWorkType() == 11
                ) {
                    items = new CharSequence[]{"人事异动", "转全职员工", "办理离职", "删除员工"};
                } else {
                    items = new CharSequence[]{"人事异动", "办理离职", "删除员工"};
                }
                break;
            case 4:
                items = new CharSequence[]{"重新入职", "撤销离职", "删除员工"};
                break;
            default:
                items = new CharSequence[]{};
                break;
        }
        AlertDialog dialog = new AlertDialog.Builder(context).setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Actions are chosen by label text, so every label in the arrays above must match
                // a case string exactly. The base permission check runs before any action, and a
                // failed check ends the tap.
                String funcText = items[which].toString();
                Logger.log("funcText=" + funcText);
                if (!PermissionChecker.getInstance().checkUserBasePermission()) {
                    return;
                }
                switch (funcText) {
                    case "办理转正":
                        FlutterRouterUtils.Companion.navigationPositive(employeeDetail);
                        break;
                    case "调整转正日期":
                        //调整转正日期
                        Calendar c = Calendar.getInstance();
                        if (!TextUtils.isEmpty(employeeDetail.getFormalDt())) {
                            c.setTimeInMillis(DateUtils2.parseDate("yyyy-MM-dd", employeeDetail.getFormalDt()).getTime());
                        }
                        DatePickerDialog dd = new DatePickerDialog(context, 0, new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                                // The chosen date is formatted by getIntDataToString and compared
                                // with the hire date. A negative difference stops here with a
                                // toast saying the formal date can't be earlier than the hire
                                // date.
                                if (DateUtils2.getTowDateDifference(DateUtils2.getIntDataToString(year, monthOfYear, dayOfMonth), employeeDetail.getHireDate()) < 0) {
                                    showToast("转正日期不能早于入职日期");
                                    return;
                                }
                                // isSubmitting is one guard shared by the formal-date,
                                // give-up-departure and delete requests. It is set before a
                                // request and cleared in both callbacks, so repeated taps while a
                                // request is in flight are ignored.
                                if (isSubmitting) {
                                    return;
                                }
                                isSubmitting = true;
                                showLoading("修改中...");
                                ApiEHR.getInstance().updateFormalDate(employeeDetail.getId(), DateUtils2.getIntDataToString(year, monthOfYear, dayOfMonth),
                                        new IApiCallBack<ApiResultElement>() {
                                            @Override
                                            public void onFailure(String msg) {
                                                showToast(msg);
                                                dismissLoading();
                                                isSubmitting = false;
                                            }

                                            @Override
                                            public void onSuccess(ApiResultElement apiResultElement) {
                                                showToast("调整转正日期成功");
                                                // On success, other screens are told to refresh,
                                                // then this screen reloads its own data.
                                                EventBusUtils.sendEvent(new RefreshEvent(RefreshEvent.REFRESH_EDIE_OR_ADD_SUCCESS));
                                                dismissLoading();
                                                loadEmployee(employeeDetail.getId());
                                                isSubmitting = false;
                                            }
                                        });
                            }
                        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DATE));
                        dd.show();
                        break;
                    case "办理离职":
                        // Departure, transfer, confirm and adjust actions open the H5 management
                        // flow with a route path. Transfer and convert-to-full-time share the
                        // "hr-manage/transfer" path.
                        EhrUtils.startManageH5(context, employeeDetail, "leave/start");
                        break;
                    case "人事异动":
                        EhrUtils.startManageH5(context, employeeDetail, "hr-manage/transfer");
                        break;
                    case "转全职员工":
                        EhrUtils.startManageH5(context, employeeDetail, "hr-manage/transfer");
                        break;
                    case "确认离职":
                        EhrUtils.startManageH5(context, employeeDetail, "leave/confirm");
                        break;
                    case "放弃离职":
                        //放弃离职
                        new StatusDialogHelper(employeeDetail.getId(), context, employeeDetail.getWorkType()).showDialog(new StatusDialogHelper.SureClickListener() {
                            @Override
                            public void sureClick(int type, final String empId) {
                                if (isSubmitting) {
                                    return;
                                }
                                isSubmitting = true;
                                showLoading("修改中...");
                                ApiEHR.getInstance().giveUpLeave(empId, type, new IApiCallBack<ApiResultElement>() {
                                    @Override
                                    public void onFailure(String msg) {
                                        dismissLoading();
                                        showToast(msg);
                                        isSubmitting = false;
                                    }

                                    @Override
                                    public void onSuccess(ApiResultElement apiResultElement) {
                                        showToast("放弃离职成功");
                                        dismissLoading();
                                        EventBusUtils.sendEvent(new RefreshEvent(RefreshEvent.REFRESH_EDIE_OR_ADD_SUCCESS));
                                        loadEmployee(empId);
                                        isSubmitting = false;
                                    }
                                });
                            }
                        });
                        break;
                    case "调整离职信息":
                        EhrUtils.startManageH5(context, employeeDetail, "leave/adjust");
                        break;
                    case "删除员工":
                        // Deleting needs a separate delete permission on top of the base
                        // permission checked earlier. Then a confirm dialog warns about the effect
                        // on related records.
                        if (!PermissionChecker.getInstance().checkUserEmployeeDeletePermission()) {
                            return;
                        }
                        new AlertDialog.Builder(context)
                                .setTitle("删除员工")
                                .setMessage("若员工已有薪酬、考勤、社保、福利数据，这些数据中的员工姓名将带有已删除字样。确定要删除员工吗？")
                                .setNegativeButton("取消", null)
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        if (isSubmitting) {
                                            return;
                                        }
                                        isSubmitting = true;
                                        showLoading("正在删除员工...");
                                        ApiEHR.getInstance().deleteEmployee(employeeDetail.getId(), new IApiCallBack<ApiResultElement>() {
                                            @Override
                                            public void onFailure(String msg) {
                                                showToast(msg);
                                                isSubmitting = false;
                                                dismissLoading();
                                            }

                                            @Override
                                            public void onSuccess(ApiResultElement apiResultElement) {
                                                isSubmitting = false;
                                                dismissLoading();
                                                // After deletion, the look record is written with
                                                // only the id. The organization cache is cleared and
                                                // the update_organization flag is stored so org data
                                                // is fetched again. Two refresh events go out, then
                                                // the screen closes.
                                                EhrUtils.putLook("delete", null, employeeDetail.getId());
                                                OrganizationCache.getInstance().clearData();
                                                KeyValueStore.CacheStore.encode("update_organization", true);
                                                EventBusUtils.sendEvent(new RefreshEvent(RefreshEvent.UPDATE_LOOK_EMPLOYEE));
                                                EventBusUtils.sendEvent(new RefreshEvent(RefreshEvent.EMPLOYEE_DELETE_REFRESH));
                                                close();
                                            }
                                        });
                                    }
                                })
                                .create()
                                .show();
                        break;
                    case "撤销离职":
                        // Undoing a departure passes a minimal copy holding only the id, the work
                        // type, and work status forced to 2, instead of the departed detail with
                        // status 4.
                        EmployeeDetail employeeDetail1 = new EmployeeDetail();
                        employeeDetail1.setId(employeeDetail.getId());
                        employeeDetail1.setWorkStatus(2);
                        employeeDetail1.setWorkType(employeeDetail.getWorkType());
                        EhrUtils.startManageH5(context, employeeDetail1, "leave/undo");
                        break;
                    case "重新入职":
                        // Rehiring is blocked when the headcount limit is exceeded; the check
                        // itself handles any message.
                        if (EhrUtils.isOverPeopleNumberLimit(context)) {
                            return;
                        }
                        EhrUtils.startManageH5(context, employeeDetail, "leave/re-join");
                        break;
                }
            }
        }).create();

        // The menu is not shown if the activity is already finishing.
        if (!isFinishing()) {
            dialog.show();
        }
    }

    private void updateDisplayItems(String empId) {
        // Ignores a result whose id differs from the stored detail. loadEmployee stores the detail
        // just before calling, so through that path the ids match.
        if (!employeeDetail.getId().equals(empId)) {
            return;
        }
        EhrUtils.putLook("add", employeeDetail, "");
        // The nav block is read only when a type was passed. Without a type, the prev/next bar
        // stays hidden.
        if (type != null) {
            nav = employeeDetail.getNav();
            bindNavButtons();
        }
        displayItems.clear();
        // The header is always the first row, so bindHeader runs in the placeholder states too.
        displayItems.add(new EmployeeItem(TYPE_HEADER));
        // Gives one of three layouts. A secret record the viewer may not see gets the secrecy
        // placeholder and no menu icon. An employee outside the viewer's scope, unless departed
        // and the viewer holds the departure permission, gets the manager placeholder. Anything
        // else gets the full list. For example, a departed employee outside the viewer's scope,
        // seen by a viewer with the departure permission, gets the full list.
        if (employeeDetail.isSecrecy() && !PermissionChecker.getInstance().checkUserSecrecyPermissionNoAction()) {
            titleBar.setRightIcon(null);
            displayItems.add(new EmployeeItem(TYPE_SPACE, ""));
            displayItems.add(new EmployeeItem(TYPE_NO_DATA, SECRECY_KEY));
            adapter.notifyDataSetChanged();
        } else if (!employeeDetail.isInDepManager() &&
                (employeeDetail.getWorkStatus() != 4 || !PermissionChecker.getInstance().checkEmployeeDeparturePermissionNoAction())) {
            displayItems.add(new EmployeeItem(TYPE_SPACE, ""));
            displayItems.add(new EmployeeItem(TYPE_NO_DATA, MANAGER_KEY));
            titleBar.setRightIcon(null);
            adapter.notifyDataSetChanged();
        } else {
            showMoreTip();
            titleBar.setRightIcon(R.mipmap.bar_right_more);
            // Info groups become the visible rows and the other groups become the collapsible
            // section. loadEmployee's combiner stores detail_group through setGroup and info_group
            // through setInfoGroup.
            fillGroupItems(group, employeeDetail.getInfoGroup());
            fillGroupItems(moreGroup, employeeDetail.getGroup());
            displayItems.addAll(group);

            // The more row is appended only when the visible group has rows. Expanded rows are
            // inserted before it, so the toggle stays last.
            if (moreItem.isShowMore()) {
                displayItems.addAll(moreGroup);
            }
            if (!ListUtils.listIsEmpty(group)) {
                displayItems.add(moreItem);
            }
            adapter.notifyDataSetChanged();
        }
    }

    private void fillGroupItems(List<EmployeeItem> items, List<EmployeeItems> group) {

        // The target list is cleared first, so a null source leaves it empty rather than stale.
        items.clear();
        if (group == null) {
            return;
        }
        // Needs statistics to be filled already, which zip ensures because the attachment-type
        // source must emit before the combined result. A missing total counts as 0.
        int total = 0;
        if (!TextUtils.isEmpty(statistics.get(TOTAL_KEY))) {
            total = Integer.parseInt(statistics.get(TOTAL_KEY));
        }

        for (EmployeeItems items2 : group) {
            String key = items2.getGroupKey();
            String type = items2.getGroupType();
            String title = items2.getTitle();
            String recordId = items2.getRecordId();
            List<EmployeeItem> childs = items2.getList();
            // One to several rows per group. Annex gives a title plus a summary row when total is
            // above 0, and an empty-title row otherwise. card_info gives one transfer row. Any
            // other type with three children gives a title plus three item rows, four in all, and
            // with no children one empty-title row.
            switch (type) {
                case "annex":
                    if (total > 0) {
                        items.add(EmployeeItem.getTitleItem(items2, TYPE_TITLE, titleShown));
                        items.add(EmployeeItem.getSpecialItem(TYPE_APPENDIX, key, type));
                    } else {
                        items.add(EmployeeItem.getTitleItem(items2, TYPE_EMPTY, titleShown));
                    }
                    break;
                case "card_info":
                    items.add(EmployeeItem.getTransferItem(items2, key, TYPE_TRANSFER));
                    break;
                default:
                    if (childs == null || childs.size() < 1) {
                        items.add(EmployeeItem.getTitleItem(items2, TYPE_EMPTY, titleShown));
                    } else {
                        items.add(EmployeeItem.getTitleItem(items2, TYPE_TITLE, titleShown));
                        for (EmployeeItem item : childs) {
                            items.add(EmployeeItem.getItemItem(item, TYPE_ITEM, key, type, title, recordId));
                        }
                    }
                    break;
            }
            // titleShown is passed into each getTitleItem call and reset to false after every
            // group.
            titleShown = false;
        }
    }

    private void initRecyclerView() {
        layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new EmployeeDetailAdapter();
        recyclerView.setAdapter(adapter);
        //滑动隐藏title
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // dy adds up across calls. For example, scrolls of 100 and 90 px give 190, which
                // reaches a threshold of 180 px, so the title shows. Scrolling back by 20 gives
                // 170 and hides it.
                scrollY += dy;
                if (titleThreshold == 0) {
                    titleThreshold = CommonUtil.dp2Px(context, 60);
                }
                if (scrollY >= titleThreshold) {
                    titleBar.getTitleView().setVisibility(View.VISIBLE);
                } else {
                    titleBar.getTitleView().setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    private void bindHeader() {
        // Writes into the activity fields that HeaderViewHolder's constructor fills, so it works
        // only after the header holder exists. The adapter calls it only from the header row's
        // binding.
        String empName = employeeDetail.getEmpName();
        String profileImageUri = employeeDetail.getHeadImgUrl();
        String name = employeeDetail.getEmpName();
        // The NameDrawable built from the name is the placeholder while the avatar loads. An empty
        // name gives an empty-name drawable.
        NameDrawable drawable = AppUtils.getNameDrawable(this, TextUtils.isEmpty(name) ? "" : name);
        ImageLoader2.loadCircleImage(this, profileImageUri, headImage, drawable);
        // The avatar can be edited only with the base permission, with secrecy either unset or
        // allowed, and with the employee in the viewer's scope. The add badge shows only when
        // there is no head image URL. Otherwise the listener is cleared, so a reused header does
        // not keep an old action.
        if (PermissionChecker.getInstance().checkUserBasePermissionNoAction() &&
                (!employeeDetail.isSecrecy() || PermissionChecker.getInstance().checkUserSecrecyPermissionNoAction()) && employeeDetail.isInDepManager()) {
            addHeadImage.setVisibility(TextUtils.isEmpty(employeeDetail.getHeadImgUrl()) ? View.VISIBLE : View.INVISIBLE);
            headImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CropActivity.startThis(context, employeeDetail.getHeadImgUrl(), employeeDetail.getId());
                }
            });
            headImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CropActivity.startThis(context, employeeDetail.getHeadImgUrl(), employeeDetail.getId());
                }
            });
        } else {
            addHeadImage.setVisibility(View.INVISIBLE);
            headImage.setOnClickListener(null);
        }
        nameText.setText(empName);
        if (!TextUtils.isEmpty(employeeDetail.getNickname())) {
            nicknameText.setVisibility(View.VISIBLE);
            nicknameText.setText(String.format("(%s)", employeeDetail.getNickname()));
        } else {
            nicknameText.setVisibility(View.GONE);
        }
        namePinyinText.setText(employeeDetail.getNamePinyin());
        titleBar.setTitle(empName);
        setTitleStr(empName);
        stateText.setVisibility(View.VISIBLE);
        stateText.setBackgroundResource(R.drawable.employee_state);
        // Status 3 overrides the work-status label with the abandoned-onboarding text and uses
        // background level 4.
        if (employeeDetail.getStatus() == 3) {
            stateText.setText("放弃入职");
            stateText.getBackground().setLevel(4);
        } else {
            // setLevel picks the employee_state background state for each work status, -1 to 4
            // giving levels 0 to 4. Unknown statuses hide the label.
            switch (employeeDetail.getWorkStatus()) {
                case -1:
                    stateText.setText("待入职");
                    stateText.getBackground().setLevel(0);
                    break;
                case 1:
                    stateText.setText("试用期");
                    stateText.getBackground().setLevel(1);
                    break;
                case 2:
                    stateText.setText("正式");
                    stateText.getBackground().setLevel(2);
                    break;
                case 3:
                    stateText.setText("待离职");
                    stateText.getBackground().setLevel(3);
                    break;
                case 4:
                    stateText.setText("已离职");
                    stateText.getBackground().setLevel(4);
                    break;
                default:
                    stateText.setVisibility(View.GONE);
                    break;
            }
        }
        // Sex 1 shows the male icon and any other positive value the female icon. 0 or a negative
        // value hides the icon.
        if (employeeDetail.getSex() > 0) {
            sexImage.setVisibility(View.VISIBLE);
            sexImage.setImageResource(employeeDetail.getSex() == 1 ? R.mipmap.sex_male : R.mipmap.sex_female);
        } else {
            sexImage.setVisibility(View.GONE);
        }
        // Missing job or department values show "not filled" placeholder text instead of an empty
        // line.
        jobText.setText(TextUtils.isEmpty(employeeDetail.getJobTitleName()) ? "岗位未填写" : employeeDetail.getJobTitleName());
        departmentText.setText(TextUtils.isEmpty(employeeDetail.getDepName()) ? "部门未填写" : employeeDetail.getDepName());
        // Lists part-time posts. Dept A with job J plus dept B with no job builds "兼任：A — J、B、".
        // The trailing "、" is then removed, giving "兼任：A — J、B".
        List<PartTimeDetailBean> subDep = employeeDetail.getSubDep();
        if (subDep != null && subDep.size() > 0) {
            partTimeText.setVisibility(View.VISIBLE);
            SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
            stringBuilder.append(new SpannableString("兼任："));
            for (PartTimeDetailBean subDepData : subDep) {
                stringBuilder.append(subDepData.getSub_dep_name());
                if (!TextUtils.isEmpty(subDepData.getSub_job_title_name())) {
                    stringBuilder.append(" — ");
                    stringBuilder.append(subDepData.getSub_job_title_name());
                }
                stringBuilder.append("、");
            }
            stringBuilder.replace(stringBuilder.length() - 1, stringBuilder.length(), "");
            partTimeText.setText(stringBuilder);
        } else {
            partTimeText.setVisibility(View.GONE);
        }
    }

    private void bindNavButtons() {
        // Shown on the side that has no neighbour, with that button turned off.
        String noMoreText = getResources().getString(R.string.employee_detail_no_more);
        if (nav != null) {
            positionText.setText(nav.getProgress());
            if (nav.getNext() == null && nav.getPrev() == null) {
                otherEmployeeLayout.setVisibility(View.GONE);
            } else if (nav.getPrev() == null) {
                setNavButton(prevButton, false, noMoreText);
                setNavButton(nextButton, true, abbreviateName(nav.getNext().getEmpName()) + "\u3000>");
            } else if (nav.getNext() == null) {
                setNavButton(prevButton, true, "<\u3000" + abbreviateName(nav.getPrev().getEmpName()));
                setNavButton(nextButton, false, noMoreText);
            } else {
                setNavButton(prevButton, true, "<\u3000" + abbreviateName(nav.getPrev().getEmpName()));
                setNavButton(nextButton, true, abbreviateName(nav.getNext().getEmpName()) + "\u3000>");
            }
        } else {
            otherEmployeeLayout.setVisibility(View.GONE);
        }

    }

    /**
     * 请求分组信息
     */
    @SuppressLint("CheckResult")
    private void loadEmployee(String empId) {
        Log.d("SubscriberefreshData", "refreshData");
        // isLoadingComplete is true while a load is in flight. A second call returns at once, and
        // row taps in bindClickListener are ignored. The success consumer clears it.
        if (isLoadingComplete) {
            return;
        }
        // The spinner is shown only while no earlier spinner has been shown and the activity is
        // not finishing.
        if (!isLoading && !isFinishing()) {
            isLoading = true;
            showLoading();
        }
        // Set before the requests are built, so calls made while they run are rejected by the
        // guard above.
        isLoadingComplete = true;
        ApiParams params = new ApiParams();
        params.setId(empId);
        params.setType(type);
        // Both Retrofit services come from the app component. The first is used for the detail
        // request and the second by PinyinFetcher for the name pinyin.
        BaseSdkApi sdkApi = AppComponentHolder.obtainAppComponentFromContext(this).repositoryManager().obtainRetrofitService(BaseSdkApi.class);
        CallGeneral callGeneral = AppComponentHolder.obtainAppComponentFromContext(this).repositoryManager().obtainRetrofitService(CallGeneral.class);
        // zip emits once, after all four sources have each emitted. The three callback-based
        // sources emit a fallback value, an empty list or "", on failure and never call onError,
        // so a failed side request does not stop the detail from showing.
        Observable.zip(
                sdkApi.getEmployeeInfo(empId, "")
                        .compose(RxHelpers.rxDataHelper())
                        .flatMap(new PinyinFetcher(this, callGeneral))
                        .onErrorResumeNext(RxHelpers.rxErrorHelper())
                        .compose(RxHelpers.rxSchedulerHelper()),
                Observable.create(new ObservableOnSubscribe<List<List<EmployeeItems>>>() {
                    @Override
                    public void subscribe(ObservableEmitter<List<List<EmployeeItems>>> emitter) throws Exception {
                        // Index 0 holds detail_group and index 1 holds info_group. The combiner
                        // depends on this order. On failure an empty list is sent, and the
                        // combiner then leaves the groups unset.
                        ApiEHR.getInstance().getEmployeeDetailGroup(empId, new IApiCallBack<ApiResultElement>() {
                            @Override
                            public void onFailure(String msg) {
                                emitter.onNext(new ArrayList<>());
                                emitter.onComplete();
                            }

                            @Override
                            public void onSuccess(ApiResultElement apiResultElement) {
                                List<List<EmployeeItems>> result = new ArrayList<>();
                                result.add(apiResultElement.getDataArrayList("detail_group", EmployeeItems.class));
                                result.add(apiResultElement.getDataArrayList("info_group", EmployeeItems.class));
                                emitter.onNext(result);
                                emitter.onComplete();
                            }
                        });

                    }
                }),
                Observable.create(new ObservableOnSubscribe<String>() {
                    @Override
                    public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                        ApiEHR.getInstance().getEmployeeDataDetail(empId, "", new IApiCallBack<ApiResultList<EmployeeDataDetail>>() {
                            @Override
                            public void onFailure(String msg) {
                                emitter.onNext("");
                                emitter.onComplete();
                            }

                            @Override
                            public void onSuccess(ApiResultList<EmployeeDataDetail> apiResultList) {
                                // The cached ID and bank image lists are reset first. Server
                                // entries with type ids 102 and 106 are added, then locally stored
                                // entries under keys "102" and "106". The emitted "" only signals
                                // completion.
                                CacheManager.getInstance().initIdDetails();
                                CacheManager.getInstance().initBankCardDetails();
                                for (EmployeeDataDetail item : apiResultList.getData()) {
                                    if (item.getTypeId() == 102) {
                                        CacheManager.getInstance().addIdDetail(item);
                                    }
                                    if (item.getTypeId() == 106) {
                                        CacheManager.getInstance().addBankCardDetail(item);
                                    }
                                }
                                //获取本地存储的数据
                                Employee employee2 = EmployeeUtil.getEmployeeByEid(empId);
                                if (employee2 != null) {
                                    //获取身份证数据
                                    DataInfo identity = employee2.getDataInfo("102");
                                    if (identity != null) {
                                        List<EmployeeDataDetail> data = identity.getPaths();
                                        if (ListUtils.listOk(data)) {
                                            for (EmployeeDataDetail item : data) {
                                                CacheManager.getInstance().addIdDetail(item);
                                            }
                                        }
                                    }
                                    //获取银行卡数据
                                    DataInfo bank = employee2.getDataInfo("106");
                                    if (bank != null) {
                                        List<EmployeeDataDetail> data2 = bank.getPaths();
                                        if (ListUtils.listOk(data2)) {
                                            for (EmployeeDataDetail item : data2) {
                                                CacheManager.getInstance().addBankCardDetail(item);
                                            }
                                        }
                                    }
                                }
                                emitter.onNext("");
                                emitter.onComplete();
                            }
                        });
                    }
                }),
                Observable.create(new ObservableOnSubscribe<Object>() {
                    @Override
                    public void subscribe(final ObservableEmitter<Object> emitter) throws Exception {
                        ApiEHR.getInstance().getEmployeeDataType(empId, new IApiCallBack<ApiResultElement>() {
                            @Override
                            public void onFailure(String msg) {
                                emitter.onNext("");
                                emitter.onComplete();
                            }

                            @Override
                            public void onSuccess(ApiResultElement apiResultElement) {
                                // statistics is cleared, then total and done rate are stored even
                                // when there are no types. Only the first result with parent type
                                // "1" is read. Types with an empty count or a count below 1 are
                                // skipped, so a count of "0" sets no key. Types 102 and 106 store
                                // their view value under the ID and bank keys.
                                List<EmployeeDataTypeResult> result = apiResultElement.getDataArrayList("attachment_type", EmployeeDataTypeResult.class);
                                statistics.clear();
                                statistics.put(TOTAL_KEY, apiResultElement.getDataStr("total_count"));
                                statistics.put(RATE_KEY, apiResultElement.getDataStr("important_done_rate"));
                                if (result == null || result.size() < 1) {
                                    emitter.onNext("");
                                    emitter.onComplete();
                                    return;
                                }
                                for (EmployeeDataTypeResult item : result) {
                                    if (!item.getParentType().equals("1")) {
                                        continue;
                                    }
                                    for (EmployeeDataType type : item.getList()) {
                                        if (TextUtils.isEmpty(type.getCount()) || Integer.parseInt(type.getCount()) < 1) {
                                            continue;
                                        }
                                        switch (type.getType()) {
                                            case "102":
                                                statistics.put(ID_CARD_KEY, type.getView());
                                                break;
                                            case "106":
                                                statistics.put(BANK_KEY, type.getView());
                                                break;
                                        }
                                    }
                                    break;
                                }
                                emitter.onNext("");
                                emitter.onComplete();
                            }
                        });
                    }
                }),
                new Function4<EmployeeDetail, List<List<EmployeeItems>>, String, Object, EmployeeDetail>() {
                    @Override
                    public EmployeeDetail apply(@NonNull EmployeeDetail employeeDetail, @NonNull List<List<EmployeeItems>> list, @NonNull String s, @NonNull Object o) throws Exception {
                        // Groups are attached only when both lists arrived. The failure fallback
                        // is an empty list of size 0, so it attaches nothing.
                        if (employeeDetail != null && list.size() > 1) {
                            employeeDetail.setGroup(list.get(0));
                            employeeDetail.setInfoGroup(list.get(1));
                        }
                        return employeeDetail;
                    }
                }
        )
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new Consumer<EmployeeDetail>() {
                    @Override
                    public void accept(@NonNull EmployeeDetail employeeDetail) throws Exception {

                        // A missing detail or empty id shows only the retry row. Setting scrollY
                        // and titleThreshold to 1 keeps the title visible, since there is no
                        // header row.
                        if (employeeDetail == null || TextUtils.isEmpty(employeeDetail.getId())) {
                            displayItems.clear();
                            scrollY = titleThreshold = 1;
                            displayItems.add(new EmployeeItem(TYPE_RETRY, ""));
                            adapter.notifyDataSetChanged();
                        } else {
                            // The detail is stored before updateDisplayItems, because that method
                            // checks the id against this field.
                            EmployeeDetailActivity.this.employeeDetail = employeeDetail;
                            titleBar.setTitle(EmployeeDetailActivity.this.employeeDetail.getEmpName());
                            setTitleStr(EmployeeDetailActivity.this.employeeDetail.getEmpName());
                            updateDisplayItems(EmployeeDetailActivity.this.employeeDetail.getId());
                        }
                        dismissLoading();
                        // Clearing the in-flight flag allows reloads and row taps again.
                        isLoadingComplete = false;
                    }

                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(final Throwable throwable) throws Exception {
                        // An ApiException is passed to ApiErrorHandler with its code. Code 12006
                        // closes the screen, and codes with no handler show the exception's
                        // display message. Other throwables show their message.
                        dismissLoading();
                        if (throwable instanceof ApiException) {
                            ApiErrorHandler apiErrorHandler = new ApiErrorHandler(context, "" + ((ApiException) throwable).getCode());
                            apiErrorHandler.setEmpId(empId);
                            apiErrorHandler.HandlerFailureMsg(new ApiErrorHandler.CodeHandler() {
                                @Override
                                public void handlerSuccess(int code) {
                                    switch (code) {
                                        case 12006:
                                            close();
                                            break;
                                    }
                                }
                            }, new ApiErrorHandler.FallbackHandler() {
                                @Override
                                public void noHandler() {
                                    showToast(((ApiException) throwable).getDisplayMessage());
                                }
                            });
                        } else {
                            showToast(throwable.getMessage());
                        }
                    }
                });
    }

    /**
     * Sets the label and turns the button's clickability and colour on or off. A disabled side
     * keeps its listener but can no longer be tapped.
     */
    private void setNavButton(TextView button, boolean isEnabled, String name) {
        button.setText(name);
        if (isEnabled) {
            button.setClickable(true);
            button.setTextColor(getResources().getColor(R.color.secondary_color));
        } else {
            button.setClickable(false);
            button.setTextColor(getResources().getColor(R.color.gray_white));
        }
    }


    /**
     * Keeps at most five characters. A seven-character name becomes its first five plus "...", and
     * null or empty gives "".
     */
    private String abbreviateName(String name) {
        if (!TextUtils.isEmpty(name)) {
            if (name.length() > 5) {
                return name.substring(0, 5) + "...";
            }
            return name;
        }
        return "";
    }

    /**
     * Replaces the stored detail from a posted event without rebuilding the list. The next header
     * bind or action uses it.
     */
    @Subscribe
    public void onEvent(EmployeeDetail employeeDetail) {
        this.employeeDetail = employeeDetail;
    }

    /**
     * Row for the secrecy and manager placeholders. Its image and text are set from the item's
     * show type.
     */
    public class NoDataViewHolder extends RecyclerView.ViewHolder {
        private ImageView noDataImage;
        private TextView noDataText;

        public NoDataViewHolder(View itemView) {
            super(itemView);
            noDataImage = itemView.findViewById(R.id.item_no_data_prompt_img);
            noDataText = itemView.findViewById(R.id.item_no_data_prompt);
        }
    }

    public class SpaceViewHolder extends RecyclerView.ViewHolder {

        public SpaceViewHolder(View itemView) {
            super(itemView);
        }
    }

    public class AppendixViewHolder extends RecyclerView.ViewHolder {
        private ImageView appendixImageOne;
        private ImageView appendixImageTwo;
        private TextView appendixText;

        public AppendixViewHolder(View itemView) {
            super(itemView);
            appendixImageOne = itemView.findViewById(R.id.item_employee_detail_appendix_img_one);
            appendixImageTwo = itemView.findViewById(R.id.item_employee_detail_appendix_img_two);
            appendixText = itemView.findViewById(R.id.item_employee_detail_appendix_text);
        }
    }

    /**
     * Doesn't hold its views. It assigns them to activity fields for bindHeader, so only one
     * header's views are live at a time. The state label starts hidden until bindHeader decides.
     */
    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        public HeaderViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.employee_detail_name);
            namePinyinText = itemView.findViewById(R.id.employee_detail_name_pinyin);
            nicknameText = itemView.findViewById(R.id.employee_detail_nickname);
            sexImage = itemView.findViewById(R.id.employee_detail_sex);
            departmentText = itemView.findViewById(R.id.employee_detail_department);
            jobText = itemView.findViewById(R.id.employee_detail_job);
            stateText = itemView.findViewById(R.id.employee_detail_state);
            headImage = itemView.findViewById(R.id.employee_detail_name_header_img);
            addHeadImage = itemView.findViewById(R.id.employee_detail_img_add);
            partTimeText = itemView.findViewById(R.id.employee_detail_part_time);
            stateText.setVisibility(View.GONE);
        }
    }

    /**
     * Row for a group with no data or no attachments. Its value text carries the group's hint.
     */
    public class EmptyViewHolder extends RecyclerView.ViewHolder {
        private ImageView emptyImage;
        private TextView emptyTitle;
        private View emptyGap;
        private TextView emptyInfo;

        public EmptyViewHolder(View itemView) {
            super(itemView);
            emptyImage = itemView.findViewById(R.id.item_employee_detail_3_empty_img);
            emptyTitle = itemView.findViewById(R.id.item_employee_detail_3_empty_title);
            emptyGap = itemView.findViewById(R.id.item_employee_detail_3_empty_title_gap);
            emptyInfo = itemView.findViewById(R.id.item_employee_detail_3_empty_info);
        }
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        private TextView itemText;

        public ItemViewHolder(View itemView) {
            super(itemView);
            itemText = itemView.findViewById(R.id.item_employee_detail_3_item);
        }
    }

    public class TitleViewHolder extends RecyclerView.ViewHolder {
        private ImageView titleImage;
        private TextView titleText;
        private View titleGap;

        public TitleViewHolder(View itemView) {
            super(itemView);
            titleImage = itemView.findViewById(R.id.item_employee_detail_3_img);
            titleText = itemView.findViewById(R.id.item_employee_detail_3_title);
            titleGap = itemView.findViewById(R.id.item_employee_detail_3_title_gap);
        }
    }

    /**
     * Views are bound by ButterKnife from the annotated ids.
     */
    public class TransferViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_employee_detail_transfer_title)
        TextView mTitle;
        @BindView(R.id.item_employee_detail_transfer_icon)
        ImageView mIcon;
        @BindView(R.id.item_employee_detail_transfer_content)
        TextView mContent;

        public TransferViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public class MoreViewHolder extends RecyclerView.ViewHolder {
        private TextView moreText;
        private ImageView moreIcon;

        public MoreViewHolder(View itemView) {
            super(itemView);
            moreText = itemView.findViewById(R.id.item_employee_detail_3_more_text);
            moreIcon = itemView.findViewById(R.id.item_employee_detail_3_more_img);
        }
    }

    /**
     * Renders displayItems directly. Item count and view types come from it, so any list change
     * must be followed by notifyDataSetChanged, as every caller does.
     */
    public class EmployeeDetailAdapter extends RecyclerView.Adapter {
        @Override
        public int getItemCount() {
            return displayItems.size();
        }

        @Override
        public int getItemViewType(int position) {
            EmployeeItem item = displayItems.get(position);
            return item.getViewType();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup group, int viewType) {
            // Maps each view type to its layout. The retry row uses the shared no-data layout
            // through NoDataRetry.
            switch (viewType) {
                case TYPE_ITEM:
                    return new ItemViewHolder(inflater.inflate(R.layout.item_employee_detail_3_item, group, false));
                case TYPE_TITLE:
                    return new TitleViewHolder(inflater.inflate(R.layout.item_employee_detail_3_title, group, false));
                case TYPE_EMPTY:
                    return new EmptyViewHolder(inflater.inflate(R.layout.item_employee_detail_3_empty_title, group, false));
                case TYPE_HEADER:
                    return new HeaderViewHolder(inflater.inflate(R.layout.item_employee_detail_header, group, false));
                case TYPE_SPACE:
                    return new SpaceViewHolder(inflater.inflate(R.layout.item_space, group, false));
                case TYPE_MORE:
                    return new MoreViewHolder(inflater.inflate(R.layout.item_employee_detail_3_more, group, false));
                case TYPE_APPENDIX:
                    return new AppendixViewHolder(inflater.inflate(R.layout.item_employee_detail_appendix, group, false));
                case TYPE_NO_DATA:
                    return new NoDataViewHolder(inflater.inflate(R.layout.item_no_data, group, false));
                case TYPE_TRANSFER:
                    return new TransferViewHolder(inflater.inflate(R.layout.item_employee_detail_transfer, group, false));
                case TYPE_RETRY:
                    return new NoDataRetry(inflater.inflate(R.layout.view_no_data, group, false));

            }
            return null;
        }

        /**
         * Rows with neither a click type nor a group key get their listener cleared, which matters
         * for reused holders. All others get one router.
         */
        private void bindClickListener(View view, final EmployeeItem item) {
            if (TextUtils.isEmpty(item.getClickType()) && TextUtils.isEmpty(item.getGroupKey())) {
                view.setOnClickListener(null);
                return;
            }
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Logger.log("setViewOnClick.EmployeeItem=" + JsonUtils.toJSONString(item) + ", isLoadingComplete=" + isLoadingComplete);
                    // Taps are dropped while a load is in flight, so editors never open against a
                    // detail that is about to be replaced.
                    if (isLoadingComplete) {
                        return;
                    }

                    //工作经历
                    if ("emp_career".equals(item.getGroupKey())) {
                        // Career rows open the job record screen by route, whatever their click
                        // type.
                        ARouter.getInstance().build("/employee/JobRecordActivity")
                                .withString("emp_id", employeeDetail.getId())
                                .withString("group_key", item.getGroupKey())
                                .withString("group_type", "sub_group")
                                .navigation();
                        return;
                    }

                    String clickType = item.getClickType();
                    switch (clickType) {
                        case "wage":
                            //工资卡、薪资
                            if (item.getViewType() == TYPE_EMPTY && !PermissionChecker.getInstance().checkUserBasePermission()) {
                                break;
                            }
                            WageCardActivity.start(context, employeeDetail);
                            break;
                        case "annex":
                            //附件
                            if ((TextUtils.isEmpty(statistics.get(TOTAL_KEY)) ? 0 : Integer.parseInt(statistics.get(TOTAL_KEY))) > 0) {
                                EmployeeDataListActivity.start(context, employeeDetail);
                            } else if (PermissionChecker.getInstance().checkUserBasePermission()) {
                                DataTypeListActivity.start(context, employeeDetail);
                            }
                            break;
                        case "employee_transfer_info":
                        case "employee_contract_relieve":
                            //最新变动
                            TransferActivity.startThis(context, item, employeeDetail);
                            break;
                        case "employee_entry_sign":
                            //入职签署
                            if ("employee_entry_sign".equals(item.getGroupKey())) {
                                String joinFormUrl = AppUtils.getJoinFormDetailUrl(item.getRecordId(), employeeDetail.getId());
                                BrowserActivity.start(context, joinFormUrl);
                            }
                            break;
                        case "oprecord":
                            //入离职记录
                            EmployeeManageOperationActivity.startThis(context, employeeDetail.getId());
                            break;
                        case "sub_group":
                            //子分组
                            if (item.getViewType() == TYPE_EMPTY) {
                                if (PermissionChecker.getInstance().checkUserBasePermission()) {
                                    EmployeeEditDetailActivity.startThis(context, "sub_group", item.getGroupKey(), employeeDetail.getId(), "", item.getGroupTitle());

                                }
                            } else {
                                EmployeeEditListActivity.startThis(context, "sub_group", item.getGroupKey(), employeeDetail.getId(), item.getGroupTitle());
                            }
                            break;
                        case "phone":
                        case "email":
                            // Phone and email rows route by the item's temporary group type: sub
                            // groups open the list editor, anything else opens the single editor.
                            final String type = item.getTempGroupType();
                            switch (type) {
                                case "sub_group":
                                    EmployeeEditListActivity.startThis(context, "sub_group", item.getGroupKey(), employeeDetail.getId(), item.getGroupTitle());
                                    break;
                                default:
                                    EmployeeEditDetailActivity.startThis(context, "", item.getGroupKey(), employeeDetail.getId(), "", item.getGroupTitle());
                            }
                            break;
                        default:
                            //默认直接进入编辑状态
                            if (item.getViewType() == TYPE_EMPTY) {
                                if (PermissionChecker.getInstance().checkUserBasePermission()) {
                                    EmployeeEditDetailActivity.startThis(context, "", item.getGroupKey(), employeeDetail.getId(), "", item.getGroupTitle());
                                }
                            } else {
                                EmployeeEditDetailActivity.startThis(context, "", item.getGroupKey(), employeeDetail.getId(), "", item.getGroupTitle());
                            }
                            break;
                    }
                }
            });
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {

            final EmployeeItem item = displayItems.get(i);
            switch (item.getViewType()) {
                case TYPE_ITEM:
                    ItemViewHolder holder = (ItemViewHolder) viewHolder;
                    String text = item.getItemContent();
                    SpannableStringBuilder built = new SpannableStringBuilder();
                    // With a colour, title and value are joined with ": ", and colouring starts at
                    // the first colon. "Pay" and "5000" with colour "FF0000" colour ": 5000". With
                    // no title, indexOf gives -1, clamped to 0, so the whole value is coloured.
                    if (!TextUtils.isEmpty(item.getColor())) {
                        if (!TextUtils.isEmpty(item.getTitle())) {
                            built.append(item.getTitle());
                        }
                        if (!TextUtils.isEmpty(item.getValue())) {
                            if (built.length() > 0) {
                                built.append(": ");
                            }
                            built.append(item.getValue());
                            int start = built.toString().indexOf(":");
                            built.setSpan(new ForegroundColorSpan(Color.parseColor("#" + item.getColor())), Math.max(start, 0), built.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                    } else {
                        built.append(item.getItemContent());
                    }


                    // Part-time career records get a two-character badge. The span covers the last
                    // two characters just added, using flag 33, which is SPAN_EXCLUSIVE_EXCLUSIVE.
                    if ("emp_career".equals(item.getGroupKey())) {
                        if (item.getRecord_type() == 2) {
                            //兼任
                            built.append("兼任");
                            built.setSpan(new RadiusBackgroundSpan(ContextCompat.getColor(EmployeeDetailActivity.this, R.color.cF0F2F5),
                                            ContextCompat.getColor(EmployeeDetailActivity.this, R.color.c80848F),
                                            DensityUtils.dip2px(EmployeeDetailActivity.this, 2),
                                            DensityUtils.sp2px(EmployeeDetailActivity.this, 11),
                                            false,
                                            DensityUtils.dip2px(EmployeeDetailActivity.this, 5),
                                            DensityUtils.dip2px(EmployeeDetailActivity.this, 3),
                                            DensityUtils.dip2px(EmployeeDetailActivity.this, 5)
                                    ), built.length() - 2
                                    , built.length(), 33);
                        }
                    }


                    holder.itemText.setText(built);
                    // The text listener is reset first because holders are reused. Only phone and
                    // email rows set it again.
                    holder.itemText.setOnClickListener(null);
                    String clickType = item.getClickType();
                    switch (clickType) {
                        case EmployeeDetailActivity.PHONE_KEY:
                        case EmployeeDetailActivity.EMAIL_KEY:
                            holder.itemText.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    switch (item.getClickType()) {
                                        case EmployeeDetailActivity.PHONE_KEY:
                                            // Phone taps open PhoneDialog for the whole detail.
                                            // Email taps build a mailto intent from the row's
                                            // value.
                                            new PhoneDialog(employeeDetail).show(getSupportFragmentManager(), "phone");
                                            break;
                                        case EmployeeDetailActivity.EMAIL_KEY:
                                            Intent data = new Intent(Intent.ACTION_SENDTO);
                                            data.setType("message/rfc822");
                                            data.setData(Uri.parse("mailto:" + item.getValue()));
                                            data.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            data.addFlags(Intent.FLAG_FROM_BACKGROUND);
                                            try {
                                                startActivity(data);
                                            } catch (ActivityNotFoundException e) {
                                                // When no app handles mailto, a toast says no mail
                                                // client was found instead of the activity crashing.
                                                showToast("未发现邮件客服端");
                                            }
                                            break;
                                    }
                                }
                            });
                            break;
                    }
                    // The row-level router goes on the item view. Taps on the text of phone and
                    // email rows are taken by the text listener set above.
                    bindClickListener(holder.itemView, item);
                    break;
                case TYPE_TITLE:
                    final TitleViewHolder titleViewHolder = (TitleViewHolder) viewHolder;
                    ImageLoader2.loadImage(EmployeeDetailActivity.this, item.getIcon(), titleViewHolder.titleImage);
                    titleViewHolder.titleText.setText(item.getTitle());
                    // Hides the gap when the item says so.
                    titleViewHolder.titleGap.setVisibility(item.isHideGap() ? View.GONE : View.VISIBLE);
                    bindClickListener(titleViewHolder.itemView, item);
                    break;
                case TYPE_EMPTY:
                    final EmptyViewHolder emptyViewHolder = (EmptyViewHolder) viewHolder;
                    ImageLoader2.loadImage(EmployeeDetailActivity.this, item.getIcon(), emptyViewHolder.emptyImage);
                    emptyViewHolder.emptyTitle.setText(item.getTitle());
                    emptyViewHolder.emptyInfo.setText(item.getValue());
                    emptyViewHolder.emptyGap.setVisibility(item.isHideGap() ? View.GONE : View.VISIBLE);
                    bindClickListener(emptyViewHolder.itemView, item);
                    break;
                case TYPE_HEADER:
                    // Header content comes from employeeDetail through the activity fields, not
                    // from the item.
                    bindHeader();
                    break;
                case TYPE_MORE:
                    final MoreViewHolder moreViewHolder = (MoreViewHolder) viewHolder;
                    // Icon and label follow the item's expanded flag, so a rebind after toggling
                    // shows the new state.
                    moreViewHolder.moreIcon.setImageResource(item.isShowMore() ? R.mipmap.employee_detail_more_hide : R.mipmap.employee_detail_more_show);
                    moreViewHolder.moreText.setText(item.isShowMore() ? getString(R.string.employee_detail_more_hide) : getString(R.string.employee_detail_more_show));
                    moreViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (item.isShowMore()) {
                                // Collapsing removes the more rows and keeps the more item, then
                                // scrolls to the end. Expanding inserts the more rows before
                                // the more item. The flag is flipped after the list is rebuilt.
                                displayItems.removeAll(moreGroup);
                                adapter.notifyDataSetChanged();
                                recyclerView.scrollToPosition(displayItems.size() - 1);
                            } else {
                                displayItems.remove(moreItem);
                                displayItems.addAll(moreGroup);
                                displayItems.add(moreItem);
                                adapter.notifyDataSetChanged();
                            }
                            item.setShowMore(!item.isShowMore());
                        }
                    });
                    break;
                case TYPE_APPENDIX:
                    AppendixViewHolder appendixHolder = (AppendixViewHolder) viewHolder;
                    // Summary for the attachment row. With total 8 and rate "50%", the text reads
                    // "全部8个", a dashed line, then "存档率50%". With a total of 0, the views keep
                    // their layout defaults.
                    final int count = TextUtils.isEmpty(statistics.get(TOTAL_KEY)) ? 0 : Integer.parseInt(statistics.get(TOTAL_KEY));
                    if (count > 0) {
                        appendixHolder.appendixImageOne.setImageResource(TextUtils.isEmpty(statistics.get(ID_CARD_KEY)) ? R.mipmap.id_card_empty : R.mipmap.id_card_save);
                        appendixHolder.appendixImageTwo.setImageResource(TextUtils.isEmpty(statistics.get(BANK_KEY)) ? R.mipmap.bank_card_empty : R.mipmap.bank_card_save);
                        appendixHolder.appendixText.setText("全部" + statistics.get(TOTAL_KEY) + "个\n-----------\n存档率" + statistics.get(RATE_KEY));
                    }
                    appendixHolder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // delayedClick with 500 ms is applied before opening a screen.
                            // Navigation then follows the same count rule as the annex click type.
                            app.util4.AppUtils.delayedClick(v, 500L);
                            if (count > 0) {
                                EmployeeDataListActivity.start(context, employeeDetail);
                            } else if (PermissionChecker.getInstance().checkUserBasePermission()) {
                                DataTypeListActivity.start(context, employeeDetail);
                            }
                        }
                    });
                    break;
                case TYPE_NO_DATA:
                    final String key = item.getShowType();
                    NoDataViewHolder noDataViewHolder = (NoDataViewHolder) viewHolder;
                    // The text is cleared first so a reused holder shows nothing for a key that is
                    // not matched.
                    noDataViewHolder.noDataText.setText("");
                    switch (key) {
                        case SECRECY_KEY:
                            noDataViewHolder.noDataImage.setImageResource(R.drawable.icon_no_permission);
                            noDataViewHolder.noDataText.setText(getString(R.string.no_permission_secrecy));
                            break;
                        case MANAGER_KEY:
                            noDataViewHolder.noDataImage.setImageResource(R.drawable.icon_no_permission);
                            noDataViewHolder.noDataText.setText(getString(R.string.no_permission_manage));
                            break;
                    }
                    break;
                case TYPE_RETRY:
                    NoDataRetry noDataRetry = (NoDataRetry) viewHolder;
                    noDataRetry.mImage.setImageResource(R.drawable.icon_loading_data_failure);
                    noDataRetry.mContent.setText("加载失败，点击重试");
                    noDataRetry.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Retry resets the threshold and isLoading so the spinner shows again,
                            // then reloads the id from the intent.
                            titleThreshold = 0;
                            isLoading = false;
                            loadEmployee(employeeId);
                        }
                    });
                    break;
                case TYPE_TRANSFER:
                    final TransferViewHolder transferViewHolder = (TransferViewHolder) viewHolder;
                    String title = item.getTitle();
                    // Title and content may hold HTML markup and are rendered through
                    // Html.fromHtml.
                    transferViewHolder.mTitle.setText(Html.fromHtml(title));
                    ImageLoader2.loadImage(EmployeeDetailActivity.this, item.getIcon(), transferViewHolder.mIcon);
                    transferViewHolder.mContent.setText(Html.fromHtml(item.getValue()));
                    //超过两行截断
                    transferViewHolder.mContent.post(new Runnable() {
                        @Override
                        public void run() {
                            if (transferViewHolder.mContent.getLineCount() > 2) {
                                // After layout, offset is the end of the second line. If the
                                // second line ends at character 40, characters 0 to 37 are kept
                                // and "..." is appended, so the text fits two lines.
                                int offset = transferViewHolder.mContent.getLayout().getLineEnd(1);
                                String part2 = transferViewHolder.mContent.getText().subSequence(0, offset - 3) + "...";
                                transferViewHolder.mContent.setText(part2);
                            }
                        }
                    });
                    bindClickListener(transferViewHolder.itemView, item);
                default:
                    break;

            }
        }
    }

    /**
     * Shown at most once per activity, and only while tip_employee_more is unset. The sure tap,
     * dismissTipDialog or onDestroy saves it as seen.
     */
    private void showMoreTip() {
        if (moreTipDialog == null && TextUtils.isEmpty(ConfigUtil.getConfigValue("tip_employee_more"))) {
            moreTipDialog = new SupernatantTipDialog();
            moreTipDialog.setAttachView(titleBar.getRightView());
            moreTipDialog.setSuerClick(new SupernatantTipDialog.SureClickListener() {
                @Override
                public void onSureClick() {
                    ConfigUtil.save("tip_employee_more", "true");
                }
            });
            moreTipDialog.setPosition(1);
            moreTipDialog.setShowView(R.mipmap.tip_manage);
            moreTipDialog.show(getSupportFragmentManager(), "more");
        }
    }

    /**
     * Runs only while the tip is still marked unseen and visible. It saves the flag before
     * dismissing.
     */
    private void dismissTipDialog() {
        if (TextUtils.isEmpty(ConfigUtil.getConfigValue("tip_employee_more"))) {
            if (moreTipDialog != null && moreTipDialog.isVisible()) {
                ConfigUtil.save("tip_employee_more", "true");
                moreTipDialog.dismiss();
            }
        }
    }


    /**
     * The single exit point used by back, title, delete and error code 12006.
     */
    private void close() {
        finish();
    }

    /*************************************身份证，银行卡ocr***********************************************************************/
    private final int REQUEST_CODE_DETAIL = 200;
    /**
     * Request code for the bank card scanner, checked in onActivityResult.
     */
    private final int REQUEST_CODE_BANK_CARD = 101;
    /**
     * Scan mode read by doSomething and onEvent: 1 ID card, 2 bank card, 0 none.
     */
    int ocrType;

    /**
     * Pending bank card result, opened and then cleared in onResume.
     */
    private BankCard bankCard;

    /**
     * 短时间内执行多次，手动控制
     */
    boolean isSubmitting = false;

    /**
     * 处理Ocr扫身份证和扫银行卡结果
     */
    @Subscribe
    public void onEvent(OcrResultEvent ocrResultEvent) {
        // Results are ignored while ocrType is 0, so scans started elsewhere don't open screens
        // here.
        if (ocrType == 0) {
            return;
        }
        Log.d("SubscribeOcrResultEvent", "OcrResultEvent");
        if (ocrResultEvent.getIdentityCard() != null) {
            Logger.log("add id info: " + ocrResultEvent.getIdentityCard().toString());
            identityCard = ocrResultEvent.getIdentityCard();
            // The result is kept for onResume, and the detail reloads to pick up the new image
            // data.
            loadEmployee(employeeDetail.getId());

        } else if (ocrResultEvent.getBankCard() != null) {
            bankCard = ocrResultEvent.getBankCard();
            loadEmployee(employeeDetail.getId());
        }
    }


    /**
     * 银行卡扫描结果处理
     */
    private void handleBankCardResult(int status, Intent data) {
        // Processes only status 150 with a non-null parcel. Anything else returns without a
        // message.
        if (data != null && data.hasExtra("dalravex.bankcard.recoResult")) {
            if (status == 150) {
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    EXBankCardInfo exBankCardInfo = bundle.getParcelable("dalravex.bankcard.recoResult");
                    if (exBankCardInfo == null) {
                        return;
                    }
                    Logger.log("recoResult:" + exBankCardInfo.toString());
                    //震动提示
                    Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                    if (vibrator != null) {
                        // A 200 ms vibration confirms the scan when a vibrator is available.
                        vibrator.vibrate(200);
                    }
                    //保存图片
                    Bitmap bankFullImage;
                    String bankcardPicPath;
                    String bankFullImageFilePath = bundle.getString("dalravex.bankcard.fullImagePath");
                    // The full image file is used when its path came back, and the image is later
                    // saved over it. Otherwise the captured bytes are decoded and a new file name
                    // under "/photo/" is made.
                    if (!TextUtils.isEmpty(bankFullImageFilePath)) {
                        bankFullImage = BitmapFactory.decodeFile(bankFullImageFilePath);
                        Logger.log("bankFullImage.100.w=" + bankFullImage.getWidth() + ", bankFullImage.h=" + bankFullImage.getHeight() + ", f.l=" + new File(bankFullImageFilePath).length());
                        //银行卡地址
                        bankcardPicPath = bankFullImageFilePath;
                    } else {
                        byte[] bankcardImageByteArray = data.getByteArrayExtra("dalravex.bankcard.capturedCardImage");
                        bankFullImage = BitmapFactory.decodeByteArray(bankcardImageByteArray, 0, bankcardImageByteArray.length);
                        Logger.log("bankFullImage.20.w=" + bankFullImage.getWidth() + ", bankFullImage.h=" + bankFullImage.getHeight());
                        //银行卡地址
                        bankcardPicPath = AppFileStorage.getDataPath(context, "/photo/") + System.currentTimeMillis() + "_bankcard.jpg";

                    }

                    // The card area is clipped with the options false and 3, then saved as JPEG at
                    // quality 100 to the chosen path.
                    Bitmap bitmap = ScanUtils.getClipCardAutoBitmap(bankFullImage, false, 3);
                    BitmapUtil.saveBitmap2file(bitmap, new File(bankcardPicPath), Bitmap.CompressFormat.JPEG, 100);
                    // Field d is turned into chars and looked up by getBankNameByBin. When that
                    // gives nothing, field g is used.
                    char[] num = exBankCardInfo.d.toCharArray();
                    String bankName = BankNameResolver.getBankNameByBin(context, num, num.length);
                    if (TextUtils.isEmpty(bankName)) {
                        //银行名称
                        bankName = exBankCardInfo.g;
                    }

                    // A trailing parenthesised suffix is cut off. "Bank X(Debit)" becomes "Bank
                    // X", while a name without ")" at the end is kept as is.
                    if (!TextUtils.isEmpty(bankName) && bankName.contains("(") && bankName.endsWith(")")) {
                        int index = bankName.indexOf("(");
                        bankName = bankName.substring(0, index);
                    }
                    BankCard bankCardInfo = new BankCard(bankName, exBankCardInfo.d, bankcardPicPath);

                    // The name, field d and the saved image path go to the confirm screen.
                    BankcardConfirmActivity.start(context, bankCardInfo);
                }
            }
        }
    }

    /**
     * Retry row. Its image, text and click are set in onBindViewHolder.
     */
    public class NoDataRetry extends RecyclerView.ViewHolder {

        @BindView(R.id.text_hint)
        TextView mContent;
        @BindView(R.id.img_no_data)
        ImageView mImage;

        public NoDataRetry(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Called by the generated dispatcher once camera and both storage permissions are granted.
     */
    @NeedsPermission({Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    })
    public void openCameraAfterPermission() {
        doSomething();
    }

    /**
     * Called by the generated dispatcher before asking again. The request goes to the dialog
     * listener, which can proceed.
     */
    @OnShowRationale({Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    })
    public void showCameraRationale(final PermissionRequest request) {
        new MessageDialog.Builder(this)
                .setTitle(R.string.sdk_prompt)
                .setMessage(R.string.sdk_prompt_content)
                .setConfirm(R.string.sdk_awarded)
                .setCancel("")
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .setListener(new EmployeeDetailCameraRationaleListener(request))
                .show();
    }

    /**
     * Called when a permission was denied with never-ask-again. The listener receives this
     * activity, and a settings choice can lead to openAppSettings.
     */
    @OnNeverAskAgain({Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    })
    public void onPermissionNeverAskAgain() {
        new MessageDialog.Builder(this)
                .setTitle(R.string.sdk_prompt)
                .setMessage(R.string.sdk_permission_never_ask_again)
                .setConfirm(R.string.sdk_permission_go_setting)
                .setCancel(R.string.sdk_refused)
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .setListener(new EmployeeDetailSettingsListener(this))
                .show();
    }

    /**
     * Continues a paused permission request. The dialog argument is not used.
     */
    public static void proceedPermission(PermissionRequest request, BaseDialog requestDialog) {
        request.proceed();
    }

    /**
     * Starts the generated permission check again, leading to doSomething once granted.
     */
    public void onRetryPermission(BaseDialog permissionDialog) {
        EmployeeDetailActivityPermissionsDispatcher.openCameraAfterPermissionWithPermissionCheck(EmployeeDetailActivity.this);
    }

    /**
     * Opens system app settings with request 4096. onActivityResult rechecks the permissions on
     * return.
     */
    public void openAppSettings(BaseDialog homeDialog) {
        AppUtils.jumpAppDetail(this, 4096);
    }

    /**
     * 补全员工姓名拼音
     */
    private class PinyinFetcher implements Function<EmployeeDetail, ObservableSource<EmployeeDetail>> {

        private Context mContext;

        private CallGeneral api;

        /**
         * Holds the service that getNamePinyin is called on for each detail.
         */
        PinyinFetcher(Context context, CallGeneral api) {
            this.mContext = context;
            this.api = api;
        }

        @Override
        public ObservableSource<EmployeeDetail> apply(final EmployeeDetail employeeDetail) throws Exception {
            return Observable.create(new ObservableOnSubscribe<EmployeeDetail>() {
                @Override
                public void subscribe(final ObservableEmitter<EmployeeDetail> emitter) throws Exception {
                    if (employeeDetail != null && !TextUtils.isEmpty(employeeDetail.getEmpName())) {
                        ApiParams params2 = new ApiParams();
                        params2.with("name", employeeDetail.getEmpName());
                        api.getNamePinyin(params2.getParams()).enqueue(new Callback<ApiResultElement>() {
                            @Override
                            public void onResponse(@NonNull Call<ApiResultElement> call, @NonNull Response<ApiResultElement> response) {
                                // Uses full_pinyin only when the body is present and its data is
                                // an object holding that key.
                                if (response.errorBody() == null && response.body() != null) {
                                    ApiResultElement element = response.body();
                                    if (!element.getData().isJsonNull() && element.getData().isJsonObject() && element.getData().getAsJsonObject().has("full_pinyin")) {
                                        String pinyin = element.getData().getAsJsonObject().get("full_pinyin").getAsString();
                                        // Pinyin already present on the detail is kept. The
                                        // fetched value is used only when it was empty.
                                        if (!TextUtils.isEmpty(employeeDetail.getNamePinyin())) {
                                            pinyin = employeeDetail.getNamePinyin();
                                        }
                                        employeeDetail.setNamePinyin(pinyin);
                                    }
                                }
                                emitter.onNext(employeeDetail);
                                emitter.onComplete();
                            }

                            @Override
                            public void onFailure(@NonNull Call<ApiResultElement> call, @NonNull Throwable t) {
                                emitter.onNext(employeeDetail);
                                emitter.onComplete();
                            }
                        });
                    } else {
                        // With no name there is nothing to ask for, so the detail passes straight
                        // through.
                        emitter.onNext(employeeDetail);
                        emitter.onComplete();
                    }
                }
            });
        }

    }

    /**
     * Sets the pinyin on the current detail, then rebuilds the list whether or not the request
     * succeeds.
     */
    private void loadNamePinyin(final String name) {
        ApiRetrofitImp.getInstance().getNamePinyin(name, new IApiCallBack<ApiResultElement>() {
            @Override
            public void onFailure(String msg) {
                updateDisplayItems(employeeDetail.getId());
            }

            @Override
            public void onSuccess(ApiResultElement apiResultElement) {
                if (!apiResultElement.getData().isJsonNull() && apiResultElement.getData().isJsonObject() && apiResultElement.getData().getAsJsonObject().has("full_pinyin")) {
                    String pinyin = apiResultElement.getData().getAsJsonObject().get("full_pinyin").getAsString();
                    employeeDetail.setNamePinyin(pinyin);
                }
                updateDisplayItems(employeeDetail.getId());
            }
        });
    }

}

/*
 * Collects app-wide constants in one interface: preference and message keys, fixed strings such as
 * a login URI and a four-space indent, image size and quality limits, small numeric codes, an OCR
 * storage path and service ids. Literal String and int fields are compile-time constants, so they
 * are copied into each class that uses them, and changing one needs those classes recompiled.
 * OCR_DIR and the NATIVE_CONFIG values are computed when the interface is initialized, which
 * happens on first access to one of those non-constant fields, and they keep that value from then
 * on.
 */
package app.config;

import com.dravivex.common.sdk.utils.NativeConfig;

import app.util3.AppFileStorage;

public interface AppKeys {
    public static final int TYPE_FIVE = 5;
    public static final int TYPE_SIX = 6;
    public static final int TYPE_SEVEN = 7;
    public static final int TYPE_EIGHT = 8;
    public static final int TYPE_TEN = 10;
    public static final String KEY_H5_BASE_IP = "m_h5_base_ip";
    public static final String KEY_GESTURE = "gesturekey";
    public static final String KEY_OCR_CHINESE_DATA_LENGTH = "ocr_chinese_data_length";
    public static final String KEY_IS_SHOW_GROUP_GUIDE = "is_showgoupguide";
    public static final String KEY_HAS_READ_MESSAGE = "m_hasread_message";
    public static final String KEY_H5_FILE_URL = "h5_file_url";
    public static final String KEY_IS_H5_INTERCEPT = "is_h5_intercept";
    public static final String KEY_MIPUSH_IS_LOGIN = "mipush_is_login";
    public static final String KEY_MIPUSH_SHOW_PERMISSION = "mipush_show_permission";
    public static final String KEY_STATISTICS_NEW = "statistics_new";
    public static final String KEY_TIP_ADD_EMPLOYEE = "tip_add_employee";
    public static final String KEY_TIP_EMPLOYEE_MORE = "tip_employee_more";
    public static final String KEY_HOME_CACHE = "home_cache";
    /**
     * Unlike the other keys, this one and the next end with an underscore; they are named as
     * prefixes rather than complete keys.
     */
    public static final String KEY_HOME_GO_ROSTER_LOT_PREFIX = "home_go_roster_lot_";
    public static final String KEY_HOME_CLOSE_TIPS_TIME_PREFIX = "home_close_tips_time_";
    public static final String KEY_HOME_SAVE_CLOSE_ID = "home_save_close_id";
    public static final String KEY_ADD_EMPLOYEE_FIRST = "add_employee_first";
    public static final String KEY_HOME_CLOSE_NOTICE_IDS = "home_close_notice_ids";
    public static final String KEY_HOME_CLOSE_DELETE_NOTICE_IDS = "home_close_delete_notice_ids";
    public static final String KEY_HOME_SHOW_HIDE_TIPS = "home_show_hide_tips";
    public static final String KEY_ENTRY_REGISTER_FORM = "entry_register_form";
    public static final String FILE_PROVIDER_AUTHORITY = "com.dravivex.ehr.fileprovider";
    public static final String KEY_STAFF_DETAIL_FORM = "staff_detail_form";
    public static final String OCR_LANGUAGE_CHI_SIM = "chi_sim";
    public static final String KEY_MESSAGE = "message";
    public static final String OCR_LANGUAGE_DAN_FRAK = "dan_frak";
    public static final String KEY_SHOW_TOP = "show_top";
    public static final String KEY_PUSH_MSG = "push_msg";
    public static final String KEY_SHOW_MSG_INFO = "SHOW_MSG_INFO";
    public static final String KEY_UUID = "uuid";
    public static final String KEY_IS_ALREADY_LOGIN = "isAlreadyLogin";
    public static final String KEY_SET_ACTIVE_DEVICE_FLAG = "set_active_device_flag";
    public static final String LOGIN_URI = "ehr://app/login/android";
    public static final String HRLOO_LOGIN_ACTION = "hrloo2.login";
    public static final String INDENT = "    ";
    public static final String KEY_EMPLOYEE_ADD_PROMPT = "employeeAddPrompt";
    public static final int REQUEST_CODE = 6666;
    public static final int STATUS_ONE = 1;
    public static final int STATUS_TWO = 2;
    public static final int STATUS_THREE = 3;
    public static final int MODE_ONE = 1;
    public static final int MODE_TWO = 2;
    /**
     * Each thumbnail limit is lower than the matching compress limit: 1800 against 2500 for width
     * and for height, and quality 80 against 90.
     */
    public static final int COMPRESS_MAX_WIDTH = 2500;
    public static final int COMPRESS_MAX_HEIGHT = 2500;
    public static final int COMPRESS_QUALITY = 90;
    public static final int THUMBNAIL_MAX_WIDTH = 1800;
    public static final String KEY_WECHAT_SDK_LOGIN = "wechat_sdk_login";
    public static final int THUMBNAIL_MAX_HEIGHT = 1800;
    public static final int TYPE_NINE = 9;
    public static final int THUMBNAIL_QUALITY = 80;
    public static final int TYPE_ONE = 1;
    public static final int STEP_ONE = 1;
    public static final int TYPE_TWO = 2;
    public static final int STEP_TWO = 2;
    public static final int TYPE_THREE = 3;
    public static final int STEP_THREE = 3;
    public static final int TYPE_FOUR = 4;
    public static final int INVALID_VALUE = -11111;
    /**
     * Built once at initialization from AppFileStorage.getStoragePath with a slash appended, so
     * OCR_TRAINED_DATA_PATH can append a relative path directly; if the returned path already ends
     * in a slash, the result has two in a row.
     */
    public static final String OCR_DIR = AppFileStorage.getStoragePath("/Download/ocr/") + "/";
    public static final String OCR_TRAINED_DATA_PATH = OCR_DIR + "tessdata/chi_sim.traineddata";
    // Service ids are supplied by native code.
    public static final NativeConfig NATIVE_CONFIG = new NativeConfig();
    public static final String MI_PUSH_ID = NATIVE_CONFIG.getMiPushID();
    public static final String MI_PUSH_KEY = NATIVE_CONFIG.getMiPushKey();
    public static final String MI_PUSH_ID_2 = NATIVE_CONFIG.getMiPushID2();
    public static final String MI_PUSH_KEY_2 = NATIVE_CONFIG.getMiPushKey2();
    public static final String TD_ID = NATIVE_CONFIG.getTdId();
    public static final String QQ_APP_ID = NATIVE_CONFIG.getQqAppID();
    public static final String WX_APP_ID = NATIVE_CONFIG.getWxAppID();
    public static final String WW_APP_ID = NATIVE_CONFIG.getWwAppId();
    public static final String WW_APP_SCHEMA = NATIVE_CONFIG.getWwAppSchema();
    public static final String WW_APP_AGENT_ID = NATIVE_CONFIG.getWwAppAgentid();
    public static final String ONE_CLICK_LOGIN_ID = NATIVE_CONFIG.getOneClickLoginId();
    public static final String REGIST_USER_ENTERPRISE_NO = NATIVE_CONFIG.getRegistUserEnterpriseNo();
}

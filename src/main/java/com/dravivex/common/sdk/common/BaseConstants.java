/*
 * Collects shared constants: string keys and action names used across the SDK, a few int flags and
 * sizes, and ready-made option lists for company scale, industry and duration pickers. Every
 * member is static, and the lists are filled once when the class initializes, each through an
 * instance initializer block in an anonymous ArrayList subclass. The duration lists are two-level:
 * each parent TimeLimitPickerBean holds a unit label and unit code plus a child list of concrete
 * values. Across both duration lists, unit code 1 means years, 2 months and 3 days.
 */
package com.dravivex.common.sdk.common;

import com.dravivex.common.sdk.entity.EnterpriseConfigInfoBean;
import com.dravivex.common.sdk.entity.TimeLimitPickerBean;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

public class BaseConstants {

    /**
     * These are compile-time constant Strings, so the compiler copies their values into any class
     * that reads them, and changing a value only takes effect after those classes are recompiled
     * too.
     */
    public static final String userInfo = "user_info";
    public static final String loginInfo = "login_info";
    public static final String companyInfo = "company_info";
    public static final String identityInfo = "identity_info";
    public static final String ehrIdentity = "ehr_identity";

    public static final String loginWay = "login_way";
    public static final String uuid = "uuid";
    public static final String editionName = "edition_name";
    public static final String editionCode = "edition_code";
    public static final String companyNo = "company_no";
    public static final String companyName = "company_name";
    public static final String isSubscription = "is_subscription";


    /**
     * Unlike the keys around it, this value starts and ends with a slash, so it reads as a path
     * segment to be joined between other path parts.
     */
    public static final String filePath = "/file/";

    public static final String userAccount = "user_account";
    public static final String userMobile = "user_mobile";
    public static final String userMaxPeopleNumber = "user_max_people_number";
    public static final String userCurrentPeopleNumber = "user_current_people_number";

    public static final String isOverPeopleNumber = "is_over_people_number";
    public static final String mApiHost = "m_api_host";
    /**
     * The stored value is m_api_pre, not m_api_prefix, so any lookup must use this constant rather
     * than a spelled-out name.
     */
    public static final String mApiPrefix = "m_api_pre";
    public static final String analyticsHost = "analytics_host";
    public static final String mH5Base = "m_h5_base";
    public static final String mH5BaseSecondary = "m_h5_base2";
    public static final String socketHost = "socket_host";

    public static final String flutterBaseConfigKey = "config_key_flutter_base";

    public static final String lastVersion = "last_version";
    public static final String employeeModule = "employee";
    public static final String manageModule = "manage";
    public static final String orgModule = "org";
    public static final String maintainModule = "maintain";
    public static final String contractModule = "contract";
    public static final String addressBookModule = "address-book";
    public static final String recruitmentModule = "recruitment";
    public static final String frameModule = "frame";
    public static final String dashboardModule = "dashboard";

    public static final String applicationFirstOpen = "application_first_open";
    public static final String isPermissionAndroidId = "is_permission_android_id";

    public static final String pdfCache = "pdf_cache";
    /**
     * The trailing underscore marks this as a prefix that is followed by more text to form a full
     * key, not a complete key itself.
     */
    public static final String pdfCacheDatePrefix = "pdf_cache_date_";

    public static final String miPushRegId = "mipush_regid";
    public static final String miPushOpen = "mipush_is_open";
    public static final String miPushDailyOpen = "mipush_daily_is_open";
    public static final String miPushEntrySignOpen = "mipush_entry_sign_is_open";
    public static final String miPushEmployeeDetailOpen = "mipush_employee_detail_is_open";

    public static final String lockSwitch = "lock_switch";

    /**
     * The value is camelCase, unlike most neighbours, so string comparisons must match
     * employeeLook exactly.
     */
    public static final String employeeLookSwitch = "employeeLook";

    public static final String homeFunctionBadge = "home_function_badge";
    public static final String functionCode = "GN2006";
    public static final String changeMobileAction = "change_mobile";
    public static final String schedulePeriodsConfig = "schedule_periods_config";
    public static final String h5Host = "h5_host";

    public static final String h5FileUrl = "h5_file_url";

    public static final String accountAuthority = "account_authority";
    public static final String contractOpenRecord = "contract_open_record";
    public static final String isPushOpenApp = "isPushOpenApp";

    public static final String homeCards = "homeCards";
    public static final String changePasswordAction = "change_password";
    /**
     * The value includes the plus sign, so code that needs only the digits must strip it first.
     */
    public static final String chinaPhoneCode = "+86";
    public static final int firstType = 1;//首行展示
    public static final int secondType = 2;//次行展开

    public static final String currentCompanyInfo = "currentCompanyInfo";
    /**
     * 4096 is a power of two, a common size for read and copy buffers.
     */
    public static final int bufferSize = 4096;
    public static final String isDeptSelectAll = "is_dept_select_all";
    public static final String updateOrganization = "update_organization";

    public static final String passwordKey = "password";
    public static final String workbenchCloseNoticeIds = "workbench_close_notice_ids";
    /**
     * The value starts with a capital M, unlike the lowercase snake_case keys around it, so
     * matching is case-sensitive on that first letter.
     */
    public static final String mobileNetworkUpload = "Mobile_network_upload";

    public static final String smsKey = "sms";
    public static final String accessToken = "access_token";
    //登录传输参数
    public static final String loginAction = "login";
    //注册传输参数
    public static final String registerAction = "register";
    //重置密码
    public static final String resetPasswordAction = "reset_password";

    public static final String loginUser = "login_user";

    //服务器用户设备id
    public static final String deviceToken = "device_token";

    public static final String urbanAreas = "urban_areas";

    public static final String loginPhone = "login_phone";

    public static final String loginPhoneAreaCode = "login_phone_areacode";
    public static final String loginPhoneAreaName = "login_phone_areaname";

    /**
     * 校验场景 message
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface VerificationCodeScene {
    }

    public static final String pushTopicVersion = "push_topic_version";
    public static final String pushTopicIsGray = "push_topic_is_gray";
    public static final String pushTopicCompanyNo = "push_topic_company_no";

    public static final String loginSuccess = "login_success";

    public static final String enterpriseConfig = "enterprise_config";

    public static final String regularCustomer = "regular_customer";

    /**
     * 合同状态code
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ContractStatus {
    }

    //所属行业
    public static final String companyIndustry = "company_industry";
    //公司规模
    public static final String companyScale = "company_scale";
    public static final String isOpened = "is_opened";

    // 公司规模
    public static final List<EnterpriseConfigInfoBean.InfoBean> companyScaleOptions = new ArrayList<EnterpriseConfigInfoBean.InfoBean>() {
        {
            // IDs 1 to 6 run in ascending order, so for this list an option's index is its ID
            // minus one (index 2 is ID 3, 101-200人). Declaring the field final only fixes the
            // reference: the ArrayList itself can still be changed with add or remove.
            add(new EnterpriseConfigInfoBean.InfoBean(1, "50人以下"));
            add(new EnterpriseConfigInfoBean.InfoBean(2, "51-100人"));
            add(new EnterpriseConfigInfoBean.InfoBean(3, "101-200人"));
            add(new EnterpriseConfigInfoBean.InfoBean(4, "201-500人"));
            add(new EnterpriseConfigInfoBean.InfoBean(5, "501-1000人"));
            add(new EnterpriseConfigInfoBean.InfoBean(6, "1000人以上"));
        }
    };

    //所属行业类别
    public static final List<EnterpriseConfigInfoBean.InfoBean> industryTypes = new ArrayList<EnterpriseConfigInfoBean.InfoBean>() {
        {
            // List order is display order, not ID order: IDs run from 19 down to 5, then 1 to 4,
            // and 16 (其他) comes last. An ID therefore cannot be used as an index, and lookups must
            // search by ID; for example ID 16 sits at index 18. All 19 IDs from 1 to 19 appear
            // exactly once.
            add(new EnterpriseConfigInfoBean.InfoBean(19, "住宿和餐饮"));
            add(new EnterpriseConfigInfoBean.InfoBean(18, "交通/物流/运输"));
            add(new EnterpriseConfigInfoBean.InfoBean(17, "建筑业"));
            add(new EnterpriseConfigInfoBean.InfoBean(15, "非盈利组织"));
            add(new EnterpriseConfigInfoBean.InfoBean(14, "公共事业"));
            add(new EnterpriseConfigInfoBean.InfoBean(13, "旅游业"));
            add(new EnterpriseConfigInfoBean.InfoBean(12, "互联网/IT"));
            add(new EnterpriseConfigInfoBean.InfoBean(11, "批发和零售"));
            add(new EnterpriseConfigInfoBean.InfoBean(10, "房地产"));
            add(new EnterpriseConfigInfoBean.InfoBean(9, "资讯/顾问"));
            add(new EnterpriseConfigInfoBean.InfoBean(8, "小型企业支持"));
            add(new EnterpriseConfigInfoBean.InfoBean(7, "广告/市场"));
            add(new EnterpriseConfigInfoBean.InfoBean(6, "电讯/媒体"));
            add(new EnterpriseConfigInfoBean.InfoBean(5, "制造业"));
            add(new EnterpriseConfigInfoBean.InfoBean(1, "教育"));
            add(new EnterpriseConfigInfoBean.InfoBean(2, "文化/体育/娱乐"));
            add(new EnterpriseConfigInfoBean.InfoBean(3, "金融/保险"));
            add(new EnterpriseConfigInfoBean.InfoBean(4, "医疗/保健"));
            add(new EnterpriseConfigInfoBean.InfoBean(16, "其他"));
        }
    };

    /**
     * Not declared final, unlike the lists above, so the field can be reassigned at runtime. It
     * offers a day unit and a month unit, each holding its own child value list.
     */
    public static List<TimeLimitPickerBean> shortTimeLimitOptions = new ArrayList<TimeLimitPickerBean>() {
        {
            add(new TimeLimitPickerBean("天", "3", new ArrayList<TimeLimitPickerBean>() {
                        {
                            // The bounds i = 15 to i < 91 give 76 day choices from 15天 to 90天, and
                            // each child's value is the bare number as a string.
                            for (int i = 15; i < 91; i++) {
                                add(new TimeLimitPickerBean(i + "天", String.valueOf(i)));
                            }
                        }
                    }
            ));
            add(new TimeLimitPickerBean("月", "2", new ArrayList<TimeLimitPickerBean>() {
                {
                    // The zero option goes in first, so month n sits at child index n (index 0 is
                    // 0, index 6 is 6个月), seven children in all.
                    add(new TimeLimitPickerBean("无试用期", "0"));
                    for (int i = 1; i < 7; i++) {
                        add(new TimeLimitPickerBean(i + "个月", String.valueOf(i)));
                    }
                }
            }));
        }
    };
    public static List<TimeLimitPickerBean> timeLimitOptions = new ArrayList<TimeLimitPickerBean>() {
        {
            // The year unit uses code 1, a code the short list above does not offer.
            add(new TimeLimitPickerBean("年", "1", new ArrayList<TimeLimitPickerBean>() {
                        {
                            // Ten children, 1年 to 10年.
                            for (int i = 1; i < 11; i++) {
                                add(new TimeLimitPickerBean(i + "年", String.valueOf(i)));
                            }
                        }
                    }
            ));
            add(new TimeLimitPickerBean("月", "2", new ArrayList<TimeLimitPickerBean>() {
                {
                    // Twenty-four children, 1个月 to 24个月, and there is no zero entry, so here month
                    // n sits at index n minus one.
                    for (int i = 1; i < 25; i++) {
                        add(new TimeLimitPickerBean(i + "个月", String.valueOf(i)));
                    }
                }
            }));
            // The parent label is 日 while its children are labelled 天, but the unit code is 3, the
            // same code as the 天 unit in shortTimeLimitOptions.
            add(new TimeLimitPickerBean("日", "3", new ArrayList<TimeLimitPickerBean>() {
                {
                    // Ninety children, 1天 to 90天; this starts at 1, where the short list starts at
                    // 15.
                    for (int i = 1; i < 91; i++) {
                        add(new TimeLimitPickerBean(i + "天", String.valueOf(i)));
                    }
                }
            }));
        }
    };

}

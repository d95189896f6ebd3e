/*
 * Collects route path strings for the app's components; the class comment calls this component
 * routing management. Each module gets its own nested class, which declares a prefix constant and
 * builds its paths by joining that prefix to an Activity, Fragment or service name. Every path is
 * therefore fixed at compile time and shared by any code that imports the constant. The OldEhr
 * group adds a second level: its module segments have no leading slash and are joined after OLD.
 * There are no methods, no mutable state and no call order; the nested classes serve only as
 * namespaces for the constants.
 */
package com.dravivex.common.sdk.core;

/**
 * 组件化路由管理
 *
 */
public class RouterHub {
    /**
     * These nested classes are inner (non-static) classes, so each field in them must stay a
     * compile-time constant, meaning a literal or a concatenation of other constants. On Java
     * versions before 16, any other initializer here fails to compile.
     */
    public class App {
        public static final String APP = "/app/";


        /**
         * Resolves to "/app/main". The last segment is a short lowercase name, not a class name as
         * in most other paths.
         */
        public static final String APP_MAIN_PATH = APP + "main";
    }

    /**
     * Paths under the /old/ root are two levels deep: OLD, then one of the module segments below,
     * then a class name.
     */
    public class OldEhr {
        public static final String OLD = "/old/";
        /**
         * The module segments end in a slash but have no leading one, so they only form an
         * absolute path when placed after OLD.
         */
        public static final String LGOIN = "login/";
        public static final String PUBLIC = "public/";
        public static final String BROWSER = "browser/";
        public static final String EMPLOYEE = "employee/";
        public static final String DEPARTMENT = "department/";
        public static final String HR = "hr/";
        public static final String MESSAGE = "message/";
        public static final String USER = "user/";
        /**
         * OLD + LGOIN + "LoginActivity" gives "/old/login/LoginActivity". The other paths in this
         * group follow the same three-part pattern.
         */
        public static final String LOGIN_ACTIVITY_PATH = OLD + LGOIN + "LoginActivity";
        public static final String WELCOME_ACTIVITY_PATH = OLD + PUBLIC + "WelcomeActivity";
        public static final String MESSAGE_CENTER_PATH = OLD + MESSAGE + "MessageCenterActivity";
        public static final String PUBLIC_MAIN_PATH = OLD + PUBLIC + "MainActivity";
        public static final String PUBLIC_DD_CARD_PATH = OLD + PUBLIC + "DDCardActivity";
        public static final String PUBLIC_PUSH_SETTING_PATH = OLD + PUBLIC + "SettingPushActivity";
        public static final String PUBLIC_ACCOUNT_SAFE_PATH = OLD + PUBLIC + "AccountSafeActivity";
        public static final String PUBLIC_IMAGE_ZOOM_PATH = OLD + PUBLIC + "ImageZoomActivity";
        public static final String PUBLIC_CARD_SETTING_PATH = OLD + PUBLIC + "HomeCardSettingActivity";
        public static final String PUBLIC_DDID_ORIGINAL_PATH = OLD + PUBLIC + "DDIdOriginalActivity";
        public static final String PUBLIC_DATA_DETAIL_GRID_PATH = OLD + PUBLIC + "DataDetailGridActivity";
        public static final String PUBLIC_APPENDIX_PREVIEW_PATH = OLD + PUBLIC + "AppendixPreviewActivity";
        /**
         * Built from the DEPARTMENT segment even though it sits among the PUBLIC paths, giving
         * "/old/department/DepartmentActivity".
         */
        public static final String DEPARTMENT_DEPARTMENT_LIST_PATH = OLD + DEPARTMENT + "DepartmentActivity";
        public static final String PUBLIC_SEARCH_COMPANY_PATH = OLD + PUBLIC + "SearchCompanyActivity";
        public static final String PUBLIC_CHOOSE_WORK_AREA_PATH = OLD + PUBLIC + "CASettingWorkAreaSelectActivity";
        public static final String PUBLIC_GUIDE_PATH = OLD + PUBLIC + "UpdateGuideActivity";
        public static final String PUBLIC_OLD_JOIN_COMPANY = OLD + PUBLIC + "CompanyJoinActivity";
        //---------员工模块-----------------------------
        public static final String EMPLOYEE_ADD_PATH = OLD + EMPLOYEE + "EmployeeAddActivity";
        public static final String EMPLOYEE_EMPLOYEE_BOOKS = OLD + EMPLOYEE + "EmployeeBooksActivity";
        public static final String WECHAT_NOT_BIND_LIST_PATH = OLD + EMPLOYEE + "WeChatNotBindListActivity";
        public static final String EMPLOYEE_FILTRATE_SELECT_LIST_PATH = OLD + EMPLOYEE + "EmployeeFiltrateSelectActivity";
        public static final String EMPLOYEE_ENTRY_DETAIL_PATH = OLD + EMPLOYEE + "EntryEmployeeDetailActivity";
        public static final String EMPLOYEE_AUTO_INFO_UPDATE_PATH = OLD + EMPLOYEE + "EmployeeAutoInfoUpdateActivity";
        public static final String EMPLOYEE_EDIT_DETAIL_PATH = OLD + EMPLOYEE + "EmployeeEditDetailActivity";
        public static final String EMPLOYEE_DETAIL_PATH = OLD + EMPLOYEE + "EmployeeDetailActivity";
        public static final String EMPLOYEE_FILTRATE_PATH = OLD + EMPLOYEE + "EmployeeFiltrateActivity";
        public static final String EMPLOYEE_STATUS_LIST_PATH = OLD + EMPLOYEE + "EmployeeStatusActivity";
        public static final String EMPLOYEE_TYPE_LIST_PATH = OLD + EMPLOYEE + "EmployeeTypeActivity";
        public static final String EMPLOYEE_TYPE_FILTRATE_LIST_PATH = OLD + EMPLOYEE + "EmployeeTypeFiltrateActivity";
        public static final String EMPLOYEE_MANAGE_LIST_PATH = OLD + EMPLOYEE + "EmployeeManageListActivity";
        //---------- 浏览器------------------
        public static final String BROWSER_OLD_PATH = OLD + BROWSER + "OLDBrowserActivity";
        //---------- HR模块------------------
        public static final String HR_CONTRACT_LIST_PATH = OLD + HR + "ContractListActivity";
        /**
         * The trailing 2 is part of the path string: "/old/hr/SituationListActivity2".
         */
        public static final String HR_SITUATION_LIST_PATH = OLD + HR + "SituationListActivity2";
        public static final String HR_SETTING_DEPARTMENT_SELECT_PATH = OLD + HR + "CASettingDepartmentSelectActivity";
        public static final String HR_INTERVIEW_SCHEDULE_PATH = OLD + HR + "InterviewScheduleTwoActivity";
        public static final String HR_RECRUIT_LIST_PATH = OLD + HR + "RecruitListActivity";
        public static final String HR_JOB_POSITION_LIST_PATH = OLD + HR + "JobPositionListActivity";
        public static final String HR_CANDIDATE_DETAIL_PATH = OLD + HR + "CandidateDetailTwoActivity";
        public static final String HR_ARCHIVE_LIST_PATH = OLD + HR + "ArchiveListActivity";
        public static final String HR_DO_EMPLOYEE_ENTRY_PATH = OLD + HR + "DoEmployeeEntryActivityActivity";
        public static final String HR_SITUATION_DETAIL_PATH = OLD + HR + "StatisticsDetailActivity";
        public static final String HR_JOB_POSITION_DETAIL_PATH = OLD + HR + "JobPositionDetailActivity";
        /**
         * HRAgendaActivity also appears in the HR group below. The two strings differ only by
         * root, "/old/hr/HRAgendaActivity" here against "/hr/HRAgendaActivity" there.
         */
        public static final String HR_AGENDA_PATH = OLD + HR + "HRAgendaActivity";
        //---------- User 模块------------------
        public static final String USER_COMPANY_ACCOUNT_LIST = OLD + USER + "CompanyAccountListActivity";
        public static final String USER_FEED_BACK_PATH = OLD + USER + "FeedbackActivity";

        /**
         * Both service paths use the employee and hr segments, not public. This one therefore
         * resolves to "/old/employee/WorkDispatchService" despite its PUBLIC_ name.
         */
        public static final String PUBLIC_WORK_DISPATCH_SERVICE_PATH = OLD + EMPLOYEE + "WorkDispatchService";
        public static final String HR_DEP_DISPATCH_SERVICE_PATH = OLD + HR + "DepDispatchService";

    }

    public class HR {
        /**
         * The field has the same simple name as its class. Inside the class the bare name HR means
         * this string; outside it is reached as RouterHub.HR.HR.
         */
        public static final String HR = "/hr/";
        public static final String HR_AGENDA_PATH = HR + "HRAgendaActivity";
        public static final String HR_CONTRACT_LIST_PATH = HR + "ElectronicContractListActivity";
        public static final String HR_CHOOSE_CONTRACT_COMPANY = HR + "ChooseContractCompanyListActivity";
        /**
         * Service entries sit next to Activity entries under the same prefix, and nothing in the
         * string marks which kind a path points to.
         */
        public static final String HR_CONTRACT_OPEND_RECORD_SERVICE_PATH = HR + "ContractOpendRecordService";
        public static final String HR_STATISTICS_LIST_PATH = HR + "StatisticsListActivity";
        public static final String HR_HR_DYNAMIC_LIST_PATH = HR + "HRDynamicListActivity";
        public static final String HR_ATTENDANCE_SCHEDULE_PATH = HR + "AttendanceScheduleActivity";
        public static final String HR_CLASSES_MANAGER_PATH = HR + "ClassesManagerActivity";
        public static final String HR_JOIN_COMPANY_APPLY_LIST_PATH = HR + "JoinCompanyApplyListActivity";
        public static final String HR_SELECT_INTERVIEW_INFO_PATH = HR + "SelectInterviewInfoActivity";
    }

    public class MPublic {
        public static final String PUBLIC = "/public/";

        /**
         * These resolve to "/public/login" and "/public/splash", using short lowercase names
         * rather than class names.
         */
        public static final String PUB_LOGIN_PATH = PUBLIC + "login";
        public static final String PUB_SPLASH_PATH = PUBLIC + "splash";

        public static final String PUB_GUIDE_PATH = PUBLIC + "GuideActivity";
        public static final String PUB_LOGIN_AUTO_PATH = PUBLIC + "AutoLoginActivity";
        public static final String PUB_LOGIN_INPUT_PHONE_PATH = PUBLIC + "LoginInputPhoneActivity";

        /**
         * "MyFragmentServiceImpl" also ends WorkBench's COURSE_COURSE_LIST_FRAGMENT_SERVICE_PATH.
         * The prefixes keep the two strings distinct: "/public/MyFragmentServiceImpl" versus
         * "/workbench/MyFragmentServiceImpl".
         */
        public static final String PUB_MY_FRAGMENT_SERVICE_PATH = PUBLIC + "MyFragmentServiceImpl";
        public static final String PUB_HOME_FRAGMENT_SERVICE_PATH = PUBLIC + "HomeFragmentServiceImpl";
        public static final String PUB_MESSAGE_FRAGMENT_SERVICE_PATH = PUBLIC + "MessageFragmentImp";

        public static final String PUBLIC_COUNTRY_CODE_DISPATCH_SERVICE_PATH = PUBLIC + "CountryCodeDispatchPathService";
        public static final String PUB_QR_CODE_SCAN_PATH = PUBLIC + "QrCodeScanActivity";
        public static final String PUB_PICTURE_PREVIEW_PATH = PUBLIC + "PicturePreviewActivity";
        public static final String PUB_SETTING_PATH = PUBLIC + "SettingActivity";
        public static final String PUBLIC_CHANGE_PASSWORD_PATH = PUBLIC + "ChangePasswordActivity";
        public static final String PUBLIC_SELECT_COUNTRY_CODE_PATH = PUBLIC + "SelectCountryCodeActivity";
        public static final String PUB_RICH_PATH = PUBLIC + "RichActivity";
        public static final String PUB_SCAN_FACE_VERIFY_SERVICE_PATH = PUBLIC + "ScanFaceVerifyUtils";
        public static final String PUB_SCAN_FACE_START_PATH = PUBLIC + "ScanFaceStartActivity";
        public static final String PUB_PUSH_LOGAN_PATH = PUBLIC + "PushLoganActivity";
        public static final String PUB_VIDEO_PLAYER_PATH = PUBLIC + "EhrVideoPlayerActivity";
    }

    public class Message {
        public static final String MESSAGE = "/message/";
        public static final String MSG_SESSION_EMP_LIST_DETAIL = MESSAGE + "SessionEmpListDetailActivity";
    }

    public class User {
        public static final String USER = "/user/";
        public static final String USER_ADMIN_ACCOUNT_LIST_PATH = USER + "AdminAccountListActivity";
    }

    public class Browser {
        public static final String BROWSER = "/browser/";
        /**
         * Resolves to "/browser/BrowserActivity", separate from OldEhr's
         * "/old/browser/OLDBrowserActivity".
         */
        public static final String BROWSER_PATH = BROWSER + "BrowserActivity";
        public static final String BROWSER_ACCESSORY_PATH = BROWSER + "AttachmentReaderActivity";
        public static final String BROWSER_FRAGMENT_PATH = BROWSER + "EhrWebViewFragment";
    }

    public class Employee {
        public static final String EMPLOYEE = "/employee/";
        public static final String EMPLOYEE_EDIT_PART_TIME_PATH = EMPLOYEE + "PartTimeJobActivity";
        public static final String EMPLOYEE_JOB_RECORD_PATH = EMPLOYEE + "JobRecordActivity";
    }

    /**
     * Declares only prefixes and no full paths.
     */
    public class Login {
        public static final String LGOIN = "/login/";
        /**
         * Unlike every other root constant here, SERVICE has no trailing slash, so SERVICE +
         * "Name" would give "/serviceName", not "/service/Name".
         */
        public static final String SERVICE = "/service";

    }

    public class DEBUG {
        public static final String DEBUG = "/debug/";
        /**
         * Resolves to "/debug/MainActivity", which is distinct from OldEhr's
         * "/old/public/MainActivity".
         */
        public static final String DEBUG_MAIN_PATH = DEBUG + "MainActivity";
        public static final String DEBUG_CHANGE_HOST_PATH = DEBUG + "ChangeHostActivity";
        public static final String DEBUG_LOGIN_PATH = DEBUG + "DebugLoginActivity";

    }

    public class WorkBench {

        public static final String WORKBENCH = "/workbench/";

        public static final String COURSE_TRAIN_COURSE_DETAIL_COURSE = WORKBENCH + "CourseDetailActivity";
        public static final String COURSE_TRAIN_CLOCK_IN_PATH = WORKBENCH + "ClockInActivity";
        public static final String COURSE_RANDOM_PUNCH_CLOCK_FAIL = WORKBENCH + "RandomPunchClockFailActivity";
        public static final String COURSE_TRAIN_DETAIL_LIST_COURSE = WORKBENCH + "CourseDetailListActivity";

        public static final String COURSE_COURSE_LIST_FRAGMENT_SERVICE_PATH = WORKBENCH + "MyFragmentServiceImpl";
        public static final String COURSE_RANDOM_REPORT_DIALOG_PATH = WORKBENCH + "RandomReportDialogActivity";
        public static final String WORKBENCH_TRAIN_DETAIL_SERVICE_PATH = WORKBENCH + "TrainDetailPathService";
        public static final String WORKBENCH_COMPANY_CENTER = WORKBENCH + "CompanyCenterActivity";
        public static final String WORKBENCH_EMPLOYEE_ROSTER = WORKBENCH + "EmployeeActivity";
        /**
         * Both this path, "/workbench/EmployeeAddActivity", and OldEhr's
         * "/old/employee/EmployeeAddActivity" exist; the module is chosen by which constant is
         * used.
         */
        public static final String WORKBENCH_ADD_EMPLOYEE = WORKBENCH + "EmployeeAddActivity";




    }
}

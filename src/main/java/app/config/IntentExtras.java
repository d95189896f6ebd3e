/*
 * Groups the string keys and integer codes passed between screens into eight nested classes by
 * feature: attendance, courses, employee detail, employees, positions, punch, refresh and web
 * view. Every field is a compile-time constant, so callers read them through the class name
 * without creating an outer or nested instance, and the values are copied into calling classes at
 * compile time. The groups share no state, but several keys repeat across groups with the same or
 * a slightly different spelling; a value written under one key can only be read back with a key
 * whose string is identical, including case and underscores.
 */
package app.config;

public class IntentExtras {

    /**
     * Mixes extra keys (String) and numeric codes (int) in one flat list; their order carries no
     * meaning, since no constant refers to another.
     */
    public class AttendanceExtras {
        /**
         * SPECIAL_ATTENDANCE and ATTENDANCE_SPECIAL further down hold the same string, so either
         * name addresses the same extra.
         */
        public static final String SPECIAL_ATTENDANCE = "attendance_special";
        public static final int ORDER_ONE = 1;
        /**
         * The program-off and program-on keys differ only in their last word, so using one in
         * place of the other reads a different extra.
         */
        public static final String REQUEST_CODE_PROGRAM_OFF = "attendance_request_code_program_off";
        public static final int ORDER_TWO = 2;
        public static final String REQUEST_CODE_PROGRAM_ON = "attendance_request_code_program_on";
        /**
         * Each ascending sort value is its base value with "_asc" appended, for example SORT_START
         * "start_1" and SORT_START_ASC "start_1_asc"; all three pairs keep that pattern.
         */
        public static final String SORT_START_ASC = "start_1_asc";
        public static final String IS_REST = "is_rest";
        public static final String SORT_START = "start_1";
        public static final String SELECT_DATA = "select_data";
        public static final String SORT_ADD_DATE_ASC = "add_dt_asc";
        public static final String EXTRA_URL_ACTION = "extra_url_action";
        public static final String SORT_ADD_DATE = "add_dt";
        public static final String EXTRA_IS_EDIT = "extra_is_edit";
        public static final String SORT_WORK_HOURS_ASC = "work_hours_asc";
        public static final String EXTRA_TYPE = "extra_type";
        public static final String SORT_WORK_HOURS = "work_hours";
        public static final String POSITION = "position";
        public static final String DATAS = "datas";
        /**
         * BEAN has the same text as EmployeeDetailExtras.BEAN, and SELECT_DATA above the same as
         * PunchExtras.SELECT_DATA, so each of those pairs addresses one extra.
         */
        public static final String BEAN = "bean";
        public static final String IS_OPERATION = "is_operation";
        /**
         * Several request codes share a value: REQUEST_CODE_4369 and its _2, _3 and _4 variants
         * all equal 4369, and the _2 variants of 4370 to 4372 equal their base codes, so a result
         * compared by value cannot tell these names apart.
         */
        public static final int REQUEST_CODE_4369 = 4369;
        public static final int REQUEST_CODE_4369_2 = 4369;
        public static final int REQUEST_CODE_4369_3 = 4369;
        public static final int REQUEST_CODE_4368 = 4368;
        public static final int REQUEST_CODE_4369_4 = 4369;
        public static final int REQUEST_CODE_4370 = 4370;
        public static final int REQUEST_CODE_4371 = 4371;
        public static final int REQUEST_CODE_4372 = 4372;
        public static final int REQUEST_CODE_4373 = 4373;
        public static final int REQUEST_CODE_4370_2 = 4370;
        public static final int REQUEST_CODE_4371_2 = 4371;
        public static final int REQUEST_CODE_4372_2 = 4372;
        public static final int REQUEST_CODE_4375 = 4375;
        public static final int REQUEST_CODE_4376 = 4376;
        public static final int REQUEST_CODE_4377 = 4377;
        public static final String IS_SWITCH = "is_switch";
        public static final int REQUEST_CODE_4384 = 4384;
        public static final String CANDIDATE_ID = "candidateId";
        public static final int REQUEST_CODE_4385 = 4385;
        /**
         * Matches PunchExtras.RECORD_ID ("recordId") but not EmployeeDetailExtras.RECORD_ID
         * ("record_id"), so only the first two read each other's extra.
         */
        public static final String RECORD_ID = "recordId";
        public static final int REQUEST_CODE_4386 = 4386;
        public static final String INTERVIEWER_ID = "interviewerId";
        public static final int STATUS_ZERO = 0;
        public static final String CANDIDATE_STATUS = "candidateStatus";
        public static final int STATUS_ONE = 1;
        public static final String START_TYPE = "startType";
        public static final int STATUS_TWO = 2;
        public static final String ID = "id";
        public static final int STATUS_THREE = 3;
        public static final String MOBILE = "mobile";
        public static final int KIND_ONE = 1;
        public static final String HOME_PART_AGENDAS = "homePartAgendas";
        public static final int KIND_TWO = 2;
        public static final String SELECTED_ITEM = "selectedItem";
        /**
         * FLAG_FOUR and FLAG_EIGHT are distinct powers of two, so they can be OR-ed without
         * overlap (4 | 8 = 12) and tested separately, with FLAG_NONE as the empty set.
         */
        public static final int FLAG_NONE = 0;
        public static final String CLASSES_ID = "classesId";
        public static final int FLAG_FOUR = 4;
        public static final String CLASSES_NEW_DATA = "classes_new_data";
        public static final int FLAG_EIGHT = 8;
        public static final String CLASSES_RULE_TYPE = "classesRuleType";
        /**
         * TYPE_NONE is -1, below every other TYPE value; the numbered values run from 0 to 13 but
         * skip 9 and 10.
         */
        public static final int TYPE_NONE = -1;
        public static final String ATTENDANCE_TYPE = "attendanceType";
        public static final int TYPE_ZERO = 0;
        public static final String SEARCH_TYPE = "searchType";
        public static final int TYPE_ONE = 1;
        public static final String RESULT_RELATED = "result_related";
        public static final int TYPE_TWO = 2;
        public static final String MIN_RANGE = "minRange";
        public static final int TYPE_THREE = 3;
        /**
         * CLASSES_ATTENDANCE_DAY and the two EXTRA_CLASSES_ATTENDANCE_DAY keys below differ in
         * text, so each is a separate extra even though the names overlap.
         */
        public static final String CLASSES_ATTENDANCE_SELECT_CLASSES = "classesAttendanceSelectClasses";
        public static final int TYPE_FOUR = 4;
        public static final String CLASSES_ATTENDANCE_DAY = "classesAttendanceDay";
        public static final int TYPE_FIVE = 5;
        public static final String EXTRA_CLASSES_ATTENDANCE_DAY_REST = "extra_classes_attendance_day_rest";
        public static final int TYPE_SIX = 6;
        public static final String EXTRA_CLASSES_ATTENDANCE_DAY_WORK = "extra_classes_attendance_day_work";
        public static final int TYPE_SEVEN = 7;
        public static final String CLASSES_IS_EDIT = "classesIsEdit";
        public static final int TYPE_EIGHT = 8;
        public static final String ATTENDANCE_RULE = "attendance_rule";
        public static final int TYPE_ELEVEN = 11;
        public static final String ATTENDANCE_OUT_SET = "attendance_out_set";
        public static final int TYPE_TWELVE = 12;
        public static final String ATTENDANCE_SPECIAL = "attendance_special";
        public static final int TYPE_THIRTEEN = 13;
    }

    public class CourseExtras {
        public static final String COURSE_CHANNEL_TYPE = "course_channel_type";
        /**
         * These type values are Strings, so a received value is matched by content with equals; ==
         * only matches when both sides are the same object.
         */
        public static final String TYPE_AUDIO_AND_VIDEO = "audioAndVideo";
        public static final String SECTION_LIST = "sectionList";
        public static final String TYPE_DOC = "doc";
        public static final String DOC_LIST = "docList";
        public static final String SPREAD = "spread";
        public static final String PICK_UP = "pick_up";
        public static final int CATEGORY_ONE = 1;
        public static final int CATEGORY_TWO = 2;
        public static final int CATEGORY_THREE = 3;
        public static final int CATEGORY_FOUR = 4;
        /**
         * FLAG_ONE, FLAG_TWO and FLAG_FOUR, MASK_FOUR and MASK_EIGHT, and OPTION_EIGHT and
         * OPTION_SIXTEEN are each sets of distinct single bits; for example FLAG_ONE | FLAG_FOUR
         * is 5, and each bit can still be tested on its own.
         */
        public static final int FLAG_ONE = 1;
        public static final int FLAG_TWO = 2;
        public static final int FLAG_FOUR = 4;
        public static final int SOURCE_ONE = 1;
        public static final int SOURCE_TWO = 2;
        public static final int SOURCE_THREE = 3;
        public static final int STATUS_ONE = 1;
        public static final int STATUS_TWO = 2;
        public static final int STATUS_THREE = 3;
        public static final int MASK_NONE = 0;
        public static final int MASK_FOUR = 4;
        public static final int MASK_EIGHT = 8;
        public static final int OPTION_EIGHT = 8;
        public static final int OPTION_SIXTEEN = 16;
        public static final String PAGE_TYPE = "pageType";
        public static final String GROUP_NAME = "groupName";
        public static final String GROUP_ID = "groupId";
        public static final String TRAIN_PLAN_ID = "trainPlanId";
        public static final String COURSE_ID = "courseId";
        public static final String PARAM = "param";
        public static final String COURSE_TYPE = "courseType";
        public static final String TAB_SOURCE = "tabSource";
        public static final String LEARNING_PLAN_ID = "learningPlanId";
        public static final String LEARN_PLAN_NAME = "learnPlanName";
        public static final String CURRICULUM_TYPE = "curriculumType";
        public static final String FROM_PATH = "from_path";
        /**
         * Spelled "start_type", like EmployeeExtras.START_TYPE, while the attendance, employee
         * detail, punch and refresh groups use "startType"; the two spellings are different
         * extras.
         */
        public static final String START_TYPE = "start_type";
        public static final String GX_PROJECT_END_TIME = "gx_project_end_time";
        public static final String GX_PROJECT_CODE = "gx_project_code";
        public static final String GX_COURSE_CODE = "gx_course_code";
        public static final String TITLE = "title";
        public static final String RANDOM_REPORT_RESULT = "random_report_result";
        public static final String PUNCH_POINT = "punch_point";
        public static final String FACE_RECOGNITION = "face_recognition";
        public static final String GX_RECORD = "gx_record";
        public static final int START_FOUR = 4;
        public static final String TYPE_COURSE = "course";
        public static final int START_EIGHT = 8;
        /**
         * TYPE_COURSE and TYPE_EX_COURSE are String values too and follow the same equals rule as
         * TYPE_DOC.
         */
        public static final String TYPE_EX_COURSE = "exCourse";
    }

    public class EmployeeDetailExtras {
        /**
         * The CODE constants (1003, 2 and 1002) are Strings, so a received value matches only on
         * the exact text; an int 1003 or the text " 1003" does not match.
         */
        public static final String CODE_1003 = "1003";
        public static final int START_ONE = 1;
        public static final int START_THREE = 3;
        public static final int START_FOUR = 4;
        public static final int START_FIVE = 5;
        public static final int MODE_ONE = 1;
        public static final int MODE_TWO = 2;
        public static final int MODE_THREE = 3;
        public static final String COMPANY_ACCOUNT_ADD = "company_account_add";
        /**
         * Holds 4369, the same value as AttendanceExtras.REQUEST_CODE_4369, so a result carrying
         * this code cannot be told apart from those by number alone.
         */
        public static final int REQUEST_CODE = 4369;
        public static final String START_TYPE = "startType";
        public static final String TYPE = "type";
        public static final String EMPLOYEE = "employee";
        public static final String CLASS_NAME = "className";
        public static final String POSITION = "position";
        public static final String EXTRA_EMPLOYEE_ID = "extraEmployeeId";
        public static final String EXTRA_DEP_ID = "extraDepId";
        public static final String TALKING_DATA_TITLE = "mTalkingDataTitle";
        public static final String LABEL = "label";
        public static final String LABEL_COUNT = "label_count";
        public static final String IS_BOUND = "isBound";
        public static final String ID = "id";
        public static final String IS_SHOW_ADD = "isShowAdd";
        public static final String START_ACTIVITY = "startActivity";
        public static final String URL_ACTION = "url_action";
        public static final String TITLE_KEY = "title_key";
        public static final String EXTRA_STATUS = "extra_status";
        public static final String BEAN = "bean";
        public static final String GROUP_KEY = "group_key";
        public static final String EMP_ID = "emp_id";
        public static final String RECORD_ID = "record_id";
        public static final String TITLE = "title";
        public static final String GROUP_TYPE = "group_type";
        public static final String CODE_TWO = "2";
        public static final String CODE_1002 = "1002";
    }

    public class EmployeeExtras {
        /**
         * The four request codes run from 111 to 114 without gaps, with REQUEST_FIRST and
         * REQUEST_SECOND declared at the end of the class.
         */
        public static final int REQUEST_THIRD = 113;
        public static final int REQUEST_FOURTH = 114;
        /**
         * FLAG_FOUR, FLAG_EIGHT and FLAG_SIXTEEN are single bits (4, 8, 16), so any combination
         * gives a unique value, e.g. 4 | 16 = 20.
         */
        public static final int FLAG_FOUR = 4;
        public static final int FLAG_EIGHT = 8;
        public static final int FLAG_SIXTEEN = 16;
        public static final int LEVEL_FOUR = 4;
        public static final int LEVEL_SIX = 6;
        public static final String START_TYPE = "start_type";
        public static final String USER_ID = "user_id";
        public static final String USER_NAME = "user_name";
        public static final String MOBILE = "mobile";
        public static final String MANAGE_GROUP_IDS = "manage_group_ids";
        /**
         * The key text uses an upper-case C, as WORK_AREA uses an upper-case A; extra keys are
         * case-sensitive, so "contract_company" would be a different key.
         */
        public static final String CONTRACT_COMPANY = "contract_Company";
        public static final String WORK_AREA = "work_Area";
        public static final String DEPT = "dept";
        public static final String IS_OPEN_AREA = "isOpenArea";
        public static final String IS_OPEN_CONTRACT = "isOpenContract";
        public static final String ADMIN_ACCOUNT_LIST_REFRESH = "admin_account_list_refresh";
        public static final String INVITE_TIME = "invite_time";
        public static final String PERMISSION_NAME_MAP = "permission_name_map";
        public static final String PERMISSION_GROUP_MAP = "permission_group_map";
        public static final String USER_TYPE = "user_type";
        public static final String INVITE_CODE = "invite_code";
        public static final String SCOPE = "scope";
        public static final String PERMISSION_SELECT_ALL = "permissionSelectAll";
        public static final int TYPE_ONE = 1;
        public static final int TYPE_TWO = 2;
        public static final int STATE_ONE = 1;
        public static final int STATE_TWO = 2;
        public static final int STATE_THREE = 3;
        public static final int REQUEST_FIRST = 111;
        public static final int REQUEST_SECOND = 112;
    }

    /**
     * Its single key equals the POSITION keys in AttendanceExtras, EmployeeDetailExtras and
     * PunchExtras, so any of those names reads the same extra.
     */
    public class PositionExtras {
        public static final String POSITION = "position";
    }

    public class PunchExtras {
        /**
         * Some keys in this group start with "pub_" while others, such as IMG_URL or START_TYPE,
         * do not; the prefix is part of the key text and must be kept when reading.
         */
        public static final String NATIVE_PICTURE_INDEX_DATAS = "pub_native_picture_indext_datas";
        public static final String PUNCH_NO = "pub_punchNo";
        public static final int MODE_ONE = 1;
        public static final int MATCH_ONE = 1;
        public static final int MATCH_TWO = 2;
        public static final String MATCH_FACE_TYPE = "pub_match_face_type";
        public static final String PUNCH_SOURCE = "pub_punch_source";
        public static final String RECORD_ID = "recordId";
        public static final int INDEX_ZERO = 0;
        public static final String IS_SUCCESS = "pub_is_success";
        public static final int KIND_FOUR = 4;
        public static final int STATE_ONE = 1;
        public static final int STATE_TWO = 2;
        public static final int STATE_THREE = 3;
        public static final int FLAG_ONE = 1;
        public static final int FLAG_FOUR = 4;
        public static final int FLAG_EIGHT = 8;
        /**
         * Holds 4376, the same value as AttendanceExtras.REQUEST_CODE_4376, so the two are
         * interchangeable when compared by number.
         */
        public static final int REQUEST_CODE = 4376;
        public static final int KIND_TWO = 2;
        public static final String IMG_URL = "imgUrl";
        public static final String VIDEO_URL = "videoUrl";
        public static final String TITLE = "title";
        public static final String FILE_NAME = "fileName";
        public static final String FILE_NAME_EXT = "fileNameExt";
        public static final String POSITION = "position";
        public static final String EMPLOYEE_DATA_DETAILS = "employeeDataDetails";
        public static final String UPLOAD_PIC_INFOS = "uploadPicInfos";
        public static final String CAN_DELETE = "canDelete";
        public static final String EMPLOYEE_ID = "employeeId";
        public static final String EMPLOYEE_DATA_TYPE = "employeeDataType";
        public static final String EMPLOYEE_DATA_DETAIL = "employeeDataDetail";
        public static final String START_TYPE = "startType";
        public static final String WECHAT_CODE = "wechatCode";
        public static final String VERIFIED_TOKEN = "verified_token";
        public static final String IS_REGISTER = "is_register";
        public static final String COUNTRY_ITEM_CODE = "country_item_code";
        public static final String COUNTRY_ITEM_NAME = "country_item_name";
        public static final String GO_LOGIN_INPUT = "go_login_input";
        public static final String PASSWORD = "password";
        public static final String SELECT = "select";
        public static final String SELECT_DATA = "select_data";
        public static final String NATIVE_PICTURE_DATAS = "pub_native_picture_datas";
        public static final String PICTURE_DATAS = "pub_picture_datas";
        public static final String PICTURE_INDEX = "pub_picture_index";
    }

    public class RefreshExtras {
        public static final String START_TYPE = "startType";
        public static final String REFRESH_CODE = "refresh_code";
        public static final String NAV_ID = "nav_id";
        /**
         * The refresh codes form the contiguous range 1 to 8; 0 is not one of them.
         */
        public static final int REFRESH_ONE = 1;
        public static final int REFRESH_TWO = 2;
        public static final int REFRESH_THREE = 3;
        public static final int REFRESH_FOUR = 4;
        public static final int REFRESH_FIVE = 5;
        public static final int REFRESH_SIX = 6;
        public static final int REFRESH_SEVEN = 7;
        public static final int REFRESH_EIGHT = 8;
    }

    public class WebViewExtras {
        public static final String URL = "url";
        public static final String EMPLOYEE_DETAIL = "employeeDetail";
        public static final String CAN_INTERCEPT = "canIntercept";
        public static final String GET_DATA = "getData";
        public static final String IS_SEARCH = "isSearch";
        public static final String IS_STACK = "isStack";
        public static final String FILE_PATH = "filePath";
        /**
         * FILE_NAME has the same text as PunchExtras.FILE_NAME, so either constant reads the same
         * extra.
         */
        public static final String FILE_NAME = "fileName";
        public static final String FILE_TYPE = "fileType";
        public static final String ROUND = "round";
        public static final String NO_TITLE_BAR = "noTitleBar";
    }
}

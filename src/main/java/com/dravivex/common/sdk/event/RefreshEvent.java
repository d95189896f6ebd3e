/*
 * Event object whose int code says what should be refreshed and whose other fields carry that
 * event's data. Each constructor sets code plus one mix of type, position, state, isOpen, objBean,
 * className and headerUri. Fields a constructor leaves out keep Java defaults: 0, false or null.
 * Receivers match the event through isCode or getCode, then read the fields that constructor
 * filled. Setters can change values after construction, and setStringParams returns this so it can
 * be chained. The constants below are code values and are not in numeric order, so search for a
 * value before reusing it.
 */
package com.dravivex.common.sdk.event;

public class RefreshEvent {
    /**
     * 更新照片number
     */
    public static final int UPDATE_UP_PICTURE_NUM = 2;
    /**
     * 更新select状态
     */
    public static final int UPDATE_UP_SELECT_STATE = 3;
    /**
     * 更新照片预览
     */
    public static final int UPDATE_UP_PREVIEW = 4;
    /**
     * 上传照片
     */
    public static final int UP_PHOTE = 1;
    /**
     * 上传到服务器
     */
    public static final int UP_TO_NET = 5;

    public static final int  DELETE_SUCC= 6;
    /**
     * 选择手机号码
     */
    public static final int  SELECT_CELLULAR_UP= 7;
    /**
     * 选择 公司选项
     */
    public static final int CHANGE_COMPANY = 8;
    /**
     *用户头像昵称
     */
    public static final int UPDATE_NICKNAME_AVATAR = 9;


    /**
     * 切换企业
     */
    public static final int CHANGE_COMPANY_START_COMPANYINFO = 60;
    /**
     * 初始化企业权限
     */
    public static final int CHANGE_COMPANY_INIT_PERMISSION_OK = 61;
    /**
     * 初始化企业部门
     */
    public static final int CHANGE_COMPANY_INIT_DEPARTMENT_OK = 62;
    /**
     * 合成电子档案完成
     */
    public static final int REFRESH_COMPOUND_PDF_SUCCESS = 63;
    /**
     * 档案刷新
     */
    public static final int REFRESH_ARCHIVES = 64;
    /**
     * 工作通知设置
     */
    public static final int REFRESH_WORK_NOTIFY_CONFIG = 65;
    /**
     * 合同新增成功
     */
    public static final int REFRESH_CONTRACT_ADD_SUCCESS = 66;
    /**
     * 合同签约公司
     */
    public static final int REFRESH_CONTRACT_COMPANY_SUCCESS = 67;
    /**
     * 合同类型
     */
    public static final int REFRESH_CONTRACT_TYPE_SUCCESS = 68;
    /**
     * 总计数器，在首页的一些事项的
     */
    public static final int REFRESH_UPDATE_AGENDA_NUMBER = 69;
    public static final int REFRESH_CLEAR_HOME_TIPS_DATA = 70;
    /**
     * 在数据刷新的时候，如h5 页面进行刷新页面
     */
    public static final int REFRESH_WEB_RELOAD = 71;
    /**
     * 首页 onPause 通知
     */
    public static final int REFRESH_MAINACTIVITY_ONPAUSE = 72;
    /**
     * 首页 onResume 通知
     */
    public static final int REFRESH_MAINACTIVITY_ONRESUME = 73;
    /**
     * 完成工号更改，刷新数据
     */
    public static final int REFRESH_CHANGE_JOBNO = 74;
    /**
     * 权限更新
     */
    public static final int REFRESH_PERMISSION_CHANGE = 75;
    /**
     * dd 快速切换
     */
    public static final int DD_FAST_CHANGE = 32;
    /**
     * 更新用户权限
     */
    public static final int UPDATE_USER_PERMISSION = 33;
    public static final int PUSH_OPEN = 34;
    public static final int EMPLOYEE_LINKMAN_DELETE_REFRESH = 35;
    public static final int EMPLOYEE_DELETE_REFRESH = 36;
    public static final int REFRESH_FORGET_PASSWORD_SETTING = 77;
    /**
     * 公司账户详情列表刷新
     */
    public static final int COMPANY_ACCOUNT_DETAIL_CHANGE = 37;
    /**
     * 企业账号
     * 账户列表刷新
     */
    public static final int REFRESH_ENTERPRISE_ACCOUNT_LIST = 38;
    /**
     * 筛选部门，筛选完成后，过滤部门
     */
    public static final int REFRESH_FILTRATE_DEP = 39;
    /**
     * 筛选部门，筛选完成后，过滤职位
     */
    public static final int REFRESH_FILTRATE_JOB = 40;
    /**
     * 筛选部门、职位，点击确定，刷新列表
     */
    public static final int REFRESH_FILTRATE_SURE = 41;
    /**
     * 编辑工资卡完成，刷新列表
     */
    public static final int REFRESH_WAGE_CARD_EDIT = 42;

    public static final int REFRESH_EMP_FORMID = 80;
    public static final int REFRESH_SCHOOL_SELECT_SUCCESS = 81;

    /**
     * 通知来了
     */
    public static final int REFRESH_TITLE_UNREAD_SESSION_COUNT = 46;
    public static final int REFRESH_ALL_SESSION_READ = 45;
    public static final int TESS_INIT_OK = 10;
    /**
     * Set only by the four-argument constructor that also takes position; null otherwise.
     */
    public String className;
    public String headerUri;
    //开启状态
    public boolean isOpen;
    /**
     * 编辑或者新增成功
     */
    public static final int REFRESH_EDIE_OR_ADD_SUCCESS = 43;
    /**
     * At 127 this is the largest code listed here, so a value above it does not clash with any
     * constant in this class.
     */
    public static final int OVER_PEOPLE_LIMIT = 127;
    /**
     * 加载通讯录数据失败
     */
    public static final int REFRESH_LOADEMPLOYEEBOOKDATA_FAILURE = 52;
    public static final int REFRESH_RECRUIT_LEADER_SELECT_SUCCESS = 96;
    public static final int REFRESH_CA_DEPARTMENT_DELETE = 48;
    /**
     * 考勤部门完成
     */
    public static final int REFRESH_CA_DEPARTMENT_SELECT_COMPLETE = 49;
    /**
     * 选择员工成功
     */
    public static final int REFRESH_EMPLOYEE_SELECT_SUCCESS = 56;
    /**
     * 更新公司名称
     */
    public static final int UPDATE_COMPANY_NAME = 51;
    /**
     * 扫描控件回调
     */
    public static final int REFRESH_SCANLIB_RESULT_OK = 50;
    /**
     * 职级选择
     */
    public static final int REFRESH_JOB_LEVEL_SELECT_SUCCESS = 57;
    public static final int REFRESH_EMPLOYEE_DEP_CHANGE = 58;
    public static final int REFRESH_WOKE_PLACE_SELECT_SUCCESS = 59;
    public static final int REFRESH_DEPARTMENT_SELECT_COMPLETE = 53;
    public static final int REFRESH_DEPARTMENT_DELETE = 54;
    public static final int REFRESH_DEPARTMENT_UPDATE = 55;
    public static final int REFRESH_DESC_SELECT_SUCCESS = 123;
    public static final int REFRESH_COMPANY_LOGO_SUCCESS = 124;


    public static final int REFRESH_REJECT_MAIN_PERMISSION = 126;
    public static final int REFRESH_CHANGE_HOME_CARD_SUCCESS = 121;
    public static final int REFRESH_CLOSE_AD_CARD_SUCCESS = 122;
    /**
     * 选择工作区域完成
     */
    public static final int SELECT_WORK_AREA_SUCCESS = 87;
    /**
     * 新增或更新工作地点
     */
    public static final int REFRESH_ADD_WORK_PLACE_SUCCESS = 85;
    public static final int REFRESH_AGENDA_FRAGMENT_TO_ACTIVITY = 86;
    public static final int REFRESH_EUM_EMP_SELECT_SUCCESS = 82;
    /**
     * 通知刷新首页的红点
     */
    public static final int MENU_REFRESH_REDDOT = 26;
    /**
     * 招募渠道
     */
    public static final int REFRESH_RECRUIT_CHANNEL_SELECT_SUCCESS = 97;
    /**
     * 通知刷新首页的红点
     */
    public static final int CHANGECOMPANY_REFRESH_REDDOT = 25;

    public static final int ADD_WAIT_ENTRY_EMPLOYEE = 20;
    public static final int DO_ENTRY_EMPLOYEE = 21;

    public static final int HOME_MESSAGE_EVENT = 19;
    public static final int CHANGE_CALENDAR_EVENT = 18;
    public static final int CHANGE_EMPLOYEE = 17;
    public static final int ADD_DEPARTMENT_COMPLETE = 16;
    public static final int UPDATE_LOOK_EMPLOYEE = 15;
    public static final int SELECT_CITY_COMPLETE = 14;
    public static final int DOWNLOAD_LANG_SUCC = 13;
    public static final int ADD_EMPLOYEE_COMPLETE = 12;
    public static final int LOCK_OPEN = 11;

    public static final int GIVE_UP_ENTRY_EMPLOYEE = 22;
    public static final int READ_ACTIVITY_REDDOT = 23;
    public static final int ENTRY_SEND_SUCCESS = 24;
    public static final int EMPLOYEE_HEADER_CHANGE = 27;
    public static final int EMPLOYEE_READD_INFO = 28;

    public static final int EMPLOYEE_AUTO_BASE_OR_UPDATE_INFO = 31;

    public static final int REFRESH_CALENDAR_DATA = 47;


    public static final int REFRESH_SKILL_TYPE_SELECT_SUCCESS = 83;
    public static final int REFRESH_TRANSFER_REASON_SELECT_SUCCESS = 84;
    /**
     * 刷新职位
     */
    public static final int REFRESH_JOB_POSITION_SELECT_SUCCESS = 89;
    /**
     * 删除工作区域，需要刷新
     */
    public static final int REFRESH_CA_WORK_AREA_DELETE = 88;
    /**
     * 职级列表刷新
     */
    public static final int REFRESH_JOB_GRADE_SELECT_SUCCESS = 91;
    /**
     * 辅助部门操作成功
     */
    public static final int REFRESH_AUXILIARY_DEP_OPERATION_SUCCESS = 90;
    /**
     * 刷新教育经历
     */
    public static final int REFRESH_EDUCATION_SELECT_SUCCESS = 94;
    /**
     * 刷新职位
     */
    public static final int REFRESH_RECRUIT_JOB_POSITION_SELECT_SUCCESS = 95;
    /**
     * 评价结果weedOutReason筛选
     */
    public static final int REFRESH_WEED_OUT_REASON_SELECT_SUCCESS = 100;
    public static final int REFRESH_WEED_OUT_COMPLETE = 101;
    /**
     * 顾问选择
     */
    public static final int REFRESH_CANDIDATE_LEADER_SELECT_SUCCESS = 98;
    /**
     * 评价中，选择人员
     */
    public static final int REFRESH_CANDIDATE_EMP_LEADER_SELECT_SUCCESS = 99;
    /**
     * 「评价」，刷新最新内容
     */
    public static final int REFRESH_CANDIDATE_COMMENT_LEADER_SELECT_SUCCESS = 102;
    /**
     * 「评价」, 评价成功
     */
    public static final int REFRESH_CANDIDATE_COMMENT_COMPLETE = 103;
    /**
     * 候选人筛选确定
     */
    public static final int REFRESH_CANDIDATE_FILTRATE_SURE = 93;
    /**
     * 合同签约成功
     */
    public static final int REFRESH_CONTRACT_SIGN_SUCCESS = 92;
    /**
     * 取消入职
     */
    public static final int REFRESH_UNDO_EMPLOYED_COMPLETE = 104;
    /**
     * 取消入职原因筛选
     */
    public static final int REFRESH_UNDO_EMPLOYED__REASON_SELECT_SUCCESS = 105;
    /**
     * 取消面试
     */
    public static final int REFRESH_CANCEL_INTERVIEW_COMPLETE = 106;
    /**
     * 合同状态修改完成
     */
    public static final int REFRESH_CONTRACT_STATE_CHANGE_COMPLETE = 107;
    /**
     * 面试对象添加或者编辑
     */
    public static final int REFRESH_INTERVIEW_ADD_EDIT_SUCCESS = 108;
    /**
     * 选择面试信息
     */
    public static final int REFRESH_SELECT_INTERVIEW_INFO_SUCCESS = 109;
    /**
     * 面试邮件模板选择
     */
    public static final int REFRESH_SELECT_EMAIL_TEMPLATE_SUCCESS = 110;
    /**
     * 面试邮件发送
     */
    public static final int REFRESH_SELECT_EMAIL_SEND_SUCCESS = 111;
    /**
     * 选择职位负责人
     */
    public static final int REFRESH_SELECT_JOB_POSITION_LEADER_SUCCESS = 112;
    /**
     * 选择面试官
     */
    public static final int REFRESH_SELECT_INTERVIEWER_SUCCESS = 113;
    /**
     * 停止/恢复招聘
     */
    public static final int REFRESH_STOP_JOB_POSITION_SUCCESS = 114;
    /**
     * 候选流程操作，如邀约、未邀约、偏好、淘汰、人才盘等操作完成，列表刷新
     */
    public static final int REFRESH_CANDIDATE_OPERATION_SUCCESS = 115;
    /**
     * 搜索公司成功，刷新数据
     */
    public static final int REFRESH_SEARCH_COMPANY_SUCCESS = 116;
    public static final int REFRESH_JOB_POSITION_EDUCATION = 117;
    /**
     * 编辑候选人成功
     */
    public static final int REFRESH_CANDIDATE_EDIT_SUCCESS = 118;
    /**
     * 新增候选人成功
     */
    public static final int REFRESH_CANDIDATE_ADD_SUCCESS = 119;
    /**
     * 编辑工作经历成功，刷新页面
     */
    public static final int REFRESH_EDIT_JOB_POSITION_SUCCESS = 120;
    /**
     * 兼职更新成功
     */
    public static final int REFRESH_part_time__SUCCESS = 125;
    public static final int REFRESH_EMP_COMPLETE_INFO_SUCCESS = 125;
    public static final int REFRESH_ENTRY_RECORD_COUNT = 79;


    /**
     * Index carried with the event, set by three constructors or setPosition; 0 when neither sets
     * it.
     */
    public int position;
    /**
     * Secondary int, separate from code; isCode never looks at it. Constructors whose first
     * parameter is named type still store that argument in code, so type stays 0 after new
     * RefreshEvent(5).
     */
    public int type;
    /**
     * Payload of any type; receivers must cast it to what the sender passed for that code.
     */
    public Object objBean;

    public int getType() {
        return type;
    }

    public Object getObjBean() {
        return objBean;
    }

    public void setObjBean(Object objBean) {
        this.objBean = objBean;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * String payload filled by the (int, String) and (int, int, String) constructors or by
     * setState.
     */
    public String state;

    public void setState(String state) {
        this.state = state;
    }

    public String getState() {

        return this.state;
    }


    /**
     * Returns the state field, the same value getState returns.
     */
    public String getNumber() {

        return this.state;
    }
    /**
     * Keeps the varargs array itself, not a copy, so later changes to a String[] passed in show
     * through. Returns this, e.g. new RefreshEvent(c).setStringParams("a", "b").
     */
    public RefreshEvent setStringParams(String... obj) {
        this.strDatas = obj;
        return this;
    }

    /**
     * Needs setStringParams to have run and position to be in range. After setStringParams("a",
     * "b"), getStrDatas(1) returns "b", while getStrDatas(2) throws
     * ArrayIndexOutOfBoundsException. Without strDatas set, any call throws NullPointerException.
     */
    public String getStrDatas(int position) {
        return strDatas[position];
    }

    public String[] strDatas;

    /**
     * Compares only code, so two events with the same code but different type or payload both
     * match.
     */
    public boolean isCode(int compare_code) {
        return code == compare_code;
    }

    public int getCode() {

        return code;
    }

    /**
     * Main discriminator, and the only field every constructor sets.
     */
    public int code;

    /**
     * The argument becomes code; type, position and all payload fields keep their defaults.
     */
    public RefreshEvent(int type) {
        this.code = type;
    }

    public RefreshEvent(int code, int type) {
        this.code = code;
        this.type = type;
    }

    /**
     * Chosen over the (int, Object) overload for any String argument, since String is more
     * specific. new RefreshEvent(c, "x") therefore fills state and leaves objBean null.
     */
    public RefreshEvent(int type, String state) {
        this.code = type;
        this.state = state;
    }

    public RefreshEvent(int code, int type, int position) {
        this.code = code;
        this.type = type;
        this.position = position;
    }

    /**
     * The boolean goes to isOpen, which isOpen() returns.
     */
    public RefreshEvent(int code, boolean isOpen) {
        this.code = code;
        this.isOpen = isOpen;
    }

    /**
     * Reached for non-String objects only. A String goes to the (int, String) constructor and
     * lands in state instead.
     */
    public RefreshEvent(int type, Object object) {
        this.code = type;
        this.objBean = object;
    }

    /**
     * The only constructor that sets className and headerUri.
     */
    public RefreshEvent(int code, int position, String className, String headerUri) {
        this.code = code;
        this.position = position;
        this.className = className;
        this.headerUri = headerUri;
    }

    /**
     * With an Integer as third argument this is still picked only when the value is not a plain
     * int. new RefreshEvent(c, 2, 3) calls the (int, int, int) constructor, which sets type to 3,
     * not objBean.
     */
    public RefreshEvent(int type, int position, Object object) {
        this.code = type;
        this.position = position;
        this.objBean = object;
    }


    public int getPosition() {

        return position;
    }

    /**
     * Changing code after construction changes what isCode and getCode report to every receiver
     * holding this event.
     */
    public void setCode(int code) {
        this.code = code;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Same as the (int, int) constructor plus a state string.
     */
    public RefreshEvent(int code, int type, String value) {
        this.code = code;
        this.type = type;
        this.state = value;
    }

    public boolean isOpen() {
        return this.isOpen;
    }




}

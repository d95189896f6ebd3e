/*
 * RefreshEvent is a single event object: an integer code says what happened, and the other fields
 * carry whatever data that event needs. Each constructor sets the code plus one set of data
 * fields. Every field it does not set keeps its default (0, false or null). A receiver first
 * checks getCode or isCode, then reads only the getters that match the constructor the sender used
 * for that code. The object stays mutable after construction through its setters and its public
 * fields.
 */
package com.dravivex.ehr.event;

import com.dravivex.ehr.db.employee.Employee;
import com.dravivex.common.sdk.entity.CompanyAccountDep;
import com.dravivex.ehr.entity.DialogSelectItem;
import com.dravivex.ehr.entity.EmployeeDataDetail;
import com.dravivex.ehr.entity.EmployeeDepartment;
import com.dravivex.ehr.entity.EmployeeDetail;
import com.dravivex.ehr.entity.EmployeeFiltrateParams;
import com.dravivex.ehr.entity.InputDialogResultEntity;
import com.dravivex.ehr.entity.LaborPhoto;
import com.dravivex.ehr.entity.SelectAreaPC;
import com.dravivex.ehr.entity.UserInfoNew;
import com.dravivex.ehr.ui.calendar.model.DateEvents;

import java.util.List;

/**
 * 刷新事件，code 表示事件类型，其余字段携带事件数据
 */

public class RefreshEvent {
    /**
     * Codes are matched only by value with ==, so each one must be unique. They run from 0x01 to
     * 0x4A, and no two constants share a value. A new code should take an unused value, such as
     * 0x4B.
     */
    public static final int UP_PHOTE = 0x01;                        //==相机头像上传==
    public static final int UPDATE_UP_PICTURE_NUM = 0x02;           //==更新底部上传进度标签==
    public static final int UPDATE_UP_SELECT_STATE = 0x03;          //==底部上传全选状态更改==
    public static final int UPDATE_UP_PREVIEW = 0x04;               //==底部全选后点击Preview==
    public static final int UP_TO_NET = 0x05;                       //==16个大类上传==
    public static final int DELETE_SUCC = 0x06;                     //==删除成功==
    public static final int SELECT_CELLULAR_UP = 0x07;              //==4G上传==
    public static final int CHANGE_COMPANY = 0x08;                  //==切换入口==
    public static final int UPDATE_NICKNAME_AVATAR = 0x09;          //==更新头像和昵称==
    public static final int TESS_INIT_OK = 0x0A;                    //==TESS初始化数据成功==
    public static final int LOCK_OPEN = 0x0B;                       //== 一键开锁==

    public static final int ADD_EMPLOYEE_COMPLETE = 0x0C;           //==添加员工成功后==
    public static final int DOWNLOAD_LANG_SUCC = 0x0D;              //==gridview语言下载成功==

    public static final int SELECT_CITY_COMPLETE = 0x0E;            //==城市选择成功==
    public static final int UPDATE_LOOK_EMPLOYEE = 0x0F;            //==根据情况查看员工信息==
    public static final int ADD_DEPARTMENT_COMPLETE = 0x10;         //==添加部门成功，就把Fragment重置后退到第一个==
    public static final int CHANGE_EMPLOYEE = 0x11;                 //==小换人上传成功==
    public static final int CHANGE_CALENDAR_EVENT = 0x12;           //==改变日历Fragment日程/考勤状态==
    public static final int HOME_MESSAGE_EVENT = 0x13;              //==改变首页信息==
    public static final int ADD_WAIT_ENTRY_EMPLOYEE = 0x14;              //==录入待入职员工==
    public static final int DO_ENTRY_EMPLOYEE = 0x15;            //==办理待入职员工==
    public static final int GIVE_UP_ENTRY_EMPLOYEE = 0x16;            //==放弃办理员工==
    public static final int READ_ACTIVITY_REDDOT = 0x17;            //==活动中心前端标红==
    public static final int ENTRY_SEND_SUCCESS= 0x18;              //==录入成功，减一==

    /**
     * 刷新标签
     */
    public static final int CHANGECOMPANY_REFRESH_REDDOT  = 0x19;
    public static final int MENU_REFRESH_REDDOT = 0x1A;
    public static final int EMPLOYEE_HEADER_CHANGE = 0x1B;         //员工照片发生变化
    public static final int EMPLOYEE_READD_INFO = 0x1C;            //员工信息修改完成
    public static final int SHARE_TO_QQ_SUCC = 0x1D;               //==分享到QQ成功==
    public static final int SHARE_TO_WX_SUCC = 0x1E;               //==分享到微信成功==
    public static final int EMPLOYEE_AUTO_BASE_OR_UPDATE_INFO = 0x1F;
    public static final int DD_FAST_CHANGE = 0x20;                  //钉钉快捷登录，加载完成
    public static final int UPDATE_USER_PERMISSION = 0x21;          //重新获取用户信息
    public static final int PUSH_OPEN = 0x22;                       //推送开关
    public static final int EMPLOYEE_LINKMAN_DELETE_REFRESH = 0x23;      //联系人编辑发生变化，更新员工详情联系人展示
    public static final int EMPLOYEE_DELETE_REFRESH = 0x24;         //员工删除后刷新

    public static final int COMPANY_ACCOUNT_DETAIL_CHANGE = 0x25;         //修改账号详情成功
    
    public static final int REFRESH_ENTERPRISE_ACCOUNT_LIST = 0x26;         //刷新企业账号列表
    public static final int REFRESH_FILTRATE_DEP = 0x27;                    //筛选部门
    public static final int REFRESH_FILTRATE_JOB=0x28;                        //筛选工作地
    public static final int REFRESH_FILTRATE_SURE = 0x29;        //筛选确定
    public static final int REFRESH_WAGE_CARD_EDIT = 0x2A;      //工资编辑
    public static final int REFRESH_EDIE_OR_ADD_SUCCESS = 0x2B;      //工资更改成功
    /**
     * The values here are not in declaration order: this constant is 0x2E and the next is 0x2D. No
     * constant uses 0x2C.
     */
    public static final int REFRESH_TITLE_UNREAD_SESSION_COUNT = 0x2E;      //消息未读数
    public static final int REFRESH_ALL_SESSION_READ = 0x2D;          //清空未读数
    public static final int REFRESH_CALENDAR_DATA = 0x2F;       //刷新日历数据
    public static final int REFRESH_CA_DEPARTMENT_DELETE = 0x30;       //刷新删除账号部门成功
    public static final int REFRESH_CA_DEPARTMENT_SELECT_COMPLETE = 0x31;   //刷新部门选择成功
    public static final int REFRESH_SCANLIB_RESULT_OK = 0x32;   //扫码成功

    public static final int UPDATE_COMPANY_NAME = 0x33;      //修改企业名称成功

    public static final int REFRESH_LOADEMPLOYEEBOOKDATA_FAILURE = 0x34;      //加载员工通讯录数据失败
    public static final int REFRESH_DEPARTMENT_SELECT_COMPLETE = 0x35;          //刷新部门选择成功
    public static final int REFRESH_DEPARTMENT_DELETE = 0x36;         //刷新删除部门成功
    public static final int REFRESH_DEPARTMENT_UPDATE = 0x37;       //刷新修改部门成功
    public static final int REFRESH_EMPLOYEE_SELECT_SUCCESS =  0x38;   //刷新员工选择成功
    public static final int REFRESH_JOB_LEVEL_SELECT_SUCCESS = 0x39;  //刷新职位序列选择
    public static final int REFRESH_EMPLOYEE_DEP_CHANGE = 0x3A;       //员工所在部门更改
    public static final int REFRESH_WOKE_PLACE_SELECT_SUCCESS = 0x3B;   //更改工作地成功
    public static final int CHANGE_COMPANY_START_COMPANYINFO = 0x3C;   //切换公司 - 开始请求公司信息
    public static final int CHANGE_COMPANY_INIT_PERMISSION_OK = 0x3D;    //切换公司 - 初始化权限完成
    public static final int CHANGE_COMPANY_INIT_DEPARTMENT_OK = 0x3E;    //切换公司 - 初始化部门完成

    public static final int REFRESH_COMPOUND_PDF_SUCCESS = 0x3F;          //刷新复合pdf成功
    public static final int REFRESH_ARCHIVES = 0x40;                    //刷新档案接口数据
    public static final int REFRESH_WORK_NOTIFY_CONFIG = 0x41;                    //刷新工作通知配置
    public static final int REFRESH_CONTRACT_ADD_SUCCESS = 0x42;                    //合同管理 添加成功 刷新类型列表
    public static final int REFRESH_CONTRACT_COMPANY_SUCCESS = 0x43;                    //合同管理 聘用单位 刷新公司列表
    public static final int REFRESH_CONTRACT_TYPE_SUCCESS = 0x44;                    //合同管理 合同类型 刷新类型列表
    public static final int REFRESH_UPDATE_AGENDA_NUMBER = 0x45;                    //刷新日程数量
    public static final int REFRESH_CLEAR_HOME_TIPS_DATA = 0x46;                    //清空首页tips数据
    public static final int REFRESH_WEB_RELOAD = 0x47;                            //刷新WebView
    public static final int REFRESH_MAINACTIVITY_ONPAUSE = 0x48;           //mainactivityOnPause
    public static final int REFRESH_MAINACTIVITY_ONRESUME = 0x49;           //mainactivityOnResume
    public static final int REFRESH_CHANGE_JOBNO = 0x4A;          //修改员工工号
    
    /**
     * Only code selects the event. The meaning of type, position and state depends on which code
     * was sent, so the same slot can hold unrelated values in different events.
     */
    private int code;
    private int type;
    /**
     * These four fields are public. Receivers may read them directly or through getters, and any
     * holder of the event can change them.
     */
    public int position;
    public boolean isOpen;
    public String className;
    public String headerUri;
    /**
     * state is shared by getState and getNumber, and setState writes it. A counter sent as text
     * and a status string therefore use the same slot.
     */
    private String state;

    private LaborPhoto mLaborPhoto;
    private DialogSelectItem mDialogSelectItem;
    private EmployeeFiltrateParams mFiltrateParams;
    private EmployeeDepartment mDepartment;
    private UserInfoNew mUserInfo;
    private SelectAreaPC mSelectAreaPC;
    private EmployeeDataDetail employeeDataDetail;
    private DateEvents mDateEvents;
    private Employee employee;
    private InputDialogResultEntity mInputDialogResultEntity;
    private EmployeeDetail mEmployeeDetail;

    /**
     * The constructor stores the list reference it receives. Changes the sender makes to that list
     * later are visible to receivers.
     */
    private List<CompanyAccountDep> mCompanyAccountDeps;

    public List<CompanyAccountDep> getCompanyAccountDeps(){

        return mCompanyAccountDeps;
    }

    public DateEvents getDateEvents(){return mDateEvents;}

    public EmployeeDetail getEmployeeDetail(){
        return  mEmployeeDetail;
    }

    public LaborPhoto getmLaborPhoto() {
        return mLaborPhoto;
    }

    public EmployeeDepartment getDepartment() {
        return mDepartment;
    }

    public DialogSelectItem getDialogSelectItem() {
        return mDialogSelectItem;
    }

    public EmployeeFiltrateParams getFiltrateParams() {
        return mFiltrateParams;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public UserInfoNew getmUserInfo() {
        return mUserInfo;
    }

    public SelectAreaPC getSelectAreaPC() {
        return mSelectAreaPC;
    }

    public EmployeeDataDetail getEmployeeDataDetail() {
        return employeeDataDetail;
    }

    public Employee getEmployee(){
        return  employee;
    }

    public InputDialogResultEntity getInputDialogResultEntity(){
        return  mInputDialogResultEntity;
    }

    /**
     * Builds a bare event whose only payload is the code. All getters return 0, false or null.
     */
    public RefreshEvent(int code) {
        this.code = code;
    }

    /**
     * type is a free integer whose meaning depends on the code.
     */
    public RefreshEvent(int code, int type) {
        this.code = code;
        this.type = type;
    }

    public RefreshEvent(int code, String state) {
        this.code = code;
        this.state = state;
    }

    /**
     * new RefreshEvent(X, 2, "5") gives type 2 and state "5". Both getState and getNumber then
     * return "5".
     */
    public RefreshEvent(int code, int type, String state) {
        this.code = code;
        this.type = type;
        this.state = state;
    }

    /**
     * The second argument goes into type and the third into position. new RefreshEvent(X, 1, 2)
     * yields getType() == 1 and getPosition() == 2.
     */
    public RefreshEvent(int code, int type, int postion) {
        this.code = code;
        this.type = type;
        this.position = postion;
    }

    /**
     * Here the second argument is stored as position, not type, unlike the (int, int, int)
     * overload. Swapping these overloads silently changes which getter sees the number.
     */
    public RefreshEvent(int code, int postion, DialogSelectItem dialogSelectItem) {
        this.code = code;
        this.position = postion;
        this.mDialogSelectItem = dialogSelectItem;
    }

    /**
     * Same argument layout as the DialogSelectItem overload. Java picks between the two by the
     * static type of the third argument.
     */
    public RefreshEvent(int code, int postion, LaborPhoto laborPhoto) {
        this.code = code;
        this.position = postion;
        this.mLaborPhoto = laborPhoto;
    }

    /**
     * Many constructors take (int, single object). A literal null second argument is ambiguous and
     * will not compile, so the caller must cast it, e.g. (LaborPhoto) null.
     */
    public RefreshEvent(int code, LaborPhoto laborPhoto) {
        this.code = code;
        this.mLaborPhoto = laborPhoto;
    }

    public RefreshEvent(int code, EmployeeDepartment department) {
        this.code = code;
        this.mDepartment = department;
    }

    public RefreshEvent(int code, EmployeeDetail data){
        this.mEmployeeDetail = data;
        this.code = code;
    }

    /**
     * The generic parameter does not help overload choice. A List argument reaches this
     * constructor because no other two-argument overload accepts a List.
     */
    public RefreshEvent(int code, List<CompanyAccountDep> companyAccountDepList){
        this.code = code;
        mCompanyAccountDeps = companyAccountDepList;
    }

    public RefreshEvent(int code, EmployeeFiltrateParams filtrateParams) {
        this.code = code;
        this.mFiltrateParams = filtrateParams;
    }

    /**
     * Sets the public isOpen flag, which isOpen() returns. Events made by any other constructor
     * report false.
     */
    public RefreshEvent(int code, boolean isOpen) {
        this.code = code;
        this.isOpen = isOpen;
    }

    public RefreshEvent(int code, UserInfoNew userInfoNew) {
        this.code = code;
        this.mUserInfo = userInfoNew;
    }

    public RefreshEvent(int code, SelectAreaPC areaPC) {
        this.code = code;
        this.mSelectAreaPC = areaPC;
    }

    public RefreshEvent(int code, EmployeeDataDetail employeeDataDetail) {
        this.code = code;
        this.employeeDataDetail = employeeDataDetail;
    }

    /**
     * type stays 0 for this overload. Receivers that need className or headerUri must use this
     * constructor's code.
     */
    public RefreshEvent(int code, int postion, String className, String headerUri) {
        this.code = code;
        this.position = postion;
        this.className = className;
        this.headerUri = headerUri;
    }

    public RefreshEvent(int code, Employee employee) {
        this.code = code;
        this.employee = employee;
    }

    public RefreshEvent(int code, InputDialogResultEntity inputDialogResultEntity) {
        this.code = code;
        this.mInputDialogResultEntity = inputDialogResultEntity;
    }

    /**
     * The only way to attach DateEvents, since the class has no setter for it.
     */
    public RefreshEvent(int code,DateEvents dateEvents){
        this.code = code;
        this.mDateEvents = dateEvents;
    }

    public int getCode() {
        return code;
    }

    public String getState() {
        return state;
    }

    public int getPosition() {
        return position;
    }

    /**
     * Returns the same field as getState, for codes that send a number as a string.
     */
    public String getNumber() {
        return state;
    }

    public int getType() {
        return type;
    }

    /**
     * Setters let an existing event be reused or relabelled before posting. Because receivers see
     * the same object, changing it after it is posted also changes what later readers get.
     */
    public void setCode(int code) {
        this.code = code;
    }

    public void setState(String number) {
        this.state = number;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setEmployee(Employee employee) {
        this.employee = employee;
    }

    /**
     * A shorthand for getCode() == code, so receivers can branch without reading the code into a
     * variable.
     */
    public boolean isCode(int code) {
        return this.code == code;
    }

    public void setDepartment(EmployeeDepartment department) {
        this.mDepartment = department;
    }

    public void setInputDialogResultEntity(InputDialogResultEntity inputDialogResultEntity) {
        this.mInputDialogResultEntity = inputDialogResultEntity;
    }
}

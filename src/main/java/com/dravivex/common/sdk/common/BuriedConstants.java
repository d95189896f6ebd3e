/*
 * Holds a fixed lookup table from screen class names to short category strings, with one static
 * method that reads it. The map is filled once, when the class loads, by an instance initializer
 * block of an anonymous HashMap subclass. Each put in that block stores a fully qualified Activity
 * or Fragment name as the key and a label such as "employee", "org", "recruitment", "frame",
 * "dashboard", "contract" or "manage" as the value. fetchRouterPath is the read path: it matches
 * the key exactly and turns a missing entry into an empty string, so callers must pass the
 * complete name string.
 */
package com.dravivex.common.sdk.common;

import android.text.TextUtils;

import java.util.HashMap;

/**
 * 埋点相关常量类
 */
public class BuriedConstants {

    /**
     * 页面映射
     */
    public static final HashMap<String, String> PAGE_ROUTER_PATHS = new HashMap<String, String>() {{
//        员工档案
        put("com.dravivex.ehr.module.employee.mvp.ui.job.JobRecordActivity", "employee");
        // Keys are matched by full string equality, so the package prefix is part of the key; a
        // simple class name alone finds nothing.
        put("com.dravivex.ehr.module.employee.mvp.ui.job.PartTimeJobActivity", "employee");
//        hr工作台
        put("com.dravivex.ehr.module.hr.mvp.ui.agenda.HRAgendaActivity", "employee");
        put("com.dravivex.ehr.module.hr.mvp.ui.dynamic.HRDynamicListActivity", "employee");
        // StatisticsDetailActivity appears under two packages, here and on the next line, and each
        // package name needs its own entry to be found.
        put("com.dravivex.ehr.module.hr.mvp.ui.statistic.StatisticsDetailActivity", "employee");
        put("com.dravivex.ehr.ui.statistics.detail.StatisticsDetailActivity", "employee");
        put("com.dravivex.ehr.ui.employee.add.EmployeeAddActivity", "employee");
        put("com.dravivex.ehr.ui.employee.detail.DDCardActivity", "employee");
        put("com.dravivex.ehr.ui.employee.detail.DDIdOriginalActivity", "employee");
        put("com.dravivex.ehr.ui.employee.detail.DataDetailGridActivity", "employee");
        put("com.dravivex.ehr.ui.employee.detail.DataTypeListActivity", "employee");
        put("com.dravivex.ehr.ui.employee.detail.EmployeeDetailActivity", "employee");
        put("com.dravivex.ehr.ui.employee.detail.edit.TransferActivity", "employee");
        put("com.dravivex.ehr.ui.employee.detail.edit.EmployeeEditDetailActivity", "employee");
        put("com.dravivex.ehr.ui.employee.detail.edit.WageCardActivity", "employee");
        put("com.dravivex.ehr.ui.employee.detail.edit.WageCardEditActivity", "employee");
        put("com.dravivex.ehr.ui.employee.entry.EntryEmployeeDetailActivity", "employee");
        put("com.dravivex.ehr.ui.employee.entry.EntryHistoryActivity", "employee");
        // Fragment names are stored alongside Activity names; the map does not check what kind of
        // class a key belongs to.
        put("com.dravivex.ehr.ui.employee.entry.EntryLatelyFragment", "employee");
        put("com.dravivex.ehr.ui.employee.entry.NotEntryRecordFragment", "employee");
        put("com.dravivex.ehr.ui.employee.entry.add.AddWaitEntryEmployeeActivity", "employee");
        put("com.dravivex.ehr.ui.employee.filtrate.EmployeeFiltrateSelectActivity", "employee");
        put("com.dravivex.ehr.ui.employee.linkman.EmployeeLinkmanDetailActivity", "employee");
        put("com.dravivex.ehr.ui.employee.manage.EmployeeManageFormalRecordActivity", "employee");
        put("com.dravivex.ehr.ui.employee.manage.EmployeeManageListActivity", "employee");
        put("com.dravivex.ehr.ui.employee.manage.EmployeeManageOperationActivity", "employee");
        put("com.dravivex.ehr.ui.employee.manage.SelectEntryFormActivity", "employee");
        put("com.dravivex.ehr.ui.employee.manage.LeaveReasonActivity", "employee");
        put("com.dravivex.ehr.ui.home.v3.ArchiveListActivity", "employee");
        put("com.dravivex.ehr.ui.home.v3.EmpInfoCompleteActivity", "employee");
        put("com.dravivex.ehr.ui.more.caccount.CASettingDepartmentSelectActivity", "employee");
        // The trailing 2 is part of the key, so a caller must pass the name with it to get
        // "employee".
        put("com.dravivex.ehr.ui.statistics.list.SituationListActivity2", "employee");
        put("com.dravivex.ehr.ui.more.upload.UploadActivity", "employee");
        put("com.dravivex.ehr.ui.employee.appendix.AppendixPreviewActivity", "employee");
        put("com.dravivex.ehr.ui.employee.entry.doentry.DoEmployeeEntryActivity", "employee");
        put("com.dravivex.ehr.ui.employee.entry.GiveUpEntryActivity", "employee");
        put("com.dravivex.ehr.ui.employee.add.ChangeJobNoActivity", "employee");
        put("com.dravivex.ehr.ui.employee.add.WorkPlaceAddActivity", "employee");
        put("com.dravivex.ehr.module.hr.mvp.ui.employees.ApplicantDetailActivity", "employee");
        put("com.dravivex.ehr.module.hr.mvp.ui.employees.JoinCompanyApplyListActivity", "employee");
        put("com.dravivex.ehr.ui.statistics.list.SituationsEmployeeListActivity", "employee");
        // This key has no class-style final segment; fetchRouterPath returns "employee" for it
        // only when a caller passes this exact string.
        put("com.dravivex.ehr.flutter.ui.personnel.positive", "employee");
//        组织行政
        put("com.dravivex.ehr.ui.employee.linkman.EmployeeBooksActivity", "address-book");
        // Labels do not follow the section headings one to one: EmployeeBooksActivity just above
        // yields "address-book", while this class and the rest of the group yield "org".
        put("com.dravivex.ehr.ui.employee.filtrate.EmployeeFiltrateActivity", "org");
        put("com.dravivex.ehr.ui.employee.filtrate.EmployeeRosterActivity", "org");
        put("com.dravivex.ehr.ui.employee.department.DepartmentActivity", "org");
        put("com.dravivex.ehr.ui.employee.department.DepartmentSettingActivity", "org");
        put("com.dravivex.ehr.ui.employee.EmployeeFragment", "org");
//        招聘页面
        put("com.dravivex.ehr.module.hr.mvp.ui.recruitment.InterviewInfoAddAndEditActivity", "recruitment");
        put("com.dravivex.ehr.ui.home.recruit.CandidateCommentActivity", "recruitment");
        put("com.dravivex.ehr.ui.home.recruit.CandidateDetailActivity", "recruitment");
        put("com.dravivex.ehr.ui.home.recruit.CandidateDiscussActivity", "recruitment");
        put("com.dravivex.ehr.ui.home.recruit.CandidateSelectLeaderActivity", "recruitment");
        put("com.dravivex.ehr.ui.home.recruit.InterviewScheduleActivity", "recruitment");
        put("com.dravivex.ehr.ui.home.recruit.JobPositionDetailActivity", "recruitment");
        put("com.dravivex.ehr.ui.home.recruit.JobPositionListFragment", "recruitment");
        put("com.dravivex.ehr.ui.home.recruit.JobPositionListActivity", "recruitment");
        put("com.dravivex.ehr.ui.home.recruit.RecruitListActivity", "recruitment");
        put("com.dravivex.ehr.ui.home.recruit.SelectInterviewInfoActivity", "recruitment");
        // This SelectInterviewInfoActivity and the one on the line above are in different
        // packages, so both are distinct keys with the same "recruitment" label.
        put("com.dravivex.ehr.module.hr.mvp.ui.recruitment.SelectInterviewInfoActivity", "recruitment");
        put("com.dravivex.ehr.ui.home.recruit.CandidateWeedOutActivity", "recruitment");
        put("com.dravivex.ehr.ui.home.recruit.CandidateOperationActivity", "recruitment");
        // This entry returns "employee" even though it sits among the "recruitment" entries;
        // callers see only the stored value, not where the put appears.
        put("com.dravivex.ehr.ui.home.browserlist.WeChatNotBindListActivity", "employee");

//        框架相关
        put("com.dravivex.ehr.ui.calendar.CalendarAddEventActivity", "frame");
        // Labels are plain strings rather than constants or an enum, so a case change such as
        // "Frame" would be returned as written with no compile-time check.
        put("com.dravivex.ehr.ui.calendar.CalendarFragment1", "frame");
        put("com.dravivex.ehr.ui.calendar.DelayEventsActivity", "frame");
        put("com.dravivex.ehr.ui.home.v3.HomeFragment3", "frame");
        put("com.dravivex.ehr.ui.more.MoreNewFragment", "frame");
        put("com.dravivex.ehr.ui.home.v3.HomeCardSettingActivity", "frame");
        // MainActivity resolves to "frame", the label shared with login, messaging and settings
        // screens, so callers cannot tell these screens apart by label alone.
        put("com.dravivex.ehr.ui.MainActivity", "frame");
        put("com.dravivex.ehr.ui.home.message.SessionListDetailActivity", "frame");
        put("com.dravivex.ehr.ui.home.message.MessageCenterActivity", "frame");
        put("com.dravivex.ehr.ui.more.setting.SettingPushActivity", "frame");
        put("com.dravivex.ehr.module.mpublic.mvp.ui.login.LoginSmsActivity", "frame");
        put("com.dravivex.ehr.module.mpublic.mvp.ui.login.LoginInputPhoneActivity", "frame");
        put("com.dravivex.ehr.module.mpublic.mvp.ui.login.LoginPasswordActivity", "frame");
        put("com.dravivex.ehr.module.mpublic.mvp.ui.mobile.SelectCountryCodeActivity", "frame");
//        设置页面
        put("com.dravivex.ehr.module.mpublic.mvp.ui.setting.SettingActivity", "frame");
        // Settings screens reuse "frame" rather than having their own label, so they fall into the
        // same category as the framework group above.
        put("com.dravivex.ehr.ui.more.account.MyInfoActivity", "frame");
//        统计数据
        put("com.dravivex.ehr.ui.statistics.StatisticsFragment", "dashboard");
        // Only the two statistics fragments carry "dashboard"; the statistics detail and list
        // activities earlier map to "employee".
        put("com.dravivex.ehr.ui.statistics.StatisticsEnterPriseEditionFragment", "dashboard");
//        电子合同
        put("com.dravivex.ehr.module.hr.mvp.ui.contract.ElectronicContractDetailActivity", "contract");
        put("com.dravivex.ehr.module.hr.mvp.ui.contract.ElectronicContractListActivity", "contract");
        put("com.dravivex.ehr.module.hr.mvp.ui.contract.ElectronicContractSignedActivity", "contract");
        put("com.dravivex.ehr.module.hr.mvp.ui.contract.ElectronicContractTerminationActivity", "contract");
//        考勤管理
        put("com.dravivex.ehr.module.hr.mvp.ui.attendance.AttendanceGroupAddAndEditActivity", "manage");
        // Attendance screens here and the shift and schedule screens below share "manage", so both
        // groups read back as one category.
        put("com.dravivex.ehr.module.hr.mvp.ui.attendance.AttendanceGroupManagerActivity", "manage");
        put("com.dravivex.ehr.module.hr.mvp.ui.attendance.AttendanceScheduleActivity", "manage");
        put("com.dravivex.ehr.module.hr.mvp.ui.attendance.SelectDepAndEmpActivity", "manage");
        put("com.dravivex.ehr.module.hr.mvp.ui.attendance.SelectPersonInChargeActivity", "manage");
        put("com.dravivex.ehr.module.hr.mvp.ui.attendance.day.AttendanceDayActivity", "manage");
        put("com.dravivex.ehr.module.hr.mvp.ui.attendance.min.AttendanceDimissionActivity", "manage");
        put("com.dravivex.ehr.module.hr.mvp.ui.attendance.min.AttendanceOutSetActivity", "manage");
        put("com.dravivex.ehr.module.hr.mvp.ui.attendance.min.AttendanceProgramActivity", "manage");
        put("com.dravivex.ehr.module.hr.mvp.ui.attendance.min.AttendanceRelatedActivity", "manage");
        put("com.dravivex.ehr.module.hr.mvp.ui.attendance.rule.AttendanceRuleActivity", "manage");
        put("com.dravivex.ehr.module.hr.mvp.ui.attendance.special.AttendanceSpecialActivity", "manage");
//        班次管理
        put("com.dravivex.ehr.module.hr.mvp.ui.classes.ClassesManagerActivity", "manage");
        put("com.dravivex.ehr.module.hr.mvp.ui.classes.ClassesNewActivity", "manage");
        put("com.dravivex.ehr.module.hr.mvp.ui.classes.ClassesSelectActivity", "manage");
        put("com.dravivex.ehr.module.hr.mvp.ui.classes.ClassesSetTimeActivity", "manage");
        put("com.dravivex.ehr.module.hr.mvp.ui.schedule.ScheduleOverviewActivity", "manage");
        put("com.dravivex.ehr.module.hr.mvp.ui.schedule.EmployeeScheduleActivity", "manage");
        put("com.dravivex.ehr.module.hr.mvp.ui.classes.ClassesEmployeeListActivity", "manage");
//        其他
        put("com.dravivex.ehr.ui.more.company.CompanyInfoActivity", "frame");
        // CropActivity lives under an employee detail package but is labeled "frame"; the label
        // comes only from this put, not from the package.
        put("com.dravivex.ehr.ui.employee.detail.header.CropActivity", "frame");
        put("com.dravivex.ehr.ui.more.company.ChangeCompanyActivity", "frame");
        put("com.dravivex.ehr.ui.more.bind.BindResultActivity", "frame");
        put("com.dravivex.ehr.ui.more.suggest.FeedbackActivity", "frame");
        put("com.dravivex.ehr.ui.more.setting.AccountSafeActivity", "frame");
        put("com.dravivex.ehr.ui.more.lock.LockSettingActivity", "frame");
        put("com.dravivex.ehr.module.mpublic.mvp.ui.login.ChangePasswordActivity", "frame");
//        管理员权限
        put("com.dravivex.ehr.module.usercenter.mvp.ui.permissions.AdminAccountSettingActivity", "frame");
        // HashMap keeps one value per key, so if a key were repeated anywhere in this block the
        // later put would replace the earlier value without any error.
        put("com.dravivex.ehr.module.usercenter.mvp.ui.permissions.AddAdminAccountActivity", "frame");
        put("com.dravivex.ehr.module.usercenter.mvp.ui.permissions.MorePermissionsSettingActivity", "frame");
        // The field's final modifier fixes only the map reference; the HashMap itself stays
        // mutable and unsynchronized, so any code can still put or remove entries after the class
        // loads.
        put("com.dravivex.ehr.module.usercenter.mvp.ui.permissions.AdminAccountListActivity", "frame");


    }};

    /**
     * Looks the name up twice and returns the stored label, or "" when TextUtils.isEmpty reports
     * the result as null or of length zero, so the method never returns null. For example,
     * "com.dravivex.ehr.ui.MainActivity" returns "frame", while an unlisted name, a null argument
     * or a simple name such as "MainActivity" gets null from HashMap.get and returns "".
     */
    public static String fetchRouterPath(String activity) {
        return !TextUtils.isEmpty(PAGE_ROUTER_PATHS.get(activity)) ? PAGE_ROUTER_PATHS.get(activity) : "";
    }
}

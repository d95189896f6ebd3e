/*
 * Dagger component that performs field injection for the HR module's activities, with their MVP
 * views supplied when it is built. An activity creates one through the nested Builder: it binds
 * the view interface it implements, passes the AppComponent this component depends on, calls
 * build, and then calls the inject overload for its own class. The activity's injected members are
 * satisfied from three sources: the provision methods exposed by AppComponent, the bindings from
 * LoginModule, and the bound views.
 */
package hr.di

import app.di.AppComponent
import app.login.LoginModule
import app.classes.contract.ClassesContract
import app.classes.contract.ClassesDetailContract
import app.classes.contract.ClassesDetailLiteContract
import app.classes.contract.ScheduleClassesContract
import app.applicant.ApplicantDetailContract
import app.applicant.JoinCompanyApplyContract
import interview.InterviewInfoContract
import app.hr.schedule.ScheduleContract
import app.hr.schedule.ScheduleOverviewContract
import app.hr.schedule.AttendanceScheduleContract
import search.SearchContract
import statistic.StatisticsContract
import attendance.contract.AttendanceGroupContract
import attendance.contract.AttendanceGroupListContract
import attendance.contract.AttendanceLocationContract
import attendance.contract.AttendanceRuleContract
import attendance.contract.EmployeeSelectContract
import attendance.contract.PersonInChargeContract
import dynamic.HRDynamicListContract
import contract.ContractCompanyContract
import contract.ElectronicContractContract
import contract.ElectronicContractRevokeContract
import contract.ElectronicContractSignContract

import com.eltafen.common.architecture.di.scope.ActivityScope
import com.dravivex.ehr.module.hr.mvp.ui.attendance.AttendanceGroupAddAndEditActivity
import com.dravivex.ehr.module.hr.mvp.ui.attendance.AttendanceGroupManagerActivity
import com.dravivex.ehr.module.hr.mvp.ui.attendance.AttendanceScheduleActivity
import com.dravivex.ehr.module.hr.mvp.ui.attendance.SelectDepAndEmpActivity
import com.dravivex.ehr.module.hr.mvp.ui.attendance.SelectPersonInChargeActivity
import com.dravivex.ehr.module.hr.mvp.ui.attendance.day.AttendanceDayActivity
import com.dravivex.ehr.module.hr.mvp.ui.attendance.min.AttendanceRelatedActivity
import com.dravivex.ehr.module.hr.mvp.ui.attendance.rule.AttendanceRuleActivity
import com.dravivex.ehr.module.hr.mvp.ui.attendance.special.AttendanceSpecialActivity
import com.dravivex.ehr.module.hr.mvp.ui.classes.ClassesEmployeeListActivity
import com.dravivex.ehr.module.hr.mvp.ui.classes.ClassesManagerActivity
import com.dravivex.ehr.module.hr.mvp.ui.classes.ClassesNewActivity
import com.dravivex.ehr.module.hr.mvp.ui.classes.ClassesSelectActivity
import com.dravivex.ehr.module.hr.mvp.ui.classes.ClassesSetTimeActivity
import com.dravivex.ehr.module.hr.mvp.ui.contract.ChooseContractCompanyListActivity
import com.dravivex.ehr.module.hr.mvp.ui.contract.ElectronicContractDetailActivity
import com.dravivex.ehr.module.hr.mvp.ui.contract.ElectronicContractSignedActivity
import com.dravivex.ehr.module.hr.mvp.ui.contract.ElectronicContractTerminationActivity
import com.dravivex.ehr.module.hr.mvp.ui.dynamic.HRDynamicListActivity
import com.dravivex.ehr.module.hr.mvp.ui.employees.ApplicantDetailActivity
import com.dravivex.ehr.module.hr.mvp.ui.employees.JoinCompanyApplyListActivity
import com.dravivex.ehr.module.hr.mvp.ui.recruitment.InterviewInfoAddAndEditActivity
import com.dravivex.ehr.module.hr.mvp.ui.recruitment.SelectInterviewInfoActivity
import com.dravivex.ehr.module.hr.mvp.ui.schedule.EmployeeScheduleActivity
import com.dravivex.ehr.module.hr.mvp.ui.schedule.ScheduleOverviewActivity
import com.dravivex.ehr.module.hr.mvp.ui.search.SearchCommonActivity
import com.dravivex.ehr.module.hr.mvp.ui.statistic.StatisticsListActivity

import dagger.BindsInstance
import dagger.Component

/**
 * Any binding annotated with ActivityScope is created once per built component. Two activities
 * that each build their own component therefore share no scoped instances.
 */
@ActivityScope
@Component(dependencies = [AppComponent::class],modules = [LoginModule::class])
interface HrActivityComponent {

    fun inject(activity: AttendanceGroupAddAndEditActivity)

    fun inject(activity: AttendanceGroupManagerActivity)

    fun inject(activity: AttendanceScheduleActivity)

    fun inject(activity: SelectDepAndEmpActivity)

    fun inject(activity: SelectPersonInChargeActivity)

    fun inject(activity: AttendanceDayActivity)

    fun inject(activity: AttendanceRelatedActivity)

    fun inject(activity: AttendanceRuleActivity)

    fun inject(activity: AttendanceSpecialActivity)

    fun inject(activity: ClassesEmployeeListActivity)

    fun inject(activity: ClassesManagerActivity)

    fun inject(activity: ClassesNewActivity)

    fun inject(activity: ClassesSelectActivity)

    fun inject(activity: ClassesSetTimeActivity)

    fun inject(activity: ChooseContractCompanyListActivity)

    fun inject(activity: ElectronicContractDetailActivity)

    fun inject(activity: ElectronicContractSignedActivity)

    fun inject(activity: ElectronicContractTerminationActivity)

    fun inject(activity: HRDynamicListActivity)

    fun inject(activity: ApplicantDetailActivity)

    fun inject(activity: JoinCompanyApplyListActivity)

    fun inject(activity: InterviewInfoAddAndEditActivity)

    fun inject(activity: SelectInterviewInfoActivity)

    fun inject(activity: EmployeeScheduleActivity)

    fun inject(activity: ScheduleOverviewActivity)

    fun inject(activity: SearchCommonActivity)

    fun inject(activity: StatisticsListActivity)

    /**
     * Dagger generates the implementation of this builder. Callers go through it to set the views
     * and the AppComponent before calling build.
     */
    @Component.Builder
    interface Builder{
        // Every setter is named view and differs only in its parameter type, which decides the
        // binding. An activity that implements several of these view interfaces must cast the
        // argument to choose one, or the call is ambiguous. Each parameter is nullable, so a
        // setter may go uncalled and Dagger binds null for that view; a dependent that asks for
        // such a view receives null instead of build failing.
        @BindsInstance
        fun view(view: AttendanceGroupContract.AttendanceGroupView?):Builder
        @BindsInstance
        fun view(view: AttendanceGroupListContract.AttendanceGroupListView?):Builder
        @BindsInstance
        fun view(view: AttendanceLocationContract.AttendanceLocationView?):Builder
        @BindsInstance
        fun view(view: AttendanceRuleContract.AttendanceRuleView?):Builder
        @BindsInstance
        fun view(view: EmployeeSelectContract.EmployeeSelectView?):Builder
        @BindsInstance
        fun view(view: PersonInChargeContract.PersonInChargeView?):Builder
        @BindsInstance
        fun view(view: ScheduleClassesContract.ScheduleClassesEmployeeView?):Builder
        @BindsInstance
        fun view(view: ClassesContract.ClassesView?):Builder
        @BindsInstance
        fun view(view: ClassesDetailContract.ClassesDetailView?):Builder
        @BindsInstance
        fun view(view: ClassesDetailLiteContract.ClassesDetailLiteView?):Builder
        @BindsInstance
        fun view(view: ContractCompanyContract.ContractCompanyView?):Builder
        @BindsInstance
        fun view(view: ElectronicContractContract.ElectronicContractView?):Builder
        @BindsInstance
        fun view(view: ElectronicContractSignContract.ElectronicContractSignView?):Builder
        @BindsInstance
        fun view(view: ElectronicContractRevokeContract.ElectronicContractRevokeView?):Builder
        @BindsInstance
        fun view(view: HRDynamicListContract.HRDynamicListView?):Builder
        @BindsInstance
        fun view(view: ApplicantDetailContract.ApplicantDetailView?):Builder
        @BindsInstance
        fun view(view: JoinCompanyApplyContract.JoinCompanyApplyView?):Builder
        @BindsInstance
        fun view(view: InterviewInfoContract.InterviewInfoView?):Builder
        @BindsInstance
        fun view(view: AttendanceScheduleContract.AttendanceScheduleView?):Builder
        @BindsInstance
        fun view(view: ScheduleContract.ScheduleView?):Builder
        @BindsInstance
        fun view(view: ScheduleOverviewContract.ScheduleOverviewView?):Builder
        @BindsInstance
        fun view(view: SearchContract.ClassesSearchView?):Builder
        @BindsInstance
        fun view(view: StatisticsContract.StatisticsView?):Builder
        // This parameter is not nullable and backs the component dependency, so build throws
        // IllegalStateException if it was never set.
        fun appComponent(appComponent: AppComponent):Builder
        // Each call creates a new component, and scoped instances are not shared between the
        // components it returns.
        fun build():HrActivityComponent
    }
}

/*
 * Builds and holds the dependency graph for the HR screens. A builder collects one AppComponent
 * and one view object per screen contract, and build() passes them to the constructor. initialize
 * then wires each screen: a nullable provider for the view, a cached model made from the shared
 * repository-manager and HrApi providers, and a cached presenter made from that view and model.
 * The inject methods give each activity its screen's presenter through PresenterInjector, plus a
 * fresh MUnusedRepository through ActivityHelper. Models and presenters are created lazily and
 * reused for the life of one component instance, and some activities share one presenter.
 */
package hr.di;

import api.HrApi;
import app.di.AppComponent;
import attendance.contract.AttendanceGroupContract;
import attendance.contract.AttendanceGroupListContract;
import attendance.contract.AttendanceLocationContract;
import attendance.contract.AttendanceRuleContract;
import attendance.contract.EmployeeSelectContract;
import attendance.contract.PersonInChargeContract;
import attendancemodel.AttendanceGroupAddAndEditModelFactory;
import attendancemodel.AttendanceGroupManagerModelFactory;
import attendancemodel.AttendanceRelatedModelFactory;
import attendancemodel.AttendanceRuleModelFactory;
import attendancemodel.AttendanceScheduleModelFactory;
import attendancemodel.SelectDepAndEmpModelFactory;
import attendancemodel.SelectPersonInChargeModelFactory;
import attendancepresenter.AttendanceGroupAddAndEditPresenterFactory;
import attendancepresenter.AttendanceGroupManagerPresenterFactory;
import attendancepresenter.AttendanceRelatedPresenterFactory;
import attendancepresenter.AttendanceRulePresenterFactory;
import attendancepresenter.AttendanceSchedulePresenterFactory;
import attendancepresenter.SelectDepAndEmpPresenterFactory;
import attendancepresenter.SelectPersonInChargePresenterFactory;
import base.ActivityHelper;
import base.MUnusedRepository;
import app.classes.contract.ClassesContract;
import app.classes.contract.ClassesDetailContract;
import app.classes.contract.ClassesDetailLiteContract;
import app.classes.contract.ScheduleClassesContract;
import modelfactory.ClassesEmployeeListModelFactory;
import modelfactory.ClassesManagerModelFactory;
import modelfactory.ClassesNewModelFactory;
import modelfactory.ClassesSetModelFactory;
import classespresenter.ClassesEmployeeListPresenterFactory;
import classespresenter.ClassesManagerPresenterFactory;
import classespresenter.ClassesNewPresenterFactory;
import classespresenter.ClassesSetPresenterFactory;
import contract.ContractCompanyContract;
import contract.ElectronicContractContract;
import contract.ElectronicContractRevokeContract;
import contract.ElectronicContractSignContract;
import contractmodel.ChooseContractCompanyListModelFactory;
import contractmodel.ElectronicContractDetailModelFactory;
import contractmodel.ElectronicContractSignedModelFactory;
import contractmodel.ElectronicContractTerminationModelFactory;
import app.contract.ChooseContractCompanyListPresenterFactory;
import app.contract.ElectronicContractDetailPresenterFactory;
import app.contract.ElectronicContractSignedPresenterFactory;
import app.contract.ElectronicContractTerminationPresenterFactory;
import dynamic.HRDynamicListContract;
import hr.dynamic.factory.HRDynamicListModelFactory;
import dynamicpresenter.HRDynamicListPresenterFactory;
import app.applicant.ApplicantDetailContract;
import app.applicant.JoinCompanyApplyContract;
import employeesmodel.ApplicantDetailModelFactory;
import employeesmodel.JoinCompanyApplyListModelFactory;
import app.di.factory.ApplicantDetailPresenterFactory;
import app.di.factory.JoinCompanyApplyListPresenterFactory;
import app.login.LoginApiFromProviderFactory;
import interview.InterviewInfoContract;
import recruitment.factory.InterviewInfoModelFactory;
import recruitmentpresenter.InterviewInfoPresenterFactory;
import app.hr.schedule.AttendanceScheduleContract;
import app.hr.schedule.ScheduleContract;
import app.hr.schedule.ScheduleOverviewContract;
import schedule.di.EmployeeScheduleModelFactory;
import schedule.di.ScheduleOverviewModelFactory;
import schedulepresenter.EmployeeSchedulePresenterFactory;
import schedulepresenter.ScheduleOverviewPresenterFactory;
import search.SearchContract;
import app.factory.search.SearchCommonModelFactory;
import searchpresenter.SearchCommonPresenterFactory;
import statistic.StatisticsContract;
import hr.welrolor.factory.StatisticsListModelFactory;
import app.statistic.factory.StatisticsListPresenterFactory;

import com.dravivex.ehr.module.hr.mvp.model.attendance.AttendanceGroupAddAndEditModel;
import com.dravivex.ehr.module.hr.mvp.model.attendance.AttendanceGroupManagerModel;
import com.dravivex.ehr.module.hr.mvp.model.attendance.AttendanceRelatedModel;
import com.dravivex.ehr.module.hr.mvp.model.attendance.AttendanceRuleModel;
import com.dravivex.ehr.module.hr.mvp.model.attendance.AttendanceScheduleModel;
import com.dravivex.ehr.module.hr.mvp.model.attendance.SelectDepAndEmpModel;
import com.dravivex.ehr.module.hr.mvp.model.attendance.SelectPersonInChargeModel;
import com.dravivex.ehr.module.hr.mvp.model.classes.ClassesEmployeeListModel;
import com.dravivex.ehr.module.hr.mvp.model.classes.ClassesManagerModel;
import com.dravivex.ehr.module.hr.mvp.model.classes.ClassesNewModel;
import com.dravivex.ehr.module.hr.mvp.model.classes.ClassesSetModel;
import com.dravivex.ehr.module.hr.mvp.model.contract.ChooseContractCompanyListModel;
import com.dravivex.ehr.module.hr.mvp.model.contract.ElectronicContractDetailModel;
import com.dravivex.ehr.module.hr.mvp.model.contract.ElectronicContractSignedModel;
import com.dravivex.ehr.module.hr.mvp.model.contract.ElectronicContractTerminationModel;
import com.dravivex.ehr.module.hr.mvp.model.dynamic.HRDynamicListModel;
import com.dravivex.ehr.module.hr.mvp.model.employees.ApplicantDetailModel;
import com.dravivex.ehr.module.hr.mvp.model.employees.JoinCompanyApplyListModel;
import com.dravivex.ehr.module.hr.mvp.model.recruitment.InterviewInfoModel;
import com.dravivex.ehr.module.hr.mvp.model.schedule.EmployeeScheduleModel;
import com.dravivex.ehr.module.hr.mvp.model.schedule.ScheduleOverviewModel;
import com.dravivex.ehr.module.hr.mvp.model.search.SearchCommonModel;
import com.dravivex.ehr.module.hr.mvp.model.statistic.StatisticsListModel;
import com.dravivex.ehr.module.hr.mvp.presenter.attendance.AttendanceGroupAddAndEditPresenter;
import com.dravivex.ehr.module.hr.mvp.presenter.attendance.AttendanceGroupManagerPresenter;
import com.dravivex.ehr.module.hr.mvp.presenter.attendance.AttendanceRelatedPresenter;
import com.dravivex.ehr.module.hr.mvp.presenter.attendance.AttendanceRulePresenter;
import com.dravivex.ehr.module.hr.mvp.presenter.attendance.AttendanceSchedulePresenter;
import com.dravivex.ehr.module.hr.mvp.presenter.attendance.SelectDepAndEmpPresenter;
import com.dravivex.ehr.module.hr.mvp.presenter.attendance.SelectPersonInChargePresenter;
import com.dravivex.ehr.module.hr.mvp.presenter.classes.ClassesEmployeeListPresenter;
import com.dravivex.ehr.module.hr.mvp.presenter.classes.ClassesManagerPresenter;
import com.dravivex.ehr.module.hr.mvp.presenter.classes.ClassesNewPresenter;
import com.dravivex.ehr.module.hr.mvp.presenter.classes.ClassesSetPresenter;
import com.dravivex.ehr.module.hr.mvp.presenter.contract.ChooseContractCompanyListPresenter;
import com.dravivex.ehr.module.hr.mvp.presenter.contract.ElectronicContractDetailPresenter;
import com.dravivex.ehr.module.hr.mvp.presenter.contract.ElectronicContractSignedPresenter;
import com.dravivex.ehr.module.hr.mvp.presenter.contract.ElectronicContractTerminationPresenter;
import com.dravivex.ehr.module.hr.mvp.presenter.dynamic.HRDynamicListPresenter;
import com.dravivex.ehr.module.hr.mvp.presenter.employees.ApplicantDetailPresenter;
import com.dravivex.ehr.module.hr.mvp.presenter.employees.JoinCompanyApplyListPresenter;
import com.dravivex.ehr.module.hr.mvp.presenter.recruitment.InterviewInfoPresenter;
import com.dravivex.ehr.module.hr.mvp.presenter.schedule.EmployeeSchedulePresenter;
import com.dravivex.ehr.module.hr.mvp.presenter.schedule.ScheduleOverviewPresenter;
import com.dravivex.ehr.module.hr.mvp.presenter.search.SearchCommonPresenter;
import com.dravivex.ehr.module.hr.mvp.presenter.statistic.StatisticsListPresenter;
import com.dravivex.ehr.module.hr.mvp.ui.attendance.AttendanceGroupAddAndEditActivity;
import com.dravivex.ehr.module.hr.mvp.ui.attendance.AttendanceGroupManagerActivity;
import com.dravivex.ehr.module.hr.mvp.ui.attendance.AttendanceScheduleActivity;
import com.dravivex.ehr.module.hr.mvp.ui.attendance.SelectDepAndEmpActivity;
import com.dravivex.ehr.module.hr.mvp.ui.attendance.SelectPersonInChargeActivity;
import com.dravivex.ehr.module.hr.mvp.ui.attendance.day.AttendanceDayActivity;
import com.dravivex.ehr.module.hr.mvp.ui.attendance.min.AttendanceRelatedActivity;
import com.dravivex.ehr.module.hr.mvp.ui.attendance.rule.AttendanceRuleActivity;
import com.dravivex.ehr.module.hr.mvp.ui.attendance.special.AttendanceSpecialActivity;
import com.dravivex.ehr.module.hr.mvp.ui.classes.ClassesEmployeeListActivity;
import com.dravivex.ehr.module.hr.mvp.ui.classes.ClassesManagerActivity;
import com.dravivex.ehr.module.hr.mvp.ui.classes.ClassesNewActivity;
import com.dravivex.ehr.module.hr.mvp.ui.classes.ClassesSelectActivity;
import com.dravivex.ehr.module.hr.mvp.ui.classes.ClassesSetTimeActivity;
import com.dravivex.ehr.module.hr.mvp.ui.contract.ChooseContractCompanyListActivity;
import com.dravivex.ehr.module.hr.mvp.ui.contract.ElectronicContractDetailActivity;
import com.dravivex.ehr.module.hr.mvp.ui.contract.ElectronicContractSignedActivity;
import com.dravivex.ehr.module.hr.mvp.ui.contract.ElectronicContractTerminationActivity;
import com.dravivex.ehr.module.hr.mvp.ui.dynamic.HRDynamicListActivity;
import com.dravivex.ehr.module.hr.mvp.ui.employees.ApplicantDetailActivity;
import com.dravivex.ehr.module.hr.mvp.ui.employees.JoinCompanyApplyListActivity;
import com.dravivex.ehr.module.hr.mvp.ui.recruitment.InterviewInfoAddAndEditActivity;
import com.dravivex.ehr.module.hr.mvp.ui.recruitment.SelectInterviewInfoActivity;
import com.dravivex.ehr.module.hr.mvp.ui.schedule.EmployeeScheduleActivity;
import com.dravivex.ehr.module.hr.mvp.ui.schedule.ScheduleOverviewActivity;
import com.dravivex.ehr.module.hr.mvp.ui.search.SearchCommonActivity;
import com.dravivex.ehr.module.hr.mvp.ui.statistic.StatisticsListActivity;

/**
 * Implements HrActivityComponent by keeping one provider field per view, model and presenter: 23
 * screens, 69 fields, plus the two shared providers. A component instance is bound to the view
 * objects it was built with, and the DoubleCheck caches inside it belong to that instance alone.
 * Two components built from two builders therefore never share a model or presenter, even for the
 * same screen.
 */
public final class DaggerHrComponent implements HrActivityComponent {
    /**
     * Built from the AppComponent in initialize and handed to every model factory and to the HrApi
     * factory. RepositoryManagerProvider keeps nothing, so each get() on this field asks the
     * AppComponent again for its repository manager.
     */
    public javax.inject.Provider<repository.RepositoryManager> repositoryManagerProvider;

    /**
     * Each screen has three fields that follow the same pattern: model, view and presenter. The
     * model and presenter providers are DoubleCheck wrappers, so each yields one object per
     * component, created on its first get(). The view provider only hands back whatever object was
     * given to the builder, and that may be null.
     */
    public javax.inject.Provider<AttendanceScheduleModel> attendanceScheduleModel;

    /**
     * Wraps attendanceScheduleViewParam. It is the only provider assigned in initialize before the
     * repository and HrApi providers. That order does no harm, because a view provider depends on
     * neither of them.
     */
    public javax.inject.Provider<AttendanceScheduleContract.AttendanceScheduleView> attendanceScheduleView;

    public javax.inject.Provider<AttendanceSchedulePresenter> attendanceSchedulePresenter;

    /**
     * Model for the schedule overview screen, made from the same two shared providers as every
     * other model. ScheduleOverviewActivity is its only consumer, by way of
     * scheduleOverviewPresenter.
     */
    public javax.inject.Provider<ScheduleOverviewModel> scheduleOverviewModel;

    public javax.inject.Provider<ScheduleOverviewContract.ScheduleOverviewView> scheduleOverviewView;

    public javax.inject.Provider<ScheduleOverviewPresenter> scheduleOverviewPresenter;

    /**
     * Model behind employeeSchedulePresenter, which only EmployeeScheduleActivity receives.
     */
    public javax.inject.Provider<EmployeeScheduleModel> employeeScheduleModel;

    /**
     * Typed as ScheduleContract.ScheduleView but named for the employee schedule screen. It is
     * filled from the employeeScheduleViewParam constructor argument.
     */
    public javax.inject.Provider<ScheduleContract.ScheduleView> employeeScheduleView;

    public javax.inject.Provider<EmployeeSchedulePresenter> employeeSchedulePresenter;

    /**
     * Cached model behind classesManagerPresenter. Because four activities share that presenter,
     * this one model object may serve all four within a component.
     */
    public javax.inject.Provider<ClassesManagerModel> classesManagerModel;

    /**
     * The ClassesView given to the builder. Through classesManagerPresenter it is also the view
     * behind the presenter handed to ClassesSelectActivity, AttendanceSpecialActivity and
     * AttendanceDayActivity, none of which has a view field of its own here.
     */
    public javax.inject.Provider<ClassesContract.ClassesView> classesManagerView;

    /**
     * Read by four inject helpers: ClassesManager, ClassesSelect, AttendanceSpecial and
     * AttendanceDay. It is a DoubleCheck provider, so all four activities injected from one
     * component get the very same presenter object, and it is built on classesManagerView and
     * classesManagerModel.
     */
    public javax.inject.Provider<ClassesManagerPresenter> classesManagerPresenter;

    public javax.inject.Provider<ClassesNewModel> classesNewModel;

    /**
     * Holds the ClassesDetailView. The builder stores it as classesNewView and the constructor
     * receives it as classesDetailViewParam; the names differ but the value is the same object.
     */
    public javax.inject.Provider<ClassesDetailContract.ClassesDetailView> classesNewView;

    public javax.inject.Provider<ClassesNewPresenter> classesNewPresenter;

    /**
     * Model for ClassesSetPresenter. The screen that receives it is ClassesSetTimeActivity, so the
     * Set and SetTime names refer to one screen.
     */
    public javax.inject.Provider<ClassesSetModel> classesSetModel;

    /**
     * Holds the ClassesDetailLiteView, received as classesDetailLiteViewParam and stored under the
     * classesSetTime name.
     */
    public javax.inject.Provider<ClassesDetailLiteContract.ClassesDetailLiteView> classesSetTimeView;

    public javax.inject.Provider<ClassesSetPresenter> classesSetPresenter;

    /**
     * Model for the attendance rule screen, used only through attendanceRulePresenter.
     */
    public javax.inject.Provider<AttendanceRuleModel> attendanceRuleModel;

    public javax.inject.Provider<AttendanceRuleContract.AttendanceRuleView> attendanceRuleView;

    public javax.inject.Provider<AttendanceRulePresenter> attendanceRulePresenter;

    public javax.inject.Provider<SearchCommonModel> searchCommonModel;

    /**
     * The search screen's view arrives typed as SearchContract.ClassesSearchView but is stored
     * under the searchCommon name. It is used only for SearchCommonPresenter.
     */
    public javax.inject.Provider<SearchContract.ClassesSearchView> searchCommonView;

    public javax.inject.Provider<SearchCommonPresenter> searchCommonPresenter;

    /**
     * Model for adding and editing an attendance group. It is separate from
     * attendanceGroupManagerModel, so the add/edit screen and the group list screen never share a
     * model object.
     */
    public javax.inject.Provider<AttendanceGroupAddAndEditModel> attendanceGroupAddAndEditModel;

    /**
     * Holds the AttendanceGroupContract.AttendanceGroupView. The group list screen uses a
     * different contract, AttendanceGroupListView, held in attendanceGroupManagerView.
     */
    public javax.inject.Provider<AttendanceGroupContract.AttendanceGroupView> attendanceGroupAddAndEditView;

    public javax.inject.Provider<AttendanceGroupAddAndEditPresenter> attendanceGroupAddAndEditPresenter;

    public javax.inject.Provider<ClassesEmployeeListModel> classesEmployeeListModel;

    /**
     * Holds the ScheduleClassesContract.ScheduleClassesEmployeeView, which sits behind the
     * presenter given to ClassesEmployeeListActivity.
     */
    public javax.inject.Provider<ScheduleClassesContract.ScheduleClassesEmployeeView> classesEmployeeListView;

    public javax.inject.Provider<ClassesEmployeeListPresenter> classesEmployeeListPresenter;

    public javax.inject.Provider<SelectDepAndEmpModel> selectDepAndEmpModel;

    /**
     * Holds the EmployeeSelectView, which feeds SelectDepAndEmpPresenter.
     */
    public javax.inject.Provider<EmployeeSelectContract.EmployeeSelectView> selectDepAndEmpView;

    public javax.inject.Provider<SelectDepAndEmpPresenter> selectDepAndEmpPresenter;

    public javax.inject.Provider<SelectPersonInChargeModel> selectPersonInChargeModel;

    /**
     * Holds the PersonInChargeView used by SelectPersonInChargePresenter.
     */
    public javax.inject.Provider<PersonInChargeContract.PersonInChargeView> selectPersonInChargeView;

    public javax.inject.Provider<SelectPersonInChargePresenter> selectPersonInChargePresenter;

    public javax.inject.Provider<AttendanceGroupManagerModel> attendanceGroupManagerModel;

    /**
     * Holds the AttendanceGroupListView, passed in as attendanceGroupListViewParam.
     */
    public javax.inject.Provider<AttendanceGroupListContract.AttendanceGroupListView> attendanceGroupManagerView;

    public javax.inject.Provider<AttendanceGroupManagerPresenter> attendanceGroupManagerPresenter;

    public javax.inject.Provider<AttendanceRelatedModel> attendanceRelatedModel;

    /**
     * Holds the AttendanceLocationView, stored under the attendanceRelated name and read only by
     * AttendanceRelatedPresenterFactory.
     */
    public javax.inject.Provider<AttendanceLocationContract.AttendanceLocationView> attendanceRelatedView;

    public javax.inject.Provider<AttendanceRelatedPresenter> attendanceRelatedPresenter;

    /**
     * Provider of HrApi made by LoginApiFromProviderFactory from repositoryManagerProvider. This
     * code does not wrap it in DoubleCheck, and it is the second argument to all 23 model
     * factories.
     */
    public javax.inject.Provider<HrApi> serviceProvider;

    public javax.inject.Provider<ElectronicContractDetailModel> electronicContractDetailModel;

    /**
     * The electronic contract detail, signing and termination screens each keep their own view,
     * model and presenter fields. No cached object is shared among the three.
     */
    public javax.inject.Provider<ElectronicContractContract.ElectronicContractView> electronicContractDetailView;

    public javax.inject.Provider<ElectronicContractDetailPresenter> electronicContractDetailPresenter;

    public javax.inject.Provider<ElectronicContractSignedModel> electronicContractSignedModel;

    public javax.inject.Provider<ElectronicContractSignContract.ElectronicContractSignView> electronicContractSignedView;

    public javax.inject.Provider<ElectronicContractSignedPresenter> electronicContractSignedPresenter;

    public javax.inject.Provider<ElectronicContractTerminationModel> electronicContractTerminationModel;

    /**
     * Holds the ElectronicContractRevokeView, which backs the termination presenter given to
     * ElectronicContractTerminationActivity.
     */
    public javax.inject.Provider<ElectronicContractRevokeContract.ElectronicContractRevokeView> electronicContractTerminationView;

    public javax.inject.Provider<ElectronicContractTerminationPresenter> electronicContractTerminationPresenter;

    public javax.inject.Provider<StatisticsListModel> statisticsListModel;

    /**
     * Holds the StatisticsView behind the presenter that StatisticsListActivity receives.
     */
    public javax.inject.Provider<StatisticsContract.StatisticsView> statisticsListView;

    public javax.inject.Provider<StatisticsListPresenter> statisticsListPresenter;

    public javax.inject.Provider<InterviewInfoModel> interviewInfoModel;

    /**
     * The single InterviewInfoView, used for both interview activities.
     */
    public javax.inject.Provider<InterviewInfoContract.InterviewInfoView> interviewInfoView;

    /**
     * Shared by SelectInterviewInfoActivity and InterviewInfoAddAndEditActivity. Both inject
     * helpers call get() on this cached provider, so within one component they receive one
     * presenter built on interviewInfoView.
     */
    public javax.inject.Provider<InterviewInfoPresenter> interviewInfoPresenter;

    public javax.inject.Provider<HRDynamicListModel> hrDynamicListModel;

    /**
     * Holds the HRDynamicListView behind hrDynamicListPresenter.
     */
    public javax.inject.Provider<HRDynamicListContract.HRDynamicListView> hrDynamicListView;

    public javax.inject.Provider<HRDynamicListPresenter> hrDynamicListPresenter;

    public javax.inject.Provider<ApplicantDetailModel> applicantDetailModel;

    /**
     * Holds the ApplicantDetailView behind the presenter given to ApplicantDetailActivity.
     */
    public javax.inject.Provider<ApplicantDetailContract.ApplicantDetailView> applicantDetailView;

    public javax.inject.Provider<ApplicantDetailPresenter> applicantDetailPresenter;

    public javax.inject.Provider<JoinCompanyApplyListModel> joinCompanyApplyListModel;

    /**
     * Holds the JoinCompanyApplyView, stored under the joinCompanyApplyList name.
     */
    public javax.inject.Provider<JoinCompanyApplyContract.JoinCompanyApplyView> joinCompanyApplyListView;

    public javax.inject.Provider<JoinCompanyApplyListPresenter> joinCompanyApplyListPresenter;

    public javax.inject.Provider<ChooseContractCompanyListModel> chooseContractCompanyListModel;

    /**
     * Holds the ContractCompanyView behind ChooseContractCompanyListPresenter.
     */
    public javax.inject.Provider<ContractCompanyContract.ContractCompanyView> chooseContractCompanyListView;

    public javax.inject.Provider<ChooseContractCompanyListPresenter> chooseContractCompanyListPresenter;

    /**
     * Public, so it can be called without the builder. In that case nothing checks
     * appComponentParam for null, and a null AppComponent only surfaces when
     * RepositoryManagerProvider.get() first runs. Any view argument may be null. The 24
     * parameters, the AppComponent and then 23 views, must line up with the order build() uses.
     */
    public DaggerHrComponent(
            AppComponent appComponentParam,
            AttendanceScheduleContract.AttendanceScheduleView attendanceScheduleViewParam,
            ScheduleOverviewContract.ScheduleOverviewView scheduleOverviewViewParam,
            ScheduleContract.ScheduleView employeeScheduleViewParam,
            ClassesContract.ClassesView classesManagerViewParam,
            ClassesDetailContract.ClassesDetailView classesDetailViewParam,
            ClassesDetailLiteContract.ClassesDetailLiteView classesDetailLiteViewParam,
            SearchContract.ClassesSearchView classesSearchViewParam,
            AttendanceRuleContract.AttendanceRuleView attendanceRuleViewParam,
            AttendanceGroupContract.AttendanceGroupView attendanceGroupViewParam,
            ScheduleClassesContract.ScheduleClassesEmployeeView scheduleClassesEmployeeViewParam,
            EmployeeSelectContract.EmployeeSelectView employeeSelectViewParam,
            PersonInChargeContract.PersonInChargeView personInChargeViewParam,
            AttendanceGroupListContract.AttendanceGroupListView attendanceGroupListViewParam,
            AttendanceLocationContract.AttendanceLocationView attendanceLocationViewParam,
            ElectronicContractContract.ElectronicContractView electronicContractViewParam,
            ElectronicContractSignContract.ElectronicContractSignView electronicContractSignViewParam,
            ElectronicContractRevokeContract.ElectronicContractRevokeView electronicContractRevokeViewParam,
            StatisticsContract.StatisticsView statisticsViewParam,
            InterviewInfoContract.InterviewInfoView interviewInfoViewParam,
            HRDynamicListContract.HRDynamicListView hrDynamicListViewParam,
            ApplicantDetailContract.ApplicantDetailView applicantDetailViewParam,
            JoinCompanyApplyContract.JoinCompanyApplyView joinCompanyApplyViewParam,
            ContractCompanyContract.ContractCompanyView chooseContractCompanyViewParam) {

        // All wiring happens in initialize. The constructor forwards its arguments unchanged and
        // in the same order.
        initialize(
                appComponentParam,
                attendanceScheduleViewParam,
                scheduleOverviewViewParam,
                employeeScheduleViewParam,
                classesManagerViewParam,
                classesDetailViewParam,
                classesDetailLiteViewParam,
                classesSearchViewParam,
                attendanceRuleViewParam,
                attendanceGroupViewParam,
                scheduleClassesEmployeeViewParam,
                employeeSelectViewParam,
                personInChargeViewParam,
                attendanceGroupListViewParam,
                attendanceLocationViewParam,
                electronicContractViewParam,
                electronicContractSignViewParam,
                electronicContractRevokeViewParam,
                statisticsViewParam,
                interviewInfoViewParam,
                hrDynamicListViewParam,
                applicantDetailViewParam,
                joinCompanyApplyViewParam,
                chooseContractCompanyViewParam);
    }

    /**
     * Entry point for building a component. Callers set the AppComponent and whichever views they
     * have, then call build(). Each call returns a new, empty builder, so values set for one
     * component never carry into another.
     */
    public static HrActivityComponent.Builder builder() {
        return new HrComponentBuilderImpl();
    }

    /**
     * The raw (javax.inject.Provider) casts on each model feed a presenter factory whose parameter type differs
     * from the model field's type. They are what the unchecked suppression covers.
     */
    @SuppressWarnings("unchecked")
    private void initialize(
            final AppComponent appComponentParam,
            final AttendanceScheduleContract.AttendanceScheduleView attendanceScheduleViewParam,
            final ScheduleOverviewContract.ScheduleOverviewView scheduleOverviewViewParam,
            final ScheduleContract.ScheduleView employeeScheduleViewParam,
            final ClassesContract.ClassesView classesManagerViewParam,
            final ClassesDetailContract.ClassesDetailView classesDetailViewParam,
            final ClassesDetailLiteContract.ClassesDetailLiteView classesDetailLiteViewParam,
            final SearchContract.ClassesSearchView classesSearchViewParam,
            final AttendanceRuleContract.AttendanceRuleView attendanceRuleViewParam,
            final AttendanceGroupContract.AttendanceGroupView attendanceGroupViewParam,
            final ScheduleClassesContract.ScheduleClassesEmployeeView scheduleClassesEmployeeViewParam,
            final EmployeeSelectContract.EmployeeSelectView employeeSelectViewParam,
            final PersonInChargeContract.PersonInChargeView personInChargeViewParam,
            final AttendanceGroupListContract.AttendanceGroupListView attendanceGroupListViewParam,
            final AttendanceLocationContract.AttendanceLocationView attendanceLocationViewParam,
            final ElectronicContractContract.ElectronicContractView electronicContractViewParam,
            final ElectronicContractSignContract.ElectronicContractSignView electronicContractSignViewParam,
            final ElectronicContractRevokeContract.ElectronicContractRevokeView electronicContractRevokeViewParam,
            final StatisticsContract.StatisticsView statisticsViewParam,
            final InterviewInfoContract.InterviewInfoView interviewInfoViewParam,
            final HRDynamicListContract.HRDynamicListView hrDynamicListViewParam,
            final ApplicantDetailContract.ApplicantDetailView applicantDetailViewParam,
            final JoinCompanyApplyContract.JoinCompanyApplyView joinCompanyApplyViewParam,
            final ContractCompanyContract.ContractCompanyView chooseContractCompanyViewParam) {

        // Each screen is wired in three steps: wrap the view with createNullable, make the model
        // with DoubleCheck over its factory, then make the presenter with DoubleCheck over its
        // factory given the view and model providers. A field's value at the moment a factory's
        // create runs is what that factory receives. So the view and model fields must be assigned
        // above the presenter line that reads them; placed earlier, the presenter factory would be
        // handed null fields.
        this.attendanceScheduleView =
                dagger.internal.InstanceFactory.createNullable(attendanceScheduleViewParam);
        // Must come before the serviceProvider line and every model factory, since they all read
        // this field when they run. The AppComponent itself is not called here;
        // RepositoryManagerProvider only stores it.
        this.repositoryManagerProvider = new RepositoryManagerProvider(appComponentParam);
        // The HrApi provider is derived from the same repository manager provider. It is passed
        // with repositoryManagerProvider to each model factory, so every screen's model sees the
        // same pair of shared providers.
        this.serviceProvider = LoginApiFromProviderFactory.create(repositoryManagerProvider);
        // DoubleCheck.provider makes the model a per-component singleton. The first get() calls
        // the wrapped factory under a lock and stores the result; later calls return the stored
        // object without calling the factory again, from any thread.
        this.attendanceScheduleModel =
                dagger.internal.DoubleCheck.provider(
                        AttendanceScheduleModelFactory.create(
                                repositoryManagerProvider, serviceProvider));
        // Cached as well. For example, the first injectAttendanceSchedule call makes
        // AttendanceSchedulePresenterFactory build a presenter from attendanceScheduleView and the
        // cached model provider. A second AttendanceScheduleActivity injected by the same
        // component gets that first presenter back, still tied to the view originally given to the
        // builder.
        this.attendanceSchedulePresenter =
                dagger.internal.DoubleCheck.provider(
                        AttendanceSchedulePresenterFactory.create(
                                attendanceScheduleView, (javax.inject.Provider) attendanceScheduleModel));
        // From here on, each screen repeats the view, model, presenter order. The view provider is
        // placed first only so that the presenter line below can read it.
        this.scheduleOverviewView =
                dagger.internal.InstanceFactory.createNullable(scheduleOverviewViewParam);
        this.scheduleOverviewModel =
                dagger.internal.DoubleCheck.provider(
                        ScheduleOverviewModelFactory.create(repositoryManagerProvider, serviceProvider));
        this.scheduleOverviewPresenter =
                dagger.internal.DoubleCheck.provider(
                        ScheduleOverviewPresenterFactory.create(scheduleOverviewView, (javax.inject.Provider) scheduleOverviewModel));
        // Takes the ScheduleContract.ScheduleView argument. The field and presenter carry the
        // employeeSchedule name, and EmployeeScheduleActivity is the only activity whose helper
        // reads this presenter.
        this.employeeScheduleView =
                dagger.internal.InstanceFactory.createNullable(employeeScheduleViewParam);
        this.employeeScheduleModel =
                dagger.internal.DoubleCheck.provider(
                        EmployeeScheduleModelFactory.create(repositoryManagerProvider, serviceProvider));
        this.employeeSchedulePresenter =
                dagger.internal.DoubleCheck.provider(
                        EmployeeSchedulePresenterFactory.create(employeeScheduleView, (javax.inject.Provider) employeeScheduleModel));
        // Wires the ClassesView trio that four activities reuse. A change to this view, model or
        // presenter affects the classes manager, classes select, attendance special and attendance
        // day screens alike.
        this.classesManagerView =
                dagger.internal.InstanceFactory.createNullable(classesManagerViewParam);
        this.classesManagerModel =
                dagger.internal.DoubleCheck.provider(
                        ClassesManagerModelFactory.create(
                                repositoryManagerProvider, serviceProvider));
        this.classesManagerPresenter =
                dagger.internal.DoubleCheck.provider(
                        ClassesManagerPresenterFactory.create(classesManagerView, (javax.inject.Provider) classesManagerModel));
        // Reads the classesDetailViewParam argument, which build() fills from the builder's
        // classesNewView field. The ClassesDetailView therefore ends up behind
        // ClassesNewPresenter.
        this.classesNewView =
                dagger.internal.InstanceFactory.createNullable(classesDetailViewParam);
        this.classesNewModel =
                dagger.internal.DoubleCheck.provider(
                        ClassesNewModelFactory.create(repositoryManagerProvider, serviceProvider));
        this.classesNewPresenter =
                dagger.internal.DoubleCheck.provider(
                        ClassesNewPresenterFactory.create(classesNewView, (javax.inject.Provider) classesNewModel));
        // Reads classesDetailLiteViewParam. The presenter made from it is ClassesSetPresenter,
        // which injectClassesSetTime hands to ClassesSetTimeActivity.
        this.classesSetTimeView =
                dagger.internal.InstanceFactory.createNullable(classesDetailLiteViewParam);
        this.classesSetModel =
                dagger.internal.DoubleCheck.provider(
                        ClassesSetModelFactory.create(repositoryManagerProvider, serviceProvider));
        this.classesSetPresenter =
                dagger.internal.DoubleCheck.provider(
                        ClassesSetPresenterFactory.create(classesSetTimeView, (javax.inject.Provider) classesSetModel));
        // The AttendanceRuleView is read only by AttendanceRulePresenterFactory, and
        // AttendanceRuleActivity is the one activity given this presenter.
        this.attendanceRuleView =
                dagger.internal.InstanceFactory.createNullable(attendanceRuleViewParam);
        this.attendanceRuleModel =
                dagger.internal.DoubleCheck.provider(
                        AttendanceRuleModelFactory.create(repositoryManagerProvider, serviceProvider));
        this.attendanceRulePresenter =
                dagger.internal.DoubleCheck.provider(
                        AttendanceRulePresenterFactory.create(attendanceRuleView, (javax.inject.Provider) attendanceRuleModel));
        // The search view goes into searchCommonView, not into any classes field, even though its
        // contract type is named ClassesSearchView.
        this.searchCommonView =
                dagger.internal.InstanceFactory.createNullable(classesSearchViewParam);
        this.searchCommonModel =
                dagger.internal.DoubleCheck.provider(
                        SearchCommonModelFactory.create(repositoryManagerProvider, serviceProvider));
        this.searchCommonPresenter =
                dagger.internal.DoubleCheck.provider(SearchCommonPresenterFactory.create(searchCommonView, (javax.inject.Provider) searchCommonModel));
        // AttendanceGroupView feeds the add-and-edit presenter. It is distinct from the
        // AttendanceGroupListView wired further down for the manager screen.
        this.attendanceGroupAddAndEditView =
                dagger.internal.InstanceFactory.createNullable(attendanceGroupViewParam);
        this.attendanceGroupAddAndEditModel =
                dagger.internal.DoubleCheck.provider(
                        AttendanceGroupAddAndEditModelFactory.create(repositoryManagerProvider, serviceProvider));
        this.attendanceGroupAddAndEditPresenter =
                dagger.internal.DoubleCheck.provider(
                        AttendanceGroupAddAndEditPresenterFactory.create(
                                attendanceGroupAddAndEditView, (javax.inject.Provider) attendanceGroupAddAndEditModel));
        // ScheduleClassesEmployeeView becomes classesEmployeeListView. The resulting presenter
        // goes only to ClassesEmployeeListActivity.
        this.classesEmployeeListView =
                dagger.internal.InstanceFactory.createNullable(scheduleClassesEmployeeViewParam);
        this.classesEmployeeListModel =
                dagger.internal.DoubleCheck.provider(
                        ClassesEmployeeListModelFactory.create(
                                repositoryManagerProvider, serviceProvider));
        this.classesEmployeeListPresenter =
                dagger.internal.DoubleCheck.provider(
                        ClassesEmployeeListPresenterFactory.create(classesEmployeeListView, (javax.inject.Provider) classesEmployeeListModel));
        // EmployeeSelectView becomes selectDepAndEmpView, behind the presenter that
        // SelectDepAndEmpActivity receives.
        this.selectDepAndEmpView =
                dagger.internal.InstanceFactory.createNullable(employeeSelectViewParam);
        this.selectDepAndEmpModel =
                dagger.internal.DoubleCheck.provider(
                        SelectDepAndEmpModelFactory.create(repositoryManagerProvider, serviceProvider));
        this.selectDepAndEmpPresenter =
                dagger.internal.DoubleCheck.provider(
                        SelectDepAndEmpPresenterFactory.create(selectDepAndEmpView, (javax.inject.Provider) selectDepAndEmpModel));
        // PersonInChargeView becomes selectPersonInChargeView, behind
        // SelectPersonInChargePresenter.
        this.selectPersonInChargeView =
                dagger.internal.InstanceFactory.createNullable(personInChargeViewParam);
        this.selectPersonInChargeModel =
                dagger.internal.DoubleCheck.provider(
                        SelectPersonInChargeModelFactory.create(repositoryManagerProvider, serviceProvider));
        this.selectPersonInChargePresenter =
                dagger.internal.DoubleCheck.provider(
                        SelectPersonInChargePresenterFactory.create(
                                selectPersonInChargeView, (javax.inject.Provider) selectPersonInChargeModel));
        // The AttendanceGroupListView, not the AttendanceGroupView, is the view behind the manager
        // presenter. The two attendance group screens therefore hold different view objects.
        this.attendanceGroupManagerView =
                dagger.internal.InstanceFactory.createNullable(attendanceGroupListViewParam);
        this.attendanceGroupManagerModel =
                dagger.internal.DoubleCheck.provider(
                        AttendanceGroupManagerModelFactory.create(repositoryManagerProvider, serviceProvider));
        this.attendanceGroupManagerPresenter =
                dagger.internal.DoubleCheck.provider(
                        AttendanceGroupManagerPresenterFactory.create(attendanceGroupManagerView, (javax.inject.Provider) attendanceGroupManagerModel));
        // AttendanceLocationView is stored as attendanceRelatedView and used by
        // AttendanceRelatedPresenter, which AttendanceRelatedActivity receives.
        this.attendanceRelatedView =
                dagger.internal.InstanceFactory.createNullable(attendanceLocationViewParam);
        this.attendanceRelatedModel =
                dagger.internal.DoubleCheck.provider(
                        AttendanceRelatedModelFactory.create(repositoryManagerProvider, serviceProvider));
        this.attendanceRelatedPresenter =
                dagger.internal.DoubleCheck.provider(
                        AttendanceRelatedPresenterFactory.create(attendanceRelatedView, (javax.inject.Provider) attendanceRelatedModel));
        // The three electronic contract screens follow: detail from ElectronicContractView,
        // signing from ElectronicContractSignView, and termination from
        // ElectronicContractRevokeView. Each gets its own cached model and presenter.
        this.electronicContractDetailView =
                dagger.internal.InstanceFactory.createNullable(electronicContractViewParam);
        this.electronicContractDetailModel =
                dagger.internal.DoubleCheck.provider(
                        ElectronicContractDetailModelFactory.create(
                                repositoryManagerProvider, serviceProvider));
        this.electronicContractDetailPresenter =
                dagger.internal.DoubleCheck.provider(
                        ElectronicContractDetailPresenterFactory.create(
                                electronicContractDetailView, (javax.inject.Provider) electronicContractDetailModel));
        this.electronicContractSignedView =
                dagger.internal.InstanceFactory.createNullable(electronicContractSignViewParam);
        this.electronicContractSignedModel =
                dagger.internal.DoubleCheck.provider(
                        ElectronicContractSignedModelFactory.create(
                                repositoryManagerProvider, serviceProvider));
        this.electronicContractSignedPresenter =
                dagger.internal.DoubleCheck.provider(
                        ElectronicContractSignedPresenterFactory.create(
                                electronicContractSignedView, (javax.inject.Provider) electronicContractSignedModel));
        // The revoke contract is stored under the termination name and feeds
        // ElectronicContractTerminationPresenter.
        this.electronicContractTerminationView =
                dagger.internal.InstanceFactory.createNullable(electronicContractRevokeViewParam);
        this.electronicContractTerminationModel =
                dagger.internal.DoubleCheck.provider(
                        ElectronicContractTerminationModelFactory.create(
                                repositoryManagerProvider, serviceProvider));
        this.electronicContractTerminationPresenter =
                dagger.internal.DoubleCheck.provider(
                        ElectronicContractTerminationPresenterFactory.create(
                                electronicContractTerminationView, (javax.inject.Provider) electronicContractTerminationModel));
        // StatisticsView becomes statisticsListView, behind the presenter given to
        // StatisticsListActivity.
        this.statisticsListView =
                dagger.internal.InstanceFactory.createNullable(statisticsViewParam);
        this.statisticsListModel =
                dagger.internal.DoubleCheck.provider(
                        StatisticsListModelFactory.create(repositoryManagerProvider, serviceProvider));
        this.statisticsListPresenter =
                dagger.internal.DoubleCheck.provider(
                        StatisticsListPresenterFactory.create(statisticsListView, (javax.inject.Provider) statisticsListModel));
        // One view, model and presenter serve two activities, SelectInterviewInfoActivity and
        // InterviewInfoAddAndEditActivity. The builder therefore holds only one InterviewInfoView
        // for both.
        this.interviewInfoView =
                dagger.internal.InstanceFactory.createNullable(interviewInfoViewParam);
        this.interviewInfoModel =
                dagger.internal.DoubleCheck.provider(
                        InterviewInfoModelFactory.create(repositoryManagerProvider, serviceProvider));
        this.interviewInfoPresenter =
                dagger.internal.DoubleCheck.provider(
                        InterviewInfoPresenterFactory.create(interviewInfoView, (javax.inject.Provider) interviewInfoModel));
        // HRDynamicListView becomes hrDynamicListView, behind the presenter given to
        // HRDynamicListActivity.
        this.hrDynamicListView =
                dagger.internal.InstanceFactory.createNullable(hrDynamicListViewParam);
        this.hrDynamicListModel =
                dagger.internal.DoubleCheck.provider(
                        HRDynamicListModelFactory.create(repositoryManagerProvider, serviceProvider));
        this.hrDynamicListPresenter =
                dagger.internal.DoubleCheck.provider(
                        HRDynamicListPresenterFactory.create(hrDynamicListView, (javax.inject.Provider) hrDynamicListModel));
        // ApplicantDetailView feeds the applicant detail presenter, whose factory comes from the
        // app.di.factory package rather than a presenter package.
        this.applicantDetailView =
                dagger.internal.InstanceFactory.createNullable(applicantDetailViewParam);
        this.applicantDetailModel =
                dagger.internal.DoubleCheck.provider(
                        ApplicantDetailModelFactory.create(
                                repositoryManagerProvider, serviceProvider));
        this.applicantDetailPresenter =
                dagger.internal.DoubleCheck.provider(ApplicantDetailPresenterFactory.create(applicantDetailView, (javax.inject.Provider) applicantDetailModel));
        // JoinCompanyApplyView feeds JoinCompanyApplyListPresenter, whose factory also lives in
        // app.di.factory.
        this.joinCompanyApplyListView =
                dagger.internal.InstanceFactory.createNullable(joinCompanyApplyViewParam);
        this.joinCompanyApplyListModel =
                dagger.internal.DoubleCheck.provider(
                        JoinCompanyApplyListModelFactory.create(
                                repositoryManagerProvider, serviceProvider));
        this.joinCompanyApplyListPresenter =
                dagger.internal.DoubleCheck.provider(JoinCompanyApplyListPresenterFactory.create(joinCompanyApplyListView, (javax.inject.Provider) joinCompanyApplyListModel));
        // Last screen wired. The builder's chooseContractCompanyListView, a ContractCompanyView,
        // becomes the view behind ChooseContractCompanyListPresenter.
        this.chooseContractCompanyListView =
                dagger.internal.InstanceFactory.createNullable(chooseContractCompanyViewParam);
        this.chooseContractCompanyListModel =
                dagger.internal.DoubleCheck.provider(
                        ChooseContractCompanyListModelFactory.create(
                                repositoryManagerProvider, serviceProvider));
        this.chooseContractCompanyListPresenter =
                dagger.internal.DoubleCheck.provider(
                        ChooseContractCompanyListPresenterFactory.create(
                                chooseContractCompanyListView, (javax.inject.Provider) chooseContractCompanyListModel));
    }

    /**
     * Each inject overload is picked by the activity's static type and forwards to a private
     * helper. The helper's return value is dropped, because the activity is changed in place.
     * Injecting builds that screen's presenter, and possibly its model, if this component has not
     * built them yet.
     */
    @Override
    public void inject(AttendanceScheduleActivity attendanceScheduleActivity) {
        // The helper sets the presenter first and the MUnusedRepository second.
        injectAttendanceSchedule(attendanceScheduleActivity);
    }

    @Override
    public void inject(ScheduleOverviewActivity scheduleOverviewActivity) {
        injectScheduleOverview(scheduleOverviewActivity);
    }

    @Override
    public void inject(EmployeeScheduleActivity employeeScheduleActivity) {
        injectEmployeeSchedule(employeeScheduleActivity);
    }

    @Override
    public void inject(ClassesManagerActivity classesManagerActivity) {
        injectClassesManager(classesManagerActivity);
    }

    @Override
    public void inject(ClassesNewActivity classesNewActivity) {
        injectClassesNew(classesNewActivity);
    }

    @Override
    public void inject(ClassesSetTimeActivity classesSetTimeActivity) {
        injectClassesSetTime(classesSetTimeActivity);
    }

    /**
     * ClassesSelectActivity has no presenter field of its own. Its helper reuses
     * classesManagerPresenter.
     */
    @Override
    public void inject(ClassesSelectActivity classesSelectActivity) {
        injectClassesSelect(classesSelectActivity);
    }

    @Override
    public void inject(AttendanceRuleActivity attendanceRuleActivity) {
        injectAttendanceRule(attendanceRuleActivity);
    }

    @Override
    public void inject(SearchCommonActivity searchCommonActivity) {
        injectSearchCommon(searchCommonActivity);
    }

    @Override
    public void inject(AttendanceGroupAddAndEditActivity attendanceGroupAddAndEditActivity) {
        injectAttendanceGroupAddAndEdit(attendanceGroupAddAndEditActivity);
    }

    @Override
    public void inject(ClassesEmployeeListActivity classesEmployeeListActivity) {
        injectClassesEmployeeList(classesEmployeeListActivity);
    }

    @Override
    public void inject(SelectDepAndEmpActivity selectDepAndEmpActivity) {
        injectSelectDepAndEmp(selectDepAndEmpActivity);
    }

    @Override
    public void inject(SelectPersonInChargeActivity selectPersonInChargeActivity) {
        injectSelectPersonInCharge(selectPersonInChargeActivity);
    }

    @Override
    public void inject(AttendanceGroupManagerActivity attendanceGroupManagerActivity) {
        injectAttendanceGroupManager(attendanceGroupManagerActivity);
    }

    @Override
    public void inject(AttendanceRelatedActivity attendanceRelatedActivity) {
        injectAttendanceRelated(attendanceRelatedActivity);
    }

    /**
     * AttendanceSpecialActivity is also served by classesManagerPresenter.
     */
    @Override
    public void inject(AttendanceSpecialActivity attendanceSpecialActivity) {
        injectAttendanceSpecial(attendanceSpecialActivity);
    }

    /**
     * AttendanceDayActivity is also served by classesManagerPresenter.
     */
    @Override
    public void inject(AttendanceDayActivity attendanceDayActivity) {
        injectAttendanceDay(attendanceDayActivity);
    }

    @Override
    public void inject(ElectronicContractDetailActivity electronicContractDetailActivity) {
        injectElectronicContractDetail(electronicContractDetailActivity);
    }

    @Override
    public void inject(ElectronicContractSignedActivity electronicContractSignedActivity) {
        injectElectronicContractSigned(electronicContractSignedActivity);
    }

    @Override
    public void inject(ElectronicContractTerminationActivity electronicContractTerminationActivity) {
        injectElectronicContractTermination(electronicContractTerminationActivity);
    }

    @Override
    public void inject(StatisticsListActivity statisticsListActivity) {
        injectStatisticsList(statisticsListActivity);
    }

    /**
     * Shares interviewInfoPresenter with InterviewInfoAddAndEditActivity.
     */
    @Override
    public void inject(SelectInterviewInfoActivity selectInterviewInfoActivity) {
        injectSelectInterviewInfo(selectInterviewInfoActivity);
    }

    /**
     * Shares interviewInfoPresenter with SelectInterviewInfoActivity.
     */
    @Override
    public void inject(InterviewInfoAddAndEditActivity interviewInfoAddAndEditActivity) {
        injectInterviewInfoAddAndEdit(interviewInfoAddAndEditActivity);
    }

    @Override
    public void inject(HRDynamicListActivity hrDynamicListActivity) {
        injectHrDynamicList(hrDynamicListActivity);
    }

    @Override
    public void inject(ApplicantDetailActivity applicantDetailActivity) {
        injectApplicantDetail(applicantDetailActivity);
    }

    @Override
    public void inject(JoinCompanyApplyListActivity joinCompanyApplyListActivity) {
        injectJoinCompanyApplyList(joinCompanyApplyListActivity);
    }

    @Override
    public void inject(ChooseContractCompanyListActivity chooseContractCompanyListActivity) {
        injectChooseContractCompanyList(chooseContractCompanyListActivity);
    }

    /**
     * Every helper follows this pattern. It sets the presenter through PresenterInjector, then
     * gives the activity a newly created MUnusedRepository through ActivityHelper.injectMUnused.
     * The presenter is the cached one, but the MUnusedRepository is never cached, so injecting the
     * same activity twice builds two of them.
     */
    private AttendanceScheduleActivity injectAttendanceSchedule(AttendanceScheduleActivity instance) {
        // The first get() on this DoubleCheck provider builds the presenter; every later call from
        // this component returns that same object.
        mvp.PresenterInjector.injectPresenter(instance, attendanceSchedulePresenter.get());
        // A plain new instance, not taken from any provider field, so it does not depend on the
        // AppComponent or on any view.
        ActivityHelper.injectMUnused(instance, new MUnusedRepository());
        return instance;
    }

    private ScheduleOverviewActivity injectScheduleOverview(ScheduleOverviewActivity instance) {
        mvp.PresenterInjector.injectPresenter(instance, scheduleOverviewPresenter.get());
        ActivityHelper.injectMUnused(instance, new MUnusedRepository());
        return instance;
    }

    private EmployeeScheduleActivity injectEmployeeSchedule(EmployeeScheduleActivity instance) {
        mvp.PresenterInjector.injectPresenter(instance, employeeSchedulePresenter.get());
        ActivityHelper.injectMUnused(instance, new MUnusedRepository());
        return instance;
    }

    /**
     * The first of four helpers that read classesManagerPresenter. Whichever of them runs first
     * triggers its creation.
     */
    private ClassesManagerActivity injectClassesManager(ClassesManagerActivity instance) {
        mvp.PresenterInjector.injectPresenter(instance, classesManagerPresenter.get());
        ActivityHelper.injectMUnused(instance, new MUnusedRepository());
        return instance;
    }

    private ClassesNewActivity injectClassesNew(ClassesNewActivity instance) {
        mvp.PresenterInjector.injectPresenter(instance, classesNewPresenter.get());
        ActivityHelper.injectMUnused(instance, new MUnusedRepository());
        return instance;
    }

    private ClassesSetTimeActivity injectClassesSetTime(ClassesSetTimeActivity instance) {
        mvp.PresenterInjector.injectPresenter(instance, classesSetPresenter.get());
        ActivityHelper.injectMUnused(instance, new MUnusedRepository());
        return instance;
    }

    /**
     * ClassesSelectActivity receives the cached object that ClassesManagerActivity gets. That
     * presenter's view is the ClassesView from the builder.
     */
    private ClassesSelectActivity injectClassesSelect(ClassesSelectActivity instance) {
        mvp.PresenterInjector.injectPresenter(instance, classesManagerPresenter.get());
        ActivityHelper.injectMUnused(instance, new MUnusedRepository());
        return instance;
    }

    private AttendanceRuleActivity injectAttendanceRule(AttendanceRuleActivity instance) {
        mvp.PresenterInjector.injectPresenter(instance, attendanceRulePresenter.get());
        ActivityHelper.injectMUnused(instance, new MUnusedRepository());
        return instance;
    }

    private SearchCommonActivity injectSearchCommon(SearchCommonActivity instance) {
        mvp.PresenterInjector.injectPresenter(instance, searchCommonPresenter.get());
        ActivityHelper.injectMUnused(instance, new MUnusedRepository());
        return instance;
    }

    private AttendanceGroupAddAndEditActivity injectAttendanceGroupAddAndEdit(
            AttendanceGroupAddAndEditActivity instance) {
        mvp.PresenterInjector.injectPresenter(instance, attendanceGroupAddAndEditPresenter.get());
        ActivityHelper.injectMUnused(instance, new MUnusedRepository());
        return instance;
    }

    private ClassesEmployeeListActivity injectClassesEmployeeList(ClassesEmployeeListActivity instance) {
        mvp.PresenterInjector.injectPresenter(instance, classesEmployeeListPresenter.get());
        ActivityHelper.injectMUnused(instance, new MUnusedRepository());
        return instance;
    }

    private SelectDepAndEmpActivity injectSelectDepAndEmp(SelectDepAndEmpActivity instance) {
        mvp.PresenterInjector.injectPresenter(instance, selectDepAndEmpPresenter.get());
        ActivityHelper.injectMUnused(instance, new MUnusedRepository());
        return instance;
    }

    private SelectPersonInChargeActivity injectSelectPersonInCharge(SelectPersonInChargeActivity instance) {
        mvp.PresenterInjector.injectPresenter(instance, selectPersonInChargePresenter.get());
        ActivityHelper.injectMUnused(instance, new MUnusedRepository());
        return instance;
    }

    private AttendanceGroupManagerActivity injectAttendanceGroupManager(
            AttendanceGroupManagerActivity instance) {
        mvp.PresenterInjector.injectPresenter(instance, attendanceGroupManagerPresenter.get());
        ActivityHelper.injectMUnused(instance, new MUnusedRepository());
        return instance;
    }

    private AttendanceRelatedActivity injectAttendanceRelated(AttendanceRelatedActivity instance) {
        mvp.PresenterInjector.injectPresenter(instance, attendanceRelatedPresenter.get());
        ActivityHelper.injectMUnused(instance, new MUnusedRepository());
        return instance;
    }

    /**
     * Same presenter as ClassesManagerActivity. Injecting AttendanceSpecialActivity first, then
     * ClassesManagerActivity, on one component builds the presenter once and hands it to both.
     */
    private AttendanceSpecialActivity injectAttendanceSpecial(AttendanceSpecialActivity instance) {
        mvp.PresenterInjector.injectPresenter(instance, classesManagerPresenter.get());
        ActivityHelper.injectMUnused(instance, new MUnusedRepository());
        return instance;
    }

    /**
     * Also receives classesManagerPresenter, making four activities that share the ClassesView
     * trio.
     */
    private AttendanceDayActivity injectAttendanceDay(AttendanceDayActivity instance) {
        mvp.PresenterInjector.injectPresenter(instance, classesManagerPresenter.get());
        ActivityHelper.injectMUnused(instance, new MUnusedRepository());
        return instance;
    }

    private ElectronicContractDetailActivity injectElectronicContractDetail(
            ElectronicContractDetailActivity instance) {
        mvp.PresenterInjector.injectPresenter(instance, electronicContractDetailPresenter.get());
        ActivityHelper.injectMUnused(instance, new MUnusedRepository());
        return instance;
    }

    private ElectronicContractSignedActivity injectElectronicContractSigned(
            ElectronicContractSignedActivity instance) {
        mvp.PresenterInjector.injectPresenter(instance, electronicContractSignedPresenter.get());
        ActivityHelper.injectMUnused(instance, new MUnusedRepository());
        return instance;
    }

    private ElectronicContractTerminationActivity injectElectronicContractTermination(
            ElectronicContractTerminationActivity instance) {
        mvp.PresenterInjector.injectPresenter(instance, electronicContractTerminationPresenter.get());
        ActivityHelper.injectMUnused(instance, new MUnusedRepository());
        return instance;
    }

    private StatisticsListActivity injectStatisticsList(StatisticsListActivity instance) {
        mvp.PresenterInjector.injectPresenter(instance, statisticsListPresenter.get());
        ActivityHelper.injectMUnused(instance, new MUnusedRepository());
        return instance;
    }

    /**
     * Reads interviewInfoPresenter, the same provider as injectInterviewInfoAddAndEdit.
     */
    private SelectInterviewInfoActivity injectSelectInterviewInfo(SelectInterviewInfoActivity instance) {
        mvp.PresenterInjector.injectPresenter(instance, interviewInfoPresenter.get());
        ActivityHelper.injectMUnused(instance, new MUnusedRepository());
        return instance;
    }

    /**
     * Gets the same presenter object as SelectInterviewInfoActivity when both are injected by one
     * component.
     */
    private InterviewInfoAddAndEditActivity injectInterviewInfoAddAndEdit(
            InterviewInfoAddAndEditActivity instance) {
        mvp.PresenterInjector.injectPresenter(instance, interviewInfoPresenter.get());
        ActivityHelper.injectMUnused(instance, new MUnusedRepository());
        return instance;
    }

    private HRDynamicListActivity injectHrDynamicList(HRDynamicListActivity instance) {
        mvp.PresenterInjector.injectPresenter(instance, hrDynamicListPresenter.get());
        ActivityHelper.injectMUnused(instance, new MUnusedRepository());
        return instance;
    }

    private ApplicantDetailActivity injectApplicantDetail(ApplicantDetailActivity instance) {
        mvp.PresenterInjector.injectPresenter(instance, applicantDetailPresenter.get());
        ActivityHelper.injectMUnused(instance, new MUnusedRepository());
        return instance;
    }

    private JoinCompanyApplyListActivity injectJoinCompanyApplyList(JoinCompanyApplyListActivity instance) {
        mvp.PresenterInjector.injectPresenter(instance, joinCompanyApplyListPresenter.get());
        ActivityHelper.injectMUnused(instance, new MUnusedRepository());
        return instance;
    }

    private ChooseContractCompanyListActivity injectChooseContractCompanyList(
            ChooseContractCompanyListActivity instance) {
        // Last helper; same pattern as the others.
        mvp.PresenterInjector.injectPresenter(instance, chooseContractCompanyListPresenter.get());
        ActivityHelper.injectMUnused(instance, new MUnusedRepository());
        return instance;
    }

    /**
     * Collects the AppComponent and up to 23 views in public fields. The view setters are
     * overloads told apart only by parameter type and accept null, whereas appComponent rejects
     * null at once. Setting the same contract twice keeps the last value. A builder can be reused,
     * and each build() makes a new component from the field values at that moment.
     */
    public static final class HrComponentBuilderImpl implements HrActivityComponent.Builder {
        /**
         * Null until appComponent(...) is called. build() refuses to run while it is still null.
         */
        public AppComponent appComponent;

        /**
         * Each view field starts null and stays null unless its overload of view(...) is called. A
         * null view is still passed through and wrapped by createNullable, so build() succeeds
         * with any subset of views.
         */
        public AttendanceScheduleContract.AttendanceScheduleView attendanceScheduleView;

        public ScheduleOverviewContract.ScheduleOverviewView scheduleOverviewView;

        public ScheduleContract.ScheduleView employeeScheduleView;

        public ClassesContract.ClassesView classesManagerView;

        /**
         * Set by the ClassesDetailView overload, despite the classesNew name.
         */
        public ClassesDetailContract.ClassesDetailView classesNewView;

        /**
         * Set by the ClassesDetailLiteView overload, despite the classesSetTime name.
         */
        public ClassesDetailLiteContract.ClassesDetailLiteView classesSetTimeView;

        /**
         * Set by the SearchContract.ClassesSearchView overload.
         */
        public SearchContract.ClassesSearchView searchCommonView;

        public AttendanceRuleContract.AttendanceRuleView attendanceRuleView;

        public AttendanceGroupContract.AttendanceGroupView attendanceGroupAddAndEditView;

        public ScheduleClassesContract.ScheduleClassesEmployeeView classesEmployeeListView;

        public EmployeeSelectContract.EmployeeSelectView selectDepAndEmpView;

        public PersonInChargeContract.PersonInChargeView selectPersonInChargeView;

        public AttendanceGroupListContract.AttendanceGroupListView attendanceGroupManagerView;

        public AttendanceLocationContract.AttendanceLocationView attendanceRelatedView;

        public ElectronicContractContract.ElectronicContractView electronicContractDetailView;

        public ElectronicContractSignContract.ElectronicContractSignView electronicContractSignedView;

        /**
         * Set by the ElectronicContractRevokeView overload, despite the termination name.
         */
        public ElectronicContractRevokeContract.ElectronicContractRevokeView electronicContractTerminationView;

        public StatisticsContract.StatisticsView statisticsListView;

        /**
         * The only interview view field. It serves both interview activities through one
         * presenter.
         */
        public InterviewInfoContract.InterviewInfoView interviewInfoView;

        public HRDynamicListContract.HRDynamicListView hrDynamicListView;

        public ApplicantDetailContract.ApplicantDetailView applicantDetailView;

        public JoinCompanyApplyContract.JoinCompanyApplyView joinCompanyApplyListView;

        public ContractCompanyContract.ContractCompanyView chooseContractCompanyListView;

        public HrComponentBuilderImpl() {
        }

        /**
         * Stores the argument with no null check, so view(null) clears an AttendanceScheduleView
         * set earlier. Returns this for chaining. An object that implements two of these view
         * contracts may need a cast at the call site so Java can pick one overload.
         */
        @Override
        public HrComponentBuilderImpl view(AttendanceScheduleContract.AttendanceScheduleView viewParam) {
            this.attendanceScheduleView = viewParam;
            return this;
        }

        @Override
        public HrComponentBuilderImpl view(ScheduleOverviewContract.ScheduleOverviewView viewParam) {
            this.scheduleOverviewView = viewParam;
            return this;
        }

        /**
         * ScheduleContract.ScheduleView goes into employeeScheduleView, passed fourth to the
         * constructor.
         */
        @Override
        public HrComponentBuilderImpl view(ScheduleContract.ScheduleView viewParam) {
            this.employeeScheduleView = viewParam;
            return this;
        }

        /**
         * ClassesContract.ClassesView is stored here. This one view backs four activities through
         * classesManagerPresenter.
         */
        @Override
        public HrComponentBuilderImpl view(ClassesContract.ClassesView viewParam) {
            this.classesManagerView = viewParam;
            return this;
        }

        /**
         * ClassesDetailView goes to classesNewView, which build() passes as the sixth constructor
         * argument, classesDetailViewParam.
         */
        @Override
        public HrComponentBuilderImpl view(ClassesDetailContract.ClassesDetailView viewParam) {
            this.classesNewView = viewParam;
            return this;
        }

        /**
         * ClassesDetailLiteView goes to classesSetTimeView, passed seventh as
         * classesDetailLiteViewParam.
         */
        @Override
        public HrComponentBuilderImpl view(ClassesDetailLiteContract.ClassesDetailLiteView viewParam) {
            this.classesSetTimeView = viewParam;
            return this;
        }

        /**
         * The search view goes to searchCommonView, passed eighth as classesSearchViewParam.
         */
        @Override
        public HrComponentBuilderImpl view(SearchContract.ClassesSearchView viewParam) {
            this.searchCommonView = viewParam;
            return this;
        }

        @Override
        public HrComponentBuilderImpl view(AttendanceRuleContract.AttendanceRuleView viewParam) {
            this.attendanceRuleView = viewParam;
            return this;
        }

        /**
         * AttendanceGroupView is kept apart from the AttendanceGroupListView set through a
         * different overload.
         */
        @Override
        public HrComponentBuilderImpl view(AttendanceGroupContract.AttendanceGroupView viewParam) {
            this.attendanceGroupAddAndEditView = viewParam;
            return this;
        }

        @Override
        public HrComponentBuilderImpl view(ScheduleClassesContract.ScheduleClassesEmployeeView viewParam) {
            this.classesEmployeeListView = viewParam;
            return this;
        }

        @Override
        public HrComponentBuilderImpl view(EmployeeSelectContract.EmployeeSelectView viewParam) {
            this.selectDepAndEmpView = viewParam;
            return this;
        }

        @Override
        public HrComponentBuilderImpl view(PersonInChargeContract.PersonInChargeView viewParam) {
            this.selectPersonInChargeView = viewParam;
            return this;
        }

        /**
         * AttendanceGroupListView feeds the attendance group manager screen.
         */
        @Override
        public HrComponentBuilderImpl view(AttendanceGroupListContract.AttendanceGroupListView viewParam) {
            this.attendanceGroupManagerView = viewParam;
            return this;
        }

        @Override
        public HrComponentBuilderImpl view(AttendanceLocationContract.AttendanceLocationView viewParam) {
            this.attendanceRelatedView = viewParam;
            return this;
        }

        @Override
        public HrComponentBuilderImpl view(ElectronicContractContract.ElectronicContractView viewParam) {
            this.electronicContractDetailView = viewParam;
            return this;
        }

        @Override
        public HrComponentBuilderImpl view(ElectronicContractSignContract.ElectronicContractSignView viewParam) {
            this.electronicContractSignedView = viewParam;
            return this;
        }

        /**
         * The revoke contract's view is the one used for the termination screen.
         */
        @Override
        public HrComponentBuilderImpl view(ElectronicContractRevokeContract.ElectronicContractRevokeView viewParam) {
            this.electronicContractTerminationView = viewParam;
            return this;
        }

        @Override
        public HrComponentBuilderImpl view(StatisticsContract.StatisticsView viewParam) {
            this.statisticsListView = viewParam;
            return this;
        }

        /**
         * One InterviewInfoView covers both SelectInterviewInfoActivity and
         * InterviewInfoAddAndEditActivity.
         */
        @Override
        public HrComponentBuilderImpl view(InterviewInfoContract.InterviewInfoView viewParam) {
            this.interviewInfoView = viewParam;
            return this;
        }

        @Override
        public HrComponentBuilderImpl view(HRDynamicListContract.HRDynamicListView viewParam) {
            this.hrDynamicListView = viewParam;
            return this;
        }

        @Override
        public HrComponentBuilderImpl view(ApplicantDetailContract.ApplicantDetailView viewParam) {
            this.applicantDetailView = viewParam;
            return this;
        }

        @Override
        public HrComponentBuilderImpl view(JoinCompanyApplyContract.JoinCompanyApplyView viewParam) {
            this.joinCompanyApplyListView = viewParam;
            return this;
        }

        /**
         * Last view overload; it fills the 23rd view argument of the constructor.
         */
        @Override
        public HrComponentBuilderImpl view(ContractCompanyContract.ContractCompanyView viewParam) {
            this.chooseContractCompanyListView = viewParam;
            return this;
        }

        /**
         * Fails fast with NullPointerException from Preconditions.checkNotNull when given null, so
         * a missing AppComponent passed explicitly is reported here rather than at build().
         */
        @Override
        public HrComponentBuilderImpl appComponent(AppComponent appComponentParam) {
            this.appComponent = dagger.internal.Preconditions.checkNotNull(appComponentParam);
            return this;
        }

        /**
         * Checks only that appComponent was set. Views are never checked, and any that were not
         * set reach the component as null.
         */
        @Override
        public HrActivityComponent build() {
            // Throws IllegalStateException naming AppComponent when appComponent(...) was never
            // called. No component is constructed in that case.
            dagger.internal.Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            // The argument order must match the constructor's parameters. Builder fields named
            // after screens, such as classesNewView and searchCommonView, line up with parameters
            // named after contracts, such as classesDetailViewParam and classesSearchViewParam.
            return new DaggerHrComponent(
                    appComponent,
                    attendanceScheduleView,
                    scheduleOverviewView,
                    employeeScheduleView,
                    classesManagerView,
                    classesNewView,
                    classesSetTimeView,
                    searchCommonView,
                    attendanceRuleView,
                    attendanceGroupAddAndEditView,
                    classesEmployeeListView,
                    selectDepAndEmpView,
                    selectPersonInChargeView,
                    attendanceGroupManagerView,
                    attendanceRelatedView,
                    electronicContractDetailView,
                    electronicContractSignedView,
                    electronicContractTerminationView,
                    statisticsListView,
                    interviewInfoView,
                    hrDynamicListView,
                    applicantDetailView,
                    joinCompanyApplyListView,
                    chooseContractCompanyListView);
        }
    }

    // Exposes the app component's repository manager as a provider.
    public static class RepositoryManagerProvider implements javax.inject.Provider<repository.RepositoryManager> {
        /**
         * Kept and queried on each get(). Nothing is fetched at construction, so a null
         * AppComponent here fails only at the first get().
         */
        public final AppComponent appComponent;

        /**
         * Only stores the reference. initialize creates one instance per component.
         */
        public RepositoryManagerProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        /**
         * Calls appComponent.repositoryManager() every time and keeps no result, so a different
         * object returned by the AppComponent later is seen at once by later callers.
         */
        @Override
        public repository.RepositoryManager get() {
            // Preconditions.checkNotNull turns a null return into a NullPointerException with the
            // message shown, so whoever calls get() never receives null.
            return dagger.internal.Preconditions.checkNotNull(
                    appComponent.repositoryManager(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }
}

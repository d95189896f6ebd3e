package hr.di;

import api.HrApi;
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
import attendancemodel.UrlModel;
import attendancepresenter.AttendanceGroupAddAndEditPresenterFactory;
import attendancepresenter.AttendanceGroupManagerPresenterFactory;
import attendancepresenter.AttendanceRelatedPresenterFactory;
import attendancepresenter.AttendanceRulePresenterFactory;
import attendancepresenter.AttendanceSchedulePresenterFactory;
import attendancepresenter.ModelLoader;
import attendancepresenter.SelectDepAndEmpPresenterFactory;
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
import employeespresenter.ApplicantDetailPresenterFactory;
import employeespresenter.JoinCompanyApplyListPresenterFactory;
import app.login.LoginApiFromProviderFactory;
import recruitment.InterviewInfoContract;
import recruitmentmodel.InterviewInfoModelFactory;
import recruitmentpresenter.InterviewInfoPresenterFactory;
import schedule.AttendanceScheduleContract;
import schedule.ScheduleContract;
import schedule.ScheduleOverviewContract;
import schedule.di.EmployeeScheduleModelFactory;
import schedule.di.ScheduleOverviewModelFactory;
import schedulepresenter.EmployeeSchedulePresenterFactory;
import schedulepresenter.ScheduleOverviewPresenterFactory;
import search.SearchContract;
import app.factory.search.SearchCommonModelFactory;
import searchpresenter.SearchCommonPresenterFactory;
import statistic.StatisticsContract;
import hr.welrolor.factory.StatisticsListModelFactory;
import statisticpresenter.StatisticsListPresenterFactory;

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
 * Binds one presenter per screen from a view and a model, where each model is built from the app's
 * repository manager and a service obtained from it. The fields are public and are assigned only
 * in initialize().
 */
public final class DaggerHrComponent implements HrActivityComponent {
    public in.a<t0.j_2> repositoryManagerProvider;

    public in.a<AttendanceScheduleModel> attendanceScheduleModel;

    public in.a<AttendanceScheduleContract.SetTimeView> attendanceScheduleView;

    public in.a<AttendanceSchedulePresenter> attendanceSchedulePresenter;

    public in.a<ScheduleOverviewModel> scheduleOverviewModel;

    public in.a<ScheduleOverviewContract.ManagerView> scheduleOverviewView;

    public in.a<ScheduleOverviewPresenter> scheduleOverviewPresenter;

    public in.a<EmployeeScheduleModel> employeeScheduleModel;

    public in.a<ScheduleContract.NewClassView> employeeScheduleView;

    public in.a<EmployeeSchedulePresenter> employeeSchedulePresenter;

    public in.a<ClassesManagerModel> classesManagerModel;

    public in.a<ClassesContract.ClassesView> classesManagerView;

    public in.a<ClassesManagerPresenter> classesManagerPresenter;

    public in.a<ClassesNewModel> classesNewModel;

    public in.a<ClassesDetailContract.ClassesDetailView> classesNewView;

    public in.a<ClassesNewPresenter> classesNewPresenter;

    public in.a<ClassesSetModel> classesSetModel;

    public in.a<ClassesDetailLiteContract.ClassesDetailLiteView> classesSetTimeView;

    public in.a<ClassesSetPresenter> classesSetPresenter;

    public in.a<AttendanceRuleModel> attendanceRuleModel;

    public in.a<AttendanceRuleContract.AttendanceRuleView> attendanceRuleView;

    public in.a<AttendanceRulePresenter> attendanceRulePresenter;

    public in.a<SearchCommonModel> searchCommonModel;

    public in.a<SearchContract.EmployeeListView> searchCommonView;

    public in.a<SearchCommonPresenter> searchCommonPresenter;

    public in.a<AttendanceGroupAddAndEditModel> attendanceGroupAddAndEditModel;

    public in.a<AttendanceGroupContract.AttendanceGroupView> attendanceGroupAddAndEditView;

    public in.a<AttendanceGroupAddAndEditPresenter> attendanceGroupAddAndEditPresenter;

    public in.a<ClassesEmployeeListModel> classesEmployeeListModel;

    public in.a<ScheduleClassesContract.ScheduleClassesEmployeeView> classesEmployeeListView;

    public in.a<ClassesEmployeeListPresenter> classesEmployeeListPresenter;

    public in.a<SelectDepAndEmpModel> selectDepAndEmpModel;

    public in.a<EmployeeSelectContract.EmployeeSelectView> selectDepAndEmpView;

    public in.a<SelectDepAndEmpPresenter> selectDepAndEmpPresenter;

    public in.a<SelectPersonInChargeModel> selectPersonInChargeModel;

    public in.a<PersonInChargeContract.PersonInChargeView> selectPersonInChargeView;

    public in.a<SelectPersonInChargePresenter> selectPersonInChargePresenter;

    public in.a<AttendanceGroupManagerModel> attendanceGroupManagerModel;

    public in.a<AttendanceGroupListContract.AttendanceGroupListView> attendanceGroupManagerView;

    public in.a<AttendanceGroupManagerPresenter> attendanceGroupManagerPresenter;

    public in.a<AttendanceRelatedModel> attendanceRelatedModel;

    public in.a<AttendanceLocationContract.AttendanceLocationView> attendanceRelatedView;

    public in.a<AttendanceRelatedPresenter> attendanceRelatedPresenter;

    public in.a<HrApi> serviceProvider;

    public in.a<ElectronicContractDetailModel> electronicContractDetailModel;

    public in.a<ElectronicContractContract.ElectronicContractView> electronicContractDetailView;

    public in.a<ElectronicContractDetailPresenter> electronicContractDetailPresenter;

    public in.a<ElectronicContractSignedModel> electronicContractSignedModel;

    public in.a<ElectronicContractSignContract.ElectronicContractSignView> electronicContractSignedView;

    public in.a<ElectronicContractSignedPresenter> electronicContractSignedPresenter;

    public in.a<ElectronicContractTerminationModel> electronicContractTerminationModel;

    public in.a<ElectronicContractRevokeContract.ElectronicContractRevokeView> electronicContractTerminationView;

    public in.a<ElectronicContractTerminationPresenter> electronicContractTerminationPresenter;

    public in.a<StatisticsListModel> statisticsListModel;

    public in.a<StatisticsContract.ChooseCompanyView> statisticsListView;

    public in.a<StatisticsListPresenter> statisticsListPresenter;

    public in.a<InterviewInfoModel> interviewInfoModel;

    public in.a<InterviewInfoContract.InterviewInfoView> interviewInfoView;

    public in.a<InterviewInfoPresenter> interviewInfoPresenter;

    public in.a<HRDynamicListModel> hrDynamicListModel;

    public in.a<HRDynamicListContract.SpecialView> hrDynamicListView;

    public in.a<HRDynamicListPresenter> hrDynamicListPresenter;

    public in.a<ApplicantDetailModel> applicantDetailModel;

    public in.a<ApplicantDetailContract.ApplicantDetailView> applicantDetailView;

    public in.a<ApplicantDetailPresenter> applicantDetailPresenter;

    public in.a<JoinCompanyApplyListModel> joinCompanyApplyListModel;

    public in.a<JoinCompanyApplyContract.JoinCompanyApplyView> joinCompanyApplyListView;

    public in.a<JoinCompanyApplyListPresenter> joinCompanyApplyListPresenter;

    public in.a<ChooseContractCompanyListModel> chooseContractCompanyListModel;

    public in.a<ContractCompanyContract.ContractCompanyView> chooseContractCompanyListView;

    public in.a<ChooseContractCompanyListPresenter> chooseContractCompanyListPresenter;

    /**
     * Called only through the builder. All work is delegated to initialize().
     */
    public DaggerHrComponent(
            q0.a appComponentParam,
            AttendanceScheduleContract.SetTimeView setTimeViewParam,
            ScheduleOverviewContract.ManagerView managerViewParam,
            ScheduleContract.NewClassView newClassViewParam,
            ClassesContract.ClassesView classesManagerViewParam,
            ClassesDetailContract.ClassesDetailView classesDetailViewParam,
            ClassesDetailLiteContract.ClassesDetailLiteView classesDetailLiteViewParam,
            SearchContract.EmployeeListView employeeListViewParam,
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
            StatisticsContract.ChooseCompanyView chooseCompanyViewParam,
            InterviewInfoContract.InterviewInfoView interviewInfoViewParam,
            HRDynamicListContract.SpecialView specialViewParam,
            ApplicantDetailContract.ApplicantDetailView applicantDetailViewParam,
            JoinCompanyApplyContract.JoinCompanyApplyView joinCompanyApplyViewParam,
            ContractCompanyContract.ContractCompanyView chooseContractCompanyViewParam) {

        initialize(
                appComponentParam,
                setTimeViewParam,
                managerViewParam,
                newClassViewParam,
                classesManagerViewParam,
                classesDetailViewParam,
                classesDetailLiteViewParam,
                employeeListViewParam,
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
                chooseCompanyViewParam,
                interviewInfoViewParam,
                specialViewParam,
                applicantDetailViewParam,
                joinCompanyApplyViewParam,
                chooseContractCompanyViewParam);
    }

    /**
     * Entry point for creating the component. Set the app component, plus the view for the screen
     * being injected, before calling build().
     */
    public static HrActivityComponent.Builder builder() {
        return new HrComponentBuilderImpl();
    }

    /**
     * The raw (in.a) casts on each model feed a presenter factory whose parameter type differs
     * from the model field's type. They are what the unchecked suppression covers.
     */
    @SuppressWarnings("unchecked")
    private void initialize(
            final q0.a appComponentParam,
            final AttendanceScheduleContract.SetTimeView setTimeViewParam,
            final ScheduleOverviewContract.ManagerView managerViewParam,
            final ScheduleContract.NewClassView newClassViewParam,
            final ClassesContract.ClassesView classesManagerViewParam,
            final ClassesDetailContract.ClassesDetailView classesDetailViewParam,
            final ClassesDetailLiteContract.ClassesDetailLiteView classesDetailLiteViewParam,
            final SearchContract.EmployeeListView employeeListViewParam,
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
            final StatisticsContract.ChooseCompanyView chooseCompanyViewParam,
            final InterviewInfoContract.InterviewInfoView interviewInfoViewParam,
            final HRDynamicListContract.SpecialView specialViewParam,
            final ApplicantDetailContract.ApplicantDetailView applicantDetailViewParam,
            final JoinCompanyApplyContract.JoinCompanyApplyView joinCompanyApplyViewParam,
            final ContractCompanyContract.ContractCompanyView chooseContractCompanyViewParam) {

        // Each view is wrapped through createNullable, matching the builder, which lets every view
        // except the one for the current screen stay null.
        this.attendanceScheduleView =
                ql.f_2.createNullable(setTimeViewParam);
        // This and serviceProvider must be assigned before any model below, because every model
        // factory captures both at creation time. Moving them after a model's assignment would
        // hand that factory a null.
        this.repositoryManagerProvider = new RepositoryManagerProvider(appComponentParam);
        // The service provider is built from the repository manager provider, so it has to follow
        // it.
        this.serviceProvider = LoginApiFromProviderFactory.create(repositoryManagerProvider);
        this.attendanceScheduleModel =
                ql.d.provider(
                        AttendanceScheduleModelFactory.create(
                                repositoryManagerProvider, serviceProvider));
        // Every presenter below takes its view wrapper and its model, so within each group the
        // view and model assignments must come before the presenter's.
        this.attendanceSchedulePresenter =
                ql.d.provider(
                        AttendanceSchedulePresenterFactory.create(
                                attendanceScheduleView, (in.a) attendanceScheduleModel));
        this.scheduleOverviewView =
                ql.f_2.createNullable(managerViewParam);
        this.scheduleOverviewModel =
                ql.d.provider(
                        ScheduleOverviewModelFactory.create(repositoryManagerProvider, serviceProvider));
        this.scheduleOverviewPresenter =
                ql.d.provider(
                        ScheduleOverviewPresenterFactory.create(scheduleOverviewView, (in.a) scheduleOverviewModel));
        this.employeeScheduleView =
                ql.f_2.createNullable(newClassViewParam);
        this.employeeScheduleModel =
                ql.d.provider(
                        EmployeeScheduleModelFactory.create(repositoryManagerProvider, serviceProvider));
        this.employeeSchedulePresenter =
                ql.d.provider(
                        EmployeeSchedulePresenterFactory.create(employeeScheduleView, (in.a) employeeScheduleModel));
        this.classesManagerView =
                ql.f_2.createNullable(classesManagerViewParam);
        this.classesManagerModel =
                ql.d.provider(
                        ClassesManagerModelFactory.create(
                                repositoryManagerProvider, serviceProvider));
        this.classesManagerPresenter =
                ql.d.provider(
                        ClassesManagerPresenterFactory.create(classesManagerView, (in.a) classesManagerModel));
        this.classesNewView =
                ql.f_2.createNullable(classesDetailViewParam);
        this.classesNewModel =
                ql.d.provider(
                        ClassesNewModelFactory.create(repositoryManagerProvider, serviceProvider));
        this.classesNewPresenter =
                ql.d.provider(
                        ClassesNewPresenterFactory.create(classesNewView, (in.a) classesNewModel));
        this.classesSetTimeView =
                ql.f_2.createNullable(classesDetailLiteViewParam);
        this.classesSetModel =
                ql.d.provider(
                        ClassesSetModelFactory.create(repositoryManagerProvider, serviceProvider));
        this.classesSetPresenter =
                ql.d.provider(
                        ClassesSetPresenterFactory.create(classesSetTimeView, (in.a) classesSetModel));
        this.attendanceRuleView =
                ql.f_2.createNullable(attendanceRuleViewParam);
        this.attendanceRuleModel =
                ql.d.provider(
                        AttendanceRuleModelFactory.create(repositoryManagerProvider, serviceProvider));
        this.attendanceRulePresenter =
                ql.d.provider(
                        AttendanceRulePresenterFactory.create(attendanceRuleView, (in.a) attendanceRuleModel));
        this.searchCommonView =
                ql.f_2.createNullable(employeeListViewParam);
        this.searchCommonModel =
                ql.d.provider(
                        SearchCommonModelFactory.create(repositoryManagerProvider, serviceProvider));
        this.searchCommonPresenter =
                ql.d.provider(SearchCommonPresenterFactory.create(searchCommonView, (in.a) searchCommonModel));
        this.attendanceGroupAddAndEditView =
                ql.f_2.createNullable(attendanceGroupViewParam);
        this.attendanceGroupAddAndEditModel =
                ql.d.provider(
                        AttendanceGroupAddAndEditModelFactory.create(repositoryManagerProvider, serviceProvider));
        this.attendanceGroupAddAndEditPresenter =
                ql.d.provider(
                        AttendanceGroupAddAndEditPresenterFactory.create(
                                attendanceGroupAddAndEditView, (in.a) attendanceGroupAddAndEditModel));
        this.classesEmployeeListView =
                ql.f_2.createNullable(scheduleClassesEmployeeViewParam);
        this.classesEmployeeListModel =
                ql.d.provider(
                        ClassesEmployeeListModelFactory.create(
                                repositoryManagerProvider, serviceProvider));
        this.classesEmployeeListPresenter =
                ql.d.provider(
                        ClassesEmployeeListPresenterFactory.create(classesEmployeeListView, (in.a) classesEmployeeListModel));
        this.selectDepAndEmpView =
                ql.f_2.createNullable(employeeSelectViewParam);
        this.selectDepAndEmpModel =
                ql.d.provider(
                        SelectDepAndEmpModelFactory.create(repositoryManagerProvider, serviceProvider));
        this.selectDepAndEmpPresenter =
                ql.d.provider(
                        SelectDepAndEmpPresenterFactory.create(selectDepAndEmpView, (in.a) selectDepAndEmpModel));
        this.selectPersonInChargeView =
                ql.f_2.createNullable(personInChargeViewParam);
        // This model comes from UrlModel and its presenter below from ModelLoader, not from
        // factories named after the screen. Keep this pairing when touching this group.
        this.selectPersonInChargeModel =
                ql.d.provider(
                        UrlModel.create(repositoryManagerProvider, serviceProvider));
        this.selectPersonInChargePresenter =
                ql.d.provider(
                        ModelLoader.create(
                                selectPersonInChargeView, (in.a) selectPersonInChargeModel));
        this.attendanceGroupManagerView =
                ql.f_2.createNullable(attendanceGroupListViewParam);
        this.attendanceGroupManagerModel =
                ql.d.provider(
                        AttendanceGroupManagerModelFactory.create(repositoryManagerProvider, serviceProvider));
        this.attendanceGroupManagerPresenter =
                ql.d.provider(
                        AttendanceGroupManagerPresenterFactory.create(attendanceGroupManagerView, (in.a) attendanceGroupManagerModel));
        this.attendanceRelatedView =
                ql.f_2.createNullable(attendanceLocationViewParam);
        this.attendanceRelatedModel =
                ql.d.provider(
                        AttendanceRelatedModelFactory.create(repositoryManagerProvider, serviceProvider));
        this.attendanceRelatedPresenter =
                ql.d.provider(
                        AttendanceRelatedPresenterFactory.create(attendanceRelatedView, (in.a) attendanceRelatedModel));
        this.electronicContractDetailView =
                ql.f_2.createNullable(electronicContractViewParam);
        this.electronicContractDetailModel =
                ql.d.provider(
                        ElectronicContractDetailModelFactory.create(
                                repositoryManagerProvider, serviceProvider));
        this.electronicContractDetailPresenter =
                ql.d.provider(
                        ElectronicContractDetailPresenterFactory.create(
                                electronicContractDetailView, (in.a) electronicContractDetailModel));
        this.electronicContractSignedView =
                ql.f_2.createNullable(electronicContractSignViewParam);
        this.electronicContractSignedModel =
                ql.d.provider(
                        ElectronicContractSignedModelFactory.create(
                                repositoryManagerProvider, serviceProvider));
        this.electronicContractSignedPresenter =
                ql.d.provider(
                        ElectronicContractSignedPresenterFactory.create(
                                electronicContractSignedView, (in.a) electronicContractSignedModel));
        this.electronicContractTerminationView =
                ql.f_2.createNullable(electronicContractRevokeViewParam);
        this.electronicContractTerminationModel =
                ql.d.provider(
                        ElectronicContractTerminationModelFactory.create(
                                repositoryManagerProvider, serviceProvider));
        this.electronicContractTerminationPresenter =
                ql.d.provider(
                        ElectronicContractTerminationPresenterFactory.create(
                                electronicContractTerminationView, (in.a) electronicContractTerminationModel));
        this.statisticsListView =
                ql.f_2.createNullable(chooseCompanyViewParam);
        this.statisticsListModel =
                ql.d.provider(
                        StatisticsListModelFactory.create(repositoryManagerProvider, serviceProvider));
        this.statisticsListPresenter =
                ql.d.provider(
                        StatisticsListPresenterFactory.create(statisticsListView, (in.a) statisticsListModel));
        this.interviewInfoView =
                ql.f_2.createNullable(interviewInfoViewParam);
        this.interviewInfoModel =
                ql.d.provider(
                        InterviewInfoModelFactory.create(repositoryManagerProvider, serviceProvider));
        this.interviewInfoPresenter =
                ql.d.provider(
                        InterviewInfoPresenterFactory.create(interviewInfoView, (in.a) interviewInfoModel));
        this.hrDynamicListView =
                ql.f_2.createNullable(specialViewParam);
        this.hrDynamicListModel =
                ql.d.provider(
                        HRDynamicListModelFactory.create(repositoryManagerProvider, serviceProvider));
        this.hrDynamicListPresenter =
                ql.d.provider(
                        HRDynamicListPresenterFactory.create(hrDynamicListView, (in.a) hrDynamicListModel));
        this.applicantDetailView =
                ql.f_2.createNullable(applicantDetailViewParam);
        this.applicantDetailModel =
                ql.d.provider(
                        ApplicantDetailModelFactory.create(
                                repositoryManagerProvider, serviceProvider));
        this.applicantDetailPresenter =
                ql.d.provider(ApplicantDetailPresenterFactory.create(applicantDetailView, (in.a) applicantDetailModel));
        this.joinCompanyApplyListView =
                ql.f_2.createNullable(joinCompanyApplyViewParam);
        this.joinCompanyApplyListModel =
                ql.d.provider(
                        JoinCompanyApplyListModelFactory.create(
                                repositoryManagerProvider, serviceProvider));
        this.joinCompanyApplyListPresenter =
                ql.d.provider(JoinCompanyApplyListPresenterFactory.create(joinCompanyApplyListView, (in.a) joinCompanyApplyListModel));
        this.chooseContractCompanyListView =
                ql.f_2.createNullable(chooseContractCompanyViewParam);
        this.chooseContractCompanyListModel =
                ql.d.provider(
                        ChooseContractCompanyListModelFactory.create(
                                repositoryManagerProvider, serviceProvider));
        this.chooseContractCompanyListPresenter =
                ql.d.provider(
                        ChooseContractCompanyListPresenterFactory.create(
                                chooseContractCompanyListView, (in.a) chooseContractCompanyListModel));
    }

    @Override
    public void inject(AttendanceScheduleActivity attendanceScheduleActivity) {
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

    @Override
    public void inject(AttendanceSpecialActivity attendanceSpecialActivity) {
        injectAttendanceSpecial(attendanceSpecialActivity);
    }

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

    @Override
    public void inject(SelectInterviewInfoActivity selectInterviewInfoActivity) {
        injectSelectInterviewInfo(selectInterviewInfoActivity);
    }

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

    private AttendanceScheduleActivity injectAttendanceSchedule(AttendanceScheduleActivity instance) {
        // The presenter is fetched here, at injection time, not when the component is built.
        // Building the component alone never creates a presenter.
        w0.a.injectPresenter(instance, attendanceSchedulePresenter.get());
        // A fresh MUnusedRepository is created on every injection, so no instance is shared
        // between activities or between repeated injections. The same holds for every inject
        // method below.
        ActivityHelper.injectMUnused(instance, new MUnusedRepository());
        return instance;
    }

    private ScheduleOverviewActivity injectScheduleOverview(ScheduleOverviewActivity instance) {
        w0.a.injectPresenter(instance, scheduleOverviewPresenter.get());
        ActivityHelper.injectMUnused(instance, new MUnusedRepository());
        return instance;
    }

    private EmployeeScheduleActivity injectEmployeeSchedule(EmployeeScheduleActivity instance) {
        w0.a.injectPresenter(instance, employeeSchedulePresenter.get());
        ActivityHelper.injectMUnused(instance, new MUnusedRepository());
        return instance;
    }

    private ClassesManagerActivity injectClassesManager(ClassesManagerActivity instance) {
        w0.a.injectPresenter(instance, classesManagerPresenter.get());
        ActivityHelper.injectMUnused(instance, new MUnusedRepository());
        return instance;
    }

    private ClassesNewActivity injectClassesNew(ClassesNewActivity instance) {
        w0.a.injectPresenter(instance, classesNewPresenter.get());
        ActivityHelper.injectMUnused(instance, new MUnusedRepository());
        return instance;
    }

    private ClassesSetTimeActivity injectClassesSetTime(ClassesSetTimeActivity instance) {
        w0.a.injectPresenter(instance, classesSetPresenter.get());
        ActivityHelper.injectMUnused(instance, new MUnusedRepository());
        return instance;
    }

    private ClassesSelectActivity injectClassesSelect(ClassesSelectActivity instance) {
        // ClassesSelectActivity receives the classes manager presenter. That presenter is built on
        // the ClassesView supplied to the builder, so this screen depends on that view being set.
        w0.a.injectPresenter(instance, classesManagerPresenter.get());
        ActivityHelper.injectMUnused(instance, new MUnusedRepository());
        return instance;
    }

    private AttendanceRuleActivity injectAttendanceRule(AttendanceRuleActivity instance) {
        w0.a.injectPresenter(instance, attendanceRulePresenter.get());
        ActivityHelper.injectMUnused(instance, new MUnusedRepository());
        return instance;
    }

    private SearchCommonActivity injectSearchCommon(SearchCommonActivity instance) {
        w0.a.injectPresenter(instance, searchCommonPresenter.get());
        ActivityHelper.injectMUnused(instance, new MUnusedRepository());
        return instance;
    }

    private AttendanceGroupAddAndEditActivity injectAttendanceGroupAddAndEdit(
            AttendanceGroupAddAndEditActivity instance) {
        w0.a.injectPresenter(instance, attendanceGroupAddAndEditPresenter.get());
        ActivityHelper.injectMUnused(instance, new MUnusedRepository());
        return instance;
    }

    private ClassesEmployeeListActivity injectClassesEmployeeList(ClassesEmployeeListActivity instance) {
        w0.a.injectPresenter(instance, classesEmployeeListPresenter.get());
        ActivityHelper.injectMUnused(instance, new MUnusedRepository());
        return instance;
    }

    private SelectDepAndEmpActivity injectSelectDepAndEmp(SelectDepAndEmpActivity instance) {
        w0.a.injectPresenter(instance, selectDepAndEmpPresenter.get());
        ActivityHelper.injectMUnused(instance, new MUnusedRepository());
        return instance;
    }

    private SelectPersonInChargeActivity injectSelectPersonInCharge(SelectPersonInChargeActivity instance) {
        w0.a.injectPresenter(instance, selectPersonInChargePresenter.get());
        ActivityHelper.injectMUnused(instance, new MUnusedRepository());
        return instance;
    }

    private AttendanceGroupManagerActivity injectAttendanceGroupManager(
            AttendanceGroupManagerActivity instance) {
        w0.a.injectPresenter(instance, attendanceGroupManagerPresenter.get());
        ActivityHelper.injectMUnused(instance, new MUnusedRepository());
        return instance;
    }

    private AttendanceRelatedActivity injectAttendanceRelated(AttendanceRelatedActivity instance) {
        w0.a.injectPresenter(instance, attendanceRelatedPresenter.get());
        ActivityHelper.injectMUnused(instance, new MUnusedRepository());
        return instance;
    }

    private AttendanceSpecialActivity injectAttendanceSpecial(AttendanceSpecialActivity instance) {
        // AttendanceSpecialActivity also uses the classes manager presenter and relies on the same
        // ClassesView.
        w0.a.injectPresenter(instance, classesManagerPresenter.get());
        ActivityHelper.injectMUnused(instance, new MUnusedRepository());
        return instance;
    }

    private AttendanceDayActivity injectAttendanceDay(AttendanceDayActivity instance) {
        // AttendanceDayActivity shares the classes manager presenter as well, with the same view
        // requirement.
        w0.a.injectPresenter(instance, classesManagerPresenter.get());
        ActivityHelper.injectMUnused(instance, new MUnusedRepository());
        return instance;
    }

    private ElectronicContractDetailActivity injectElectronicContractDetail(
            ElectronicContractDetailActivity instance) {
        w0.a.injectPresenter(instance, electronicContractDetailPresenter.get());
        ActivityHelper.injectMUnused(instance, new MUnusedRepository());
        return instance;
    }

    private ElectronicContractSignedActivity injectElectronicContractSigned(
            ElectronicContractSignedActivity instance) {
        w0.a.injectPresenter(instance, electronicContractSignedPresenter.get());
        ActivityHelper.injectMUnused(instance, new MUnusedRepository());
        return instance;
    }

    private ElectronicContractTerminationActivity injectElectronicContractTermination(
            ElectronicContractTerminationActivity instance) {
        w0.a.injectPresenter(instance, electronicContractTerminationPresenter.get());
        ActivityHelper.injectMUnused(instance, new MUnusedRepository());
        return instance;
    }

    private StatisticsListActivity injectStatisticsList(StatisticsListActivity instance) {
        w0.a.injectPresenter(instance, statisticsListPresenter.get());
        ActivityHelper.injectMUnused(instance, new MUnusedRepository());
        return instance;
    }

    private SelectInterviewInfoActivity injectSelectInterviewInfo(SelectInterviewInfoActivity instance) {
        // Selecting and adding/editing interview info both use the interview info presenter, so
        // both need the InterviewInfoView to be set on the builder.
        w0.a.injectPresenter(instance, interviewInfoPresenter.get());
        ActivityHelper.injectMUnused(instance, new MUnusedRepository());
        return instance;
    }

    private InterviewInfoAddAndEditActivity injectInterviewInfoAddAndEdit(
            InterviewInfoAddAndEditActivity instance) {
        // Shares the presenter and view requirement with SelectInterviewInfoActivity.
        w0.a.injectPresenter(instance, interviewInfoPresenter.get());
        ActivityHelper.injectMUnused(instance, new MUnusedRepository());
        return instance;
    }

    private HRDynamicListActivity injectHrDynamicList(HRDynamicListActivity instance) {
        w0.a.injectPresenter(instance, hrDynamicListPresenter.get());
        ActivityHelper.injectMUnused(instance, new MUnusedRepository());
        return instance;
    }

    private ApplicantDetailActivity injectApplicantDetail(ApplicantDetailActivity instance) {
        w0.a.injectPresenter(instance, applicantDetailPresenter.get());
        ActivityHelper.injectMUnused(instance, new MUnusedRepository());
        return instance;
    }

    private JoinCompanyApplyListActivity injectJoinCompanyApplyList(JoinCompanyApplyListActivity instance) {
        w0.a.injectPresenter(instance, joinCompanyApplyListPresenter.get());
        ActivityHelper.injectMUnused(instance, new MUnusedRepository());
        return instance;
    }

    private ChooseContractCompanyListActivity injectChooseContractCompanyList(
            ChooseContractCompanyListActivity instance) {
        w0.a.injectPresenter(instance, chooseContractCompanyListPresenter.get());
        ActivityHelper.injectMUnused(instance, new MUnusedRepository());
        return instance;
    }

    /**
     * Holds the pieces until build(). Each view overload overwrites any earlier value of the same
     * type, and none of them checks for null.
     */
    public static final class HrComponentBuilderImpl implements HrActivityComponent.Builder {
        public q0.a appComponent;

        public AttendanceScheduleContract.SetTimeView attendanceScheduleView;

        public ScheduleOverviewContract.ManagerView scheduleOverviewView;

        public ScheduleContract.NewClassView employeeScheduleView;

        public ClassesContract.ClassesView classesManagerView;

        public ClassesDetailContract.ClassesDetailView classesNewView;

        public ClassesDetailLiteContract.ClassesDetailLiteView classesSetTimeView;

        public SearchContract.EmployeeListView searchCommonView;

        public AttendanceRuleContract.AttendanceRuleView attendanceRuleView;

        public AttendanceGroupContract.AttendanceGroupView attendanceGroupAddAndEditView;

        public ScheduleClassesContract.ScheduleClassesEmployeeView classesEmployeeListView;

        public EmployeeSelectContract.EmployeeSelectView selectDepAndEmpView;

        public PersonInChargeContract.PersonInChargeView selectPersonInChargeView;

        public AttendanceGroupListContract.AttendanceGroupListView attendanceGroupManagerView;

        public AttendanceLocationContract.AttendanceLocationView attendanceRelatedView;

        public ElectronicContractContract.ElectronicContractView electronicContractDetailView;

        public ElectronicContractSignContract.ElectronicContractSignView electronicContractSignedView;

        public ElectronicContractRevokeContract.ElectronicContractRevokeView electronicContractTerminationView;

        public StatisticsContract.ChooseCompanyView statisticsListView;

        public InterviewInfoContract.InterviewInfoView interviewInfoView;

        public HRDynamicListContract.SpecialView hrDynamicListView;

        public ApplicantDetailContract.ApplicantDetailView applicantDetailView;

        public JoinCompanyApplyContract.JoinCompanyApplyView joinCompanyApplyListView;

        public ContractCompanyContract.ContractCompanyView chooseContractCompanyListView;

        public HrComponentBuilderImpl() {
        }

        @Override
        public HrComponentBuilderImpl view(AttendanceScheduleContract.SetTimeView viewParam) {
            this.attendanceScheduleView = viewParam;
            return this;
        }

        @Override
        public HrComponentBuilderImpl view(ScheduleOverviewContract.ManagerView viewParam) {
            this.scheduleOverviewView = viewParam;
            return this;
        }

        @Override
        public HrComponentBuilderImpl view(ScheduleContract.NewClassView viewParam) {
            this.employeeScheduleView = viewParam;
            return this;
        }

        @Override
        public HrComponentBuilderImpl view(ClassesContract.ClassesView viewParam) {
            this.classesManagerView = viewParam;
            return this;
        }

        @Override
        public HrComponentBuilderImpl view(ClassesDetailContract.ClassesDetailView viewParam) {
            this.classesNewView = viewParam;
            return this;
        }

        @Override
        public HrComponentBuilderImpl view(ClassesDetailLiteContract.ClassesDetailLiteView viewParam) {
            this.classesSetTimeView = viewParam;
            return this;
        }

        @Override
        public HrComponentBuilderImpl view(SearchContract.EmployeeListView viewParam) {
            this.searchCommonView = viewParam;
            return this;
        }

        @Override
        public HrComponentBuilderImpl view(AttendanceRuleContract.AttendanceRuleView viewParam) {
            this.attendanceRuleView = viewParam;
            return this;
        }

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

        @Override
        public HrComponentBuilderImpl view(ElectronicContractRevokeContract.ElectronicContractRevokeView viewParam) {
            this.electronicContractTerminationView = viewParam;
            return this;
        }

        @Override
        public HrComponentBuilderImpl view(StatisticsContract.ChooseCompanyView viewParam) {
            this.statisticsListView = viewParam;
            return this;
        }

        @Override
        public HrComponentBuilderImpl view(InterviewInfoContract.InterviewInfoView viewParam) {
            this.interviewInfoView = viewParam;
            return this;
        }

        @Override
        public HrComponentBuilderImpl view(HRDynamicListContract.SpecialView viewParam) {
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

        @Override
        public HrComponentBuilderImpl view(ContractCompanyContract.ContractCompanyView viewParam) {
            this.chooseContractCompanyListView = viewParam;
            return this;
        }

        @Override
        public HrComponentBuilderImpl appComponent(q0.a appComponentParam) {
            // Unlike the view setters, this one rejects null immediately, so a missing app
            // component fails at the call site rather than later in build().
            this.appComponent = ql.k_2.checkNotNull(appComponentParam);
            return this;
        }

        @Override
        public HrActivityComponent build() {
            // Only the app component is required at build time. Every view field may still be null
            // here and is passed on unchanged, so a component built for one screen carries nulls
            // for all the others.
            ql.k_2.checkBuilderRequirement(appComponent, q0.a.class);
            // Arguments are positional and must follow the constructor's parameter order exactly.
            // Several views share a supertype-free but similar shape, so a swap between two of the
            // same type would compile and silently wire a screen to the wrong view.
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
    public static class RepositoryManagerProvider implements in.a<t0.j_2> {
        /**
         * The provider only holds the app component and asks it for the repository manager on each
         * get(). It never stores the manager itself.
         */
        public final q0.a appComponent;

        public RepositoryManagerProvider(q0.a appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public t0.j_2 get() {
            // Fails with this message if the app component returns null, so models never receive a
            // null repository manager through this provider.
            return ql.k_2.checkNotNull(
                    appComponent.repositoryManager(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }
}

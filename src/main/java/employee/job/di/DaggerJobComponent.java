/*
 * Wires the job record and part-time job screens for injection. The constructor turns the app
 * component into a repository-manager provider and derives a PartTimeApi provider from it. It
 * wraps each bound view in an InstanceFactory and caches each model and presenter with
 * DoubleCheck, so this component hands out one of each. Builder collects the app component and the
 * views; each inject then places the cached presenter into the activity and attaches a new
 * MUnusedRepository.
 */
package employee.job.di;

import app.di.AppComponent;
import app.factory.job.JobRecordModelFactory;
import app.factory.job.PartTimeJobModelFactory;
import base.ActivityHelper;
import base.MUnusedRepository;
import employ.mvp.JobRecordContract;
import employ.mvp.PartTimeJobContract;
import employee.api.PartTimeApi;
import employee.presenter.factory.JobRecordPresenterFactory;
import employee.presenter.factory.PartTimeJobPresenterFactory;
import hr.di.DaggerHrComponent;

import com.dravivex.ehr.module.employee.mvp.model.job.JobRecordModel;
import com.dravivex.ehr.module.employee.mvp.model.job.PartTimeJobModel;
import com.dravivex.ehr.module.employee.mvp.presenter.job.JobRecordPresenter;
import com.dravivex.ehr.module.employee.mvp.presenter.job.PartTimeJobPresenter;
import com.dravivex.ehr.module.employee.mvp.ui.job.JobRecordActivity;
import com.dravivex.ehr.module.employee.mvp.ui.job.PartTimeJobActivity;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

/**
 * The job screens' component (JobComponent), written out as Dagger would generate it: the job
 * record list and the part-time post form, each presenter built from the activity's view and a
 * model over the app's repository manager (and, for part-time posts, PartTimeApi).
 */
public final class DaggerJobComponent implements JobComponent {
    /**
     * Shared by both models and by the PartTimeApi provider. It is built from the app component
     * through DaggerHrComponent's RepositoryManagerProvider class.
     */
    public Provider<repository.RepositoryManager> repositoryManagerProvider;

    /**
     * Not cached: every get() asks the repository manager for the Retrofit service again. Only the
     * part-time model factory receives it.
     */
    public Provider<PartTimeApi> partTimeApiProvider;

    /**
     * Holds the record view exactly as it was bound. It is null when the component was built for
     * the part-time screen.
     */
    public Provider<JobRecordContract.JobRecordViewContract> jobRecordView;

    public Provider<JobRecordModel> jobRecordModel;

    public Provider<JobRecordPresenter> jobRecordPresenter;

    public Provider<PartTimeJobContract.PartTimeJobViewContract> partTimeJobView;

    public Provider<PartTimeJobModel> partTimeJobModel;

    public Provider<PartTimeJobPresenter> partTimeJobPresenter;

    @SuppressWarnings("unchecked")
    public DaggerJobComponent(AppComponent appComponent, JobRecordContract.JobRecordViewContract recordView,
            PartTimeJobContract.PartTimeJobViewContract partTimeView) {
        this.repositoryManagerProvider = new DaggerHrComponent.RepositoryManagerProvider(appComponent);
        this.partTimeApiProvider = new PartTimeApiProvider(repositoryManagerProvider);
        // createNullable lets one component class serve both screens. The view that the building
        // activity did not set stays null instead of failing the build.
        this.jobRecordView = InstanceFactory.createNullable(recordView);
        // DoubleCheck builds the model on first get() and reuses it for the life of this
        // component, so the presenter factory below always sees the same model.
        this.jobRecordModel = DoubleCheck.provider(JobRecordModelFactory.create(repositoryManagerProvider));
        // The raw Provider cast lets the JobRecordModel provider pass as the factory's model
        // parameter. The unchecked warning this raises is the one the constructor's
        // @SuppressWarnings covers.
        this.jobRecordPresenter = DoubleCheck.provider(
                JobRecordPresenterFactory.create(jobRecordView, (Provider) jobRecordModel));
        this.partTimeJobView = InstanceFactory.createNullable(partTimeView);
        // Cached like the record model. It also receives the PartTimeApi provider, so the service
        // is looked up through the repository manager whenever the model's factory reads that
        // provider.
        this.partTimeJobModel = DoubleCheck.provider(
                PartTimeJobModelFactory.create(repositoryManagerProvider, partTimeApiProvider));
        // Same raw cast and DoubleCheck caching as the record presenter, for the part-time pair.
        this.partTimeJobPresenter = DoubleCheck.provider(
                PartTimeJobPresenterFactory.create(partTimeJobView, (Provider) partTimeJobModel));
    }

    /**
     * Used by JobComponent.builder() in that interface's companion object.
     */
    public static JobComponent.Builder builder() {
        return new Builder();
    }

    @Override
    public void inject(JobRecordActivity activity) {
        // The presenter comes from a DoubleCheck provider, so repeated injects through one
        // component give the same presenter. A separate presenter needs a separately built
        // component.
        mvp.PresenterInjector.injectPresenter(activity, jobRecordPresenter.get());
        // Each inject attaches its own new MUnusedRepository, unlike the presenter, which is
        // cached.
        ActivityHelper.injectMUnused(activity, new MUnusedRepository());
    }

    @Override
    public void inject(PartTimeJobActivity activity) {
        // The part-time presenter is built here on first use. If the component was built without a
        // part-time view, its view provider yields null.
        mvp.PresenterInjector.injectPresenter(activity, partTimeJobPresenter.get());
        ActivityHelper.injectMUnused(activity, new MUnusedRepository());
    }

    /** Only the app component is required; an activity sets its own view and leaves the other null. */
    public static final class Builder implements JobComponent.Builder {
        /**
         * Required. build() rejects a component whose appComponent was never set.
         */
        public AppComponent appComponent;

        /**
         * Optional. It stays null when the part-time screen builds the component.
         */
        public JobRecordContract.JobRecordViewContract recordView;

        public PartTimeJobContract.PartTimeJobViewContract partTimeView;

        @Override
        public Builder view(JobRecordContract.JobRecordViewContract view) {
            this.recordView = view;
            return this;
        }

        @Override
        public Builder view(PartTimeJobContract.PartTimeJobViewContract view) {
            this.partTimeView = view;
            return this;
        }

        @Override
        public Builder appComponent(AppComponent appComponent) {
            // A null argument is refused here at once. build() separately catches the case where
            // this setter was never called.
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        @Override
        public JobComponent build() {
            // Throws when appComponent is missing. The two views need no check because either may
            // be null.
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new DaggerJobComponent(appComponent, recordView, partTimeView);
        }
    }

    /** PartTimeApi from the app's repository manager, asked on each get(). */
    public static final class PartTimeApiProvider implements Provider<PartTimeApi> {
        /**
         * Read on each get(), so the repository manager is resolved only when the API is actually
         * requested.
         */
        public final Provider<repository.RepositoryManager> repositoryManager;

        public PartTimeApiProvider(Provider<repository.RepositoryManager> repositoryManager) {
            this.repositoryManager = repositoryManager;
        }

        @Override
        public PartTimeApi get() {
            // obtainRetrofitService is called every time; whether it returns a cached service is
            // up to RepositoryManager.
            return repositoryManager.get().obtainRetrofitService(PartTimeApi.class);
        }
    }
}

/*
 * Builds JobRecordPresenter instances for dependency injection. get takes a view and a model from
 * the two providers and passes them to a new presenter. create wraps the providers in a factory,
 * and newInstance builds a presenter from instances the caller already holds.
 */
package employee.presenter.factory;

import com.dravivex.ehr.module.employee.mvp.presenter.job.JobRecordPresenter;

import employ.mvp.JobRecordContract;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * JobRecordPresenter的工厂类
 */
public final class JobRecordPresenterFactory implements Factory<JobRecordPresenter> {

    /**
     * Both providers are asked again on each get call, so every presenter receives whatever view
     * and model the providers return at that moment.
     */
    public final Provider<JobRecordContract.JobRecordViewContract> viewProvider;
    public final Provider<JobRecordContract.JobRecordModelContract> modelProvider;

    public JobRecordPresenterFactory(Provider<JobRecordContract.JobRecordViewContract> viewProvider,
                                     Provider<JobRecordContract.JobRecordModelContract> modelProvider) {

        this.viewProvider = viewProvider;
        this.modelProvider = modelProvider;
    }

    public static JobRecordPresenterFactory create(Provider<JobRecordContract.JobRecordViewContract> viewProvider,
                                                   Provider<JobRecordContract.JobRecordModelContract> modelProvider) {
        return new JobRecordPresenterFactory(viewProvider, modelProvider);
    }

    public static JobRecordPresenter newInstance(JobRecordContract.JobRecordViewContract view, JobRecordContract.JobRecordModelContract model) {
        return new JobRecordPresenter(view, model);
    }

    @Override
    public JobRecordPresenter get() {
        return new JobRecordPresenter(viewProvider.get(), modelProvider.get());
    }
}

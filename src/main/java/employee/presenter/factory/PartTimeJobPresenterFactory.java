/*
 * Supplies PartTimeJobPresenter objects to the injection graph. The instance method get resolves a
 * view and a model through the stored providers and constructs a fresh presenter each time. The
 * static create and newInstance methods build the factory, or a presenter, directly from their
 * arguments.
 */
package employee.presenter.factory;

import com.dravivex.ehr.module.employee.mvp.presenter.job.PartTimeJobPresenter;

import employ.mvp.PartTimeJobContract;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * PartTimeJobPresenter的工厂类
 *
 */
public final class PartTimeJobPresenterFactory implements Factory<PartTimeJobPresenter> {

    public final Provider<PartTimeJobContract.PartTimeJobViewContract> viewProvider;
    public final Provider<PartTimeJobContract.PartTimeJobModelContract> modelProvider;

    public PartTimeJobPresenterFactory(Provider<PartTimeJobContract.PartTimeJobViewContract> viewProvider, Provider<PartTimeJobContract.PartTimeJobModelContract> modelProvider) {

        this.viewProvider = viewProvider;
        this.modelProvider = modelProvider;
    }

    public static PartTimeJobPresenterFactory create(Provider<PartTimeJobContract.PartTimeJobViewContract> viewProvider, Provider<PartTimeJobContract.PartTimeJobModelContract> modelProvider) {
        return new PartTimeJobPresenterFactory(viewProvider, modelProvider);
    }

    public static PartTimeJobPresenter newInstance(PartTimeJobContract.PartTimeJobViewContract view, PartTimeJobContract.PartTimeJobModelContract model) {
        return new PartTimeJobPresenter(view, model);
    }

    @Override
    public PartTimeJobPresenter get() {
        // No presenter is cached, so two get calls yield two separate presenters, each built from
        // a fresh provider lookup.
        return new PartTimeJobPresenter(viewProvider.get(), modelProvider.get());
    }
}

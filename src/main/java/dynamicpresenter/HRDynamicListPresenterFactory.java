/*
 * Creates HRDynamicListPresenter for injection. get() draws the view and the model from their
 * providers and passes them to newInstance, which calls the presenter's constructor. The factory
 * holds no presenter, so sharing one presenter per screen has to come from wrapping this factory,
 * as DaggerJobComponent does with DoubleCheck for its own presenters.
 */
package dynamicpresenter;

import com.dravivex.ehr.module.hr.mvp.presenter.dynamic.HRDynamicListPresenter;
import dynamic.HRDynamicListContract;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory for HRDynamicListPresenter: a new presenter on every get(), from the screen's view and its model.
 */
public final class HRDynamicListPresenterFactory implements Factory<HRDynamicListPresenter> {
    public final Provider<HRDynamicListContract.HRDynamicListView> viewProvider;
    public final Provider<HRDynamicListContract.Model> modelProvider;

    public HRDynamicListPresenterFactory(Provider<HRDynamicListContract.HRDynamicListView> viewProvider, Provider<HRDynamicListContract.Model> modelProvider) {
        this.viewProvider = viewProvider;
        this.modelProvider = modelProvider;
    }

    @Override
    public HRDynamicListPresenter get() {
        // The view provider is read before the model provider, on every call. A scoped model
        // provider therefore gives the same model to each new presenter.
        return newInstance(viewProvider.get(), modelProvider.get());
    }

    public static HRDynamicListPresenterFactory create(Provider<HRDynamicListContract.HRDynamicListView> viewProvider, Provider<HRDynamicListContract.Model> modelProvider) {
        return new HRDynamicListPresenterFactory(viewProvider, modelProvider);
    }

    /**
     * Can be called with view and model instances directly, without going through providers.
     */
    public static HRDynamicListPresenter newInstance(HRDynamicListContract.HRDynamicListView view, HRDynamicListContract.Model model) {
        return new HRDynamicListPresenter(view, model);
    }
}

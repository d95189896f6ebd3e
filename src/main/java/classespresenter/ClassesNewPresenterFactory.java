/*
 * Builds ClassesNewPresenter from a ClassesDetailView and a ClassesDetailModel taken from
 * ClassesDetailContract. Each get() resolves the view and then the model provider, and hands both
 * to newInstance.
 */
package classespresenter;

import app.classes.contract.ClassesDetailContract;
import com.dravivex.ehr.module.hr.mvp.presenter.classes.ClassesNewPresenter;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory for ClassesNewPresenter: a new presenter on every get(), from the screen's view and its model.
 */
public final class ClassesNewPresenterFactory implements Factory<ClassesNewPresenter> {
    /**
     * The scope of these providers, not this class, decides whether the same view or model comes
     * back twice.
     */
    public final Provider<ClassesDetailContract.ClassesDetailView> viewProvider;
    public final Provider<ClassesDetailContract.ClassesDetailModel> modelProvider;

    public ClassesNewPresenterFactory(Provider<ClassesDetailContract.ClassesDetailView> viewProvider, Provider<ClassesDetailContract.ClassesDetailModel> modelProvider) {
        this.viewProvider = viewProvider;
        this.modelProvider = modelProvider;
    }

    @Override
    public ClassesNewPresenter get() {
        // No caching: two get() calls build two presenters.
        return newInstance(viewProvider.get(), modelProvider.get());
    }

    public static ClassesNewPresenterFactory create(Provider<ClassesDetailContract.ClassesDetailView> viewProvider, Provider<ClassesDetailContract.ClassesDetailModel> modelProvider) {
        return new ClassesNewPresenterFactory(viewProvider, modelProvider);
    }

    /**
     * Usable without providers when the view and model already exist.
     */
    public static ClassesNewPresenter newInstance(ClassesDetailContract.ClassesDetailView view, ClassesDetailContract.ClassesDetailModel model) {
        return new ClassesNewPresenter(view, model);
    }
}

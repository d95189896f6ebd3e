/*
 * Builds ClassesManagerPresenter from a ClassesView and a ClassesModel. create wraps two providers
 * in a factory, get() draws one value from each provider per call, and newInstance does the
 * construction.
 */
package classespresenter;

import app.classes.contract.ClassesContract;
import com.dravivex.ehr.module.hr.mvp.presenter.classes.ClassesManagerPresenter;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory for ClassesManagerPresenter: a new presenter on every get(), from the screen's view and its model.
 */
public final class ClassesManagerPresenterFactory implements Factory<ClassesManagerPresenter> {
    /**
     * Stored as providers and resolved only inside get(), never at construction.
     */
    public final Provider<ClassesContract.ClassesView> viewProvider;
    public final Provider<ClassesContract.ClassesModel> modelProvider;

    public ClassesManagerPresenterFactory(Provider<ClassesContract.ClassesView> viewProvider, Provider<ClassesContract.ClassesModel> modelProvider) {
        this.viewProvider = viewProvider;
        this.modelProvider = modelProvider;
    }

    @Override
    public ClassesManagerPresenter get() {
        // Each call draws fresh values from both providers, in view-then-model order.
        return newInstance(viewProvider.get(), modelProvider.get());
    }

    public static ClassesManagerPresenterFactory create(Provider<ClassesContract.ClassesView> viewProvider, Provider<ClassesContract.ClassesModel> modelProvider) {
        return new ClassesManagerPresenterFactory(viewProvider, modelProvider);
    }

    /**
     * Constructs directly from the given pair, with no provider involved.
     */
    public static ClassesManagerPresenter newInstance(ClassesContract.ClassesView view, ClassesContract.ClassesModel model) {
        return new ClassesManagerPresenter(view, model);
    }
}

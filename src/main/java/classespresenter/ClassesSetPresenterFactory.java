/*
 * Builds ClassesSetPresenter from the ClassesDetailLiteView and ClassesDetailLiteModel of
 * ClassesDetailLiteContract. get() pulls one value from each provider and passes them to
 * newInstance; create is the static constructor for the factory itself.
 */
package classespresenter;

import app.classes.contract.ClassesDetailLiteContract;
import com.dravivex.ehr.module.hr.mvp.presenter.classes.ClassesSetPresenter;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory for ClassesSetPresenter: a new presenter on every get(), from the screen's view and its model.
 */
public final class ClassesSetPresenterFactory implements Factory<ClassesSetPresenter> {
    /**
     * Kept as providers, so nothing is resolved until get() runs.
     */
    public final Provider<ClassesDetailLiteContract.ClassesDetailLiteView> viewProvider;
    public final Provider<ClassesDetailLiteContract.ClassesDetailLiteModel> modelProvider;

    public ClassesSetPresenterFactory(Provider<ClassesDetailLiteContract.ClassesDetailLiteView> viewProvider, Provider<ClassesDetailLiteContract.ClassesDetailLiteModel> modelProvider) {
        this.viewProvider = viewProvider;
        this.modelProvider = modelProvider;
    }

    @Override
    public ClassesSetPresenter get() {
        // Resolves view and then model on every call, and returns a new presenter each time.
        return newInstance(viewProvider.get(), modelProvider.get());
    }

    public static ClassesSetPresenterFactory create(Provider<ClassesDetailLiteContract.ClassesDetailLiteView> viewProvider, Provider<ClassesDetailLiteContract.ClassesDetailLiteModel> modelProvider) {
        return new ClassesSetPresenterFactory(viewProvider, modelProvider);
    }

    /**
     * Calls the presenter's constructor with the pair as given, outside any provider.
     */
    public static ClassesSetPresenter newInstance(ClassesDetailLiteContract.ClassesDetailLiteView view, ClassesDetailLiteContract.ClassesDetailLiteModel model) {
        return new ClassesSetPresenter(view, model);
    }
}

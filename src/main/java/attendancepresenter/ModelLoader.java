package attendancepresenter;

import attendance.contract.PersonInChargeContract;
import com.dravivex.ehr.module.hr.mvp.presenter.attendance.SelectPersonInChargePresenter;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory for SelectPersonInChargePresenter: a new presenter on every get(), from the screen's view and its model.
 */
public final class ModelLoader implements Factory<SelectPersonInChargePresenter> {
    public final Provider<PersonInChargeContract.PersonInChargeView> viewProvider;
    public final Provider<PersonInChargeContract.PersonInChargeModel> modelProvider;

    public ModelLoader(Provider<PersonInChargeContract.PersonInChargeView> viewProvider, Provider<PersonInChargeContract.PersonInChargeModel> modelProvider) {
        this.viewProvider = viewProvider;
        this.modelProvider = modelProvider;
    }

    @Override
    public SelectPersonInChargePresenter get() {
        return newInstance(viewProvider.get(), modelProvider.get());
    }

    public static ModelLoader create(Provider<PersonInChargeContract.PersonInChargeView> viewProvider, Provider<PersonInChargeContract.PersonInChargeModel> modelProvider) {
        return new ModelLoader(viewProvider, modelProvider);
    }

    public static SelectPersonInChargePresenter newInstance(PersonInChargeContract.PersonInChargeView view, PersonInChargeContract.PersonInChargeModel model) {
        return new SelectPersonInChargePresenter(view, model);
    }
}

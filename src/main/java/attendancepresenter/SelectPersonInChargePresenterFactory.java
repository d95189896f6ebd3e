/*
 * Builds SelectPersonInChargePresenter for Dagger from the person-in-charge contract's view and
 * model providers. Both are stored at creation and resolved on every get(), view before model.
 * newInstance then passes them to the presenter constructor.
 */
package attendancepresenter;

import attendance.contract.PersonInChargeContract;
import com.dravivex.ehr.module.hr.mvp.presenter.attendance.SelectPersonInChargePresenter;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory for SelectPersonInChargePresenter: a new presenter on every get(), from the screen's view and its model.
 */
public final class SelectPersonInChargePresenterFactory implements Factory<SelectPersonInChargePresenter> {
    /**
     * Typed with the contract's PersonInChargeView; queried again for each presenter built.
     */
    public final Provider<PersonInChargeContract.PersonInChargeView> viewProvider;
    /**
     * Queried after the view on every get(); its binding decides whether presenters share a model.
     */
    public final Provider<PersonInChargeContract.PersonInChargeModel> modelProvider;

    public SelectPersonInChargePresenterFactory(Provider<PersonInChargeContract.PersonInChargeView> viewProvider, Provider<PersonInChargeContract.PersonInChargeModel> modelProvider) {
        this.viewProvider = viewProvider;
        this.modelProvider = modelProvider;
    }

    @Override
    public SelectPersonInChargePresenter get() {
        return newInstance(viewProvider.get(), modelProvider.get());
    }

    /**
     * Wraps the two providers without resolving either.
     */
    public static SelectPersonInChargePresenterFactory create(Provider<PersonInChargeContract.PersonInChargeView> viewProvider, Provider<PersonInChargeContract.PersonInChargeModel> modelProvider) {
        return new SelectPersonInChargePresenterFactory(viewProvider, modelProvider);
    }

    /**
     * Builds the presenter from a view and model the caller already has, with no providers
     * involved.
     */
    public static SelectPersonInChargePresenter newInstance(PersonInChargeContract.PersonInChargeView view, PersonInChargeContract.PersonInChargeModel model) {
        return new SelectPersonInChargePresenter(view, model);
    }
}

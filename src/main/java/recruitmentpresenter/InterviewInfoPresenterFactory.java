/*
 * Wires InterviewInfoPresenter into Dagger from a view provider and a model provider typed by
 * InterviewInfoContract. create() stores the providers, and get() resolves both at call time and
 * forwards them to newInstance. newInstance is the single place the presenter is constructed, so
 * it can also be called directly with a view and model that already exist.
 */
package recruitmentpresenter;

import com.dravivex.ehr.module.hr.mvp.presenter.recruitment.InterviewInfoPresenter;
import interview.InterviewInfoContract;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory for InterviewInfoPresenter: a new presenter on every get(), from the screen's view and its model.
 */
public final class InterviewInfoPresenterFactory implements Factory<InterviewInfoPresenter> {
    public final Provider<InterviewInfoContract.InterviewInfoView> viewProvider;
    /**
     * The model is typed by the contract's InterviewInfoModel2 interface, not by a concrete class.
     */
    public final Provider<InterviewInfoContract.InterviewInfoModel2> modelProvider;

    public InterviewInfoPresenterFactory(Provider<InterviewInfoContract.InterviewInfoView> viewProvider, Provider<InterviewInfoContract.InterviewInfoModel2> modelProvider) {
        this.viewProvider = viewProvider;
        this.modelProvider = modelProvider;
    }

    @Override
    public InterviewInfoPresenter get() {
        return newInstance(viewProvider.get(), modelProvider.get());
    }

    public static InterviewInfoPresenterFactory create(Provider<InterviewInfoContract.InterviewInfoView> viewProvider, Provider<InterviewInfoContract.InterviewInfoModel2> modelProvider) {
        return new InterviewInfoPresenterFactory(viewProvider, modelProvider);
    }

    public static InterviewInfoPresenter newInstance(InterviewInfoContract.InterviewInfoView view, InterviewInfoContract.InterviewInfoModel2 model) {
        return new InterviewInfoPresenter(view, model);
    }
}

/*
 * Builds AttendanceRulePresenter for Dagger from two stored providers, one for the rule contract's
 * view and one for its AttendanceRuleModel2 model. On each get() the view provider is queried,
 * then the model provider, and both values go to newInstance.
 */
package attendancepresenter;

import attendance.contract.AttendanceRuleContract;
import com.dravivex.ehr.module.hr.mvp.presenter.attendance.AttendanceRulePresenter;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory for AttendanceRulePresenter: a new presenter on every get(), from the screen's view and its model.
 */
public final class AttendanceRulePresenterFactory implements Factory<AttendanceRulePresenter> {
    /**
     * Resolved anew on every get(), not held from an earlier call.
     */
    public final Provider<AttendanceRuleContract.AttendanceRuleView> viewProvider;
    /**
     * Typed as AttendanceRuleModel2, the model type the presenter constructor declares.
     */
    public final Provider<AttendanceRuleContract.AttendanceRuleModel2> modelProvider;

    public AttendanceRulePresenterFactory(Provider<AttendanceRuleContract.AttendanceRuleView> viewProvider, Provider<AttendanceRuleContract.AttendanceRuleModel2> modelProvider) {
        this.viewProvider = viewProvider;
        this.modelProvider = modelProvider;
    }

    @Override
    public AttendanceRulePresenter get() {
        return newInstance(viewProvider.get(), modelProvider.get());
    }

    /**
     * Stores the providers only; nothing is resolved until get().
     */
    public static AttendanceRulePresenterFactory create(Provider<AttendanceRuleContract.AttendanceRuleView> viewProvider, Provider<AttendanceRuleContract.AttendanceRuleModel2> modelProvider) {
        return new AttendanceRulePresenterFactory(viewProvider, modelProvider);
    }

    /**
     * Skips the providers and passes view and model straight to the constructor.
     */
    public static AttendanceRulePresenter newInstance(AttendanceRuleContract.AttendanceRuleView view, AttendanceRuleContract.AttendanceRuleModel2 model) {
        return new AttendanceRulePresenter(view, model);
    }
}

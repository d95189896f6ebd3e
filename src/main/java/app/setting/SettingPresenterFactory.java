/*
 * Dagger factory that builds a SettingPresenter from a push-logout view and model. get() draws one
 * object from each provider on every call and passes them to newInstance, so each call yields a
 * new presenter. create and newInstance let generated code build the factory or the presenter
 * without going through get().
 */
package app.setting;

import app.account.PushLogoutContract.PushLogoutModel;
import app.account.PushLogoutContract.PushLogoutView;

import com.dravivex.ehr.module.mpublic.mvp.presenter.setting.SettingPresenter;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class SettingPresenterFactory implements Factory<SettingPresenter> {
    public final Provider<PushLogoutView> viewProvider;

    public final Provider<PushLogoutModel> modelProvider;

    public SettingPresenterFactory(Provider<PushLogoutView> viewProvider,
                                   Provider<PushLogoutModel> modelProvider) {
        this.viewProvider = viewProvider;
        this.modelProvider = modelProvider;
    }

    public static SettingPresenterFactory create(Provider<PushLogoutView> viewProvider,
                                                 Provider<PushLogoutModel> modelProvider) {
        return new SettingPresenterFactory(viewProvider, modelProvider);
    }

    /**
     * The argument order must match the SettingPresenter constructor: the view comes first and the
     * model second.
     */
    public static SettingPresenter newInstance(PushLogoutView view, PushLogoutModel model) {
        return new SettingPresenter(view, model);
    }

    @Override
    public SettingPresenter get() {
        // Java evaluates arguments left to right, so the view provider is always queried before
        // the model provider.
        return newInstance(viewProvider.get(), modelProvider.get());
    }
}

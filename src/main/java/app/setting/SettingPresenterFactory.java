package app.setting;

import app.account.PushLogoutContract.PushLogoutModel;
import app.account.PushLogoutContract.PushLogoutView;

import com.dravivex.ehr.module.mpublic.mvp.presenter.setting.SettingPresenter;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * Builds a SettingPresenter from two providers. A new presenter is made on every get() call, so
 * this factory does not cache it.
 */
public final class SettingPresenterFactory implements Factory<SettingPresenter> {
    public final Provider<PushLogoutView> settingModelProvider;

    public final Provider<PushLogoutModel> settingRepositoryProvider;

    public SettingPresenterFactory(Provider<PushLogoutView> settingModelProvider,
                                   Provider<PushLogoutModel> settingRepositoryProvider) {
        this.settingModelProvider = settingModelProvider;
        this.settingRepositoryProvider = settingRepositoryProvider;
    }

    public static SettingPresenterFactory create(Provider<PushLogoutView> settingModelProvider,
                                                 Provider<PushLogoutModel> settingRepositoryProvider) {
        return new SettingPresenterFactory(settingModelProvider, settingRepositoryProvider);
    }

    /**
     * The argument order must match the SettingPresenter constructor: the view comes first and the
     * model second, whatever the parameter names say.
     */
    public static SettingPresenter newInstance(PushLogoutView settingModel, PushLogoutModel settingRepository) {
        return new SettingPresenter(settingModel, settingRepository);
    }

    @Override
    public SettingPresenter get() {
        return newInstance(settingModelProvider.get(), settingRepositoryProvider.get());
    }
}

/*
 * Dagger activity component that builds presenters for seven activities and injects them. The
 * builder collects one required AppComponent and five optional views, and build passes them to the
 * constructor. The constructor runs initialize once to create every provider. Each screen gets a
 * chain of view provider, model provider and presenter provider. All models draw on one shared
 * RepositoryManagerProvider and one AccountApi provider. Models and presenters are wrapped in
 * DoubleCheck, so each is built at most once per component instance. Each inject call then hands
 * an activity its cached presenter and a freshly created MUnusedRepository.
 */
package app.di.component;

import com.dravivex.ehr.module.mpublic.mvp.model.login.ChangePasswordModel;
import com.dravivex.ehr.module.mpublic.mvp.model.login.LoginAndRegisterModel;
import com.dravivex.ehr.module.mpublic.mvp.model.login.PerfectInformationModel;
import com.dravivex.ehr.module.mpublic.mvp.model.mobile.SelectCountryCodeModel;
import com.dravivex.ehr.module.mpublic.mvp.model.setting.SettingModel;
import com.dravivex.ehr.module.mpublic.mvp.presenter.login.ChangePasswordPresenter;
import com.dravivex.ehr.module.mpublic.mvp.presenter.login.LoginAndRegisterPresenter;
import com.dravivex.ehr.module.mpublic.mvp.presenter.login.PerfectInformationPresenter;
import com.dravivex.ehr.module.mpublic.mvp.presenter.mobile.SelectCountryCodePresenter;
import com.dravivex.ehr.module.mpublic.mvp.presenter.setting.SettingPresenter;
import com.dravivex.ehr.module.mpublic.mvp.ui.login.ChangePasswordActivity;
import com.dravivex.ehr.module.mpublic.mvp.ui.login.LoginInputPhoneActivity;
import com.dravivex.ehr.module.mpublic.mvp.ui.login.LoginPasswordActivity;
import com.dravivex.ehr.module.mpublic.mvp.ui.login.LoginSmsActivity;
import com.dravivex.ehr.module.mpublic.mvp.ui.login.PerfectInformationActivity;
import com.dravivex.ehr.module.mpublic.mvp.ui.mobile.SelectCountryCodeActivity;
import com.dravivex.ehr.module.mpublic.mvp.ui.setting.SettingActivity;

import account.ChangePasswordContract;
import account.AccountLoginContract;
import account.CompanyPerfectContract;
import account.api.AccountApi;
import app.account.PushLogoutContract;
import app.country.SelectCountryCodePresenterFactory;
import app.di.AppComponent;
import app.di2.SettingModelFactory;
import mvp.PresenterInjector;
import app.setting.SettingPresenterFactory;
import base.ActivityHelper;
import base.MUnusedRepository;
import country.code.factory.SelectCountryCodeModelFactory;
import contract.SelectCountryCodeContract;
import mpublic.di.AccountApiFactory;
import mpublic.login.di.ChangePasswordPresenterFactory;
import mpublic.login.di.LoginAndRegisterPresenterFactory;
import mpublic.login.di.PerfectInformationPresenterFactory;
import mpublic.login.model.ChangePasswordModelFactory;
import mpublic.login.model.LoginAndRegisterModelFactory;
import mpublic.login.model.PerfectInformationModelFactory;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import repository.RepositoryManager;

public final class ComponentFactory implements ActivityComponent {
  /**
   * Wraps the view given to the builder; because createNullable is used, it can hold null when
   * that view was never set.
   */
  public javax.inject.Provider<ChangePasswordContract.ChangePasswordView> changePasswordViewProvider;

  /**
   * Asks the AppComponent for its RepositoryManager on every get. The same provider object is
   * shared by the AccountApi provider and by all five model factories.
   */
  public javax.inject.Provider<RepositoryManager> repositoryManagerProvider;

  /**
   * Not wrapped in DoubleCheck here, so whether repeated gets return one AccountApi depends on the
   * provider that AccountApiFactory.create returns.
   */
  public javax.inject.Provider<AccountApi> apiServiceProvider;

  /**
   * Scoped by DoubleCheck: the first get builds the model, and every later get returns that same
   * instance.
   */
  public javax.inject.Provider<ChangePasswordModel> changePasswordModelProvider;

  /**
   * The first get also reads the view provider, so a view left unset in the builder reaches the
   * presenter as null.
   */
  public javax.inject.Provider<ChangePasswordPresenter> changePasswordPresenterProvider;

  public javax.inject.Provider<AccountLoginContract.AccountLoginView> loginViewProvider;

  public javax.inject.Provider<LoginAndRegisterModel> loginModelProvider;

  /**
   * One presenter instance serves LoginInputPhoneActivity, LoginSmsActivity and
   * LoginPasswordActivity, all bound to the single login view given to the builder.
   */
  public javax.inject.Provider<LoginAndRegisterPresenter> loginPresenterProvider;

  public javax.inject.Provider<CompanyPerfectContract.CompanyPerfectView> perfectInformationViewProvider;

  public javax.inject.Provider<PerfectInformationModel> perfectInformationModelProvider;

  public javax.inject.Provider<PerfectInformationPresenter> perfectInformationPresenterProvider;

  /**
   * Holds the PushLogoutView that was passed in as settingView; it feeds the setting presenter.
   */
  public javax.inject.Provider<PushLogoutContract.PushLogoutView> settingViewProvider;

  public javax.inject.Provider<SettingModel> settingModelProvider;

  public javax.inject.Provider<SettingPresenter> settingPresenterProvider;

  public javax.inject.Provider<SelectCountryCodeContract.SelectCountryCodeView> countryCodeViewProvider;

  public javax.inject.Provider<SelectCountryCodeModel> countryCodeModelProvider;

  public javax.inject.Provider<SelectCountryCodePresenter> countryCodePresenterProvider;

  /**
   * All wiring happens in initialize, so every provider field is set before the instance is
   * returned.
   */
  public ComponentFactory(AppComponent appComponent,
      ChangePasswordContract.ChangePasswordView changePasswordView,
      AccountLoginContract.AccountLoginView loginView,
      CompanyPerfectContract.CompanyPerfectView perfectInformationView,
      PushLogoutContract.PushLogoutView settingView,
      SelectCountryCodeContract.SelectCountryCodeView countryCodeView) {

    initialize(appComponent, changePasswordView, loginView, perfectInformationView, settingView, countryCodeView);

  }

  /**
   * Returns a fresh builder with no AppComponent and no views set; nothing is shared between
   * builders.
   */
  public static ActivityComponentBuilder builder() {
    return new MpublicComponentBuilder();
  }

  /**
   * Collects the constructor inputs. Only appComponent is checked; the five view setters accept
   * null, so any screen's view can be left out.
   */
  public static final class MpublicComponentBuilder implements ActivityComponentBuilder {
    public AppComponent appComponent;

    public ChangePasswordContract.ChangePasswordView changePasswordView;

    public AccountLoginContract.AccountLoginView loginView;

    public CompanyPerfectContract.CompanyPerfectView perfectInformationView;

    public PushLogoutContract.PushLogoutView settingView;

    public SelectCountryCodeContract.SelectCountryCodeView countryCodeView;

    public MpublicComponentBuilder() {
    }

    /**
     * Rejects null at once with NullPointerException; build separately checks that this setter was
     * called at all.
     */
    @Override
    public MpublicComponentBuilder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * The view overloads differ only by parameter type, so the argument's static type decides
     * which field is set. Calling one twice keeps the last value.
     */
    @Override
    public MpublicComponentBuilder view(
        ChangePasswordContract.ChangePasswordView changePasswordView) {
      this.changePasswordView = changePasswordView;
      return this;
    }

    @Override
    public MpublicComponentBuilder view(AccountLoginContract.AccountLoginView loginView) {
      this.loginView = loginView;
      return this;
    }

    @Override
    public MpublicComponentBuilder view(
        CompanyPerfectContract.CompanyPerfectView perfectInformationView) {
      this.perfectInformationView = perfectInformationView;
      return this;
    }

    /**
     * The PushLogoutView is stored as settingView and later bound to the setting presenter chain.
     */
    @Override
    public MpublicComponentBuilder view(PushLogoutContract.PushLogoutView settingView) {
      this.settingView = settingView;
      return this;
    }

    @Override
    public MpublicComponentBuilder view(
        SelectCountryCodeContract.SelectCountryCodeView countryCodeView) {
      this.countryCodeView = countryCodeView;
      return this;
    }

    /**
     * Throws IllegalStateException when appComponent was never supplied; any view left unset
     * passes through as null.
     */
    @Override
    public ActivityComponent build() {
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new ComponentFactory(appComponent, changePasswordView, loginView, perfectInformationView, settingView, countryCodeView);
    }
  }

  /**
   * Order matters: each create call stores the provider objects it is handed. So the view,
   * repository and API providers must be assigned before the model and presenter factories that
   * take them; a field still null at that point would be captured as null.
   */
  private void initialize(final AppComponent appComponent,
      final ChangePasswordContract.ChangePasswordView changePasswordView,
      final AccountLoginContract.AccountLoginView loginView,
      final CompanyPerfectContract.CompanyPerfectView perfectInformationView,
      final PushLogoutContract.PushLogoutView settingView,
      final SelectCountryCodeContract.SelectCountryCodeView countryCodeView) {
    // createNullable accepts a null view, whereas InstanceFactory.create would reject one.
    this.changePasswordViewProvider = InstanceFactory.createNullable(changePasswordView);
    // Nothing is fetched yet; the AppComponent is queried only when a model is first built.
    this.repositoryManagerProvider = new RepositoryManagerProvider(appComponent);
    this.apiServiceProvider = AccountApiFactory.create(repositoryManagerProvider);
    // The model is created lazily on the first presenter get, together with the repository manager
    // and the API it needs.
    this.changePasswordModelProvider = dagger.internal.DoubleCheck.provider(ChangePasswordModelFactory.create(repositoryManagerProvider, apiServiceProvider));
    // The raw (javax.inject.Provider) cast bridges the concrete model type to the factory's parameter type. It is
    // unchecked, so a mismatch would only fail at runtime.
    this.changePasswordPresenterProvider = dagger.internal.DoubleCheck.provider(ChangePasswordPresenterFactory.create(changePasswordViewProvider, (javax.inject.Provider) changePasswordModelProvider));
    // The same three-step pattern repeats for each remaining screen: the view, then a scoped model
    // built from the repository and API, then a scoped presenter built from view and model.
    this.loginViewProvider = InstanceFactory.createNullable(loginView);
    this.loginModelProvider = dagger.internal.DoubleCheck.provider(LoginAndRegisterModelFactory.create(repositoryManagerProvider, apiServiceProvider));
    this.loginPresenterProvider = dagger.internal.DoubleCheck.provider(LoginAndRegisterPresenterFactory.create(loginViewProvider, (javax.inject.Provider) loginModelProvider));
    this.perfectInformationViewProvider = InstanceFactory.createNullable(perfectInformationView);
    this.perfectInformationModelProvider = dagger.internal.DoubleCheck.provider(PerfectInformationModelFactory.create(repositoryManagerProvider, apiServiceProvider));
    this.perfectInformationPresenterProvider = dagger.internal.DoubleCheck.provider(PerfectInformationPresenterFactory.create(perfectInformationViewProvider, (javax.inject.Provider) perfectInformationModelProvider));
    this.settingViewProvider = InstanceFactory.createNullable(settingView);
    this.settingModelProvider = dagger.internal.DoubleCheck.provider(SettingModelFactory.create(repositoryManagerProvider, apiServiceProvider));
    this.settingPresenterProvider = dagger.internal.DoubleCheck.provider(SettingPresenterFactory.create(settingViewProvider, (javax.inject.Provider) settingModelProvider));
    this.countryCodeViewProvider = InstanceFactory.createNullable(countryCodeView);
    this.countryCodeModelProvider = dagger.internal.DoubleCheck.provider(SelectCountryCodeModelFactory.create(repositoryManagerProvider, apiServiceProvider));
    this.countryCodePresenterProvider = dagger.internal.DoubleCheck.provider(SelectCountryCodePresenterFactory.create(countryCodeViewProvider, (javax.inject.Provider) countryCodeModelProvider));
  }

  /**
   * Each public inject overload delegates to a private method that sets the presenter and the
   * MUnused dependency; the instance those methods return is ignored.
   */
  @Override
  public void inject(ChangePasswordActivity changePasswordActivity) {
    injectChangePasswordActivity(changePasswordActivity);
  }

  @Override
  public void inject(LoginInputPhoneActivity activity) {
    injectLoginInputPhoneActivity(activity);
  }

  @Override
  public void inject(LoginSmsActivity activity) {
    injectLoginSmsActivity(activity);
  }

  @Override
  public void inject(LoginPasswordActivity activity) {
    injectLoginPasswordActivity(activity);
  }

  @Override
  public void inject(PerfectInformationActivity activity) {
    injectPerfectInformationActivity(activity);
  }

  @Override
  public void inject(SettingActivity activity) {
    injectSettingActivity(activity);
  }

  @Override
  public void inject(SelectCountryCodeActivity activity) {
    injectSelectCountryCodeActivity(activity);
  }

  private ChangePasswordActivity injectChangePasswordActivity(
      ChangePasswordActivity instance) {
    // On the first injection, get builds the presenter and, through it, the model and repository
    // lookup. Later injections of any activity sharing this provider reuse them.
    PresenterInjector.injectPresenter(instance, changePasswordPresenterProvider.get());
    // A new MUnusedRepository is created on every injection, unlike the presenter, which is cached
    // per component.
    ActivityHelper.injectMUnused(instance, new MUnusedRepository());
    return instance;
  }

  private LoginInputPhoneActivity injectLoginInputPhoneActivity(
      LoginInputPhoneActivity instance) {
    // Input-phone, SMS and password activities all receive the same login presenter from this
    // component, so state held in that presenter is shared among them.
    PresenterInjector.injectPresenter(instance, loginPresenterProvider.get());
    ActivityHelper.injectMUnused(instance, new MUnusedRepository());
    return instance;
  }

  private LoginSmsActivity injectLoginSmsActivity(LoginSmsActivity instance) {
    PresenterInjector.injectPresenter(instance, loginPresenterProvider.get());
    ActivityHelper.injectMUnused(instance, new MUnusedRepository());
    return instance;
  }

  private LoginPasswordActivity injectLoginPasswordActivity(
      LoginPasswordActivity instance) {
    PresenterInjector.injectPresenter(instance, loginPresenterProvider.get());
    ActivityHelper.injectMUnused(instance, new MUnusedRepository());
    return instance;
  }

  private PerfectInformationActivity injectPerfectInformationActivity(
      PerfectInformationActivity instance) {
    // Uses the company-information presenter chain, whose view came from the CompanyPerfectView
    // passed to the builder.
    PresenterInjector.injectPresenter(instance, perfectInformationPresenterProvider.get());
    ActivityHelper.injectMUnused(instance, new MUnusedRepository());
    return instance;
  }

  private SettingActivity injectSettingActivity(SettingActivity instance) {
    // Receives the presenter built around the PushLogoutView that the builder stored as
    // settingView.
    PresenterInjector.injectPresenter(instance, settingPresenterProvider.get());
    ActivityHelper.injectMUnused(instance, new MUnusedRepository());
    return instance;
  }

  private SelectCountryCodeActivity injectSelectCountryCodeActivity(
      SelectCountryCodeActivity instance) {
    // The country-code presenter is cached like the others, so repeated injections get the same
    // instance.
    PresenterInjector.injectPresenter(instance, countryCodePresenterProvider.get());
    ActivityHelper.injectMUnused(instance, new MUnusedRepository());
    return instance;
  }

  /**
   * Adapts AppComponent.repositoryManager() to the Provider interface. It keeps the component and
   * queries it on every get instead of caching the result.
   */
  public static class RepositoryManagerProvider implements javax.inject.Provider<RepositoryManager> {
    public final AppComponent appComponent;

    public RepositoryManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RepositoryManager get() {
      // A null from the AppComponent throws NullPointerException with this message rather than
      // passing null on to the API and the models.
      return Preconditions.checkNotNull(appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
    }
  }
}

/*
 * Creates ManageScopePresenter for Dagger out of a ManageScopeMvp view and model. The providers
 * passed to create() are kept, and each get() resolves the view and then the model and constructs
 * a new presenter with them.
 */
package permissions.presenter.di;

import com.dravivex.ehr.module.usercenter.mvp.presenter.permissions.ManageScopePresenter;

import javax.inject.Provider;

import contract.ManageScopeMvp;
import dagger.internal.Factory;

public final class ManageScopePresenterFactory implements Factory<ManageScopePresenter> {
  public final Provider<ManageScopeMvp.ManageScopeView> viewProvider;

  public final Provider<ManageScopeMvp.ManageScopeModel> modelProvider;

  public ManageScopePresenterFactory(Provider<ManageScopeMvp.ManageScopeView> viewProvider,
      Provider<ManageScopeMvp.ManageScopeModel> modelProvider) {
    this.viewProvider = viewProvider;
    this.modelProvider = modelProvider;
  }

  @Override
  public ManageScopePresenter get() {
    // Each call makes a fresh presenter, and the factory caches no instance.
    return new ManageScopePresenter(viewProvider.get(), modelProvider.get());
  }

  public static ManageScopePresenterFactory create(Provider<ManageScopeMvp.ManageScopeView> viewProvider,
      Provider<ManageScopeMvp.ManageScopeModel> modelProvider) {
    return new ManageScopePresenterFactory(viewProvider, modelProvider);
  }
}

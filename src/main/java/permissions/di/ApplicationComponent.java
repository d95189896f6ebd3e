/*
 * Component with no bindings: the builder insists on a non-null AppComponent, and the constructor
 * accepts it but keeps nothing.
 */
package permissions.di;

import app.di.AppComponent;

import dagger.internal.Preconditions;

public final class ApplicationComponent implements ApplicationInjector {

  public ApplicationComponent(AppComponent appComponentParam) {
  }

  public static ApplicationInjector.Builder builder() {
    return new Builder();
  }

  public static final class Builder implements ApplicationInjector.Builder {
    public AppComponent appComponent;

    public Builder() {
    }

    @Override
    public ApplicationInjector build() {
      // Throws IllegalStateException when appComponent was never set, even though the built
      // component does not use it.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new ApplicationComponent(appComponent);
    }

    @Override
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}

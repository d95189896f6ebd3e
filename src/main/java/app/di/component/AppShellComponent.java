/*
 * Provides a FragmentComponent that has no bindings. The builder must be given an AppComponent
 * before build is called, and the component it creates then discards that AppComponent.
 */
package app.di.component;

import app.di.AppComponent;

import dagger.internal.Preconditions;

public final class AppShellComponent implements FragmentComponent {
    // The component has no bindings of its own, so the app component is not kept.
    public AppShellComponent(AppComponent appComponent) {}

    public static FragmentComponent.FragmentComponentBuilder builder() {
        return new AppShellComponentBuilder();
    }

    public static final class AppShellComponentBuilder implements FragmentComponent.FragmentComponentBuilder {
        public AppComponent appComponent;

        public AppShellComponentBuilder() {}

        @Override
        public FragmentComponent build() {
            // Throws IllegalStateException if appComponent(...) was never called, so the builder
            // cannot be built before that step.
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new AppShellComponent(appComponent);
        }

        @Override
        public AppShellComponentBuilder appComponent(AppComponent appComponent) {
            // A null argument fails here with NullPointerException instead of failing later at
            // build time.
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}

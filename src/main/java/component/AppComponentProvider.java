package component;

import app.di.AppComponent;

/**
 * Implemented by the Application: gives out the application component.
 */
public interface AppComponentProvider {

    AppComponent getAppComponent();
}

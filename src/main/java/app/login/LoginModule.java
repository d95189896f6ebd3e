/*
 * An empty Dagger module whose only effect is to pull in the LoginApiBindings bindings.
 */
package app.login;

import dagger.Module;

@Module(
        includes = LoginApiBindings .class
)
public final class LoginModule {
}

package app.login;

import dagger.Module;

/**
 * Includes LoginApiBindings; installing this alongside LoginModule gives two HrApi bindings
 * from different modules.
 */
@Module(
        includes = LoginApiBindings.class
)
public final class LoginProvidesModule {
}

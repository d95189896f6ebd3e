package app.login;

import dagger.Module;

/**
 * Includes LoginApiAltBindings; installing this alongside LoginModule gives two HrApi bindings
 * from different modules.
 */
@Module(
        includes = LoginApiAltBindings.class
)
public final class LoginProvidesModule {
}

/*
 * Adds no bindings of its own; installing it brings in the bindings of UserCenterApiModule.
 */
package app.injection.usercenter;

@dagger.Module(includes = UserCenterApiModule.class)
public final class UserCenterModule {

}

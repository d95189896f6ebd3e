/*
 * Fragment-scoped Dagger component that builds on AppComponent's exposed bindings and
 * FragmentModule; its builder needs only the appComponent dependency set before build is called.
 */
package app.di.component

import app.di.AppComponent
import com.eltafen.common.architecture.di.scope.FragmentScope
import dagger.Component
import mpublic.di.FragmentModule

@FragmentScope
@Component(dependencies = [AppComponent::class], modules = [FragmentModule::class])
interface FragmentComponent {

    @Component.Builder
    interface FragmentComponentBuilder {

        fun appComponent(appComponent: AppComponent): FragmentComponentBuilder

        fun build(): FragmentComponent
    }
}

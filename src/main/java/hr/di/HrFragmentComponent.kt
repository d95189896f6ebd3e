/*
 * Dagger component for field injection into two HR fragments at fragment scope. It is built the
 * same way as the activity component: bind the view, pass the AppComponent, build, then call the
 * inject overload for the fragment's own class.
 */
package hr.di

import app.di.AppComponent
import app.login.LoginProvidesModule
import app.employee.EmployeeContract
import contract.ElectronicContractListContract

import com.eltafen.common.architecture.di.scope.FragmentScope
import com.dravivex.ehr.module.hr.mvp.ui.agenda.HRAgendaFragment
import com.dravivex.ehr.module.hr.mvp.ui.contract.ElectronicContractListFragment

import dagger.BindsInstance
import dagger.Component

@FragmentScope
@Component(dependencies = [AppComponent::class],modules = [LoginProvidesModule::class])
interface HrFragmentComponent {


    fun inject(fragment: HRAgendaFragment)

    fun inject(fragment: ElectronicContractListFragment)

    /**
     * Both view setters take nullable arguments and may be skipped. The appComponent setter must
     * be called before build.
     */
    @Component.Builder
    interface Builder{
        @BindsInstance
        fun view(view: EmployeeContract.EmployeeView?):Builder
        @BindsInstance
        fun view(view: ElectronicContractListContract.ElectronicContractListView?):Builder
        fun appComponent(appComponent: AppComponent):Builder
        fun build():HrFragmentComponent
    }
}

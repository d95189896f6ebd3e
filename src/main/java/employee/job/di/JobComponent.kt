package employee.job.di

import app.di.AppComponent
import employ.mvp.JobRecordContract
import employ.mvp.PartTimeJobContract

import com.eltafen.common.architecture.di.scope.ActivityScope
import com.dravivex.ehr.module.employee.mvp.ui.job.JobRecordActivity
import com.dravivex.ehr.module.employee.mvp.ui.job.PartTimeJobActivity

import dagger.BindsInstance
import dagger.Component

/**
 * The activity component of the employee module's job screens: the job record list and the
 * part-time post form, each presenter built from the activity's view and its model.
 */
@ActivityScope
@Component(dependencies = [AppComponent::class])
interface JobComponent {

    fun inject(activity: JobRecordActivity)

    fun inject(activity: PartTimeJobActivity)

    @Component.Builder
    interface Builder {
        // Each activity binds its own view; the other is provided as null.
        @BindsInstance
        fun view(view: JobRecordContract.JobRecordViewContract?): Builder
        @BindsInstance
        fun view(view: PartTimeJobContract.PartTimeJobViewContract?): Builder
        fun appComponent(appComponent: AppComponent): Builder
        fun build(): JobComponent
    }

    companion object {
        fun builder(): Builder = DaggerJobComponent.builder()
    }
}

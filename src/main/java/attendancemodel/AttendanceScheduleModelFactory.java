/*
 * Builds AttendanceScheduleModel for Dagger from a RepositoryManager provider and an HrApi
 * provider. Both are stored at creation and only asked for values inside get().
 */
package attendancemodel;

import com.dravivex.ehr.module.hr.mvp.model.attendance.AttendanceScheduleModel;

import api.HrApi;
import dagger.internal.Factory;
import javax.inject.Provider;
import repository.RepositoryManager;

/**
 * Dagger factory for AttendanceScheduleModel: a new model on every get(), from the repository manager and HrApi.
 */
public final class AttendanceScheduleModelFactory implements Factory<AttendanceScheduleModel> {
    /**
     * Asked again on each get(); whether the RepositoryManager is shared depends on the provider's
     * binding.
     */
    public final Provider<RepositoryManager> repositoryManagerProvider;
    public final Provider<HrApi> hrApiProvider;

    public AttendanceScheduleModelFactory(Provider<RepositoryManager> repositoryManagerProvider, Provider<HrApi> hrApiProvider) {
        this.repositoryManagerProvider = repositoryManagerProvider;
        this.hrApiProvider = hrApiProvider;
    }

    @Override
    public AttendanceScheduleModel get() {
        return newInstance(repositoryManagerProvider.get(), hrApiProvider.get());
    }

    /**
     * Only stores the providers; the first values are obtained on the first get().
     */
    public static AttendanceScheduleModelFactory create(Provider<RepositoryManager> repositoryManagerProvider, Provider<HrApi> hrApiProvider) {
        return new AttendanceScheduleModelFactory(repositoryManagerProvider, hrApiProvider);
    }

    /**
     * Passes the two arguments to the model constructor in its own order, RepositoryManager then
     * HrApi.
     */
    public static AttendanceScheduleModel newInstance(RepositoryManager repositoryManager, HrApi hrApi) {
        return new AttendanceScheduleModel(repositoryManager, hrApi);
    }
}

/*
 * Builds AttendanceGroupAddAndEditModel for Dagger, taking both constructor arguments from
 * providers supplied at creation. create() and the constructor only store the providers; nothing
 * is asked of them until get().
 */
package attendancemodel;

import com.dravivex.ehr.module.hr.mvp.model.attendance.AttendanceGroupAddAndEditModel;

import api.HrApi;
import dagger.internal.Factory;
import javax.inject.Provider;
import repository.RepositoryManager;

/**
 * Dagger factory for AttendanceGroupAddAndEditModel: a new model on every get(), from the repository manager and HrApi.
 */
public final class AttendanceGroupAddAndEditModelFactory implements Factory<AttendanceGroupAddAndEditModel> {
    /**
     * Stored as a provider, not a value, so each get() asks it again. Whether that returns the
     * same RepositoryManager each time depends on how the provider is bound.
     */
    public final Provider<RepositoryManager> repositoryManagerProvider;
    public final Provider<HrApi> hrApiProvider;

    public AttendanceGroupAddAndEditModelFactory(Provider<RepositoryManager> repositoryManagerProvider, Provider<HrApi> hrApiProvider) {
        this.repositoryManagerProvider = repositoryManagerProvider;
        this.hrApiProvider = hrApiProvider;
    }

    @Override
    public AttendanceGroupAddAndEditModel get() {
        return newInstance(repositoryManagerProvider.get(), hrApiProvider.get());
    }

    public static AttendanceGroupAddAndEditModelFactory create(Provider<RepositoryManager> repositoryManagerProvider, Provider<HrApi> hrApiProvider) {
        return new AttendanceGroupAddAndEditModelFactory(repositoryManagerProvider, hrApiProvider);
    }

    /**
     * Calls the model constructor directly, for callers that already hold both arguments.
     */
    public static AttendanceGroupAddAndEditModel newInstance(RepositoryManager repositoryManager, HrApi hrApi) {
        return new AttendanceGroupAddAndEditModel(repositoryManager, hrApi);
    }
}

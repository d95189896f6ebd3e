/*
 * Builds AttendanceGroupManagerModel for Dagger from two providers held as fields. The providers
 * are only stored at creation and are queried each time get() runs.
 */
package attendancemodel;

import com.dravivex.ehr.module.hr.mvp.model.attendance.AttendanceGroupManagerModel;

import api.HrApi;
import dagger.internal.Factory;
import javax.inject.Provider;
import repository.RepositoryManager;

/**
 * Dagger factory for AttendanceGroupManagerModel: a new model on every get(), from the repository manager and HrApi.
 */
public final class AttendanceGroupManagerModelFactory implements Factory<AttendanceGroupManagerModel> {
    /**
     * Queried afresh on each get(); its binding decides whether models share one
     * RepositoryManager.
     */
    public final Provider<RepositoryManager> repositoryManagerProvider;
    public final Provider<HrApi> hrApiProvider;

    public AttendanceGroupManagerModelFactory(Provider<RepositoryManager> repositoryManagerProvider, Provider<HrApi> hrApiProvider) {
        this.repositoryManagerProvider = repositoryManagerProvider;
        this.hrApiProvider = hrApiProvider;
    }

    @Override
    public AttendanceGroupManagerModel get() {
        return newInstance(repositoryManagerProvider.get(), hrApiProvider.get());
    }

    /**
     * Same as the constructor; it lets callers obtain the factory without new.
     */
    public static AttendanceGroupManagerModelFactory create(Provider<RepositoryManager> repositoryManagerProvider, Provider<HrApi> hrApiProvider) {
        return new AttendanceGroupManagerModelFactory(repositoryManagerProvider, hrApiProvider);
    }

    /**
     * Skips the providers and passes the arguments straight to the model constructor in the order
     * it takes them.
     */
    public static AttendanceGroupManagerModel newInstance(RepositoryManager repositoryManager, HrApi hrApi) {
        return new AttendanceGroupManagerModel(repositoryManager, hrApi);
    }
}

/*
 * Builds AttendanceRelatedModel for Dagger. get() reads the RepositoryManager provider first, then
 * the HrApi provider, and passes both values to newInstance.
 */
package attendancemodel;

import com.dravivex.ehr.module.hr.mvp.model.attendance.AttendanceRelatedModel;

import api.HrApi;
import dagger.internal.Factory;
import javax.inject.Provider;
import repository.RepositoryManager;

/**
 * Dagger factory for AttendanceRelatedModel: a new model on every get(), from the repository manager and HrApi.
 */
public final class AttendanceRelatedModelFactory implements Factory<AttendanceRelatedModel> {
    /**
     * Queried on every get(), not once; its binding decides whether the RepositoryManager is
     * shared.
     */
    public final Provider<RepositoryManager> repositoryManagerProvider;
    public final Provider<HrApi> hrApiProvider;

    public AttendanceRelatedModelFactory(Provider<RepositoryManager> repositoryManagerProvider, Provider<HrApi> hrApiProvider) {
        this.repositoryManagerProvider = repositoryManagerProvider;
        this.hrApiProvider = hrApiProvider;
    }

    @Override
    public AttendanceRelatedModel get() {
        return newInstance(repositoryManagerProvider.get(), hrApiProvider.get());
    }

    /**
     * Only stores the two providers; nothing is resolved until get() is called.
     */
    public static AttendanceRelatedModelFactory create(Provider<RepositoryManager> repositoryManagerProvider, Provider<HrApi> hrApiProvider) {
        return new AttendanceRelatedModelFactory(repositoryManagerProvider, hrApiProvider);
    }

    /**
     * Builds the model from values already in hand, with no providers involved.
     */
    public static AttendanceRelatedModel newInstance(RepositoryManager repositoryManager, HrApi hrApi) {
        return new AttendanceRelatedModel(repositoryManager, hrApi);
    }
}

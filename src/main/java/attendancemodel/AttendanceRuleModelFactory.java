/*
 * Builds AttendanceRuleModel for Dagger. get() resolves the RepositoryManager and HrApi providers
 * at call time and hands both values to newInstance.
 */
package attendancemodel;

import com.dravivex.ehr.module.hr.mvp.model.attendance.AttendanceRuleModel;

import api.HrApi;
import dagger.internal.Factory;
import javax.inject.Provider;
import repository.RepositoryManager;

/**
 * Dagger factory for AttendanceRuleModel: a new model on every get(), from the repository manager and HrApi.
 */
public final class AttendanceRuleModelFactory implements Factory<AttendanceRuleModel> {
    /**
     * Held as a provider, so each get() asks it again instead of reusing an earlier value.
     */
    public final Provider<RepositoryManager> repositoryManagerProvider;
    public final Provider<HrApi> hrApiProvider;

    public AttendanceRuleModelFactory(Provider<RepositoryManager> repositoryManagerProvider, Provider<HrApi> hrApiProvider) {
        this.repositoryManagerProvider = repositoryManagerProvider;
        this.hrApiProvider = hrApiProvider;
    }

    @Override
    public AttendanceRuleModel get() {
        return newInstance(repositoryManagerProvider.get(), hrApiProvider.get());
    }

    /**
     * Wraps the two providers in a new factory without resolving either.
     */
    public static AttendanceRuleModelFactory create(Provider<RepositoryManager> repositoryManagerProvider, Provider<HrApi> hrApiProvider) {
        return new AttendanceRuleModelFactory(repositoryManagerProvider, hrApiProvider);
    }

    /**
     * Calls the AttendanceRuleModel constructor with arguments the caller already holds.
     */
    public static AttendanceRuleModel newInstance(RepositoryManager repositoryManager, HrApi hrApi) {
        return new AttendanceRuleModel(repositoryManager, hrApi);
    }
}

/*
 * Builds AttendanceGroupAddAndEditPresenter for Dagger by pairing a view with a model, both taken
 * from providers stored at creation. get() reads the view provider before the model provider, then
 * passes both to newInstance, whose arguments follow the presenter constructor's order.
 */
package attendancepresenter;

import attendance.contract.AttendanceGroupContract;
import com.dravivex.ehr.module.hr.mvp.presenter.attendance.AttendanceGroupAddAndEditPresenter;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory for AttendanceGroupAddAndEditPresenter: a new presenter on every get(), from the screen's view and its model.
 */
public final class AttendanceGroupAddAndEditPresenterFactory implements Factory<AttendanceGroupAddAndEditPresenter> {
    /**
     * Asked again on each get(), so a presenter is handed whatever view the provider returns at
     * that moment.
     */
    public final Provider<AttendanceGroupContract.AttendanceGroupView> viewProvider;
    /**
     * Supplies the contract's model type; each get() asks it afresh rather than reusing an earlier
     * value.
     */
    public final Provider<AttendanceGroupContract.AttendanceGroupModel> modelProvider;

    public AttendanceGroupAddAndEditPresenterFactory(Provider<AttendanceGroupContract.AttendanceGroupView> viewProvider, Provider<AttendanceGroupContract.AttendanceGroupModel> modelProvider) {
        this.viewProvider = viewProvider;
        this.modelProvider = modelProvider;
    }

    @Override
    public AttendanceGroupAddAndEditPresenter get() {
        return newInstance(viewProvider.get(), modelProvider.get());
    }

    /**
     * Only stores the two providers; neither is queried here.
     */
    public static AttendanceGroupAddAndEditPresenterFactory create(Provider<AttendanceGroupContract.AttendanceGroupView> viewProvider, Provider<AttendanceGroupContract.AttendanceGroupModel> modelProvider) {
        return new AttendanceGroupAddAndEditPresenterFactory(viewProvider, modelProvider);
    }

    /**
     * Constructs the presenter directly from a view and model the caller already holds.
     */
    public static AttendanceGroupAddAndEditPresenter newInstance(AttendanceGroupContract.AttendanceGroupView view, AttendanceGroupContract.AttendanceGroupModel model) {
        return new AttendanceGroupAddAndEditPresenter(view, model);
    }
}

/*
 * Builds AttendanceGroupManagerPresenter for Dagger from a list-view provider and a list-model
 * provider. The providers are stored when the factory is made and queried on every get(), view
 * first, then model. newInstance calls the presenter constructor with view then model.
 */
package attendancepresenter;

import attendance.contract.AttendanceGroupListContract;
import com.dravivex.ehr.module.hr.mvp.presenter.attendance.AttendanceGroupManagerPresenter;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory for AttendanceGroupManagerPresenter: a new presenter on every get(), from the screen's view and its model.
 */
public final class AttendanceGroupManagerPresenterFactory implements Factory<AttendanceGroupManagerPresenter> {
    /**
     * Typed with the list contract's view, so only an AttendanceGroupListView can be supplied; it
     * is queried on each get().
     */
    public final Provider<AttendanceGroupListContract.AttendanceGroupListView> viewProvider;
    /**
     * Queried after the view provider inside get(); nothing here reuses a model from an earlier
     * call.
     */
    public final Provider<AttendanceGroupListContract.AttendanceGroupListModel> modelProvider;

    public AttendanceGroupManagerPresenterFactory(Provider<AttendanceGroupListContract.AttendanceGroupListView> viewProvider, Provider<AttendanceGroupListContract.AttendanceGroupListModel> modelProvider) {
        this.viewProvider = viewProvider;
        this.modelProvider = modelProvider;
    }

    @Override
    public AttendanceGroupManagerPresenter get() {
        return newInstance(viewProvider.get(), modelProvider.get());
    }

    /**
     * Creates the factory from the two providers without resolving either.
     */
    public static AttendanceGroupManagerPresenterFactory create(Provider<AttendanceGroupListContract.AttendanceGroupListView> viewProvider, Provider<AttendanceGroupListContract.AttendanceGroupListModel> modelProvider) {
        return new AttendanceGroupManagerPresenterFactory(viewProvider, modelProvider);
    }

    /**
     * Builds the presenter straight from a view and model the caller already holds, with no
     * providers.
     */
    public static AttendanceGroupManagerPresenter newInstance(AttendanceGroupListContract.AttendanceGroupListView view, AttendanceGroupListContract.AttendanceGroupListModel model) {
        return new AttendanceGroupManagerPresenter(view, model);
    }
}

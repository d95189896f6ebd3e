/*
 * Caches the employee organization list fetched from the server and shares a single in-flight
 * request among all callers waiting for it. Waiting callers collect in a static list. The loading
 * flag stops a second request from starting while one is pending. A loaded list is handed out
 * directly until clearData drops it.
 */
package app.util3;

import com.dravivex.common.sdk.api.BaseSdkApi;
import com.dravivex.common.sdk.core.GlobalConfiguration;
import com.dravivex.common.sdk.entity.EmployeeDepartment;
import com.dravivex.common.sdk.http.exception.ApiException;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import component.AppComponentHolder;

public class OrganizationCache {
    public interface OrganizationCallback {
        void getDataSuccess(List<EmployeeDepartment> employeeDepartments, int departmentCount, String departmentName);

        void getDataFailure(String message);
    }

    /**
     * instance and callbacks are created together on the first getInstance call, so callbacks
     * stays null until then.
     */
    private static OrganizationCache instance;
    private static List<OrganizationCallback> callbacks;
    private List<EmployeeDepartment> employeeDepartments;
    private String departmentName;
    private int departmentCount;
    private boolean loading;

    public static OrganizationCache getInstance() {
        if (instance == null) {
            instance = new OrganizationCache();
            callbacks = new ArrayList<>();
        }
        return instance;
    }

    /**
     * Only the list is reset; count and name keep their old values but are not handed out, because
     * the cache check tests the list alone.
     */
    public void clearData() {
        employeeDepartments = null;
    }

    public void refreshOrganizationData(OrganizationCallback callback) {
        // A cache hit calls back synchronously on the caller's thread without queuing.
        if (employeeDepartments != null) {
            callback.getDataSuccess(employeeDepartments, departmentCount, departmentName);
            return;
        }
        // The callback is queued before the loading check, so a caller arriving during a fetch is
        // notified when that fetch ends.
        callbacks.add(callback);
        if (loading) {
            return;
        }
        loading = true;
        // The response is unwrapped (null data becomes an error), errors are converted by
        // FactoryException, and the work runs on the io scheduler with results delivered on the
        // Android main thread, where both consumers below run.
        AppComponentHolder.obtainAppComponentFromContext(GlobalConfiguration.mAppContext)
                .repositoryManager()
                .obtainRetrofitService(BaseSdkApi.class)
                .getOrganization("employee", true)
                .compose(RxHelpers.rxDataHelper())
                .onErrorResumeNext(RxHelpers.rxErrorHelper())
                .compose(RxHelpers.rxSchedulerHelper())
                .subscribe(new Consumer<EmployeeDepartment>() {
                    @Override
                    public void accept(EmployeeDepartment employeeDepartment) throws Exception {
                        employeeDepartments = employeeDepartment.getList();
                        departmentCount = employeeDepartment.getCount();
                        departmentName = employeeDepartment.getName();
                        for (OrganizationCallback callback : callbacks) {
                            callback.getDataSuccess(employeeDepartments, departmentCount, departmentName);
                        }
                        // Clearing after notification means each queued callback hears exactly
                        // once; the list is stored before the loop, so a callback that calls
                        // refresh again is answered from the cache.
                        callbacks.clear();
                        loading = false;
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Nothing is cached on failure, and resetting the flag lets the next
                        // refresh start a new request.
                        loading = false;
                        String message;
                        if (throwable instanceof ApiException) {
                            message = ((ApiException) throwable).getDisplayMessage();
                        } else {
                            // Concatenation turns a null message into the text "null" rather than
                            // passing a null reference.
                            message = "" + throwable.getMessage();
                        }
                        for (OrganizationCallback callback : callbacks) {
                            callback.getDataFailure(message);
                        }
                        callbacks.clear();
                    }
                });
    }
}

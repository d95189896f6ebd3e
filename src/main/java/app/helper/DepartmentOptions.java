package app.helper;

import com.dravivex.common.sdk.core.GlobalConfiguration;
import com.dravivex.common.sdk.entity.DialogSelectItem;
import com.dravivex.common.sdk.entity.EmployeeDepartment;
import com.dravivex.common.sdk.http.exception.ApiException;
import com.dravivex.ehr.api.CallGeneral;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.functions.Predicate;

import java.util.ArrayList;
import java.util.List;

import component.AppComponentHolder;
import app.util3.RxHelpers;
import app.util3.SelectHolder;

public class DepartmentOptions extends SelectHolder<List<EmployeeDepartment>> {
    public static final DepartmentOptions instance = new DepartmentOptions();
    public boolean loading = false;

    public static DepartmentOptions getInstance() {
        addToList(instance);
        return instance;
    }

    @Override
    public void refreshSelect(final Callback2 callback) {
        if (loading) return;
        loading = true;
        AppComponentHolder.obtainAppComponentFromContext(GlobalConfiguration.mAppContext).repositoryManager()
                .obtainRetrofitService(CallGeneral.class).fetchRecruitDeps("1")
                .compose(RxHelpers.rxDataHelper())
                .onErrorResumeNext(RxHelpers.rxErrorHelper())
                .compose(RxHelpers.rxSchedulerHelper())
                .filter(new Predicate<List<EmployeeDepartment>>() {
                    @Override
                    public boolean test(List<EmployeeDepartment> employeeDepartments) throws Exception {
                        return employeeDepartments != null;
                    }
                })
                .doOnNext(new Consumer<List<EmployeeDepartment>>() {
                    @Override
                    public void accept(List<EmployeeDepartment> employeeDepartments) throws Exception {
                        extraData.addAll(employeeDepartments);
                    }
                })
                .map(new Function<List<EmployeeDepartment>, List<DialogSelectItem>>() {
                    @Override
                    public List<DialogSelectItem> apply(List<EmployeeDepartment> employeeDepartments) throws Exception {
                        List<DialogSelectItem> list = new ArrayList<>();
                        appendItems(employeeDepartments, "", list);
                        return list;
                    }
                })
                .subscribe(new Observer<List<DialogSelectItem>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        extraData = new ArrayList<>();
                        selectItems = new ArrayList<>();
                    }

                    @Override
                    public void onNext(List<DialogSelectItem> list) {
                        //部门选择列表
                        selectItems.addAll(list);
                        if (callback != null) {
                            callback.onSuccess(selectItems, extraData);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        loading = false;
                        if (callback != null) {
                            if (e instanceof ApiException) {
                                callback.onFailure(((ApiException) e).getDisplayMessage());
                            } else {
                                callback.onFailure("" + e.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                        loading = false;
                    }
                });
    }

    private void appendItems(List<EmployeeDepartment> data, String prefix, List<DialogSelectItem> selectItems) {
        for (EmployeeDepartment dep : data) {
            DialogSelectItem item = new DialogSelectItem();
            item.setContent(prefix + dep.getName());
            item.setId(dep.getId());
            selectItems.add(item);
            List<EmployeeDepartment> children = dep.getList();
            if (children != null && children.size() > 0) {
                appendItems(children, "    " + prefix, selectItems);
            }
        }
    }

    public void loadCached(Callback2 callback) {
        if (extraData != null && extraData.size() > 0)  {
            if (callback != null) {
                callback.onSuccess(selectItems, extraData);
            }
        } else {
            refreshSelect(callback);
        }
    }

    public interface DepartmentCallback {
        // 返回待选择的列表
        void onSuccess(List<DialogSelectItem> items, List<EmployeeDepartment> data);

        // 返回错误信息
        void onFailure(String message);
    }
}

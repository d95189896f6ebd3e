/*
 * A list screen for two kinds of employee rows, departing and failed probation, with
 * pull-to-refresh and a filter box. initView looks up the views and has setupRecyclerView create
 * the adapter before the refresh listener can use it. It also registers a pull listener that,
 * after a two-second delay, fills the list with twenty sample items of alternating types. Text
 * typed in the filter box is debounced and delivered on the main thread, with the subscription
 * tied to the activity's lifecycle.
 */
package com.dravivex.ehr.ui.employee.linkman;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravivex.ehr.base.BaseActivity;
import com.dravivex.ehr.ui.employee.linkman.adapter.EmployeeMultipleTypesAdapter;
import com.dravivex.ehr.widget.ClearEditText;
import com.dravivex.oldehr.R;
import com.jakewharton.rxbinding4.widget.RxTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import autodispose2.AutoDispose;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import com.dravivex.common.sdk.entity.EmployeeItem;

public class EmployeeMultipleTypesActivity extends BaseActivity {

    /**
     * These values double as the adapter's view types, each mapped to its own row layout in
     * EmployeeMultipleTypesAdapter, and as the allowed values of PageType.
     */
    public static final int ITEM_TYPE_DEPARTING = 0;
    public static final int ITEM_TYPE_PROBATION_FAILED = 1;
    private RecyclerView recyclerView;
    private EmployeeMultipleTypesAdapter adapter;
    private SmartRefreshLayout refreshLayout;
    private ClearEditText filterEdit;

    /**
     * The page type travels under the "pageType" extra.
     */
    public static void startEmployeeMultipleTypesActivity(Context context, int pageType) {
        Intent intent = new Intent(context, EmployeeMultipleTypesActivity.class);
        intent.putExtra("pageType", pageType);
        context.startActivity(intent);
    }

    @Override
    public int getViewRes() {
        return R.layout.activity_employee_multiple_types;
    }

    @Override
    public void initView() {
        recyclerView = $T(R.id.recycler_content_list);
        refreshLayout = $T(R.id.refreshLayout);
        filterEdit = $T(R.id.filter_edit);
        // The adapter must exist before the refresh callback calls setNewData on it.
        setupRecyclerView();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout layout) {
                // 模拟数据刷新操作
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // 模拟刷新完成
                        List<EmployeeItem> employeeList = new ArrayList<>();
                        for (int i = 0; i < 20; i++) {
                            // Even indices get the departing type and odd ones the
                            // failed-probation type, so 20 items give 10 of each, alternating.
                            if (i % 2 == 0) {
                                employeeList.add(new EmployeeItem(ITEM_TYPE_DEPARTING));
                            } else {
                                employeeList.add(new EmployeeItem(ITEM_TYPE_PROBATION_FAILED));
                            }
                        }
                        adapter.setNewData(employeeList);
                        refreshLayout.finishRefresh(); // 结束刷新动画
                    }
                }, 2000); // 模拟 2 秒的数据加载时间
            }
        });

        // RxTextView文本监听
        RxTextView.textChanges(filterEdit)
                .debounce(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<CharSequence, String>() {
                    @Override
                    public String apply(CharSequence charSequence) throws Exception {
                        return charSequence.toString();
                    }
                })
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                    }
                });
    }

    private void setupRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Starts with no data; rows appear once setNewData is called, and bindToRecyclerView
        // attaches the adapter to the list.
        adapter = new EmployeeMultipleTypesAdapter(null);
        adapter.bindToRecyclerView(recyclerView);
    }

    /**
     * Source-only annotation limiting int values to the two item-type constants; the compiler
     * discards it, so nothing checks it at runtime.
     */
    @IntDef({ITEM_TYPE_DEPARTING, ITEM_TYPE_PROBATION_FAILED})
    @Retention(RetentionPolicy.SOURCE)
    public @interface PageType {

    }
}

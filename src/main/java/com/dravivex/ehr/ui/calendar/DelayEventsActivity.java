/*
 * Shows a paged list of delayed items, grouped under date headers. initView sets up the list and
 * adapter and starts the first load. getData asks for the next page of 20, using the number of
 * items already held as the offset, and appends the results to delayEvents. buildSections then
 * turns each page into header and item rows for DelayEventsAdapter. When an item row is tapped,
 * its link decides which screen opens. Certain RefreshEvent codes received on the main thread call
 * normalRefresh.
 */
package com.dravivex.ehr.ui.calendar;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dravivex.common.sdk.core.GlobalConfiguration;
import com.dravivex.common.sdk.event.RefreshEvent;
import com.dravivex.ehr.api.ApiEHR;
import com.dravivex.ehr.api.ApiResultElement;
import com.dravivex.ehr.api.IApiCallBack;
import com.dravivex.ehr.base.BaseListActivity;
import com.dravivex.ehr.ui.calendar.adapter.DelayEventsAdapter;
import com.dravivex.ehr.ui.calendar.model.DateEvents;
import com.dravivex.ehr.ui.calendar.model.DelayEventsModel;
import com.dravivex.ehr.ui.calendar.model.DelayEventsSectionModel;
import com.dravivex.ehr.ui.employee.manage.EmployeeManageListActivity;
import com.dravivex.ehr.widget.ptr.recycler.HeaderRecyclerView;
import com.dravivex.ehr.widget.ptr.recycler.PtrRecyclerView;
import com.dravivex.oldehr.R;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.util3.UrlRouter;

import component.AppComponentHolder;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

/**
 * Describe:已延期事项
 */
public class DelayEventsActivity extends BaseListActivity<String> {

    /**
     * The same widget is also assigned to the inherited mRecyclerView in initView.
     */
    public PtrRecyclerView ptrRecyclerView;
    public DelayEventsAdapter adapter;
    /**
     * Holds every item loaded so far, and its size is the offset for the next request. It is
     * cleared when isRefresh is set, so a refresh asks again from offset 0.
     */
    public final List<DelayEventsModel> delayEvents = new ArrayList<>();

    public ApiEHR api;
    public Gson gson;

    @Override
    public int getViewRes() {
        return R.layout.activity_delay_events;
    }

    @Override
    public void initView() {
        setTitle("已延期事项");
        api = ApiEHR.getInstance();
        gson = AppComponentHolder.obtainAppComponentFromContext(GlobalConfiguration.mAppContext).gson();

        ptrRecyclerView = $T(R.id.contract_list);
        mRecyclerView = ptrRecyclerView;
        // Starts with no data. Rows arrive later through setNewData or addData in buildSections.
        adapter = new DelayEventsAdapter(null);
        HeaderRecyclerView recyclerView = ptrRecyclerView.getRecyclerView();
        adapter.bindToRecyclerView(recyclerView);
        setNormalLoadMore();
        setNormalRefresh();

        // onSuccess dismisses this loading state. onFailure only shows the message and calls
        // getDataComplete.
        this.showLoading();
        getData();

        adapter.setEmptyView(createEmptyView());
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's rows, which include date headers, so header rows
                // are ignored here.
                DelayEventsSectionModel delayEventsSectionModel = DelayEventsActivity.this.adapter.getData().get(position);
                if (delayEventsSectionModel.isHeader) return;

                DelayEventsModel item = delayEventsSectionModel.t;
                String url = item.getLink();
                // The link matches with or without a trailing slash, and either form opens the
                // employee list with argument 5.
                if ("ehr://employee/intention/".equals(url) || "ehr://employee/intention".equals(url)) {
                    EmployeeManageListActivity.startThis(DelayEventsActivity.this.context, 5);
                } else if ("ehr://workdesk/calendar_screen/".equals(url)) {
                    DateEvents dateEvents = new DateEvents();
                    dateEvents.setId(item.getId());
                    dateEvents.setEvent(item.getEvent());
                    dateEvents.setDate(item.getEvent_dt());
                    dateEvents.setUrl(item.getLink());
                    dateEvents.setType(item.getType());
                    dateEvents.setEmp_name(item.getEmp_name());
                    CalendarEventDetailActivity.startThis(DelayEventsActivity.this.context, dateEvents);
                } else {
                    // Any other link is handed to UrlRouter.
                    UrlRouter.goUrl(DelayEventsActivity.this.context, url);
                }
            }
        });
    }

    @Override
    public void getData() {
        if (isRefresh) {
            delayEvents.clear();
        }

        // The offset is the count already loaded and the page size is 20. For example, after two
        // full pages the request asks from offset 40.
        api.getDelayPrompt(delayEvents.size(), 20, new IApiCallBack<ApiResultElement>() {
            @Override
            public void onFailure(String msg) {
                showToast(msg);
                getDataComplete();
            }

            @Override
            public void onSuccess(ApiResultElement result) {
                dismissLoading();
                JsonObject obj = result.getData().getAsJsonObject();
                // The inherited mTotalPage is set from the response's totalpage field.
                mTotalPage = obj.get("totalpage").getAsInt();
                TypeToken<List<DelayEventsModel>> token = new TypeToken<List<DelayEventsModel>>() {
                };
                // The objects array inside the same data object is parsed into a list of
                // DelayEventsModel.
                List<DelayEventsModel> delayEventsList = gson.fromJson(result.getData().getAsJsonObject().get("objects"), token.getType());

                delayEvents.addAll(delayEventsList);
                // buildSections sorts this same page list in place, but only after addAll has
                // already copied its elements into delayEvents.
                buildSections(delayEventsList);

                // Called only after the adapter rows are updated, on both the success path and the
                // failure path.
                getDataComplete();
            }
        });
    }
    /**
     * Each listed code, including the literal 20, triggers normalRefresh. Every other code is
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeCompany(RefreshEvent changeCompanyMessage) {
        switch (changeCompanyMessage.getCode()) {
            case RefreshEvent.CHANGE_COMPANY:
            case RefreshEvent.CHANGE_CALENDAR_EVENT:
            case 20:
            case RefreshEvent.DO_ENTRY_EMPLOYEE:
            case RefreshEvent.GIVE_UP_ENTRY_EMPLOYEE:
            case RefreshEvent.REFRESH_EDIE_OR_ADD_SUCCESS:
            case RefreshEvent.REFRESH_PERMISSION_CHANGE:
                normalRefresh();
                break;
            default:
                break;
        }
    }
    private View createEmptyView() {
        // The layout is inflated with no parent, and its text is replaced with the
        // no-delayed-items message.
        View emptyView = getLayoutInflater().inflate(R.layout.layout_no_data, null);
        TextView content = emptyView.findViewById(R.id.no_data_content);
        content.setText("暂无延期事项，休息一下吧~");
        return emptyView;
    }

    /**
     * Sorts the page by DelayEventsModel's natural order, then adds a header row whenever an
     * item's event_dt differs from the previous one. On load-more, the first item is compared with
     * the last row already shown, so a group that spans two pages is not split. For example, if
     * the list ends with a 2022-07-03 item and the new page is [07-03, 07-04], the rows added are
     * item, header 2022年07月04日, item.
     */
    private void buildSections(List<DelayEventsModel> originDataList) {
        Collections.sort(originDataList);
        List<DelayEventsSectionModel> sections = new ArrayList<>();
        List<DelayEventsSectionModel> oldSections = adapter.getData();

        for (int i = 0; i < originDataList.size(); i++) {
            DelayEventsModel mode = originDataList.get(i);
            if (i == 0) {
                if (oldSections.size() > 0 && !isRefresh) {
                    // Header rows carry a null t, so a trailing header row leads to the new-header
                    // branch.
                    DelayEventsModel lastEvent = oldSections.get(oldSections.size() - 1).t;
                    if (lastEvent != null) {
                        if (mode.getEvent_dt().equals(lastEvent.getEvent_dt())) {
                            //当前数据归属于列表中最后一组
                            sections.add(new DelayEventsSectionModel(mode));
                        } else {
                            sections.add(new DelayEventsSectionModel(true, formatDate(mode.getEvent_dt())));
                            sections.add(new DelayEventsSectionModel(mode));
                        }
                    } else {
                        sections.add(new DelayEventsSectionModel(true, formatDate(mode.getEvent_dt())));
                        sections.add(new DelayEventsSectionModel(mode));
                    }
                } else {
                    sections.add(new DelayEventsSectionModel(true, formatDate(mode.getEvent_dt())));
                    sections.add(new DelayEventsSectionModel(mode));
                }
            } else {
                //非第一个数据，不是新分组，就是原数据的新增的分组
                DelayEventsModel lastItem = originDataList.get(i - 1);
                if (mode.getEvent_dt().equals(lastItem.getEvent_dt())) {
                    sections.add(new DelayEventsSectionModel(mode));
                } else {
                    sections.add(new DelayEventsSectionModel(true, formatDate(mode.getEvent_dt())));
                    sections.add(new DelayEventsSectionModel(mode));
                }
            }
        }

        // A refresh replaces all rows, while load-more appends after the existing ones.
        if (isRefresh) {
            adapter.setNewData(sections);
        } else {
            adapter.addData(sections);
        }
    }

    /**
     * 格式化日期
     *
     * @param inputDate String 2022-07-03
     * @return String 2022年07月03日
     */
    private String formatDate(String inputDate) {
        // A null or empty input gives an empty header text.
        if (TextUtils.isEmpty(inputDate)) {
            return "";
        }
        String[] split = inputDate.split("-");
        // Input with fewer than three dash-separated parts is returned unchanged.
        if (split.length < 3) {
            return inputDate;
        }

        // Parts beyond the third are ignored. For example, 2022-07-03 gives 2022年07月03日.
        return split[0] + "年" + split[1] + "月" + split[2] + "日";
    }

}

/*
 * Shows a spreadsheet-style roster of employees matching the filter params passed in through the
 * launching intent, fetched page by page from the preview API. startThis packs the params and
 * label, init reads them back, and initView sets the title, shows a first-visit dialog and
 * requests page 1. getData takes the column headers from that first response, and parseResponse
 * appends row maps to rows. getDataComplete then sizes the columns and attaches the adapter.
 * Load-more requests currentPage + 1 and is allowed only while the page numbers that parseResponse
 * read from the responses show more pages remain.
 */
package com.dravivex.ehr.ui.employee.filtrate;

import app.helper.CommonUtil;
import app.util2.Logger;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AlertDialog;

import com.eltafen.ehrcommon.view.excel.ScrollablePanel;
import com.dravivex.common.sdk.core.GlobalConfiguration;
import com.dravivex.ehr.api.ApiResultElement;
import com.dravivex.ehr.api.ApiRetrofitImp;
import com.dravivex.ehr.api.IApiCallBack;
import com.dravivex.ehr.base.BaseActivity;
import com.dravivex.ehr.entity.EmployeeField;
import com.dravivex.oldehr.R;

import com.gyf.immersionbar.BarProperties;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import employee.roster.EmployeeRosterAdapter;

import app.util3.JsonUtils;

import app.util4.CacheManager;

import com.google.gson.reflect.TypeToken;

import component.AppComponentHolder;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * 员工花名册界面
 */
public class EmployeeRosterActivity extends BaseActivity {

    public ScrollablePanel scrollablePanel;
    public List<EmployeeField> columns;
    public List<Map<String, Object>> rows;
    /**
     * Filter params, sent unchanged with every preview request, both the first page and every
     * later page.
     */
    public HashMap<String, Object> params;
    public String label;
    /**
     * currentPage comes from the "p" value of the latest response and totalPage from "totalpage".
     * Both stay 0 until a response carries them, and while currentPage is 0 load-more is switched
     * off.
     */
    public int currentPage, totalPage;

    @Override
    public int getViewRes() {
        return R.layout.activity_employee_roster;
    }

    /**
     * params must be a HashMap so it can travel as a Serializable extra; init casts it back to the
     * same type.
     */
    public static void startThis(Context context, HashMap<String, Object> params, String label) {
        Intent intent = new Intent(context, EmployeeRosterActivity.class);
        intent.putExtra("params", params);
        intent.putExtra("label", label);
        context.startActivity(intent);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void init() {
        params = (HashMap<String, Object>) getSerializableExtra("params");
        label = getStringExtra("label");
    }

    @Override
    public void initView() {
        // initView calls label.contains, so label must not be null. For example, "销售部" becomes
        // "销售部员工花名册", while "在职员工" already contains 员工 and becomes "在职员工花名册".
        getTitleBar().setTitle(label + (label.contains("员工") ? "花名册" : "员工花名册"));
        scrollablePanel = findViewById(R.id.scrollable_panel);
        columns = new ArrayList<>();
        rows = new ArrayList<>();
        showFirstInRosterDialog();
        getData();
        // The first two columns stay fixed while the table scrolls horizontally.
        scrollablePanel.setFixedColumn(2);
        scrollablePanel.setLoadMore(new ScrollablePanel.OnLoadMore() {
            @Override
            public void onLoadMore() {
                // On success parseResponse appends the new rows and advances currentPage. On
                // failure only the loading state ends and currentPage is unchanged, so the next
                // attempt asks for the same page again.
                ApiRetrofitImp.getInstance().preview(params, currentPage + 1, new IApiCallBack<ApiResultElement>() {
                    @Override
                    public void onSuccess(ApiResultElement result) {
                        parseResponse(result);
                        scrollablePanel.notifyDataSetChanged();
                        scrollablePanel.loadDataComplete();
                    }

                    @Override
                    public void onFailure(String msg) {
                        scrollablePanel.loadDataComplete();
                    }
                });
            }

            @Override
            public void onLoadMoreBefore() {
                // For example, p=1 with totalpage=3 allows loading, p=3 stops it, and p=0 stops
                // it.
                boolean canLoad = currentPage > 0 && currentPage < totalPage;
                scrollablePanel.setCanLoadingMore(canLoad);
            }
        });
    }

    @Override
    public void onBarChange(BarProperties change) {
        // On a notched screen in landscape, the panel is padded by the notch height on the side
        // where the notch sits. In portrait, or with no notch, the padding is cleared. Each branch
        // skips the padding while scrollablePanel is still unassigned.
        if (change.isNotchScreen()) {
            if (!change.isPortrait()) {
                if (change.isLandscapeLeft()) {
                    if (scrollablePanel != null) {
                        scrollablePanel.setPadding(change.getNotchHeight(), 0, 0, 0);
                    }
                } else {
                    if (scrollablePanel != null) {
                        scrollablePanel.setPadding(0, 0, change.getNotchHeight(), 0);
                    }
                }
            } else {
                if (scrollablePanel != null) {
                    scrollablePanel.setPadding(0, 0, 0, 0);
                }
            }
        } else {
            if (scrollablePanel != null) {
                scrollablePanel.setPadding(0, 0, 0, 0);
            }
        }

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The title bar is hidden in landscape so the table gets the full height. Any other
        // orientation value leaves the bar as it is.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            getTitleBar().setVisibility(View.GONE);
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            getTitleBar().setVisibility(View.VISIBLE);
        }
    }

    private void getData() {
        showLoading();
        // Headers are read only from this first-page response, so columns is filled once. Each
        // column starts at 72dp, which adjustColumnWidths can only raise, apart from the fixed 序号
        // and 名字 widths.
        ApiRetrofitImp.getInstance().preview(params, 1, new IApiCallBack<ApiResultElement>() {

            @Override
            public void onSuccess(ApiResultElement result) {
                if (result.isResult()) {
                    List<EmployeeField> columnDataList = result.getDataArrayList2("header", EmployeeField[].class);
                    if (columnDataList != null) {
                        for (EmployeeField field : columnDataList) {
                            field.setWidth(CommonUtil.dp2Px(context, 72));
                        }
                        columns.addAll(columnDataList);
                    }
                }
                // This runs even when isResult is false; parseResponse then returns early and
                // getDataComplete still dismisses the loading indicator.
                parseResponse(result);
                getDataComplete();
            }

            @Override
            public void onFailure(String msg) {
                dismissLoading();
                showToast(msg);
            }
        });
    }

    private void getDataComplete() {
        dismissLoading();
        // The adapter is attached only when both columns and rows are non-empty, so an empty first
        // page leaves the panel with no adapter.
        if (adjustColumnWidths()) {
            EmployeeRosterAdapter adapter = new EmployeeRosterAdapter();
            adapter.setColumnData(columns);
            adapter.setRowData(rows);
            scrollablePanel.setPanelAdapter(adapter);
        }
    }

    /**
     * 根据内容长度调整列宽
     */
    private boolean adjustColumnWidths() {
        if (columns.size() == 0 || rows.size() == 0) return false;
        for (EmployeeField field : columns) {
            String columnKey = field.getFieldKey();
            String columnTitle = field.getFieldName();
            for (Map<String, Object> row : rows) {
                if (!row.containsKey(columnKey) || row.get(columnKey) == null) continue;
                String value = row.get(columnKey) + "";
                // Values shorter than the column title are measured as the title instead.
                if (value.length() < columnTitle.length()) { // 以属性长度为准
                    Logger.log("内容较短，以属性字数为准:" + columnTitle);
                    value = columnTitle;
                }
                int w, width = value.length();
                // A value equal to the title uses 14dp per character plus 3 spare characters;
                // content uses 12dp per character plus 1. For example, title 部门 with value IT
                // gives (2+3)*14=70dp, which stays below the 72dp start, so the width is
                // unchanged. A six-character value gives (6+1)*12=84dp. The result is capped at
                // 120dp.
                if (value.equals(columnTitle)) {
                    width += 3;
                    w = CommonUtil.dp2Px(context, width * 14);
                } else {
                    width += 1;
                    w = CommonUtil.dp2Px(context, width * 12);
                }
                int maxWidth = CommonUtil.dp2Px(context, 120);
                // 序号 and 名字 get fixed widths whatever their contents.
                if ("序号".equals(columnTitle)) {
                    field.setWidth(CommonUtil.dp2Px(context, 36));
                } else if ("名字".equals(columnTitle)) {
                    field.setWidth(CommonUtil.dp2Px(context, 52));
                } else if (w > field.getWidth()) {
                    if (w > maxWidth) {
                        w = maxWidth;
                    }
                    field.setWidth(w);
                }
            }
        }
        return true;
    }

    /**
     * 解析
     */
    @SuppressWarnings("unchecked")
    private void parseResponse(ApiResultElement resultElement) {
        // Null results, failed results and JSON-null data are ignored, leaving rows and the page
        // numbers untouched.
        if (resultElement == null || !resultElement.isResult() || resultElement.getData().isJsonNull()) return;
        JsonObject data = resultElement.getData().getAsJsonObject();
        if (data.isJsonNull()) return;
        if (data.has("objects")) {
            JsonArray array = data.get("objects").getAsJsonArray();
            if (array != null) {
                for (JsonElement jsonElement : array) {
                    // Each object is decoded into a map whose keys are matched against each
                    // header's fieldKey. Rows are appended and never cleared, so pages build up in
                    // the order they load.
                    Type type = new TypeToken<Map<String, String>>() {}.getType();
                    Map map = AppComponentHolder.obtainAppComponentFromContext(GlobalConfiguration.mAppContext).gson().fromJson(jsonElement, type);
                    rows.add(map);
                }
                Log.i("EmployeeRoster", "rowData.s=" + rows.size());
                Log.i("EmployeeRoster", "rowData.0=" + (rows.size() > 0 ? JsonUtils.toJSONString(rows.get(0)) : null));
            }
        }
        if (data.has("p")) {
            currentPage = data.get("p").getAsInt();
        }
        if (data.has("totalpage")) {
            totalPage = data.get("totalpage").getAsInt();
        }
    }

    private void showFirstInRosterDialog() {
        // The flag is recorded only when the OK view is tapped, so a dialog closed any other way
        // shows again on the next visit.
        boolean v = CacheManager.getInstance().isFirstInRoster();
        if (v) {
            final AlertDialog dialog = new AlertDialog.Builder(context).create();
            dialog.setCanceledOnTouchOutside(false);
            if (!isFinishing()) {
                dialog.show();
            }
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_first_in_roster, null);
            view.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                        CacheManager.getInstance().setFirstInRoster();
                    }
                }
            });
            // The custom layout goes in after show(), because showing an AlertDialog installs its
            // own content, which would otherwise replace this view.
            Window window = dialog.getWindow();
            if (window != null) {
                window.setContentView(view);
            }
        }
    }
}

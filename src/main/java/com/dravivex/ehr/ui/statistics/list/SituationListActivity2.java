/*
 * Shows a staff statistics list to users who have employee data permission: a summary banner, one
 * row per chart, and a decorative footer image. getData runs two API requests for the selected
 * department and zips their results. The summary lands in situationInfo, the chart rows are built
 * by the shared ChartDataBuilder, and both end up in mData, which SituationAdapter renders by view
 * type. Confirming the filter dialog posts a RefreshEvent; selectComplete turns it into a new
 * depId and depName and triggers a refresh. Tapping the banner or a chart row opens the detail
 * screen with that row's entity.
 */
package com.dravivex.ehr.ui.statistics.list;

import app.helper.DateUtils2;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravivex.common.sdk.event.RefreshEvent;
import com.dravivex.ehr.api.ApiEHR;
import com.dravivex.ehr.api.ApiResultElement;
import com.dravivex.ehr.api.IApiCallBack;
import com.dravivex.ehr.base.AppGlobalConfiguration;
import com.dravivex.ehr.base.BaseListActivity;
import com.dravivex.ehr.entity.EmployeeFiltrateParams;
import com.dravivex.ehr.entity.SituationInfoEntity;
import com.dravivex.ehr.entity.SituationListEntity;
import com.dravivex.ehr.ui.employee.filtrate.EmployeeFiltrateDialog;
import com.dravivex.ehr.ui.home.PartSituationsPieBarView;
import com.dravivex.ehr.ui.statistics.detail.StatisticsDetailActivity;
import com.dravivex.ehr.widget.TitleBar;
import com.dravivex.ehr.widget.ptr.recycler.PtrRecyclerView;
import com.dravivex.oldehr.R;
import com.ehrold.mikephil.charting.utils.Utils;
import com.google.gson.JsonArray;

import autodispose2.AutoDispose;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.functions.BiFunction;
import io.reactivex.rxjava3.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import app.util4.AppUtils;
import app.util3.DepManageManager;
import app.util3.PermissionChecker;

import statistics.chart.ChartDataBuilder;

/**
 * 人事统计分析页面
 */
@Route(path = "/old/hr/SituationListActivity2")
public class SituationListActivity2 extends BaseListActivity<SituationListEntity> {
    public LayoutInflater layoutInflater;
    /**
     * Created once in onCreate. The first filter tap attaches it through fragmentTransaction, and
     * later taps only show it again.
     */
    public EmployeeFiltrateDialog filterDialog;
    /**
     * Null until the first filter tap. A non-null value is how the click handler and onResume know
     * the dialog fragment has already been added.
     */
    public FragmentTransaction fragmentTransaction;
    public TitleBar titleBar;
    public TextView noPermissionView;
    /**
     * Shared builder instance. The zip step fills it from the response, and the adapter reads
     * chart values back from it by entity position, so rows show whatever the latest getData
     * loaded.
     */
    public ChartDataBuilder chartColors;
    /**
     * Written by the summary request's success callbacks and read both in the zip step and when
     * the banner is bound.
     */
    public SituationInfoEntity situationInfo;
    public SituationAdapter adapter;
    /**
     * Set when a chart row opens the detail screen. The next onResume hides the filter dialog and
     * clears the flag.
     */
    public boolean pendingHide = false;
    /**
     * These view types are stored on SituationListEntity. Any other value is rendered as a chart
     * content row, and -1 marks a failed summary request that is never added to the list.
     */
    public static final int VIEW_TYPE_BANNER = 11;
    public static final int VIEW_TYPE_BOTTOM = 12;
    /**
     * Department filter. Both requests get an empty depId when no department is chosen, and an
     * empty depName makes the banner show a company-wide caption.
     */
    public String depId = "", depName = "";

    /**
     * Opens the screen through AppUtils' general intent with no department passed in, so it always
     * starts unfiltered.
     */
    public static void startThis(Context context) {
        context.startActivity(AppUtils.getGeneralIntent(context, SituationListActivity2.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_situation_list2);
        layoutInflater = LayoutInflater.from(this);
        filterDialog = new EmployeeFiltrateDialog();
        filterDialog.setShowType(new int[]{2});
        titleBar = findViewById(R.id.statistics_list2_title);
        mRecyclerView = findViewById(R.id.statistics_list2_content);
        chartColors = ChartDataBuilder.getInstance();
        titleBar.setTitle("人事统计分析");
        noPermissionView = (TextView) $T(R.id.tv_no_permission);
        // Without employee data permission, the list is hidden and the permission text is shown
        // instead, and no data is ever requested.
        if (PermissionChecker.getInstance().checkEmployeeCheckDataPermissionNoAction()) {
            mRecyclerView.setVisibility(View.VISIBLE);
            noPermissionView.setVisibility(View.GONE);
            // Demo builds get no filter button, so depId stays empty there.
            if (!AppGlobalConfiguration.isDemo()) {
                titleBar.setRightButton(R.drawable.icon_menu_filter, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (fragmentTransaction == null) {
                            // The first tap adds and commits the dialog fragment and hands the
                            // transaction to the dialog. The transaction is kept so later taps can
                            // reuse it.
                            fragmentTransaction = getSupportFragmentManager().beginTransaction();
                            fragmentTransaction.add(filterDialog, "");
                            fragmentTransaction.commit();
                            filterDialog.setFragmentTransaction(fragmentTransaction);
                        } else {
                            // Later taps re-show the already added fragment and its dialog instead
                            // of adding it again.
                            fragmentTransaction.show(filterDialog);
                            filterDialog.getDialog().show();
                        }
                    }
                });
            }
            initData();
        } else {
            mRecyclerView.setVisibility(View.GONE);
            noPermissionView.setVisibility(View.VISIBLE);
            noPermissionView.setText(PermissionChecker.getInstance().getNoEmployeeCheckDataPermissionText());
        }
    }

    @Override
    public void onDestroy() {
        // The dialog is dismissed and detached only if it has been created, which happens after
        // the filter button was tapped at least once.
        if (filterDialog.getDialog() != null) {
            filterDialog.getDialog().dismiss();
            fragmentTransaction.remove(filterDialog);
        }
        super.onDestroy();
    }


    @Override
    public void onResume() {
        super.onResume();
        // When the activity returns from the detail screen with the dialog attached, this hides
        // the dialog and its fragment, then clears the flag so ordinary resumes leave it alone.
        if (fragmentTransaction != null && pendingHide) {
            filterDialog.getDialog().hide();
            fragmentTransaction.hide(filterDialog);
            pendingHide = false;
        }
    }

    private void initData() {
        // Starts with an empty list that each successful getData appends to. Loading more is
        // switched off because the whole screen is a single page.
        mData = new ArrayList<>();
        mRecyclerView.setCanLoadingMore(false);
        adapter = new SituationAdapter();
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setNoDataTip(R.drawable.icon_loading_data_failure, "网络不可用，点击屏幕重试");
        // When the failure tip is showing, tapping it repeats the whole request pair.
        mRecyclerView.setNoDataClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getData();
            }
        });
        mRecyclerView.removeFooterView();
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Adds 10 pixels of space under every row, the footer included.
                outRect.set(0, 0, 0, 10);
            }
        });
        setNormalRefresh();
        setNormalLoadMore();
        getData();
        Utils.init(context);
    }

    @Override
    public void getData() {
        // Pull-to-refresh shows its own indicator, so the loading view is shown only for other
        // loads.
        if (!isRefresh) {
            showLoading();
        }
        // zip emits once both sources have each emitted one value. Both failure paths still emit
        // an item, so one failed request never holds back the other's result.
        Observable.zip(Observable.create(new ObservableOnSubscribe<SituationListEntity>() {
            @Override
            public void subscribe(ObservableEmitter<SituationListEntity> emitter) throws Exception {
                ApiEHR.getInstance().getStatisticsEmpInfo(depId, new IApiCallBack<ApiResultElement>() {
                    @Override
                    public void onSuccess(ApiResultElement resultEntity) {
                        // The parsed summary goes into the field rather than through the emitter.
                        // The emitted item carries only the banner view type.
                        situationInfo = resultEntity.parseObject(SituationInfoEntity.class);
                        SituationListEntity item = new SituationListEntity();
                        item.setViewType(VIEW_TYPE_BANNER);
                        emitter.onNext(item);
                        emitter.onComplete();
                    }

                    @Override
                    public void onFailure(String errMessage) {
                        // A view type of -1 tells the combiner to leave out the banner while still
                        // showing the charts.
                        SituationListEntity item2 = new SituationListEntity();
                        item2.setViewType(-1);
                        showToast(errMessage);
                        emitter.onNext(item2);
                        emitter.onComplete();
                    }
                });
            }
        }), Observable.create(new ObservableOnSubscribe<ApiResultElement>() {
            @Override
            public void subscribe(ObservableEmitter<ApiResultElement> emitter) throws Exception {
                ApiEHR.getInstance().getAppStatisticsEmployee(depId,
                        "", new IApiCallBack<ApiResultElement>() {
                            @Override
                            public void onSuccess(ApiResultElement resultEntity) {
                                emitter.onNext(resultEntity);
                                emitter.onComplete();
                            }

                            @Override
                            public void onFailure(String errMessage) {
                                // On failure an empty ApiResultElement is emitted so the zip can
                                // still complete.
                                emitter.onNext(new ApiResultElement());
                                emitter.onComplete();
                            }
                        });
            }
        }), new BiFunction<SituationListEntity, ApiResultElement, List<SituationListEntity>>() {
            @Override
            public List<SituationListEntity> apply(@NonNull SituationListEntity infoEntity, @NonNull ApiResultElement apiResult) throws Exception {
                List<SituationListEntity> list = new ArrayList<>();
                // The current headcount is set on the builder before it parses the payload array.
                chartColors.setJobCount(situationInfo.getCurrent());
                JsonArray publicArray = apiResult.getData().getAsJsonArray();
                chartColors.initValue(publicArray);
                // The result order is the banner (if the summary succeeded) followed by every
                // chart entity from the builder. For example, a successful summary plus three
                // charts gives four items.
                if (infoEntity.getViewType() != -1) {
                    list.add(infoEntity);
                }
                if (chartColors.getListEntity() != null) {
                    list.addAll(chartColors.getListEntity());
                }
                return list;
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new Consumer<List<SituationListEntity>>() {
                    @Override
                    public void accept(@NonNull List<SituationListEntity> list) throws Exception {
                        // Marks the result as a single page before passing it to the base class's
                        // success handling.
                        mTotalPage = 1;
                        loadDataOnSuccess(list);
                        mData.addAll(list);
                        // The footer image is appended only when more than two items arrived. A
                        // banner plus two charts (3 items) gets it; a banner plus one chart (2
                        // items) does not.
                        if (list.size() > 2) {
                            SituationListEntity situation = new SituationListEntity();
                            situation.setViewType(VIEW_TYPE_BOTTOM);
                            mData.add(situation);
                        }
                        adapter.notifyDataSetChanged();
                        dismissLoading();
                    }
                });
        // Sends the summary request once more outside the zip. On success it overwrites
        // situationInfo with the newly parsed object; on failure it shows the error as a toast.
        ApiEHR.getInstance().getStatisticsEmpInfo(depId, new IApiCallBack<ApiResultElement>() {
            @Override
            public void onSuccess(ApiResultElement resultEntity) {
                situationInfo = resultEntity.parseObject(SituationInfoEntity.class);
                new SituationListEntity().setViewType(VIEW_TYPE_BANNER);
            }

            @Override
            public void onFailure(String errMessage) {
                new SituationListEntity().setViewType(-1);
                showToast(errMessage);
            }
        });
    }

    @Subscribe
    public void selectComplete(RefreshEvent event) {
        // Only the filter-confirm code is handled; every other RefreshEvent code is ignored.
        if (event.getCode() == RefreshEvent.REFRESH_FILTRATE_SURE) {
            showLoadingDialog();
            // A null or empty department id from the filter becomes "", so depId is never null
            // when the next requests read it.
            depId = TextUtils.isEmpty(((EmployeeFiltrateParams) event.getObjBean()).getDepId())
                    ? "" : ((EmployeeFiltrateParams) event.getObjBean()).getDepId();
            depName = ((EmployeeFiltrateParams) event.getObjBean()).getDepName();
            // The new depId and depName take effect in the refreshed requests and in the banner
            // caption.
            normalRefresh();
        }
    }

    public class BannerViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_free_tips)
        public LinearLayout llFreeTips;
        @BindView(R.id.ll_free_tips_content)
        public TextView tvFreeTipsContent;

        @BindView(R.id.item_situation_list2_company_name)
        public TextView mCompanyName;

        @BindView(R.id.item_situation_list2_update_time)
        public TextView mUpdateTime;

        @BindView(R.id.item_situation_list2_left_number)
        public TextView mLeftNumber;

        @BindView(R.id.item_situation_list2_left_add_number)
        public TextView mLeftNumberAdd;

        @BindView(R.id.item_situation_list2_right_number)
        public TextView mRightNumber;

        @BindView(R.id.item_situation_list2_prompt)
        public TextView mPrompt;

        @BindView(R.id.item_situation_list2_split)
        public View mSplitLine;

        public BannerViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // An alpha of 100 out of 255 draws the split line at about 39 percent opacity.
            mSplitLine.getBackground().setAlpha(100);
        }
    }

    public class ContentViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_situation_list2_content_title)
        public TextView mTitle;

        @BindView(R.id.item_situation_list2_content_desc1)
        public TextView mDesc1;

        @BindView(R.id.item_situation_list2_content_desc2)
        public TextView mDesc2;

        @BindView(R.id.item_situation_list2_no_data)
        public TextView mNoData;

        @BindView(R.id.item_situation_list2_icon)
        public PartSituationsPieBarView mRightIcon;

        public ContentViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * The footer row binds no views; the adapter builds its ImageView in code.
     */
    public class BottomViewHolder extends RecyclerView.ViewHolder {

        public BottomViewHolder(View itemView) {
            super(itemView);
        }
    }

    private void renderBanner(BannerViewHolder holder) {
        // The free-tips block is hidden every time the banner is bound.
        holder.llFreeTips.setVisibility(View.GONE);
        // With no department chosen, the caption is the company's full name when every department
        // is selected, otherwise a fixed all-scopes text. A chosen department shows its own name.
        if (TextUtils.isEmpty(depName)) {
            holder.mCompanyName.setText(DepManageManager.getInstance().isSelectAll() ? app.util3.AppUtils.getCompanyInfo().getFullname() : "所有管理范围");
        } else {
            holder.mCompanyName.setText(depName);
        }
        // Reads situationInfo directly. This works because the banner item is added only when the
        // summary request succeeded.
        holder.mUpdateTime.setText(DateUtils2.getFormatDateTimeLongStr(situationInfo.getLastUpdateDt()));
        holder.mLeftNumber.setText(formatCount(situationInfo.getCurrentMonthCount()));
        holder.mRightNumber.setText(formatCount(situationInfo.getCurrent()));
        holder.mLeftNumberAdd.setText("比上月同期" + situationInfo.getLeftAddNumber() + "人");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the banner is present it is row 0, so the detail screen receives the banner
                // entity.
                if (mData.size() > 0) {
                    StatisticsDetailActivity.startThis(context, mData.get(0));
                }
            }
        });
    }

    /**
     * Example: 25 becomes "25人". The span covers indices 0 to 2, so the digits render at 20
     * density-independent pixels while the last character keeps the TextView's own size.
     */
    private SpannableString formatCount(int date) {
        String str = date + "人";
        SpannableString spanText = new SpannableString(str);
        spanText.setSpan(new AbsoluteSizeSpan(20, true), 0, spanText.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanText;
    }

    public class SituationAdapter extends RecyclerView.Adapter {

        @Override
        public int getItemViewType(int position) {
            // The view type stored on each entity decides which holder is created below.
            return mData.get(position).getViewType();
        }

        @Override
        public int getItemCount() {
            return mData.size();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Only types 11 and 12 are special; every other type, including the chart rows, gets
            // the content layout.
            if (viewType == VIEW_TYPE_BANNER) {
                return new BannerViewHolder(layoutInflater.inflate(R.layout.item_situation_list2_banner, parent, false));
            } else if (viewType == VIEW_TYPE_BOTTOM) {
                ImageView imageView = new ImageView(context);
                RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
                // The 15 dp top margin is converted to pixels using the screen density. At a
                // density of 2.0 it becomes 30 px.
                lp.topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, getResources().getDisplayMetrics());
                imageView.setLayoutParams(lp);
                imageView.setImageResource(R.mipmap.situation_bottom);
                return new BottomViewHolder(imageView);
            } else {
                return new ContentViewHolder(layoutInflater.inflate(R.layout.item_situation_list2_content, parent, false));
            }
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            final SituationListEntity entity = mData.get(position);
            // Each bind stamps the current depId on the entity, so a detail screen opened from the
            // row uses the department filter in force when the row was last shown.
            entity.setDepId(depId);
            int viewType = entity.getViewType();
            if (viewType == VIEW_TYPE_BANNER) {
                BannerViewHolder BannerViewHolder = (BannerViewHolder) holder;
                renderBanner(BannerViewHolder);
            } else if (viewType != VIEW_TYPE_BOTTOM) {
                final ContentViewHolder ContentViewHolder = (ContentViewHolder) holder;
                ContentViewHolder.mTitle.setText(entity.getTitle());
                // An empty entity shows only the no-data text. INVISIBLE rather than GONE lets the
                // row keep its size.
                if (entity.isEmpty()) {
                    ContentViewHolder.mNoData.setVisibility(View.VISIBLE);
                    ContentViewHolder.mDesc1.setVisibility(View.INVISIBLE);
                    ContentViewHolder.mDesc2.setVisibility(View.INVISIBLE);
                    ContentViewHolder.mRightIcon.setVisibility(View.INVISIBLE);
                } else {
                    ContentViewHolder.mNoData.setVisibility(View.INVISIBLE);
                    ContentViewHolder.mDesc1.setVisibility(View.VISIBLE);
                    ContentViewHolder.mDesc2.setVisibility(View.VISIBLE);
                    ContentViewHolder.mRightIcon.setVisibility(View.VISIBLE);
                    ContentViewHolder.mDesc1.setText(entity.getStr1());
                    // With no second text, the second line is hidden, overriding the VISIBLE set
                    // just above.
                    if (TextUtils.isEmpty(entity.getStr2())) {
                        ContentViewHolder.mDesc2.setVisibility(View.INVISIBLE);
                    } else {
                        ContentViewHolder.mDesc2.setVisibility(View.VISIBLE);
                        ContentViewHolder.mDesc2.setText(entity.getStr2());
                    }
                    // Chart values come from the shared builder by the entity's position. "pie"
                    // uses the builder's colour palette, "bar" and "vbar" draw in a single blue,
                    // and any other type sets no chart data.
                    switch (entity.getChartType()) {
                        case "pie":
                            ContentViewHolder.mRightIcon.setPieChartShow(ChartDataBuilder.getColors(),
                                    chartColors.getSituationEntity(entity.getPosition()).getValues());
                            break;
                        case "vbar":
                        case "bar":
                            ContentViewHolder.mRightIcon.setBarChartData(Color.parseColor("#4fa8f9"),
                                    chartColors.getSituationEntity(entity.getPosition()).getValues(), true);
                            break;
                    }
                }

                ContentViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Marks the filter dialog to be hidden when this activity resumes after
                        // the detail screen.
                        pendingHide = true;
                        StatisticsDetailActivity.startThis(context, entity);
                    }
                });
            }
        }
    }
}

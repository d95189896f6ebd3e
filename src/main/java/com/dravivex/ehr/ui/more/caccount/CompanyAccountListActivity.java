/*
 * Shows a company's member accounts and pending invitations in one list, and lets the user open an
 * account's screen or invite a new account. initView sets up the title and list, then initData
 * prepares the user's account, adapter and paging and calls getData. getData runs two server
 * requests, merges their results with the owner first, and fills mData through the base list
 * class. The adapter reads mData on every bind and uses setViewHolderIsCanClick to decide per row
 * whether it can be tapped, based on the owner flag that getData stores in the shared company
 * info. A refresh event for account details calls normalRefresh.
 */
package com.dravivex.ehr.ui.more.caccount;

import user.UserInfoHelper;

import app.helper.ListUtils;
import util.DateFormatUtils;
import util.ScreenUtils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravivex.common.sdk.entity.CompanyInfo;
import com.dravivex.common.sdk.event.RefreshEvent;
import com.dravivex.ehr.api.ApiEHR;
import com.dravivex.ehr.api.ApiResultElement;
import com.dravivex.ehr.api.IApiCallBack;
import com.dravivex.ehr.base.BaseListActivity;
import com.dravivex.ehr.entity.CompanyAccount;
import com.dravivex.ehr.entity.CompanyAccountComp;
import com.dravivex.ehr.widget.TitleBar;
import com.dravivex.oldehr.R;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import manager.CompanyInfoManager;
import manager.EmployeePermissionManager;

import image.ImageLoader;

@Route(path = "/old/user/CompanyAccountListActivity")
@Deprecated
public class CompanyAccountListActivity extends BaseListActivity<CompanyAccount> {
    public TitleBar mTitleBar;
    public LayoutInflater mInflater;
    /**
     * Current user's account, never null after initData. Rows compare it with each account to set
     * the owner flag and the self marker.
     */
    public String mUserAccount;
    public CompanyAccountAdapter mAdapter;
    /**
     * Copy of the last merged list, built in the zip step and handed to the add screen.
     */
    public List<CompanyAccount> allCompanyAccounts;

    @Override
    public int getViewRes() {
        return R.layout.activity_company_account_list;
    }

    @Override
    public void initView() {
        // Kept for the adapter, which inflates each row with it.
        mInflater = getLayoutInflater();
        mTitleBar = $T(R.id.company_account_list_title);
        mRecyclerView = $T(R.id.company_account_list_content);
        $(R.id.company_account_list_add);

        initTitle();
        initData();
    }

    private void initData() {
        // The loading indicator stays until the merged result reaches getData's subscriber.
        showLoading();
        mData = new ArrayList<>();
        mUserAccount = UserInfoHelper.getUserInfo().getAccount();
        // A missing account becomes an empty string, so later mUserAccount.equals calls never run
        // on null.
        if (TextUtils.isEmpty(mUserAccount)) {
            mUserAccount = "";
        }
        // The list always fits on one page, because getData sets mTotalPage to 1, so scroll paging
        // is turned off.
        mRecyclerView.setCanLoadingMore(false);
        mAdapter = new CompanyAccountAdapter();
        mRecyclerView.setAdapter(mAdapter);

        setNormalRefresh();
        setNormalLoadMore();
        getData();

        // Fetches the account permissions only when none are cached yet.
        if (ListUtils.listIsEmpty(EmployeePermissionManager.getInstance().getPermissionEntities())) {
            EmployeePermissionManager.getInstance().getAccountPermission();
        }
    }

    private void initTitle() {
        mTitleBar.setTitle("企业账号管理");
    }

    /**
     * 获取成员列表与成员邀请列表，合并到同一个adapter中
     */
    @Override
    public void getData() {

        // Wraps the member request as a one-shot observable. A failure emits an empty list instead
        // of an error, so the zip below still fires with the invitations alone.
        Observable<List<CompanyAccount>> observable1 = Observable.create(new ObservableOnSubscribe<List<CompanyAccount>>() {
            @Override
            public void subscribe(final ObservableEmitter<List<CompanyAccount>> e) throws Exception {
                ApiEHR.getInstance().getCompanyUsers(new IApiCallBack<ApiResultElement>() {
                    @Override
                    public void onFailure(String msg) {
                        e.onNext(new ArrayList<CompanyAccount>());
                        e.onComplete();
                    }

                    @Override
                    public void onSuccess(ApiResultElement data) {
                        List<CompanyAccount> companyAccounts = new ArrayList<>();
                        List<CompanyAccountComp> companyAccountComps = data.getDataArrayList(CompanyAccountComp.class);
                        if (ListUtils.listOk(companyAccountComps)) {
                            for (CompanyAccountComp companyAccountComp : companyAccountComps) {
                                companyAccounts.add(companyAccountComp.convertToCompanyAccount());
                            }
                        }
                        e.onNext(companyAccounts);
                        e.onComplete();
                    }
                });
            }
        });

        // Same pattern for pending invitations, converted into the same account type so both lists
        // share one adapter.
        Observable<List<CompanyAccount>> observable2 = Observable.create(new ObservableOnSubscribe<List<CompanyAccount>>() {
            @Override
            public void subscribe(final ObservableEmitter<List<CompanyAccount>> e) throws Exception {
                ApiEHR.getInstance().getCompanyInvitationUser(new IApiCallBack<ApiResultElement>() {
                    @Override
                    public void onFailure(String msg) {
                        e.onNext(new ArrayList<CompanyAccount>());
                        e.onComplete();
                    }

                    @Override
                    public void onSuccess(ApiResultElement data) {
                        List<CompanyAccount> companyAccounts = new ArrayList<>();
                        List<CompanyAccountComp> companyAccountComps = data.getDataArrayList(CompanyAccountComp.class);
                        if (ListUtils.listOk(companyAccountComps)) {
                            for (CompanyAccountComp companyAccountComp : companyAccountComps) {
                                companyAccounts.add(companyAccountComp.convertToCompanyAccount());
                            }
                        }
                        e.onNext(companyAccounts);
                        e.onComplete();
                    }
                });
            }
        });

        // zip waits for one list from each request and combines them. Example: members [A,
        // B(owner), C] and invitations [D] give [B, A, C, D].
        Observable.zip(observable1, observable2,
                new BiFunction<List<CompanyAccount>, List<CompanyAccount>, List<CompanyAccount>>() {
                    @Override
                    public List<CompanyAccount> apply(@NonNull List<CompanyAccount> companyAccounts, @NonNull List<CompanyAccount> companyAccounts2) throws Exception {
                        List<CompanyAccount> data = new ArrayList<>();

                        if (companyAccounts != null) {
                            CompanyAccount removeItem = null;
                            // Only the first owner found is moved, because the loop stops there.
                            for (CompanyAccount companyAccount : companyAccounts) {
                                if (companyAccount.isOwner()) {
                                    removeItem = companyAccount;
                                    break;
                                }
                            }

                            // 将老板账号移到列表首位
                            if (removeItem != null) {
                                companyAccounts.remove(removeItem);
                                companyAccounts.add(0, removeItem);
                            }
                            data.addAll(companyAccounts);
                        }

                        if (companyAccounts2 != null) {
                            data.addAll(companyAccounts2);
                        }

                        // This runs before the switch to the main thread, on the thread that
                        // delivered the results.
                        allCompanyAccounts = new ArrayList<>();
                        allCompanyAccounts.addAll(data);
                        return data;
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<CompanyAccount>>() {
                    @Override
                    public void accept(@NonNull final List<CompanyAccount> data) throws Exception {

                        // When the owner row's account equals mUserAccount, the shared company
                        // info is marked as owned by the current user; otherwise the flag is
                        // cleared. With no owner row, the flag is left as it was. Rows bound later
                        // read this flag to decide whether they can be clicked.
                        for (CompanyAccount companyAccount : data) {
                            if (companyAccount != null && companyAccount.isOwner()) {

                                CompanyInfo companyInfo = CompanyInfoManager.getCompanyInfo();

                                companyInfo.setOwner(mUserAccount.equals(companyAccount.getAccount()));
                                CompanyInfoManager.setCompanyInfo(companyInfo);
                                break;
                            }
                        }

                        // One page only, matching the disabled load-more. loadDataOnSuccess is the
                        // base class hook, and then the rows are appended to mData and the whole
                        // list is redrawn.
                        mTotalPage = 1;
                        loadDataOnSuccess(data);
                        mData.addAll(data);
                        mAdapter.notifyDataSetChanged();
                        dismissLoading();
                    }
                });
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.company_account_list_add:

                // Counts every row that is not stopped, pending invitations included, and compares
                // the count with the company's maximum. Example: maxUsers 5 with 5 such rows shows
                // the toast, while 4 rows opens the add screen.
                if (ListUtils.listOk(mData)) {

                    int canUseAccount = 0;

                    for (CompanyAccount companyAccount : mData) {
                        if (!companyAccount.isStop()) {
                            canUseAccount = canUseAccount + 1;
                        }
                    }

                    if (canUseAccount >= CompanyInfoManager.getCompanyInfo().getMaxUsers()) {
                        showToast("当前子账号已达最大数量，请先移除或禁用其他子账号");
                    } else {
                        CompanyAccountAddActivity.startThis(this, allCompanyAccounts);
                    }
                } else {
                    // With no rows loaded, the limit is not checked at all.
                    CompanyAccountAddActivity.startThis(this, allCompanyAccounts);
                }
                break;
            default:
                break;
        }
    }

    @Subscribe
    public void onEvent(RefreshEvent refreshEvent) {
        // A change to account details elsewhere reloads the list. An event with code 38 closes
        // this screen instead.
        if (refreshEvent.getCode() == RefreshEvent.COMPANY_ACCOUNT_DETAIL_CHANGE) {
            normalRefresh();
        }
        if (refreshEvent.getCode() == 38) {
            finish();
        }
    }

    /**
     * Single row type that reads mData directly, so mData must be changed on the main thread
     * before notifyDataSetChanged.
     */
    public class CompanyAccountAdapter extends RecyclerView.Adapter {

        private CompanyAccountAdapter() {}

        @Override
        public int getItemCount() {
            return mData.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new CompanyAccountViewHolder(mInflater.inflate(R.layout.item_company_account, parent, false));
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

            // The owner row is never clickable, whoever is viewing.
            final CompanyAccount mCompanyAccount = mData.get(position);
            final CompanyAccountViewHolder mViewHolder = (CompanyAccountViewHolder) holder;

            //判断是否可以进入该item
            if (mCompanyAccount.isOwner()) {
                //是否改动面板
                setViewHolderIsCanClick(mViewHolder, false, mCompanyAccount);

            } else {
                // For non-owner rows, an owner user can open every row. Otherwise, a user of type
                // 0 can open rows of other types, and type 0 rows only while they are pending
                // (empty join date). Users of other types make no call here.
                boolean isOwner = CompanyInfoManager.getCompanyInfo().isOwner();
                if (isOwner) {
                    setViewHolderIsCanClick(mViewHolder, true, mCompanyAccount);
                } else {
                    int companyUserType = UserInfoHelper.getUserInfo().getCompanyUserType();
                    if (companyUserType == 0) {
                        if (mCompanyAccount.getCompanyUserType() == 0) {
                            if (TextUtils.isEmpty(mCompanyAccount.getJoinDt())) {
                                setViewHolderIsCanClick(mViewHolder, true, mCompanyAccount);
                            } else {

                                setViewHolderIsCanClick(mViewHolder, false, mCompanyAccount);
                            }
                        } else {
                            setViewHolderIsCanClick(mViewHolder, true, mCompanyAccount);
                        }
                    }
                }
            }
            String accountName = mCompanyAccount.getNickname();
            if (TextUtils.isEmpty(accountName)) {
                accountName = "未知";
            } else {
                // Names are shortened by device width. A name over 6 characters on a device 800
                // wide or less keeps its first 6 characters plus "...", otherwise a name over 10
                // characters keeps 10. Example: an 8-character name shows as 6 plus "..." at 720
                // wide and shows whole at 1080.
                if (accountName.length() > 6 && ScreenUtils.getDeviceWidth(context) <= 800) {
                    accountName = accountName.substring(0, 6) + "...";
                } else if (accountName.length() > 10) {
                    accountName = accountName.substring(0, 10) + "...";
                }
            }
            mViewHolder.mAccountName.setText(accountName);

            // Shows the mobile number, falls back to the email, and uses an empty string when both
            // are missing, which also clears text left by a recycled row.
            String mobileText = "";
            if (TextUtils.isEmpty(mCompanyAccount.getMobile())) {
                if (!TextUtils.isEmpty(mCompanyAccount.getEmail())) {
                    mobileText = mCompanyAccount.getEmail();
                }
            } else {
                mobileText = mCompanyAccount.getMobile();
            }
            mViewHolder.mAccountPhone.setText(mobileText);
            // The default avatar is set explicitly so a recycled row never keeps the previous
            // account's picture.
            if (!TextUtils.isEmpty(mCompanyAccount.getAvatar())) {
                ImageLoader.loadCircleImage(CompanyAccountListActivity.this, mCompanyAccount.getAvatar(), mViewHolder.mAvatarImg);
            } else {
                mViewHolder.mAvatarImg.setImageResource(R.mipmap.avatar_default);
            }

            // The owner's label depends on whether the company is on the free version. Other rows
            // get the admin label for user type 0 and the sub-account label otherwise.
            if (mCompanyAccount.isOwner()) {
                if (CompanyInfoManager.isFreeVersion()) {
                    mViewHolder.mAccountLabel.setText("管理员");
                    mViewHolder.mAccountLabel.setTextColor(getResources().getColor(R.color.blue_200));
                    mViewHolder.mAccountLabel.setBackgroundResource(R.drawable.btn_blue2_1s_tini);
                } else {
                    mViewHolder.mAccountLabel.setText("老板");
                    mViewHolder.mAccountLabel.setTextColor(getResources().getColor(R.color.orange_150));
                    mViewHolder.mAccountLabel.setBackgroundResource(R.drawable.btn_orange_1s_tini);
                }
            } else {
                if (mCompanyAccount.getCompanyUserType() == 0) {
                    mViewHolder.mAccountLabel.setText("管理员");
                    mViewHolder.mAccountLabel.setTextColor(getResources().getColor(R.color.blue_200));
                    mViewHolder.mAccountLabel.setBackgroundResource(R.drawable.btn_blue2_1s_tini);
                } else {
                    mViewHolder.mAccountLabel.setText("子账号");
                    mViewHolder.mAccountLabel.setTextColor(getResources().getColor(R.color.secondary_color));
                    mViewHolder.mAccountLabel.setBackgroundResource(R.drawable.btn_blue_1s_tini);
                }
            }

            // An empty join date marks a pending invitation: the invite time is shown and the seal
            // is blanked. Joined accounts hide the invite time. They show the self marker only
            // when enabled is 1 and the account is not stopped, and the disabled text otherwise.
            if (TextUtils.isEmpty(mCompanyAccount.getJoinDt())) {
                mViewHolder.mInviteTime.setVisibility(View.VISIBLE);
                mViewHolder.mAccountSeal.setText("");
                mViewHolder.mInviteTime.setText("邀请中\n" + DateFormatUtils.getFormatDateLongStr(mCompanyAccount.getInvitTime()));
            } else {
                mViewHolder.mInviteTime.setVisibility(View.GONE);
                if (mCompanyAccount.getIsEnabled() == 1 && !mCompanyAccount.isStop()) {
                    //显示'我'逻辑
                    if (mUserAccount.equals(mCompanyAccount.getAccount())) {
                        mViewHolder.mAccountSeal.setText("我");
                    } else {
                        mViewHolder.mAccountSeal.setText("");
                    }
                } else {
                    mViewHolder.mAccountSeal.setText("已禁用");
                }
            }
        }
    }

    /**
     * isChange true makes the row tappable, with a pressed-state background and a visible arrow.
     * false restores a white background, removes the listener and hides the arrow while keeping
     * its space (INVISIBLE). Both branches set all three, so recycled holders don't carry old
     * state.
     */
    private void setViewHolderIsCanClick(final CompanyAccountViewHolder viewHolder, boolean isChange, final CompanyAccount mCompanyAccount) {
        if (isChange) {
            viewHolder.rlRoot.setBackgroundResource(R.drawable.selector_white_gray_click_btn);
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An active account (enabled 1, not stopped) opens settings. An inactive one
                    // with no invite time also opens settings, since reaching the second test
                    // already means it is inactive. An inactive one with an invite time opens the
                    // pending screen. Example: enabled 0 with an invite time set goes to
                    // CAUnderwayActivity.
                    if (mCompanyAccount.getIsEnabled() == 1 && !mCompanyAccount.isStop()) {
                        CASettingAddActivity.startList(context, mCompanyAccount);
                    } else if (TextUtils.isEmpty(mCompanyAccount.getInvitTime()) && (mCompanyAccount.getIsEnabled() != 1 || mCompanyAccount.isStop())) {
                        CASettingAddActivity.startList(context, mCompanyAccount);
                    } else if (!TextUtils.isEmpty(mCompanyAccount.getInvitTime())) {
                        CAUnderwayActivity.start(context, mCompanyAccount);
                    }
                }
            });
            viewHolder.mAccountRight.setVisibility(View.VISIBLE);

        } else {
            viewHolder.rlRoot.setBackgroundResource(R.color.white);
            viewHolder.itemView.setOnClickListener(null);
            viewHolder.mAccountRight.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Row holder whose fields ButterKnife fills in the constructor through the generated binding
     * class.
     */
    public class CompanyAccountViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_company_account_name)
        public TextView mAccountName;

        @BindView(R.id.item_company_account_label)
        public TextView mAccountLabel;

        @BindView(R.id.item_company_account_phone)
        public TextView mAccountPhone;

        @BindView(R.id.item_company_account_right_seal)
        public TextView mAccountSeal;

        @BindView(R.id.item_company_account_right_go)
        public TextView mAccountRight;

        @BindView(R.id.item_company_account_avatar_img)
        public ImageView mAvatarImg;

        @BindView(R.id.item_company_account_invit_time)
        public TextView mInviteTime;

        @BindView(R.id.rl_root)
        public RelativeLayout rlRoot;

        public CompanyAccountViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Starts the list screen from any context, with no extras.
     */
    public static void startThis(Context context) {
        context.startActivity(new Intent(context, CompanyAccountListActivity.class));
    }
}

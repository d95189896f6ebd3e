/*
 * Shows the discussion comments attached to one candidate record and opens a separate screen for
 * writing a new one. onCreate wires the title bar, list and adapter. initData then reads the
 * candidate and record ids from the launching Intent and calls loadComments, which fetches the
 * comments off the main thread and fills the list and title back on it. The same two ids are
 * forwarded when the edit entry opens CandidateCommentActivity. A refresh event carrying the
 * comment-complete code calls loadComments again, so a newly posted comment appears.
 */
package com.dravivex.ehr.ui.home.recruit;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravivex.common.sdk.event.RefreshEvent;
import com.dravivex.ehr.api.ApiResponse;
import com.dravivex.ehr.api.CallGeneral;
import com.dravivex.ehr.base.BaseActivity;
import com.dravivex.ehr.entity.CandidateOperationRecord;
import com.dravivex.ehr.ui.home.recruit.adapter.CandidateDiscussAdapter;
import com.dravivex.oldehr.R;
import com.dravivex.titlebar.OnTitleBarListener;
import com.dravivex.titlebar.TitleBar;

import component.AppComponentHolder;

import autodispose2.AutoDispose;

import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import app.helper.ImageLoader2;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import app.util3.AppUtils;

public class CandidateDiscussActivity extends BaseActivity {

    /**
     * These are the Intent extra keys that initData reads. A caller should put both, since
     * loadComments sends them to the server unchanged and an absent extra becomes a null value in
     * the request map.
     */
    public static String EXTRA_CANDIDATE_ID = "candidate_id";
    public static String EXTRA_CANDIDATE_RECORD_ID = "candidate_record_id";
    CandidateDiscussAdapter mAdapter;
    CallGeneral mApiService;
    RecyclerView mRecyclerView;
    ImageView avatarView;
    private String mCandidateId;
    private String mCandidateRecordId;
    private TitleBar mTitleBar;

    /**
     * Must run after mApiService, mAdapter and mTitleBar are set in onCreate, because loadComments
     * and its callback use all three.
     */
    private void initData() {

        mCandidateId = getIntent().getStringExtra(EXTRA_CANDIDATE_ID);
        mCandidateRecordId = getIntent().getStringExtra(EXTRA_CANDIDATE_RECORD_ID);

        loadComments();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_candidate_discuss);

        // 与服务端交涉，具体方法的集合
        mApiService = AppComponentHolder.obtainAppComponentFromContext(this).repositoryManager()
                .obtainRetrofitService(CallGeneral.class);

        mRecyclerView = findViewById(R.id.rv_discuss);

        avatarView = findViewById(R.id.ivAvatarDiscuss);

        mTitleBar = findViewById(R.id.tb_title);
        mTitleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                finish();
            }
        });

        // The adapter starts with no data, and the list arrives later from loadComments.
        mAdapter = new CandidateDiscussAdapter(null);
        mAdapter.setEmptyView(createEmptyView());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);

        findViewById(R.id.tvEditDiscuss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the ids captured in initData. The listener only reads them when clicked,
                // so the fact that initData runs further down does not leave them unset.
                CandidateCommentActivity.startThis(context, mCandidateId,
                        mCandidateRecordId);
            }
        });

        // Called only after the adapter, title bar and API service exist, since the request
        // callback touches them.
        initData();

        // Loads the avatar from AppUtils.getUserInfo() into the circular image beside the edit
        // entry. It does not depend on the candidate being shown.
        ImageLoader2.loadCircleImage(context, AppUtils.getUserInfo().getAvatar(), avatarView);

    }

    /**
     * Only the comment-complete code reloads the list; any other code on the shared event passes
     * through unhandled.
     */
    @Subscribe
    public void onRefresh(RefreshEvent event) {
        switch (event.getCode()) {
            // 评论已更新，重新加载
            case RefreshEvent.REFRESH_CANDIDATE_COMMENT_COMPLETE:
                loadComments();
                break;
        }
    }

    /**
     * The request result is consumed in the subscribe callbacks rather than returned, hence the
     * CheckResult suppression.
     */
    @SuppressLint("CheckResult")
    private void loadComments() {
        // The request body holds both ids plus a fixed comment_type of 4, which every call sends.
        HashMap<String, Object> params = new HashMap<>();
        params.put("candidate_id", mCandidateId);
        params.put("candidate_record_id", mCandidateRecordId);
        params.put("comment_type", 4);

        // The request runs on the io scheduler and its result is delivered on the main thread,
        // where the adapter and title may be touched. AutoDispose ties the subscription to this
        // activity's lifecycle, so a response arriving after destruction is not delivered.
        mApiService.obtainCandidateCommentRecord(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new Consumer<ApiResponse<List<CandidateOperationRecord>>>() {
                    @Override
                    public void accept(ApiResponse<List<CandidateOperationRecord>> listApiResponse)
                            throws Exception {
                        List<CandidateOperationRecord> commentList = listApiResponse.getData();
                        if (commentList == null || commentList.size() == 0) {
                            // 无沟通记录
                        } else {
                            mAdapter.setNewData(commentList);
                            // The title shows the count in brackets: three comments give the
                            // candidate_discuss string followed by "(3)".
                            mTitleBar.setTitle(getString(R.string.candidate_discuss) + "(" + commentList.size() + ")" );
                        }
                    }
                    }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });

    }

    /**
     * Builds the placeholder view for the list by taking the shared no-data layout and replacing
     * its text with the discussion-specific message.
     */
    private View createEmptyView() {
        View emptyView = getLayoutInflater().inflate(R.layout.layout_no_data, null);
        TextView emptyContent = (TextView) emptyView.findViewById(R.id.no_data_content);
        emptyContent.setText("暂无讨论记录~");
        return emptyView;
    }
}

/*
 * Shows a candidate's original resume as a single tappable list entry built from the fragment
 * arguments, with no network request. initView reads the URL, size and name and disables refresh
 * and loading more. It then fills the list with one OriginalResumeModel, or with none when the URL
 * is empty. A tap derives the file type from the URL through parseFileExtension. As in the
 * attachments list, PDFs go to the routed zoom screen, pictures and Word files go to
 * AppendixPreviewActivity, and anything else gets a toast.
 */
package com.dravivex.ehr.ui.home.recruit.fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import util.DensityUtils;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dravivex.common.sdk.entity.EmployeeDataDetail;
import com.dravivex.ehr.base.BaseFragment;
import com.dravivex.ehr.ui.employee.appendix.AppendixPreviewActivity;
import com.dravivex.ehr.ui.home.recruit.adapter.OriginalResumeAdapter;
import com.dravivex.ehr.ui.home.recruit.model.OriginalResumeModel;
import com.dravivex.oldehr.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.spacing.SpaceItemDecoration;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 查看原简历
 */

public class OriginalResumeFragment extends BaseFragment implements OnRefreshListener {

    public RecyclerView recyclerView;
    public SmartRefreshLayout refreshLayout;

    public OriginalResumeAdapter adapter;

    public String pdfUrl;
    public String candidateName;
    public int pdfSize;


    /**
     * 实例化Fragment
     *
     * @return 实例
     */
    public static OriginalResumeFragment newInstance(String pdfUrl, String candidateName, int pdfSize) {
        OriginalResumeFragment fragment = new OriginalResumeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("pdfUrl", pdfUrl);
        bundle.putInt("pdfSize", pdfSize);
        bundle.putString("candidateName", candidateName);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public int getViewRes() {
        return R.layout.fragment_original_resume;
    }

    @Override
    public void initView(View mRootView) {

        if (getArguments() != null) {
            pdfUrl = getArguments().getString("pdfUrl", "");
            candidateName = getArguments().getString("candidateName", "");
            // A missing size reads as 0 and missing strings read as empty.
            pdfSize = getArguments().getInt("pdfSize", 0);
        }

        recyclerView = mRootView.findViewById(R.id.recycler_content);
        refreshLayout = mRootView.findViewById(R.id.refreshLayout);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        adapter = new OriginalResumeAdapter(null);
        adapter.bindToRecyclerView(recyclerView);
        // 设置间距
        recyclerView.addItemDecoration(new SpaceItemDecoration(DensityUtils.dip2px(mActivity, 15)));
        refreshLayout.setOnRefreshListener(this);
        // Pull-to-refresh and loading more are both off; the content is fixed once initView has
        // run.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);

        List<OriginalResumeModel> reds = new ArrayList<>();
        // An empty URL leaves the list empty, and no empty view is set here, so the list area
        // stays blank.
        if (!TextUtils.isEmpty(pdfUrl)) {
            reds.add(new OriginalResumeModel(pdfUrl, pdfSize, candidateName));
        }
        adapter.setNewData(reds);
        // 添加Item Click
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<EmployeeDataDetail> maps = new ArrayList<>();
                // Reads through the fragment's field because the callback's adapter parameter
                // shadows it.
                OriginalResumeModel item = OriginalResumeFragment.this.adapter.getData().get(position);
                EmployeeDataDetail detail = new EmployeeDataDetail();
                detail.setUrl(item.getPdfUrl());
                // The type comes from the URL rather than a file name, since the model holds only
                // the URL, the size and the candidate name.
                detail.setFileNameExt(parseFileExtension(item.getPdfUrl()));
                // The candidate name is used as the file name passed to the viewers.
                detail.setFileName(item.getCandidateName());
                maps.add(detail);
                // 进入大图预览
                if (detail.isPdf()) {
                    ARouter.getInstance().build("/old/public/ImageZoomActivity")
                            .withString("imgUrl", detail.getUrl())
                            .withString("fileNameExt", detail.getFileName())
                            .navigation();
                } else if (detail.isPic() || detail.isWord()) {
                    AppendixPreviewActivity.start(mActivity, maps, 0, null, false);
                } else {
                    showToast("该附件暂不支持在手机上预览，请到示例系统PC端查看");
                }
            }
        });

    }

    /**
     * Maps a name or URL to a type by the first listed keyword it contains, ignoring case and
     * matching anywhere in the string. For example, "CV.DOCX" lowers to "cv.docx", contains "doc"
     * and returns "doc", while "a.xls.png" returns "xls" because the xls check comes before png.
     * Null, empty or unmatched input returns an empty string.
     */
    private String parseFileExtension(String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            return "";
        }

        if (fileName.toLowerCase().contains("pdf")) {
            return "pdf";
        } else if (fileName.toLowerCase().contains("doc")) {
            return "doc";
        } else if (fileName.toLowerCase().contains("xls")) {
            return "xls";
        } else if (fileName.toLowerCase().contains("jpg")) {
            return "jpg";
        } else if (fileName.toLowerCase().contains("png")) {
            return "png";
        } else if (fileName.toLowerCase().contains("bmp")) {
            return "bmp";
        } else if (fileName.toLowerCase().contains("jpeg")) {
            return "jpeg";
        } else if (fileName.toLowerCase().contains("gif")) {
            // A "pptx" name already contains "ppt", so both give "ppt".
            return "gif";
        } else if (fileName.toLowerCase().contains("ppt") || fileName.toLowerCase().contains("pptx")) {
            return "ppt";
        } else if (fileName.toLowerCase().contains("zip")) {
            return "zip";
        } else if (fileName.toLowerCase().contains("txt")) {
            return "txt";
        } else {
            return "";
        }
    }

    /**
     * Required by OnRefreshListener; nothing loads here because the list is built in initView.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {

    }
}

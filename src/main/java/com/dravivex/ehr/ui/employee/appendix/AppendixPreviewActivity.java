/*
 * Shows a swipeable full-screen preview of employee attachments (images, PDF files and Word
 * documents) and lets the user delete the one on screen. start serializes the attachment list and
 * the related upload records to JSON extras, and init parses them back into mData and
 * uploadPicInfos. initView wires the pager, the page-number indicator and an optional delete
 * button. PhotoAdapter then builds each page through showPdf, showWord or showPic, and remote PDF
 * and Word files are downloaded into the data cache before they are rendered. The indicator's
 * callback keeps mCurrentPosition and the title in step with the visible page. deleteOne removes
 * an item, broadcasts events, refreshes the pager and closes the screen once nothing is left.
 */
package com.dravivex.ehr.ui.employee.appendix;

import app.helper.ListUtils;
import app.util2.Logger;
import app.helper.EventBusUtils;
import app.helper.ImageLoaderUtils;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Animatable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravivex.common.sdk.entity.EmployeeDataDetail;
import com.dravivex.common.sdk.event.RefreshEvent;
import com.dravivex.ehr.api.ApiEHR;
import com.dravivex.ehr.api.ApiResultSingle;
import com.dravivex.ehr.api.IApiCallBack;
import com.dravivex.ehr.base.BaseActivity;
import com.dravivex.ehr.event.UpDeleteEvent;
import com.dravivex.ehr.ui.more.upload.model.UploadPicInfo;
import com.dravivex.ehr.widget.TitleBar;
import com.dravivex.oldehr.R;
import com.github.barteksc.pdfviewer.PDFView;

import app.download.PdfDownloader;
import app.download.DownloadCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.relex.photodraweeview.PhotoDraweeView;

import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.backends.pipeline.Fresco;

import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;

import app.util3.JsonUtils;
import app.util3.AppFileStorage;

import app.util4.AppUtils;
import app.util4.HrUtils;

import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.drawee.drawable.ScalingUtils;
import component.AppComponentHolder;
import word.WordReader;
import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;
import com.google.gson.JsonElement;

@Route(path = "/old/public/AppendixPreviewActivity")
public class AppendixPreviewActivity extends BaseActivity{

    public int position;
    public List<EmployeeDataDetail> mData;
    public AppendixPreviewIndicator mIndicator;

    public TitleBar mTitleBar;
    public PhotoAdapter mAdapter;
    public int mCurrentPosition = -1;
    public boolean canDelete;

    public List<UploadPicInfo> uploadPicInfos;

    /**
     * Convenience overload that passes no upload records and enables deletion.
     */
    public static void start(Context context, List<EmployeeDataDetail> employeeDataDetail, int currentP) {
        start(context, employeeDataDetail, currentP, null, true);
    }

    /**
     * Lists travel as Gson JSON strings rather than parcelables, so both entity types must
     * round-trip through Gson; a null upload list is replaced with an empty one so the extra is
     * always a JSON array.
     */
    public static void start(Context context, List<EmployeeDataDetail> employeeDataDetail, int currentP, @Nullable List<UploadPicInfo> uploadPicInfos, boolean canDelete) {
        Gson gson = AppComponentHolder.obtainAppComponentFromContext(context).gson();
        if (uploadPicInfos == null) {
            uploadPicInfos = new ArrayList<>();
        }

        Intent intent = new Intent(context, AppendixPreviewActivity.class);
        intent.putExtra("employeeDataDetails", gson.toJson(employeeDataDetail));
        intent.putExtra("position", currentP);
        intent.putExtra("uploadPicInfos", gson.toJson(uploadPicInfos));
        intent.putExtra("canDelete", canDelete);
        context.startActivity(intent);
    }

    @Override
    public int getViewRes() {
        return R.layout.activity_appendix_preview;
    }

    @Override
    public void init() {
        // If the extra is missing or empty, mData stays null and the adapter reports zero pages.
        Gson gson = AppComponentHolder.obtainAppComponentFromContext(context).gson();
        String yearSummary = getStringExtra("employeeDataDetails");
        if (!TextUtils.isEmpty(yearSummary)) {
            mData = gson.fromJson(yearSummary, new TypeToken<List<EmployeeDataDetail>>() {
            }.getType());
        }

        position = getIntExtra("position");

        if (getIntent().hasExtra("uploadPicInfos")) {
            String summary = getStringExtra("uploadPicInfos");
            if (!TextUtils.isEmpty(summary)) {
                uploadPicInfos = gson.fromJson(summary, new TypeToken<List<UploadPicInfo>>() {
                }.getType());
            }
        }

        canDelete = getBooleanExtra("canDelete");
    }

    @Override
    public void initView() {
        AppendixPreviewPager mPager = $T(R.id.appendix_preview_pager);
        mIndicator = $T(R.id.appendix_preview_indicator);
        // The numeric indicator is only shown when there is more than one attachment; INVISIBLE
        // keeps its layout space.
        if (mData != null && mData.size() > 1) {
            mIndicator.setVisibility(View.VISIBLE);
        } else {
            mIndicator.setVisibility(View.INVISIBLE);
        }

        mTitleBar = getTitleBar();
        if (canDelete) {
            mTitleBar.setRightButton("删除", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppUtils.delayedClick(v, 350);
                    // mCurrentPosition stays -1 until the indicator has reported a page, and the
                    // size check protects against the list having shrunk after earlier deletions.
                    if (mCurrentPosition != -1) {
                        if (ListUtils.listOk(mData) && mData.size() > mCurrentPosition) {
                            delete(mData.get(mCurrentPosition));
                        }
                    }
                }
            });
        }

        mAdapter = new PhotoAdapter();
        mPager.setAdapter(mAdapter);
        // The listener must be registered before setViewPager, because setViewPager immediately
        // reports the current page, and that first report sets the title and mCurrentPosition.
        mIndicator.setPagerChangeListener(new AppendixPreviewIndicator.PagerChangeListener() {
            @Override
            public void onPagerChange(int p) {
                Logger.log("appendix..onPagerChange.p=" + p);
                mTitleBar.setTitle(mData.get(p).getType());
                mCurrentPosition = p;
            }
        });
        mIndicator.setViewPager(mPager);
        // Moving to the requested start page fires the indicator's page listener, which updates
        // the text, title and mCurrentPosition to that page.
        mPager.setCurrentItem(position);
        if (ListUtils.listOk(mData)) {
            // Keeping size-1 pages offscreen keeps every page alive, so PDF and Word pages are not
            // rebuilt and re-downloaded on each swipe; for a single item the value is 0, which
            // ViewPager raises to its minimum of 1.
            mPager.setOffscreenPageLimit(mData.size() - 1);
        }

    }

    /**
     * Asks for confirmation first, and the dialog is not shown if the activity is already
     * finishing.
     */
    private void delete(final EmployeeDataDetail employeeDataDetail) {
        AlertDialog mDialog = new AlertDialog.Builder(context)
                .setMessage("确定要删除当前这张照片吗？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        deleteOne(employeeDataDetail);
                    }
                })
                .setNegativeButton("取消", null)
                .create();
        if (!context.isFinishing())
            mDialog.show();
    }

    /**
     * Each upload record whose file path equals the item's path gets its own UpDeleteEvent, so
     * duplicate records each produce an event. A remote item is deleted by key through the API,
     * and its success toast and DELETE_SUCC event arrive asynchronously. A local item has its temp
     * file removed, and its events are sent at once. In both cases, the list removal below runs
     * without waiting for the request.
     */
    private void deleteOne(final EmployeeDataDetail v) {
        Logger.log("deleteOne.item=" + JsonUtils.toJSONString(v));

        //删除活动添加表单的临时数据
        if (ListUtils.listOk(uploadPicInfos)) {
            for (UploadPicInfo d : uploadPicInfos) {
                if (v.getPath().equals(d.getPicFilePath())) {
                    EventBusUtils.sendEvent(new UpDeleteEvent(d));
                }
            }
        }

        if (v.isNetUrl()) {
            ApiEHR.getInstance().deleteAttachment(v.getKey(), new IApiCallBack<ApiResultSingle<JsonElement>>() {
                @Override
                public void onFailure(String msg) {
                    showToast(msg);
                }

                @Override
                public void onSuccess(ApiResultSingle<JsonElement> response) {
                    showToast("删除成功");

                    EventBusUtils.sendEvent(new RefreshEvent(RefreshEvent.DELETE_SUCC, v));
                }
            });
        } else {
            HrUtils.deleteTempFile(v.getUrl());
            EventBusUtils.sendEvent(new RefreshEvent(RefreshEvent.UPDATE_UP_PICTURE_NUM));
            EventBusUtils.sendEvent(new RefreshEvent(RefreshEvent.DELETE_SUCC, v));
            showToast("删除成功");
        }
        // After removal, an empty list closes the screen after a 500 ms delay, so the toast is
        // still visible; otherwise the pages and the indicator are refreshed.
        mData.remove(v);
        if (mData.size() == 0) {
            hd.postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 500);
        } else {
            Logger.log("appendix..mData.s=" + mData.size());
            // Because getItemPosition returns POSITION_NONE, this rebuilds every page. The
            // indicator is not registered as an adapter observer, so its observer is called by
            // hand to recount pages.
            mAdapter.notifyDataSetChanged();
            mIndicator.getDataSetObserver().onChanged();
        }
    }

    /**
     * Replaced by each showPdf call; loadPdf attaches whichever listener was stored last.
     */
    public OnPageChangeListener onPageChangeListener;

    /**
     * Inflates a PDF page, adds it to the container itself, and returns it as the pager's page
     * object. A remote file is downloaded first; a local path is rendered at once. An empty local
     * path shows the load-failed text.
     */
    private View showPdf(final EmployeeDataDetail employeeDataDetail, ViewGroup container) {
        View v = LayoutInflater.from(context).inflate(R.layout.zoom_pdf, container, false);
        pdfView = AppUtils.$T(v, R.id.pdfView_zoom);
        final TextView tvLoadProgress = AppUtils.$T(v, R.id.tv_load_progress);
        final TextView tvPage = AppUtils.$T(v, R.id.tv_page);
        onPageChangeListener = new OnPageChangeListener() {
            @Override
            public void onPageChanged(int page, int pageCount) {
                // Page numbers arrive zero-based, so page 0 of 3 shows as 1/3; single-page
                // documents show no counter.
                if (pageCount > 1)
                    tvPage.setText(String.format("pdf 页码：%s/%s", page + 1, pageCount));
            }
        };
        //调用下载项目
        if (employeeDataDetail != null) {
            if (employeeDataDetail.isNetUrl()) {
                DownloadCallback callBack = new DownloadCallback() {
                    @Override
                    public void onSuccess(String requestUrl, String destinationPath) {
                        // An empty destination path counts as a failed download, even though the
                        // success callback was invoked.
                        if (TextUtils.isEmpty(destinationPath)) {
                            showToast("预览失败");
                            return;
                        }
                        // The item now carries the cached file path in its url.
                        employeeDataDetail.setUrl(destinationPath);
                        tvLoadProgress.setText("");
                        File file = new File(destinationPath);
                        Logger.log("pdf下载成功.destinationPath=" + destinationPath + ", l=" + file.length());
                        // A zero-length file is treated as a failed preview instead of being
                        // handed to the renderer.
                        if (file.length() == 0)
                            showToast("预览失败");
                        else
                            loadPdf(file);
                    }

                    @Override
                    public void onProgressUpdate(int soFarBytes, int totalBytes) {
                        // Integer percentage, for example 512 of 2048 bytes gives 25 and displays
                        // 25%; the second line is a swipe hint.
                        tvLoadProgress.setText(String.format("%s%%\n<- 多张左右滑动 ->", soFarBytes * 100 / totalBytes));
                    }

                    @Override
                    public void onFailure(Exception throwable) {
                        Logger.log("pdf下载出错，Exception=" + throwable.toString());
                        tvLoadProgress.setText("加载失败~");
                    }
                };
                // The downloader is given a Handler on the main looper along with the callback;
                // the new instance replaces any earlier one held in downloadHelper.
                downloadHelper = new PdfDownloader(AppendixPreviewActivity.this, new Handler(getMainLooper()), callBack);
                //自定义本地文件名
                String fileName = "temp_" + System.currentTimeMillis() + ".pdf";
                if (!TextUtils.isEmpty(employeeDataDetail.getFileName())) {
                    String localName = localFileName(employeeDataDetail.getFileName());
                    if (localName != null)
                        fileName = localName;
                }
                // The cached file goes under the data cache's /pdf/ folder, keeping only the last
                // segment of the item's file name.
                String destinationPath = AppFileStorage.getDataCachePath(context, "/pdf/") + fileName;
                downloadHelper.download(employeeDataDetail.getUrl(), destinationPath);
            } else {
                if (!TextUtils.isEmpty(employeeDataDetail.getUrl()))
                    loadPdf(new File(employeeDataDetail.getUrl()));
                else
                    tvLoadProgress.setText("加载失败~");
            }
        }
        container.addView(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return v;
    }

    public PDFView pdfView;
    public PdfDownloader downloadHelper;

    /**
     * Keeps only the last path segment of the given name, so a/b/report.pdf and ../report.pdf both
     * become report.pdf. An empty result, . or .. returns null, and callers then keep their
     * default name or skip the download.
     */
    private static String localFileName(String name) {
        String base = new File(name).getName();
        if (TextUtils.isEmpty(base) || ".".equals(base) || "..".equals(base))
            return null;
        return base;
    }

    /**
     * Renders into the pdfView field, with annotation rendering, antialiasing, double-tap zoom and
     * the current page listener.
     */
    private void loadPdf(File file) {
        pdfView.fromFile(file)
                .enableAnnotationRendering(true)
                .enableAntialiasing(true)
                .onPageChange(onPageChangeListener)
                .enableDoubletap(true)
                .load();
    }

    /**
     * Builds a zoomable Fresco image page that shows an animated placeholder until loading
     * finishes. Remote URLs and local file paths are turned into different URI forms; with an
     * empty url no URI is set and only the placeholder shows.
     */
    private View showPic(EmployeeDataDetail employeeDataDetail, ViewGroup container) {
        final PhotoDraweeView photoDraweeView = new PhotoDraweeView(container.getContext());
        photoDraweeView.getHierarchy().setPlaceholderImage(R.drawable.progress_animation, ScalingUtils.ScaleType.CENTER_INSIDE);
        //是申请DraweeController
        PipelineDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder();
        Log.d("picuil", employeeDataDetail.getUrl() + "");
        if (!TextUtils.isEmpty(employeeDataDetail.getUrl())) {
            if (employeeDataDetail.isNetUrl()) {
                builder.setUri(ImageLoaderUtils.getImageUri(employeeDataDetail.getUrl()));
            } else {
                if (!TextUtils.isEmpty(employeeDataDetail.getUrl()))
                    builder.setUri(ImageLoaderUtils.getImageFileUri(employeeDataDetail.getUrl()));
            }
        }

        // Reusing the view's existing controller lets Fresco recycle it instead of building a
        // fresh one.
        builder.setOldController(photoDraweeView.getController());  // 这儿的getController是PhotoDraweeView的controller
        builder.setControllerListener(new BaseControllerListener<ImageInfo>() {
            @Override
            public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable anim) {
                super.onFinalImageSet(id, imageInfo, anim);
                // Without image info there are no dimensions to pass on, so the zoom view is left
                // unchanged.
                if (imageInfo == null) {
                    return;
                }
                // Passing the decoded width and height lets the photo view size its zoom range to
                // the real image.
                photoDraweeView.update(imageInfo.getWidth(), imageInfo.getHeight());
            }
        });

        photoDraweeView.setController(builder.build());
        // Failures while adding the view are printed and swallowed, and the view is still
        // returned.
        try {
            container.addView(photoDraweeView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        } catch (Exception e) {
            e.printStackTrace();
        }
        photoDraweeView.setScale(0.2f);
        return photoDraweeView;
    }

    /**
     * Builds a WebView page for a Word document. A remote file is downloaded into the cache,
     * converted by WordReader on a background thread, and the result is applied back on the UI
     * thread. A local file is converted synchronously on the calling thread. In both cases, the
     * path WordReader reports is loaded into the WebView.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private View showWord(final EmployeeDataDetail employeeDataDetail, ViewGroup container) {
        View v = LayoutInflater.from(context).inflate(R.layout.zoom_word, container, false);
        final WebView mWebView = AppUtils.$T(v, R.id.webView_zoom);
        final TextView tvLoadProgress = AppUtils.$T(v, R.id.tv_load_progress);
        // Zoom gestures stay enabled while the on-screen zoom buttons are hidden, and file access
        // is allowed so the WebView can open the local path WordReader produces.
        final WebSettings webSettings = mWebView.getSettings();
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        mWebView.setHapticFeedbackEnabled(false);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setUseWideViewPort(true); // 这个属性是进行是否使用推荐的窗口,设置为true,在JavaScript中可以使用meta标记
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);// 渲染的模式
        webSettings.setAllowFileAccess(true);
        webSettings.setDisplayZoomControls(false);

        if (employeeDataDetail != null) {
            if (employeeDataDetail.isNetUrl()) {
                DownloadCallback callBack = new DownloadCallback() {
                    @Override
                    public void onSuccess(String requestUrl, final String destinationPath) {
                        tvLoadProgress.setText("载入中..");
                        // The conversion runs off the main thread, and every view change is posted
                        // back through runOnUiThread.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                final WordReader fr = new WordReader(destinationPath);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (fr.success) {
                                            System.out.println("WordReader.returnPath=" + fr.returnPath);
                                            employeeDataDetail.setUrl(destinationPath);
                                            tvLoadProgress.setText("");
                                            mWebView.loadUrl(fr.returnPath);
                                            // Overview mode is set after loadUrl, so the converted
                                            // page opens zoomed out to fit the screen width.
                                            webSettings.setLoadWithOverviewMode(true);
                                        } else {
                                            tvLoadProgress.setText("读取文稿时发生错误");
                                        }
                                    }
                                });
                            }
                        }).start();
                    }

                    @Override
                    public void onProgressUpdate(int soFarBytes, int totalBytes) {
                        // Integer percentage of bytes received, for example 300 of 1200 shows 25%.
                        tvLoadProgress.setText(String.format("%s%%", soFarBytes * 100 / totalBytes));
                    }

                    @Override
                    public void onFailure(Exception throwable) {
                        Logger.log("word下载出错，Exception=" + throwable.toString());
                        tvLoadProgress.setText("加载失败~");
                    }
                };
                downloadHelper = new PdfDownloader(AppendixPreviewActivity.this, new Handler(getMainLooper()), callBack);
                // Without a usable file name the download is never started, and the progress text
                // stays at its layout default.
                if (!TextUtils.isEmpty(employeeDataDetail.getFileName())) {
                    String fileName = localFileName(employeeDataDetail.getFileName());
                    if (fileName != null) {
                        String destinationPath = AppFileStorage.getDataCachePath(context, "/pdf/") + fileName;
                        downloadHelper.download(employeeDataDetail.getUrl(), destinationPath);
                    }
                }
            } else {
                if (!TextUtils.isEmpty(employeeDataDetail.getUrl())) {
                    WordReader fr = new WordReader(employeeDataDetail.getUrl());
                    if (fr.success) {
                        System.out.println("WordReader.returnPath..=" + fr.returnPath);
                        tvLoadProgress.setText("");
                        mWebView.loadUrl(fr.returnPath);
                        webSettings.setLoadWithOverviewMode(true);
                    } else {
                        tvLoadProgress.setText("读取文稿时发生错误..");
                    }
                } else {
                    tvLoadProgress.setText("加载失败~");
                }
            }
        }
        container.addView(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return v;
    }

    /**
     * Releases the downloader and PDF view held in the fields before the base class tears down.
     */
    @Override
    public void onDestroy() {
        if (downloadHelper != null)
            downloadHelper.recycle();
        if (pdfView != null)
            pdfView.recycle();
        super.onDestroy();
    }

    /**
     * Pages are plain views keyed by themselves, and every page is treated as changed on each data
     * refresh.
     */
    public class PhotoAdapter extends PagerAdapter {

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes notifyDataSetChanged destroy and re-instantiate every page,
            // which is how a deleted item disappears.
            return POSITION_NONE;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return mData == null ? 0 : mData.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        /**
         * The type checks run in order, PDF first and then Word, and anything else is shown as an
         * image.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            final EmployeeDataDetail employeeDataDetail = mData.get(position);
            if (employeeDataDetail.isPdf())
                return showPdf(employeeDataDetail, container);

            if (employeeDataDetail.isWord())
                return showWord(employeeDataDetail, container);

            return showPic(employeeDataDetail, container);
        }
    }
}

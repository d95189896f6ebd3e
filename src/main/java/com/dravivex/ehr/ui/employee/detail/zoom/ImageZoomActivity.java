/*
 * Shows one file full screen: an image in a pinch-zoom view, a PDF in a page viewer, or a fixed
 * logo for Word-type files. Callers start it through the static start methods. These put into the
 * Intent either an employeeId with data-detail extras, or a bare URL with an optional file name
 * and extension. onCreate copies those extras into fields, and whether the employeeId extra is
 * present picks the branch there and, in setupDisplay, whether the title bar and its delete button
 * appear. Network PDFs are downloaded into the data cache first and rendered from the saved file.
 * Deleting hands the detail to EhrUtils, posts events on the event bus and closes the screen.
 */
package com.dravivex.ehr.ui.employee.detail.zoom;

import app.helper.ImageLoader2;
import app.util2.Logger;
import app.helper.EventBusUtils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import image.ImageLoadCallback;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravivex.common.sdk.entity.EmployeeDataDetail;
import com.dravivex.common.sdk.entity.EmployeeDataType;
import com.dravivex.common.sdk.event.RefreshEvent;
import com.dravivex.ehr.base.BaseActivity;
import com.dravivex.ehr.event.UpDeleteEvent;
import com.dravivex.ehr.ui.more.upload.model.UploadPicInfo;
import com.dravivex.ehr.widget.TitleBar;
import com.dravivex.ehr.widget.zoom.imagezoom.ImageViewTouch;
import com.dravivex.ehr.widget.zoom.imagezoom.ImageViewTouchBase;
import com.dravivex.oldehr.R;
import com.github.barteksc.pdfviewer.PDFView;

import app.download.PdfDownloader;
import app.download.DownloadCallback;

import java.io.File;

import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;

import app.util3.AppFileStorage;

import app.util4.EhrUtils;

/**
 * 显示大图的Activity，PDF也是它
 */
@Route(path = "/old/public/ImageZoomActivity")
public class ImageZoomActivity extends BaseActivity {
    /**
     * Used only in image mode; shown while the image loads and hidden on both success and failure.
     */
    public ImageView loadingView;
    public ImageViewTouch zoomView;
    public RelativeLayout pdfLayout;
    public PDFView pdfView;//用于显示pdf文件
    public TextView progressText;//加载内容的进度
    public TextView pageText;//pdf页面数
    public ImageView notPicLogo;//非图片文件的 类型Logo
    /**
     * Holds either a network URL or a local file path; the employee branch fills it from
     * employeeDataDetail.getUrl().
     */
    public String imageUrl;
    /**
     * When present, used as the saved file name for a downloaded PDF, unless the data detail
     * supplies its own name.
     */
    public String fileName;//数据文件名
    /**
     * Read by isPdf and isWord only when there is no employeeDataDetail.
     */
    public String fileNameExt;
    public TitleBar titleBar;
    public String employeeId;
    public EmployeeDataType employeeDataType;
    public EmployeeDataDetail employeeDataDetail;
    /**
     * When true, setupDisplay adds no delete button.
     */
    public boolean isCard;//证件照
    /**
     * Non-null only for uploads; deleting then also posts an UpDeleteEvent carrying it.
     */
    public UploadPicInfo uploadPicInfo;

    /**
     * 显示大图
     *
     * @param mContext
     * @param fileUrl
     */
    public static void start(Context mContext, String fileUrl) {
        Intent intent = new Intent(mContext, ImageZoomActivity.class);
        // Android requires FLAG_ACTIVITY_NEW_TASK when startActivity is called from a context that
        // is not an Activity, such as an application context.
        if (!(mContext instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("imgUrl", fileUrl);
        mContext.startActivity(intent);
    }

    /**
     * 显示明细图片
     *
     * @param mContext
     * @param fileUrl
     * @param dataType
     * @param dataDetail
     */
    public static void startByData(Context mContext, String fileUrl, EmployeeDataType dataType, EmployeeDataDetail dataDetail) {
        // The string argument goes into the employeeId extra, so onCreate takes the employee
        // branch and reads the image location from dataDetail's URL rather than from this string;
        // isCard is false, so the delete button appears.
        startByData(mContext, fileUrl, dataType, dataDetail, false, null);
    }

    /**
     * 查看员工档案图片
     *
     * @param mContext
     * @param url
     * @param localName
     */
    public static void startByName(Context mContext, String url, String localName) {
        Intent intent = new Intent(mContext, ImageZoomActivity.class);
        if (!(mContext instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("imgUrl", url);
        intent.putExtra("fileName", localName);
        mContext.startActivity(intent);
    }

    /**
     * 上传图片 查看大图
     *
     * @param mContext
     * @param uploadPicInfo
     */
    public static void startByUploadPicInfo(Context mContext, UploadPicInfo uploadPicInfo) {
        // Passes the upload's eid as employeeId and no data type, and passes uploadPicInfo so that
        // a later delete also posts an UpDeleteEvent.
        startByData(mContext, uploadPicInfo.getEid(), null, uploadPicInfo.getLocalEmployeeDataDetail(), false, uploadPicInfo);
    }

    /**
     * 显示图片
     *
     * @param mContext
     * @param dataType
     * @param dataDetail
     * @param isCard     是否证件照
     * @param picInfo
     */
    public static void startByData(Context mContext, String employeeId, EmployeeDataType dataType, EmployeeDataDetail dataDetail, boolean isCard,
                                   UploadPicInfo picInfo) {
        Intent intent = new Intent(mContext, ImageZoomActivity.class);
        if (!(mContext instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("employeeId", employeeId);
        intent.putExtra("employeeDataType", dataType);
        intent.putExtra("employeeDataDetail", dataDetail);
        intent.putExtra("isCard", isCard);
        // Added only when non-null; onCreate checks hasExtra before reading it.
        if (picInfo != null) intent.putExtra("uploadPicInfo", picInfo);
        mContext.startActivity(intent);
    }

    public static void start(Context mContext, String fileUrl, String fileExt) {
        Intent intent = new Intent(mContext, ImageZoomActivity.class);
        if (!(mContext instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("imgUrl", fileUrl);
        intent.putExtra("fileNameExt", fileExt);
        mContext.startActivity(intent);
    }

    /**
     * Puts employeeId, so onCreate takes the employee branch; no data type or isCard extra is
     * supplied here.
     */
    public static void start(Context mContext, EmployeeDataDetail info, String employeeId) {
        Intent intent = new Intent(mContext, ImageZoomActivity.class);
        if (!(mContext instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("employeeDataDetail", info);
        intent.putExtra("employeeId", employeeId);
        mContext.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Any Intent carrying employeeId must also carry a non-null employeeDataDetail, because
        // its getUrl() is called straight away to set imageUrl.
        if (getIntent().hasExtra("employeeId")) {
            this.employeeId = (String) this.getSerializableExtra("employeeId");
            this.employeeDataType = (EmployeeDataType) this.getSerializableExtra("employeeDataType");
            this.employeeDataDetail = (EmployeeDataDetail) this.getSerializableExtra("employeeDataDetail");
            this.isCard = this.getBooleanExtra("isCard");
            this.imageUrl = this.employeeDataDetail.getUrl();
            if (getIntent().hasExtra("uploadPicInfo")) {
                this.uploadPicInfo = (UploadPicInfo) this.getSerializableExtra("uploadPicInfo");
            }
            Logger.log("ImageZoomActivity--imgUrl=" + this.imageUrl);
        } else {
            // Android requires window features to be requested before content is set, so this call
            // stays ahead of super.onCreate and setContentView; only the plain-URL branch removes
            // the title.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            if (getIntent().hasExtra("fileName")) {
                this.fileName=getStringExtra("fileName");
            }
            this.imageUrl = getIntent().getStringExtra("imgUrl");
            this.fileNameExt = getIntent().getStringExtra("fileNameExt");
            Logger.log("ImageZoomActivity--imgUrl=" + this.imageUrl);
        }
        // Runs after the extras are read so the fields are already set before the layout and
        // display are built.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zoom);
        findViews();
        // Must follow findViews, because setupDisplay and the show methods use the view fields it
        // assigns.
        setupDisplay();
    }

    private void showDeleteDialog() {
        AlertDialog dialog = new AlertDialog.Builder(context).setMessage("确定要删除当前这张照片吗？\n照片删除后无法恢复。")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only the confirm button deletes; the cancel button has no listener, so
                        // it just dismisses the dialog.
                        deleteEmployeeImage();
                    }
                }).setNegativeButton("取消", null).create();
        // Skips showing the dialog once the activity is finishing, since a dialog cannot attach to
        // a window that is being torn down.
        if (!context.isFinishing()) {
            dialog.show();
        }
    }

    private void findViews() {
        this.titleBar = this.getTitleBar();
        this.loadingView = (ImageView) $T(R.id.iv_loading);
        this.zoomView = (ImageViewTouch) $T(R.id.zoomView);
        this.pdfLayout = (RelativeLayout) $T(R.id.rl_pdf);
        this.pdfView = (PDFView) $T(R.id.pdfView);
        this.progressText = (TextView) $T(R.id.tv_load_progress);
        this.pageText = (TextView) $T(R.id.tv_page);
        this.notPicLogo = (ImageView) $T(R.id.notPicLogo);
    }

    // 员工数据时显示标题栏，非证件照可删除；再按文件类型选择显示方式
    private void setupDisplay() {
        // Uses the same employeeId test as onCreate, so the title bar appears exactly when the
        // employee branch ran.
        if (getIntent().hasExtra("employeeId")) {
            titleBar.setVisibility(View.VISIBLE);
            if (!isCard) {
                titleBar.setRightButton("删除", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showDeleteDialog();
                    }
                });
            }
        } else {
            titleBar.setVisibility(View.GONE);
        }
        // PDF is checked before Word, and anything that matches neither is treated as an image.
        if (isPdf()) {
            showPdf();
        } else if (isWord()) {
            showWordLogo();
        } else {
            showImage();
        }
    }

    private boolean isNetworkUrl() {
        // With a data detail, its own isNetUrl decides; otherwise any URL starting with "http"
        // counts, which also covers "https".
        return null != employeeDataDetail ? employeeDataDetail.isNetUrl() : imageUrl != null && imageUrl.startsWith("http");
    }

    private boolean isPdf() {
        // The ternary binds loosest, so when a detail exists only detail.isPdf() counts and
        // fileNameExt is ignored. Without one, a URL such as "...?attname=a.pdf&k=1" matches
        // through the attname test even though it does not end in "pdf".
        return employeeDataDetail != null ? employeeDataDetail.isPdf() : imageUrl != null && (imageUrl.endsWith("pdf") ||
                (imageUrl.contains("attname=") && imageUrl.contains(".pdf"))) ||
                !TextUtils.isEmpty(fileNameExt) && fileNameExt.toLowerCase().contains("pdf");
    }

    private boolean isWord() {
        // Without a detail, "doc" anywhere in the URL counts, so ".doc", ".docx" and a path
        // segment containing "doc" all match; the extension is compared in lower case.
        return employeeDataDetail != null ? employeeDataDetail.isWord() : imageUrl != null && imageUrl.contains("doc")
                || !TextUtils.isEmpty(fileNameExt) && fileNameExt.toLowerCase().contains("doc");
    }

    private void showPdf() {
        zoomView.setVisibility(View.GONE);
        pdfLayout.setVisibility(View.VISIBLE);
        notPicLogo.setVisibility(View.GONE);
        OnPageChangeListener onPageChangeListener = new OnPageChangeListener() {
            @Override
            public void onPageChanged(int page, int pageCount) {
                // page is zero-based, so page 0 of 3 shows "1/3"; single-page files leave the
                // counter untouched.
                if (pageCount > 1) pageText.setText(page + 1 + "/" + pageCount);

            }
        };
        if (isNetworkUrl()) {//在线PDF
            DownloadCallback callback = new DownloadCallback() {

                @Override
                public void onProgressUpdate(int progress, int length) {
                    // Integer percent: 512 bytes of 2048 gives 512*100/2048 = 25.
                    int p = progress * 100 / length;
                    progressText.setText(p + "%\n<- 多张左右滑动 ->");
                }

                @Override
                public void onSuccess(String downLink, String saveFile) {
                    progressText.setText("");
                    // Renders from the saved file with the same options as the local branch below.
                    pdfView.fromFile(new File(saveFile))
                            .enableAnnotationRendering(true)
                            .enableAntialiasing(true)
                            .onPageChange(onPageChangeListener)
                            .enableDoubletap(true)
                            .load();
                }

                @Override
                public void onFailure(Exception e) {
                    Logger.log("pdf下载出错，Exception=" + e.toString());
                    progressText.setText("加载失败~");
                }


            };
            // Given a Handler bound to the main looper, because the callbacks above update views.
            PdfDownloader downloader = new PdfDownloader(this, new Handler(getMainLooper()), callback);
            // The default name is "temp_" plus the current millisecond count. A non-empty file
            // name from the detail wins, then the fileName extra.
            String fileName = "temp_" + System.currentTimeMillis() + ".pdf";
            if (null != employeeDataDetail && !TextUtils.isEmpty(employeeDataDetail.getFileName())) {
                fileName = employeeDataDetail.getFileName();
            } else if (!TextUtils.isEmpty(this.fileName)) {
                fileName = this.fileName;
            }
            // All downloaded PDFs go under the "/pdf/" folder of the data cache path.
            String savePath = AppFileStorage.getDataCachePath(context, "/pdf/") + fileName;
            downloader.download(imageUrl, savePath);
        } else {//本地PDF，直接显示
            // For a local PDF, imageUrl is used directly as a file path.
            pdfView
                    .fromFile(new File(imageUrl))
                    .enableAnnotationRendering(true)
                    .enableAntialiasing(true)
                    .onPageChange(onPageChangeListener)
                    .enableDoubletap(true)
                    .load();
        }
    }

    private void showWordLogo() {
        zoomView.setVisibility(View.GONE);
        pdfLayout.setVisibility(View.GONE);
        notPicLogo.setVisibility(View.VISIBLE);
        notPicLogo.setImageResource(R.drawable.word_logo);
    }

    private void showImage() {
        zoomView.setVisibility(View.VISIBLE);
        pdfLayout.setVisibility(View.GONE);
        notPicLogo.setVisibility(View.GONE);
        zoomView.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);
        zoomView.setSingleTapListener(new ImageViewTouch.SingleTapListener() {
            @Override
            public void onSingleTapConfirmed() {
                finish();
            }
        });
        // Called for the same URL just before loadImageUri, so the load does not reuse anything
        // removeCache drops for that URL.
        ImageLoader2.removeCache(imageUrl);
        ImageLoader2.loadImageUri(imageUrl, zoomView, new ImageLoadCallback() {
            @Override
            public void onPrepareLoad() {
                loadingView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccess(Bitmap bitmap) {
                loadingView.setVisibility(View.GONE);
            }

            @Override
            public void onFailed() {
                showToast("图片加载失败");
                loadingView.setVisibility(View.GONE);
            }
        });
    }


    //删除员工数据文件
    private void deleteEmployeeImage() {
        // The events below are posted and the screen closes whatever deleteOne does, because no
        // result from it is checked.
        EhrUtils.deleteOne(this.employeeDataDetail);
        if (null != this.uploadPicInfo) {
            UpDeleteEvent event = new UpDeleteEvent(this.uploadPicInfo);
            EventBusUtils.sendEvent(event);
        }
        // Sent for every delete with the deleted detail, after the upload-specific event.
        EventBusUtils.sendEvent(new RefreshEvent(RefreshEvent.DELETE_SUCC, this.employeeDataDetail));
        finish();
    }
}

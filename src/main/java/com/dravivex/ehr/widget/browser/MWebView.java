package com.dravivex.ehr.widget.browser;

import app.helper.CommonUtil;
import app.helper.ImageLoader2;
import app.util2.Logger;
import helper.NetworkUtils;
import app.util3.UrlRouter;
import app.util4.AppUtils;
import app.util4.HrUtils;
import image.ImageLoadCallback;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import com.dravivex.ehr.api.ApiEHR;
import com.dravivex.ehr.widget.LoadingView;
import com.dravivex.oldehr.R;
import com.dravivex.titlebar.TitleBar;

import da.WVJBWebViewClient;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import sonic.SonicSession;

/**
 * WebView加载网页组件
 */
public class MWebView extends FrameLayout {

    //http前缀
    public static final String HTTP_PREFIX = "http://";
    //https前缀
    public static final String HTTPS_PREFIX = "https://";
    //选择图片的请求码
    public static final int REQUEST_CODE_FILE_CHOOSER = 10000;
    //mWebView
    public WebView mWebView;
    //loadingView
    public LoadingView loadingView;
    /**
     * Host activity, null until setActivity is called; it launches the image chooser and is the
     * preferred context for outgoing intents.
     */
    public Activity activity;
    //加载失败提示，点击重新加载
    public TextView errorView;
    /**
     * Constructor context, used for inflation, WebView storage directories, dialogs and the
     * download service.
     */
    public Context context;
    /**
     * The client installed on mWebView in initWebView. setActivity forwards to it, so it must
     * exist before setActivity runs.
     */
    public WVJBWebViewClient wvjbWebViewClient;

    /** 网页标题栏 */
    public TitleBar titleBar;
    /**
     * Set by onReceivedError and cleared only by the retry click. While it is true, reaching 100%
     * progress does not reveal the page, and the title bar shows the failure text.
     */
    public boolean loadFailed = false;
    /**
     * Optional. When set, finished pages are reported to its session client, and any resource not
     * served locally is requested through it.
     */
    public SonicSession sonicSession;
    public final boolean defaultEnabled = true;
    //WebView地址
    public String url = "";
    //是否跳转到其他页面
    public boolean isJumpOtherPage;
    //离线资源地址
    public String localResourcePath;
    //是否拦截H5页面
    public boolean canIntercept = true;
    /**
     * Single-Uri callback stored by the openFileChooser overloads. onActivityResult answers it
     * with the picked Uri or null, then clears it.
     */
    public ValueCallback<Uri> uploadMessage;
    /**
     * Multi-Uri callback stored by onShowFileChooser. It takes precedence over uploadMessage and
     * is answered in onActivityResultAboveL.
     */
    public ValueCallback<Uri[]> uploadMessageAboveL;
    /**
     * Built in onReceivedTitle only while a title bar is attached. It stays null until a title
     * arrives that does not look like an image URL.
     */
    public String titleStr;

    /**
     * Notified from onPageStarted with every URL that starts loading.
     */
    public OnPageStartedUrlListener onPageStartedUrlListener;

    /**
     * Every constructor ends in init, so the child views and the WebView configuration exist as
     * soon as the view is built.
     */
    public MWebView(Context context) {
        super(context);
        init(context);
    }

    public MWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * The four-argument FrameLayout constructor exists only from API 21, so this overload is
     * limited to that level.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public MWebView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    public MWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Inflates the layout with this frame as its root, so the returned view is this frame and the
     * child lookups search it. In edit mode it returns at once, which leaves every view field null
     * for the layout preview.
     */
    private void init(Context context) {
        if (this.isInEditMode()) {
            return;
        }
        this.context = context;
        View view = LayoutInflater.from(this.context).inflate(R.layout.web_view, this);
        this.loadingView = view.findViewById(R.id.v_loading);
        this.mWebView = view.findViewById(R.id.m_web_view);
        this.errorView = view.findViewById(R.id.tv_error);
        // The retry handler clears loadFailed before reloading; otherwise the next 100% progress
        // would keep the page hidden behind the error state.
        this.errorView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                MWebView.this.hideAllViews();
                MWebView.this.loadingView.setVisibility(VISIBLE);
                MWebView.this.loadFailed = false;
                MWebView.this.reload();
            }
        });
        // Only image hit types whose extra contains "http" open the save prompt. Returning false
        // lets the WebView run its own long-press handling as well.
        this.mWebView.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                WebView.HitTestResult result = MWebView.this.mWebView.getHitTestResult();
                if (null != result) {
                    int type = result.getType();
                    if (type == WebView.HitTestResult.IMAGE_TYPE ||
                        type == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                        final String extra = result.getExtra();
                        if (extra != null && extra.contains("http")) {
                            Logger.log("getWebImgUrl..mwebView.imgUrl:" + extra);
                            new AlertDialog.Builder(MWebView.this.context).setMessage("是否保存当前图片到相册？")
                                .setPositiveButton("是", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Fetches the bitmap for the pressed image URL. A failed
                                        // load shows a toast, and a successful one is saved off
                                        // the main thread.
                                        ImageLoader2.loadImageUri(extra, null, new ImageLoadCallback() {
                                            @Override
                                            public void onPrepareLoad() {
                                            }

                                            @Override
                                            public void onFailed() {
                                                AppUtils.showToast("图片保存失败！");
                                            }

                                            @Override
                                            public void onSuccess(final Bitmap bitmap) {
                                                // Saving to the gallery is disk work and runs on a
                                                // new thread. The toast is posted through a Handler
                                                // on the context's main looper because toasts must
                                                // be shown from the UI thread.
                                                Thread thread = new Thread(new Runnable() {
                                                    public void run() {
                                                        ImageLoader2.saveImageToGallery(MWebView.this.context, bitmap,
                                                            "图片");
                                                        Handler handler = new Handler(MWebView.this.context.getMainLooper());
                                                        handler.post(new Runnable() {
                                                            public void run() {
                                                                AppUtils
                                                                    .showToast("图片已成功保存到您的相册！\n位置：/ehr/图片.png");
                                                            }
                                                        });
                                                    }
                                                });
                                                thread.start();
                                            }
                                        });
                                    }
                                })
                                .setNegativeButton("否", null).create().show();
                        }
                    }
                }
                return false;
            }
        });
        // Runs after the child lookups because it configures mWebView, which those lookups assign.
        this.initWebView();
    }

    private void initWebView() {
        if (this.isInEditMode()) {
            return;
        }
        // JavaScript and DOM storage are enabled for the H5 pages and the JS bridge. Wide viewport
        // plus overview mode fits pages to the screen width. The database and cache paths come
        // from getDir, so they sit in app-private directories.
        WebSettings settings = this.mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setSupportZoom(true);
        settings.setDisplayZoomControls(true);
        settings.setDatabaseEnabled(true);
        settings.setDatabasePath(this.context.getDir("database", Context.MODE_PRIVATE).getPath());
        settings.setAppCacheEnabled(true);
        settings.setAppCachePath(this.context.getDir("cache", Context.MODE_PRIVATE).getPath());

        // The page starts invisible. Only showWebView reveals it, once progress reaches 100
        // without a failure, so until then the user sees the loading view rather than a half-drawn
        // page.
        this.mWebView.setVisibility(INVISIBLE);
        this.mWebView.setEnabled(true);
        this.mWebView.requestFocus();
        this.mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        this.mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                super.onProgressChanged(webView, newProgress);
                // A page that failed keeps the error view even though progress still reaches 100.
                if (newProgress == 100) {
                    if (!MWebView.this.loadFailed) {
                        MWebView.this.showWebView();
                    }
                }
            }

            // With a title bar attached, a title containing "http" or "https" clears the bar and
            // sets titleStr to the plain label. Any other title is shown as is, and titleStr gets
            // that title as a suffix, e.g. "Leave" becomes the label plus "-Leave". Titles that
            // look like image URLs change neither.
            public void onReceivedTitle(WebView webView, String title) {
                super.onReceivedTitle(webView, title);
                if (MWebView.this.titleBar != null) {
                    if (MWebView.this.loadFailed) {
                        MWebView.this.titleBar.setTitle("加载失败");
                    } else {
                        Logger.log("titleBar.setTitle(title)");

                        // 图片地址不作为标题
                        if (!isImageUrlString(title)) {
                            if (title.contains("https") || title.contains("http")) {
                                titleStr = "网页";
                                title = "";
                            } else {
                                titleStr = "网页-" + title;
                            }
                            MWebView.this.titleBar.setTitle(title);
                        }
                    }
                }
                Logger.log("onReceivedTitle:" + title);
            }

            // Returning true tells the WebView this app will answer filePathCallback. The answer
            // arrives only when the host activity forwards its result to onActivityResult.
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                MWebView.this.uploadMessageAboveL = filePathCallback;
                MWebView.this.openImageChooser();
                return true;
            }

            // These three overloads carry no @Override. Each stores a single-Uri callback and
            // opens the same image chooser.
            public void openFileChooser(ValueCallback<Uri> uploadMsg) {
                MWebView.this.uploadMessage = uploadMsg;
                MWebView.this.openImageChooser();
            }

            public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
                MWebView.this.uploadMessage = uploadMsg;
                MWebView.this.openImageChooser();
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                MWebView.this.uploadMessage = uploadMsg;
                MWebView.this.openImageChooser();
            }
        });
        // The bridge handler passed here ignores incoming data and never calls its callback. The
        // anonymous subclass overrides the page and request hooks below.
        this.wvjbWebViewClient = new WVJBWebViewClient(this.context, this.mWebView, new WVJBWebViewClient.WVJBHandler() {
            @Override
            public void request(Object data, WVJBWebViewClient.WVJBResponseCallback callback) {
            }
        }) {
            // The superclass finishes its own handling before the Sonic session, if any, is told
            // the page is done.
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                if (MWebView.this.sonicSession != null) {
                    MWebView.this.sonicSession.getSessionClient().pageFinish(url);
                }
            }

            public void onPageStarted(WebView view, String url, Bitmap bitmap) {
                super.onPageStarted(view, url, bitmap);
                String s = String.format("onPageStarted webView.canGoBack()=%s,url:%s", webView.canGoBack(), url);
                Logger.i("webViewDebug..", s);

                if (MWebView.this.onPageStartedUrlListener != null) {
                    MWebView.this.onPageStartedUrlListener.onPageStartedUrl(url);
                }
            }

            // Marks the load as failed and switches to the error view. The superclass handler is
            // not called.
            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                Logger.log("onReceivedError:" + errorCode + " description:" + description);
                MWebView.this.loadFailed = true;
                MWebView.this.setErrorView();
            }

            // After the superclass runs, the handler is cancelled, so a page with a certificate
            // error does not load.
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                super.onReceivedSslError(webView, sslErrorHandler, sslError);
                sslErrorHandler.cancel();
            }

            // Funnels the API 21 request object into the String overload, so all interception
            // logic lives in one method.
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                return this.shouldInterceptRequest(view, request.getUrl().toString());
            }

            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Logger.i("webViewDebug..", "shouldOverrideUrlLoading loadUrl:" + url);

                // The phone, SMS and mail schemes open through ACTION_VIEW using
                // getUserfulContext. The other custom scheme opens only if the package it checks
                // is installed, and it returns true either way so the WebView never tries to load
                // it. Any exception here, such as no app handling the intent, is printed, and
                // routing continues below.
                try {
                    if (url.startsWith("tel:") ||
                        url.startsWith("sms:") ||
                        url.startsWith("mailto:")) {
                        Logger.i("webViewDebug..", "shouldOverrideUrlLoading tel.sms.mailto");
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        getUserfulContext().startActivity(intent);
                        return true;
                    }

                    if (url.startsWith("tmall:")) {
                        if (CommonUtil.isAppInstalled(MWebView.this.context, "com.tmall.wireless")) {
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(url));
                            MWebView.this.context.startActivity(intent);
                        }
                        return true;
                    }

                } catch (final Exception e) {
                    e.printStackTrace();
                }

                // The listener's method returns void, so it only observes the URL and cannot stop
                // the routing that follows.
                if (MWebView.this.webViewClientListener != null) {
                    MWebView.this.webViewClientListener.shouldOverrideUrlLoading(view, url);
                }

                // In jump mode every link, http included, is handed to UrlRouter and leaves this
                // WebView.
                if (url.startsWith("ehr://") || MWebView.this.isJumpOtherPage) {
                    //1、h5页面拦截，直接跳转原生页面，在app本地编写跳转界面
                    //2、MWebView的分页或其他也可直接跳转其他页面
                    UrlRouter.goUrl(getUserfulContext(), url);
                    return true;
                } else if (url.startsWith("http")) {
                    Logger.log("view.loadUrl.url=" + url);
                    MWebView.this.loadUrlWithAgent(view, url);
                    return true;
                }
                // Schemes not matched above are left to the superclass.
                return super.shouldOverrideUrlLoading(view, url);

            }

            // Only runs local lookups when canIntercept is true and the URL is an H5 CDN or H5
            // HTML cache URL. Every other path, including an IOException such as a missing file,
            // ends at the fallback at the bottom: the Sonic session if set, otherwise the
            // superclass.
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                Logger.i("webViewDebug..", "shouldInterceptRequest url: " + url);

                String filePath = "";
                try {
                    //拦截静态资源请求进行本地化处理
                    if (MWebView.this.canIntercept) {
                        if (HrUtils.isH5CdnCacheUrl(url) || HrUtils.isH5HtmlCacheUrl(url)) {
                            // HTML cache URLs are first mapped by resolveLocalUrl. Only a resolved
                            // value beginning with "file" is served as text/html. Otherwise the
                            // resolved value continues through the suffix logic.
                            if (HrUtils.isH5HtmlCacheUrl(url)) {
                                url = MWebView.this.resolveLocalUrl(url, true);
                                if (url.startsWith("file")) {
                                    FileInputStream inputStream = new FileInputStream(url);
                                    String s = String.format("shouldInterceptRequest use offline resource for0: %s", url);
                                    Logger.i("webViewDebug..", s);
                                    return new WebResourceResponse("text/html", "UTF-8", inputStream);
                                }
                            }
                            // The suffix is the text after the last slash, e.g.
                            // ".../static/app.js" gives "app.js". It is served locally only when
                            // it ends in ".js" or ".css". Any other suffix, and any case with no
                            // local resource path, goes to the network.
                            int i = url.lastIndexOf("/");
                            if (i != -1) {
                                String suffix = url.substring(i + 1);
                                Logger.i("webViewDebug..", "suffix=" + suffix + ", localResourcePath=" + MWebView.this.localResourcePath);
                                String contentType = "";
                                if (!TextUtils.isEmpty(MWebView.this.localResourcePath)) {
                                    if (suffix.endsWith(".js")) {
                                        contentType = "application/x-javascript";
                                    } else if (suffix.endsWith(".css")) {
                                        contentType = "text/css";
                                    } else {
                                        Logger.i("webViewDebug..", "shouldInterceptRequest load resource from internet, url1: " + url);
                                        if (MWebView.this.sonicSession != null) {
                                            return (WebResourceResponse) MWebView.this.sonicSession.getSessionClient().requestResource(url);
                                        }
                                        return super.shouldInterceptRequest(view, url);
                                    }
                                    // The local path is localResourcePath plus the part of the URL
                                    // after the fixed host marker, e.g. "/data/h5/" and
                                    // ".../static/app.js" give "/data/h5/static/app.js".
                                    filePath = MWebView.this.localResourcePath +
                                        url.split("hrservice.example/")[1];
                                    // The canonical-path check rejects paths whose ".." segments
                                    // lead outside the offline directory. fileOk must also pass
                                    // before the file is opened.
                                    if (MWebView.this.isInsideLocalResourcePath(filePath) && HrUtils.fileOk(filePath)) {
                                        FileInputStream inputStream = new FileInputStream(filePath);
                                        String s = String.format("shouldInterceptRequest use offline resource for: %s, filePath= %s", url, filePath);
                                        Logger.i("webViewDebug..", s);
                                        return new WebResourceResponse(contentType, "UTF-8", inputStream);
                                    }
                                    Logger.i("webViewDebug..", "shouldInterceptRequest load resource from internet, url2: " + url);
                                    if (MWebView.this.sonicSession != null) {
                                        return (WebResourceResponse) MWebView.this.sonicSession.getSessionClient().requestResource(url);
                                    }
                                    return super.shouldInterceptRequest(view, url);
                                }
                            }
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                Logger.i("webViewDebug..", "shouldInterceptRequest load resource from internet, url3: " + url);
                if (MWebView.this.sonicSession != null) {
                    return (WebResourceResponse) MWebView.this.sonicSession.getSessionClient().requestResource(url);
                }
                return super.shouldInterceptRequest(view, url);
            }
        };

        this.mWebView.setWebViewClient(this.wvjbWebViewClient);
        //设置下载监听
        this.mWebView.setDownloadListener(new DownloadListener() {
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                if (TextUtils.isEmpty(url)) {
                    return;
                }
                DownloadManager dm = (DownloadManager) MWebView.this.context.getSystemService(Context.DOWNLOAD_SERVICE);
                Uri uri = Uri.parse(url);
                DownloadManager.Request req = new DownloadManager.Request(uri);
                req.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
                req.setVisibleInDownloadsUi(true);
                req.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI);
                req.setDestinationInExternalPublicDir("/ehr/download" + File.separatorChar, url);
                if (dm != null) {
                    dm.enqueue(req);
                }
            }
        });

        // With no connection when the view is built, the error view shows at once. loadFailed
        // stays false, so a page that later reaches 100% progress replaces it.
        if (!NetworkUtils.isConnected(this.context)) {
            this.setErrorView();
        }

    }

    /**
     * Asks for any openable image through a system chooser. It uses the request code that
     * onActivityResult checks, and it does nothing while no activity is set.
     */
    private void openImageChooser() {
        Intent intent = new Intent("android.intent.action.GET_CONTENT");
        intent.addCategory("android.intent.category.OPENABLE");
        intent.setType("image/*");

        if (this.activity != null) {
            this.activity.startActivityForResult(Intent.createChooser(intent, "Image Chooser"), REQUEST_CODE_FILE_CHOOSER);
        }

    }

    /**
     * Both paths are made canonical, which resolves ".." and symlinks. The base gets a trailing
     * separator so that a sibling such as "/data/h5x/a" does not match base "/data/h5". A target
     * such as "/data/h5/../etc/x" becomes "/data/etc/x" and is rejected.
     */
    private boolean isInsideLocalResourcePath(String filePath) throws IOException {
        String base = new File(this.localResourcePath).getCanonicalPath();
        String target = new File(filePath).getCanonicalPath();
        String basePrefix = base.endsWith(File.separator) ? base : base + File.separator;
        return target.equals(base) || target.startsWith(basePrefix);
    }

    /**
     * Each show helper calls this first, so exactly one of the three child views is visible
     * afterwards.
     */
    private void hideAllViews() {
        this.loadingView.setVisibility(GONE);
        this.mWebView.setVisibility(GONE);
        this.errorView.setVisibility(GONE);
    }

    private void showWebView() {
        this.hideAllViews();
        this.mWebView.setVisibility(VISIBLE);
    }

    /**
     * The custom user agent is set only for H5 HTML cache URLs, but it stays on the shared
     * settings, so later loads of other URLs keep it. Official URLs are loaded with the headers
     * ApiEHR supplies, and all others without extra headers.
     */
    private void loadUrlWithAgent(WebView webView, String url) {
        if (HrUtils.isH5HtmlCacheUrl(url)) {
            String userAgent = "ehrapp/4.6.13;sys/android;sysversion/" + Build.VERSION.RELEASE + ";device/" + Build.MODEL;
            webView.getSettings().setUserAgentString(userAgent);
        }

        if (HrUtils.isOfficialUrl(url)) {
            webView.loadUrl(url, ApiEHR.getInstance().getHeaders());
        } else {
            webView.loadUrl(url);
        }

    }

    private void showLoadingView() {
        this.hideAllViews();
        this.loadingView.setVisibility(VISIBLE);

    }

    private void showErrorView() {
        this.hideAllViews();
        this.errorView.setVisibility(VISIBLE);

    }

    /**
     * Also passes the activity to the bridge client. That client is created during construction,
     * so this must be called after the view is built and not in edit mode.
     */
    public void setActivity(Activity activity) {
        this.activity = activity;
        this.wvjbWebViewClient.setActivity(activity);
    }

    public WVJBWebViewClient getWVJBWebViewClient() {
        return this.wvjbWebViewClient;
    }

    /**
     * The host activity must forward its results here. Nothing happens without a pending callback.
     * The multi-Uri callback wins when both are set. The single-Uri callback receives the picked
     * Uri, or null when the user cancels, and is cleared so it is answered only once.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE_FILE_CHOOSER) {
            if (null == this.uploadMessage && null == this.uploadMessageAboveL) {
                return;
            }

            Uri result = null;
            if (data != null && resultCode == Activity.RESULT_OK) {
                result = data.getData();
            }

            if (null != this.uploadMessageAboveL) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    this.onActivityResultAboveL(requestCode, resultCode, data);
                }
            } else if (null != this.uploadMessage) {
                this.uploadMessage.onReceiveValue(result);
                this.uploadMessage = null;
            }
        }

    }

    /**
     * A multi-item pick fills the array from ClipData. If the intent also carries a data string,
     * that single Uri replaces the array. A null result on cancel is still delivered, and the
     * callback is then cleared.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void onActivityResultAboveL(int requestCode, int resultCode, Intent intent) {
        Uri[] results = null;
        if (requestCode == REQUEST_CODE_FILE_CHOOSER && null != this.uploadMessageAboveL) {
            if (resultCode == Activity.RESULT_OK && intent != null) {
                String dataString = intent.getDataString();
                ClipData clipData = intent.getClipData();
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }
                if (dataString != null) {
                    results = new Uri[]{Uri.parse(dataString)};
                }
            }
            this.uploadMessageAboveL.onReceiveValue(results);
            this.uploadMessageAboveL = null;
        }

    }

    /**
     * Shows the error view and the failure title but leaves loadFailed unchanged.
     */
    public void setErrorView() {
        this.showErrorView();
        if (this.titleBar != null) {
            this.titleBar.setTitle("加载失败");
        }

    }

    /**
     * Shows the loading view and records the URL before loading. Built-in zoom is turned on for
     * image URLs and stays on for later loads.
     */
    public void loadUrl(String url) {
        this.showLoadingView();
        this.url = url;
        if (isImageUrlString(url)) {
            this.mWebView.getSettings().setBuiltInZoomControls(true);
        }

        this.loadUrlWithAgent(this.mWebView, url);
    }

    /**
     * Matches anywhere in the string, not only at the end, so both "a.png?x=1" and "/x.jpg.html"
     * count as images.
     */
    private boolean isImageUrlString(String url) {
        String[] imageLists = new String[]{".jpg", ".png", ".gif"};

        for (int index = 0; index < imageLists.length; ++index) {
            String suffix = imageLists[index];
            if (url.contains(suffix)) {
                return true;
            }
        }
        return false;
    }

    public boolean canGoBack() {
        return this.mWebView.canGoBack();
    }

    /**
     * Guarded, so it is a no-op at the start of the history.
     */
    public void goBack() {
        if (this.mWebView.canGoBack()) {
            this.mWebView.goBack();
        }
    }

    public void reload() {
        this.mWebView.reload();
    }

    public void setTitleBar(TitleBar titleBar) {
        this.titleBar = titleBar;
    }

    /**
     * When true, shouldOverrideUrlLoading routes every link through UrlRouter.
     */
    public void setIsJumpOtherPage(boolean isJumpOtherPage) {
        this.isJumpOtherPage = isJumpOtherPage;
    }

    /**
     * The value is joined to file names by plain concatenation, so it needs a trailing separator.
     */
    public void setLocalResourcePath(String localResourcePath) {
        this.localResourcePath = localResourcePath;
    }

    /**
     * When false, both resource interception and resolveLocalUrl leave every URL untouched.
     */
    public void setCanIntercept(boolean canIntercept) {
        this.canIntercept = canIntercept;
    }

    /**
     * Returns the label built from the last accepted title, or null if none has arrived.
     */
    public String getTitleStr() {
        return this.titleStr;
    }

    /**
     * Maps an H5 HTML cache URL to a page in the offline directory. For a hash URL it takes the
     * first path segment containing ".html#", strips the "#", and returns the matching file, e.g.
     * "leave.html#" gives localResourcePath + "leave.html". Without a hash, a URL ending with the
     * host marker is returned unchanged when filterFirstHttps is true. Otherwise any directory
     * containing "home.html" maps the URL to that page. Every unmatched case returns the input.
     */
    private String resolveLocalUrl(String url, boolean filterFirstHttps) {
        //拦截H5页面，使用离线包中的本地页面
        if (this.canIntercept && HrUtils.isH5HtmlCacheUrl(url)) {
            if (!TextUtils.isEmpty(this.localResourcePath)) {
                if (url.contains("html#")) {
                    String[] arrays = url.split("/");
                    String showHtmlName = null;
                    for (String tmp : arrays) {
                        if (tmp.contains(".html#")) {
                            showHtmlName = tmp;
                            break;
                        }
                    }
                    if (showHtmlName != null) {
                        String localUrl;
                        for (File file : (new File(this.localResourcePath)).listFiles()) {
                            if (showHtmlName.replace("#", "").equals(file.getName())) {
                                localUrl = this.localResourcePath + showHtmlName.replace("#", "");
                                Logger.log("hybrid app local url1=" + localUrl);
                                return localUrl;
                            }
                        }
                    }
                } else {
                    if (filterFirstHttps && (url.endsWith("hrservice.example"))) {
                        return url;
                    }
                    File[] files = (new File(this.localResourcePath)).listFiles();
                    for (File file : files) {
                        if (file.getName().equals("home.html")) {
                            if (url.contains(".com/")) {
                                url.substring(url.indexOf(".com/") + 5);
                            } else if (url.contains(":9999/")) {
                                url.substring(url.indexOf(":9999/") + 6);
                            }
                            String localUrl = this.localResourcePath + "home.html";
                            Logger.log("hybrid app local url2=" + localUrl);
                            return localUrl;
                        }
                    }
                }
            }
        }
        return url;
    }

    /**
     * Called after the superclass's onPageStarted, once for each page that begins loading.
     */
    public interface OnPageStartedUrlListener {
        void onPageStartedUrl(String url);
    }

    /**
     * Prefers the activity because starting an activity from a non-activity context needs
     * FLAG_ACTIVITY_NEW_TASK, and the intents here do not set it.
     */
    public Context getUserfulContext() {
        return null == this.activity ? this.context : this.activity;
    }

    public WebView getWebView() {
        return this.mWebView;
    }

    /**
     * Told about every URL that gets past the scheme checks, before routing. It cannot change the
     * result.
     */
    public interface WebViewClientListener {
        void shouldOverrideUrlLoading(WebView view, String url);
    }

    public WebViewClientListener webViewClientListener;

    public void setWebViewClientListener(WebViewClientListener webViewClientListener) {
        this.webViewClientListener = webViewClientListener;
    }

    /**
     * The session is read on every page finish and on each non-local resource request, so it can
     * be attached or replaced at any time.
     */
    public void setSonicSession(SonicSession sonicSession) {
        this.sonicSession = sonicSession;
    }

    public void setOnPageStartedUrlListener(OnPageStartedUrlListener onPageStartedUrlListener) {
        this.onPageStartedUrlListener = onPageStartedUrlListener;
    }

}

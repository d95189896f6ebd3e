/*
 * Wraps a WebView in a frame that shows one of three children at a time: a loading view, the page,
 * or an error view that retries when tapped. Pages load with extra request headers, and cached H5
 * pages also get a custom user agent. A custom client serves H5 HTML, JS and CSS requests from
 * files under localResourcePath when interception is on. It routes app-scheme links through
 * UrlRouter and hands phone, SMS and mail links to other apps. Page progress, title and start
 * events update the optional TitleBar. File chooser requests store a callback and start an image
 * picker with request code 10000, so the host must call setActivity and forward onActivityResult
 * to finish an upload.
 */
package com.dravivex.ehr.widget;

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
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dravivex.ehr.R;
import com.dravivex.ehr.api.ApiClient;
import com.dravivex.ehr.common.AppHelper;
import com.dravivex.ehr.common.ToastUtil;
import app.util3.UrlRouter;
import com.dravivex.ehr.util.ActivityUtil;
import com.dravivex.ehr.util.ImageUtil;
import com.dravivex.ehr.util.LogUtil;
import helper.NetworkUtils;
import com.dravivex.ehr.util.StatisticsUtil;
import com.dravivex.ehr.util.image.LoadCallback;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class MWebView extends FrameLayout {

    TitleBar titleBar;
    /**
     * Pending single-Uri chooser callback from the openFileChooser variants; onActivityResult
     * answers it once and then clears it.
     */
    private ValueCallback<Uri> uploadMessage;
    /**
     * Pending multi-Uri chooser callback from onShowFileChooser; onActivityResultAboveL answers it
     * once, with null when the picker was cancelled, and then clears it.
     */
    private ValueCallback<Uri[]> uploadMessageAboveL;

    /**
     * When set, this listener replaces the default title bar button handling in onPageStarted.
     */
    private PageStartedListener pageStartedListener;
    WVJBWebViewClient wvjbClient;
    WebView webView;
    LoadingView loadingView;
    TextView errorView;
    Context context;
    Activity activity;
    /**
     * Set by onReceivedError and cleared only by the error view's retry click. While it is true,
     * full progress does not reveal the page and the title bar keeps the failure text.
     */
    boolean hasLoadError;
    /**
     * When true, every overridden link that is not a phone, SMS, mail or special-scheme link goes
     * to UrlRouter instead of loading in this view.
     */
    private boolean isJumpOtherPage;
    private String titleStr;
    private WebViewClientListener webViewClientListener;
    /**
     * Directory of offline H5 files. File names are joined to it by plain concatenation, so
     * without a trailing separator a name would merge with the last directory name.
     */
    String localResourcePath;
    final boolean cacheEnabled = true;

    /**
     * Last URL passed to loadUrl; onPageStarted compares each starting URL against it to decide
     * whether the title bar's right buttons are shown.
     */
    String url = "";
    /**
     * 是否拦截h5资源请求, 默认为true
     */
    boolean canIntercept = true;

    public MWebView(Context context) {
        super(context);
        initView(context);
    }

    public MWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public MWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public MWebView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    /**
     * Maps a cacheable H5 page URL to a local file path. The input is returned unchanged when
     * interception is off, the URL is not an H5 HTML cache URL, no local path is set, or no
     * matching file exists.
     */
    private String resolveLocalUrl(String uri, boolean virtual) {
        if (!canIntercept || !AppHelper.isH5HtmlCacheUrl(uri) || TextUtils.isEmpty(localResourcePath)) {
            return uri;
        }

        // Hash route case: the path segment containing ".html#" has '#' removed and is matched by
        // name against the directory's files. For example, ".../index.html#/a" yields segment
        // "index.html#", then name "index.html", then localResourcePath + "index.html".
        if (uri.contains("html#")) {
            String[] segmentList = uri.split("/");
            String target = null;
            for (String segment : segmentList) {
                if (segment.contains(".html#")) {
                    target = segment;
                    break;
                }
            }

            if (target == null) {
                return uri;
            }

            // The listing is iterated directly, so localResourcePath must name an existing,
            // listable directory.
            File[] localFiles = new File(localResourcePath).listFiles();
            for (File file : localFiles) {
                if (target.replace("#", "").equals(file.getName())) {
                    uri = localResourcePath + target.replace("#", "");
                    LogUtil.log("hybrid app local url1=" + uri);
                    break;
                }
            }
        } else {
            // With virtual set (the intercept path), a URL ending in "portal.example" is left as
            // is. Every other URL is pointed at home.html when that file exists in the directory.
            if (!virtual || !uri.endsWith("portal.example")) {
                File[] localFiles = new File(localResourcePath).listFiles();
                for (File file : localFiles) {
                    if (file.getName().equals("home.html")) {
                        String tagPath = "";
                        if (uri.contains(".com/")) {
                            tagPath = uri.substring(uri.indexOf(".com/") + ".com/".length());
                        } else if (uri.contains(":9999/")) {
                            tagPath = uri.substring(uri.indexOf(":9999/") + ":9999/".length());
                        }

                        uri = localResourcePath + "home.html";
                        LogUtil.log("hybrid app local url2=" + uri);
                        break;
                    }
                }
            }
        }

        return uri;
    }

    /**
     * Configures settings and installs the chrome client, the bridge client and the download
     * listener. It must run after initView has bound webView and context.
     */
    private void initWebView() {
        if (isInEditMode()) {
            return;
        }

        if (Build.VERSION.SDK_INT >= 19) {
        }

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setUseWideViewPort(true); //将图片调整到适合webview的大小
        webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        webSettings.setDomStorageEnabled(true);
        webSettings.setAllowFileAccess(true);

        //设置缩放
        webSettings.setSupportZoom(true);
        webSettings.setDisplayZoomControls(true);

        // 启用数据库
        webSettings.setDatabaseEnabled(true);
        // The web database and the app cache live in app-private directories from getDir, which
        // creates them when they are absent.
        String dir = context.getDir("database", Context.MODE_PRIVATE).getPath();
        webSettings.setDatabasePath(dir);

        // 开启 Application Caches 功能
        if (cacheEnabled) {
            webSettings.setAppCacheEnabled(true);
            String cacheDir = context.getDir("cache", Context.MODE_PRIVATE).getPath();
            webSettings.setAppCachePath(cacheDir);
        }

        // 加载完成前先隐藏webview
        webView.setVisibility(INVISIBLE);

        webView.setEnabled(true);
        webView.requestFocus();
        webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(final WebView view, final int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Content becomes visible only at full progress and only if no error was reported;
                // otherwise the error view set by setErrorView stays on screen.
                if (newProgress == 100 && !hasLoadError) {
                    showWebContent();
                }
            }

            @Override
            public void onReceivedTitle(final WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (titleBar != null) {
                    if (hasLoadError) {
                        titleBar.setTitle("加载失败");
                    } else {
                        LogUtil.log("titleBar.setTitle(title)");
                        // Titles that look like image file names are skipped, so viewing an image
                        // does not put its address in the title bar.
                        if (!isImageUrl(title)) {
                            String titleStr;
                            // A title containing the portal address is blanked on the bar, while
                            // titleStr, which is sent to page statistics, becomes the generic
                            // label. Any other title gives titleStr as the label plus the title.
                            if (title.contains("https://m.portal.example/")) {
                                title = "";
                                titleStr = "网页";
                            } else {
                                titleStr = "网页-" + title;
                            }
                            MWebView.this.titleStr = titleStr;
                            titleBar.setTitle(title);
                            StatisticsUtil.onPageStart(context, MWebView.this.titleStr);
                        }
                    }
                }
                LogUtil.log("onReceivedTitle:" + title);
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, final FileChooserParams fileChooserParams) {
                // Returning true means this view now owns filePathCallback and must answer it
                // through onActivityResultAboveL, even with null.
                uploadMessageAboveL = filePathCallback;
                openImageChooser();
                return true;
            }

            // Single-Uri chooser entry points called by older WebView versions; each stores the
            // callback that onActivityResult later answers.
            public void openFileChooser(ValueCallback<Uri> valueCallback) {
                uploadMessage = valueCallback;
                openImageChooser();
            }

            public void openFileChooser(ValueCallback valueCallback, String acceptType) {
                uploadMessage = valueCallback;
                openImageChooser();

            }

            @Override
            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
                uploadMessage = valueCallback;
                openImageChooser();
            }
        });

        // The bridge client gets a message handler that ignores requests. The anonymous subclass
        // adds page-state, error, SSL, interception and link handling.
        wvjbClient = new WVJBWebViewClient(context, webView, new WVJBWebViewClient.MessageHandler() {

            @Override
            public void request(Object data, WVJBWebViewClient.ResponseCallback callback) {
            }
        }) {
            @Override
            public void onPageStarted(WebView view, String loadUrl, Bitmap favicon) {

                super.onPageStarted(view, loadUrl, favicon);
                LogUtil.i("webViewDebug..", String.format("onPageStarted webView.canGoBack()=%s,url:%s", wvjbClient.canGoBack(), loadUrl));
                // A registered listener takes over completely. Otherwise the right buttons are
                // shown only when the starting URL equals the last one passed to loadUrl, and
                // navigating anywhere else clears the title and hides both buttons.
                if (pageStartedListener != null) {
                    pageStartedListener.onPageStartedUrl(loadUrl);
                } else {
                    if (loadUrl.equals(url)) {
                        if (titleBar != null) {
                            titleBar.setRightBtn2Visibility(VISIBLE);
                            titleBar.setRightBtnVisibility(VISIBLE);
                        }
                    } else {
                        if (titleBar != null) {
                            titleBar.setTitle("");
                            titleBar.setRightBtnVisibility(GONE);
                            titleBar.setRightBtn2Visibility(GONE);
                        }
                    }
                }

            }

            @Override
            public void onReceivedError(final WebView view, final int errorCode,
                                        final String description, final String failingUrl) {

                LogUtil.log("onReceivedError:" + errorCode + " description:" + description);
                // The flag stops onProgressChanged from revealing the page later in this load.
                hasLoadError = true;
                // 页面加载错误，隐藏全部控件，展示错误提示
                setErrorView();
            }

            @Override
            public void onReceivedSslError(final WebView view, final SslErrorHandler handler, final SslError error) {
                // Cancelling aborts the load on any certificate error, without prompting the user.
                handler.cancel(); // 证书无效时拒绝加载
            }

            // Serves cacheable H5 requests from local files where possible; anything else returns
            // the default result so WebView fetches it from the network. HTML cache URLs are first
            // resolved with resolveLocalUrl. Other cache URLs are served locally only for .js and
            // .css names whose file exists inside the local root.
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {

                LogUtil.i("webViewDebug..", "shouldInterceptRequest url: " + url);

                try {
                    if (canIntercept && (AppHelper.isH5CdnCacheUrl(url) || AppHelper.isH5HtmlCacheUrl(url))) {
                        if (AppHelper.isH5HtmlCacheUrl(url)) {
                            url = resolveLocalUrl(url, true);

                            // Only a resolved value starting with "file" is opened here as
                            // text/html; any other result continues to the suffix checks below.
                            if (url.startsWith("file")) {
                                FileInputStream fis = new FileInputStream(url);
                                LogUtil.i("webViewDebug..", "shouldInterceptRequest use offline resource for0: " + url);
                                return new WebResourceResponse("text/html", "UTF-8", fis);
                            }
                        }

                        // The last path segment decides the MIME type. For example, "app.js" gives
                        // application/x-javascript, "main.css" gives text/css, and any other name
                        // goes to the network.
                        int suffixIndex = url.lastIndexOf("/");
                        if (suffixIndex != -1) {
                            String suffix = url.substring(suffixIndex + 1);
                            LogUtil.i("webViewDebug..", "suffix=" + suffix + ", localResourcePath=" + localResourcePath);
                            if (!TextUtils.isEmpty(localResourcePath)) {
                                String mimeType;

                                if (suffix.endsWith(".js")) mimeType = "application/x-javascript";
                                else if (suffix.endsWith(".css")) mimeType = "text/css";
                                else {
                                    LogUtil.i("webViewDebug..", "shouldInterceptRequest load resource from internet, url1: " + url);
                                    return super.shouldInterceptRequest(view, url);
                                }

                                String filePath = localResourcePath + url.split("portal.example/")[1];
                                // The canonical-path check keeps ".." segments in the URL from
                                // reaching files outside localResourcePath. Missing files fall
                                // back to the network.
                                if (AppHelper.fileOk(filePath) && isInsideLocalResourcePath(filePath)) {
                                    FileInputStream fis = new FileInputStream(filePath);
                                    LogUtil.i("webViewDebug..", "shouldInterceptRequest use offline resource for: " + url + ", filePath= " + filePath);
                                    return new WebResourceResponse(mimeType, "UTF-8", fis);
                                } else {
                                    LogUtil.i("webViewDebug..", "shouldInterceptRequest load resource from internet, url2: " + url);
                                    return super.shouldInterceptRequest(view, url);
                                }
                            }
                        }
                    }
                } catch (IOException e) {
                    // A failure to open a file is printed, and the request falls through to the
                    // network load below.
                    e.printStackTrace();
                }

                LogUtil.i("webViewDebug..", "shouldInterceptRequest load resource from internet, url3: " + url);
                return super.shouldInterceptRequest(view, url);
            }

            // Phone, SMS and mail links open in another app via ACTION_VIEW. Special-scheme links
            // launch only when the matching app package is installed and are consumed either way.
            @Override
            public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
                LogUtil.i("webViewDebug..", "shouldOverrideUrlLoading loadUrl:" + url);
                boolean ret = true;
                try {
                    if (url.startsWith("tel:") || url.startsWith("sms:") || url.startsWith("mailto:")) {
                        LogUtil.i("webViewDebug..", "shouldOverrideUrlLoading tel.sms.mailto");
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        getUserfulContext().startActivity(intent);
                        return true;
                    }
                    if (url.startsWith("tmall:")) {
                        if (ActivityUtil.isAppInstalled(context, "com.tmall.wireless")) {
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(url));
                            context.startActivity(intent);
                        }
                        return true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The listener is only notified; its call does not change how the URL is handled
                // below.
                if (MWebView.this.webViewClientListener != null) {
                    MWebView.this.webViewClientListener.shouldOverrideUrlLoading(view, url);
                }

                if (url.startsWith("ehr://") || isJumpOtherPage) {
                    UrlRouter.goUrl(getUserfulContext(), url);
                } else if (url.startsWith("http")) {
                    LogUtil.log("view.loadUrl.url=" + url);
                    loadUrlWithHeaders(view, url);
                } else {
                    ret = super.shouldOverrideUrlLoading(view, url);
                }
                return ret;
            }
        };
        webView.setWebViewClient(wvjbClient);

        // Downloads go to the system DownloadManager, restricted to Wi-Fi and shown in
        // notifications. The whole URL string is passed as the sub-path under the public
        // /ehr/download directory.
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long l) {
                if (!TextUtils.isEmpty(url)) {
                    DownloadManager dm = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
                    DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));

                    request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
                    request.setVisibleInDownloadsUi(true);
                    request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI);
                    request.setDestinationInExternalPublicDir("/ehr/download" + File.separatorChar, url);

                    if (dm != null) {
                        dm.enqueue(request);
                    }
                }
            }
        });

        // Without a connection, the error view is shown at once; tapping it reloads.
        if (!NetworkUtils.isConnected(context)) {
            setErrorView();
        }

    }

    /**
     * Inflates the layout into this frame, binds the three children, and wires the retry and
     * save-image handlers before configuring the WebView. In the layout editor it returns early,
     * so every field stays null there.
     */
    private void initView(Context context) {
        if (isInEditMode()) {
            return;
        }
        this.context = context;
        View inflate = LayoutInflater.from(this.context).inflate(R.layout.web_view, this);
        loadingView = inflate.findViewById(R.id.v_loading);
        webView = inflate.findViewById(R.id.m_web_view);
        errorView = inflate.findViewById(R.id.tv_error);
        // Retry clears hasLoadError before reloading, so the next full progress can reveal the
        // page again.
        errorView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(final View v) {
                hideAllViews();
                loadingView.setVisibility(VISIBLE);
                hasLoadError = false;
                reload();
            }
        });
        // Long-pressing an image whose address contains "http" offers to save it. Returning false
        // keeps WebView's default long-press handling.
        webView.setOnLongClickListener(new OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                WebView.HitTestResult result = webView.getHitTestResult();
                if (null != result) {
                    int type = result.getType();
                    if (type == WebView.HitTestResult.IMAGE_TYPE || type == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {

                        final String imgUrl = result.getExtra();
                        if (imgUrl != null && imgUrl.contains("http")) {
                            LogUtil.log("getWebImgUrl..mwebView.imgUrl:" + imgUrl);
                            new AlertDialog.Builder(context).setMessage("是否保存当前图片到相册？").setPositiveButton("是", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    ImageUtil.loadImageUri(imgUrl, null, new LoadCallback() {
                                        @Override
                                        public void onPrepareLoad() {
                                        }

                                        @Override
                                        public void onSuccess(final Bitmap bitmap) {
                                            // The bitmap is written on a new thread, and the toast
                                            // is posted back to the main looper so it is shown
                                            // from the UI thread.
                                            new Thread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    ImageUtil.saveImageToGallery(context, bitmap, "图片");
                                                    new Handler(context.getMainLooper()).post(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            ToastUtil.showToast(context, "图片已成功保存到您的相册！\n位置：/ehr/图片.png");
                                                        }
                                                    });
                                                }
                                            }).start();
                                        }

                                        @Override
                                        public void onFailed() {
                                            ToastUtil.showToast(context, "图片保存失败！");
                                        }
                                    });
                                }
                            }).setNegativeButton("否", null).create().show();
                        }
                    }
                }
                return false;
            }
        });
        initWebView();
    }

    /**
     * Cached H5 pages get a custom user agent carrying the OS release and device model; the
     * setting stays on the WebView for later loads. Only official URLs receive ApiClient's
     * headers, so those headers are not sent to other hosts.
     */
    private void loadUrlWithHeaders(WebView view, String loadUrl) {
        if (AppHelper.isH5HtmlCacheUrl(loadUrl)) {
            view.getSettings().setUserAgentString("ehrapp/2.2.0;sys/android;sysversion/" + Build.VERSION.RELEASE + ";device/" + Build.MODEL);
        }

        if (AppHelper.isOfficialUrl(loadUrl)) {
            view.loadUrl(loadUrl, ApiClient.getInstance().getHeaders());
        } else {
            view.loadUrl(loadUrl);
        }
    }

    /**
     * Canonicalizes both paths, which resolves ".." and symbolic links. A trailing separator is
     * added to the base, so a sibling such as "/h5res2/a.js" does not count as inside "/h5res".
     */
    private boolean isInsideLocalResourcePath(String filePath) throws IOException {
        String base = new File(localResourcePath).getCanonicalPath();
        if (!base.endsWith(File.separator)) {
            base = base + File.separator;
        }
        return new File(filePath).getCanonicalPath().startsWith(base);
    }

    /**
     * This is a plain substring test, so "a.png?x=1", or a title merely containing ".jpg", also
     * matches.
     */
    private boolean isImageUrl(String url) {
        return url.contains(".jpg") || url.contains(".png") || url.contains(".gif");
    }

    /**
     * The chooser starts only if setActivity supplied an Activity; otherwise nothing is started
     * and the stored callback stays unanswered.
     */
    private void openImageChooser() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        if (activity != null) {
            activity.startActivityForResult(Intent.createChooser(intent, "Image Chooser"), 10000);
        }
    }

    /**
     * The show methods below call this first, so exactly one child is visible afterwards.
     */
    private void hideAllViews() {
        loadingView.setVisibility(GONE);
        webView.setVisibility(GONE);
        errorView.setVisibility(GONE);
    }

    private void showLoadingView() {
        hideAllViews();
        loadingView.setVisibility(VISIBLE);
    }

    private void showErrorView() {
        hideAllViews();
        errorView.setVisibility(VISIBLE);
    }

    private void showWebContent() {
        hideAllViews();
        webView.setVisibility(VISIBLE);
    }

    public boolean canGoBack() {
        return webView.canGoBack();
    }

    public String getTitleStr() {
        return titleStr;
    }

    /**
     * Prefers the Activity from setActivity, because starting an activity from a non-Activity
     * context needs a new-task flag.
     */
    public Context getUserfulContext() {
        return activity == null ? context : activity;
    }

    public WVJBWebViewClient getWVJBWebViewClient() {
        return wvjbClient;
    }

    public WebView getWebView() {
        return webView;
    }

    public void goBack() {
        if (webView.canGoBack()) {
            webView.goBack();
        }
    }

    /**
     * Shows the loading view and records the URL for onPageStarted's comparison. Built-in zoom is
     * turned on for image URLs and stays on for later loads.
     */
    public void loadUrl(String loadUrl) {
        showLoadingView();
        url = loadUrl;
        if (isImageUrl(loadUrl)) {
            webView.getSettings().setBuiltInZoomControls(true);
        }

        loadUrlWithHeaders(webView, loadUrl);
    }

    /**
     * Answers the pending chooser for request code 10000. A multi-Uri callback takes priority and
     * is passed to onActivityResultAboveL. Otherwise the single Uri is delivered, null when
     * cancelled or without data, and the callback is cleared so the next chooser can start.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == 10000 && (uploadMessage != null || uploadMessageAboveL != null)) {
            Uri result = intent == null || resultCode != Activity.RESULT_OK ? null : intent.getData();
            if (uploadMessageAboveL != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    onActivityResultAboveL(requestCode, resultCode, intent);
                }
            } else if (uploadMessage != null) {
                uploadMessage.onReceiveValue(result);
                uploadMessage = null;
            }
        }
    }

    /**
     * With multiple picks, the clip items fill the array, but a non-null data string replaces them
     * with a single Uri. A cancelled or empty pick delivers null, which WebView treats as a
     * cancelled chooser.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void onActivityResultAboveL(int requestCode, int resultCode, Intent intent) {
        if (requestCode == 10000 && uploadMessageAboveL != null) {
            Uri[] results = null;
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
                if (dataString != null)
                    results = new Uri[]{Uri.parse(dataString)};
            }
            uploadMessageAboveL.onReceiveValue(results);
            uploadMessageAboveL = null;
        }
    }

    public void reload() {
        webView.reload();
    }

    /**
     * Call only after construction, because this forwards the Activity to the bridge client
     * created in initWebView.
     */
    public void setActivity(Activity activity) {
        this.activity = activity;
        this.wvjbClient.setActivity(activity);
    }

    /**
     * Turning this off makes resolveLocalUrl and shouldInterceptRequest leave every request to the
     * network.
     */
    public void setCanIntercept(boolean canIntercept) {
        this.canIntercept = canIntercept;
    }

    /**
     * Public so that a host can force the error state; onReceivedError and the offline check also
     * use it.
     */
    public void setErrorView() {
        showErrorView();
        if (titleBar != null) {
            titleBar.setTitle("加载失败");
        }
    }

    public void setIsJumpOtherPage(boolean isJumpOtherPage) {
        this.isJumpOtherPage = isJumpOtherPage;
    }

    /**
     * The path is read on each request, so a change affects later loads only.
     */
    public void setLocalResourcePath(String localResourcePath) {
        this.localResourcePath = localResourcePath;
    }

    public void setOnPageStartedUrlListener(final PageStartedListener pageStartedListener) {
        this.pageStartedListener = pageStartedListener;
    }

    public void setTitleBar(TitleBar titleBar) {
        this.titleBar = titleBar;
    }

    public void setWebViewClientListener(WebViewClientListener listener) {
        this.webViewClientListener = listener;
    }

    public interface PageStartedListener {
        void onPageStartedUrl(String url);
    }

    public interface WebViewClientListener {
        void shouldOverrideUrlLoading(WebView view, String url);
    }
}

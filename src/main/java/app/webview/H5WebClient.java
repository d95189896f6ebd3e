/*
 * WebView client that serves cached H5 assets from local storage and routes special links. When
 * caching is on, shouldInterceptRequest rewrites HTML cache URLs and returns local HTML, JS or CSS
 * files from the unzipped cache folder, and otherwise defers to the base class.
 * shouldOverrideUrlLoading opens phone, SMS and mail links outside the WebView and handles one app
 * scheme. It sends ehr links, or all links in ehrNavigation mode, to the app router and loads http
 * links through the fragment. The request-object overloads pass into the string overloads, so both
 * share one path.
 */
package app.webview;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.dravivex.common.sdk.core.GlobalConfiguration;
import com.dravivex.ehr.module.browser.EhrWebViewFragment;
import com.just.agentweb.MiddlewareWebClientBase;

import webcache.WebCacheUtils;

import app.util2.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import app.util3.AppUtils;
import app.util3.UrlRouter;
import app.util3.AppFileStorage;

/**
 * 业务WebViewClient
 *
 */

public class H5WebClient extends MiddlewareWebClientBase {

    public final WebPageListener listener;
    public final EhrWebViewFragment fragment;
    /**
     * When true, every URL not caught by the scheme checks goes to UrlRouter instead of loading in
     * the page.
     */
    public final boolean ehrNavigation;
    /**
     * When false, shouldInterceptRequest never serves local files.
     */
    public final boolean cacheEnabled;

    public H5WebClient(EhrWebViewFragment fragment, boolean ehrNavigation,
                       boolean cacheEnabled, WebPageListener listener) {
        this.listener = listener;
        this.fragment = fragment;
        this.ehrNavigation = ehrNavigation;
        this.cacheEnabled = cacheEnabled;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // Base class first, then the optional listener. A null listener just skips the callback.
        super.onPageStarted(view, url, favicon);
        if (listener != null) {
            listener.onPageStarted(view, url, favicon);
        }
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        return shouldInterceptRequest(view, request.getUrl().toString());
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return shouldOverrideUrlLoading(view, request.getUrl().toString());
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        try {
            // 不符合缓存条件的，直接走原生方法请求
            if (!cacheEnabled || (!WebCacheUtils.isH5CdnCacheUrl(url) && !WebCacheUtils.isH5HtmlCacheUrl(url))) {
                return super.shouldInterceptRequest(view, url);
            }

            // 缓存地址
            String h5CacheFilesPath = AppFileStorage.getPathUnzipFiles();
            // Only HTML cache URLs are rewritten. CDN cache URLs keep their original form for the
            // lookup below.
            if (WebCacheUtils.isH5HtmlCacheUrl(url)) {
                url = WebCacheUtils.replaceUrl(url, cacheEnabled);
                // 如果是file协议，直接使用FileInputStream返回数据
                if (url.startsWith("file")) {
                    FileInputStream is = new FileInputStream(url);
                    return new WebResourceResponse("text/html", "UTF-8", is);
                }
            }

            // 取文件名
            int positionCode = url.lastIndexOf("/");
            // Example: a URL ending "/static/app.js" gives filename "app.js" and type
            // application/x-javascript. A URL with no slash cannot be mapped and loads normally.
            if (positionCode == -1) {
                return super.shouldInterceptRequest(view, url);
            }
            String filename = url.substring(positionCode + 1);
            if (TextUtils.isEmpty(h5CacheFilesPath)) {
                return super.shouldInterceptRequest(view, url);
            }
            String type;
            if (filename.endsWith(".js")) {
                type = "application/x-javascript";
            } else if (filename.endsWith(".css")) {
                type = "text/css";
            } else {
                return super.shouldInterceptRequest(view, url);
            }
            // 本地缓存文件路径：缓存目录 + 域名之后的路径
            String filePath = h5CacheFilesPath + url.split("2haohr.com/")[1];
            // The file is served only if it resolves inside the cache folder and AppUtils accepts
            // it. Otherwise the request falls through to the network.
            if (isInsideFolder(h5CacheFilesPath, filePath) && AppUtils.fileOk(filePath)) {
                FileInputStream is = new FileInputStream(filePath);
                return new WebResourceResponse(type, "UTF-8", is);
            }
        } catch (IOException e) {
            // Any IOException, such as an unopenable file, is logged, and the request goes to the
            // base class.
            e.printStackTrace();
        }
        return super.shouldInterceptRequest(view, url);
    }

    private static boolean isInsideFolder(String baseDir, String path) throws IOException {
        // Canonical paths resolve ".." and links, so a tail like "../x.js" no longer matches the
        // folder prefix.
        String base = new File(baseDir).getCanonicalPath();
        String target = new File(path).getCanonicalPath();
        // The trailing separator stops a sibling match. With base "/data/h5", the target
        // "/data/h5x/a.js" fails the prefix "/data/h5/".
        String prefix = base.endsWith(File.separator) ? base : base + File.separator;
        return target.startsWith(prefix);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        try {
            //电话、短信、邮件协议
            if ((url.startsWith("tel:")) || (url.startsWith("sms:")) || (url.startsWith("mailto:"))) {
                // These links open through ACTION_VIEW from the app context and are never loaded
                // in the WebView.
                Logger.Helper.i("webViewDebug..shouldOverrideUrlLoading tel.sms.mailto");
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                GlobalConfiguration.mAppContext.startActivity(intent);
                return true;
            }
            if (url.startsWith("tmall:")) {
                boolean isTInstalled = AppUtils.isAppInstalled(GlobalConfiguration.mAppContext, "com.tmall.wireless");
                // 手机安装了 天猫 app
                if (isTInstalled) {
                    Intent o_intent = new Intent();
                    o_intent.setAction(Intent.ACTION_VIEW);
                    o_intent.setData(Uri.parse(url));
                    GlobalConfiguration.mAppContext.startActivity(o_intent);
                }
                return true;
            }
        } catch (Exception e) {
            // A failure here is only logged, and the URL then goes on to the routing checks below.
            e.printStackTrace();
        }
        // The ehr scheme check comes before the http check, so in ehrNavigation mode http links
        // also go to the router.
        if (url.startsWith("ehr://") || ehrNavigation) {
            UrlRouter.goUrl(GlobalConfiguration.mAppContext, url);
            return true;
        }
        if (url.startsWith("http")) {
            // The fragment loads the URL itself, and true stops the WebView's default load.
            fragment.webViewLoadUrl(url);
            return true;
        }
        return super.shouldOverrideUrlLoading(view, url);
    }
}

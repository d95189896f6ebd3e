/*
 * Decides how a WebView treats URLs: whether a host counts as one of the app's own, and whether a
 * URL is an H5 page, a CDN asset or an image. For hybrid apps it rewrites H5 page URLs to files
 * unpacked under AppFileStorage's unzip directory. It also builds web request headers from the
 * current access token, the app source, fixed version values and the stored device token. Every
 * URL check is a plain substring or prefix test on the string.
 */
package webcache;

import android.net.Uri;
import android.text.TextUtils;

import app.util3.AppFileStorage;
import app.util3.AppUtils;

import com.dravivex.common.sdk.core.GlobalConfiguration;

import app.util2.Logger;

import storage.KeyValueStore;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 描述：webView 缓存工具
 */

public class WebCacheUtils {

    /**
     * 是否为官方地址
     */
    public static boolean isOfficialUrl(String url) {
        // file: URLs count as official without any host check. Any other URL needs a non-empty
        // host to pass.
        Uri uri = Uri.parse(url);
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return true;
        }
        String host = uri.getHost();
        if (TextUtils.isEmpty(host)) {
            return false;
        }
        // Hosts are matched by substring, not exact domain, so any host that contains one of these
        // fragments passes.
        return host.contains("northwind") || host.contains("fabrikam") || host.contains("contoso")|| host.contains("10.1.7");
    }

    /**
     * html路径判断
     */
    public static boolean isH5HtmlCacheUrl(String url) {
        return url.contains("m-dev.contoso.example") || url.contains("m-test.contoso.example")||url.contains("m.contoso.example")|| url.contains("10.1.7");
    }

    /**
     * cdn路径判断
     */
    public static boolean isH5CdnCacheUrl(String url) {
        // Each test except the last matches anywhere in the URL. The last must match the start of
        // the URL.
        return url.contains("cdn-dev.contoso.example") || url.contains("cdn-test.contoso.example") || url.contains("cdn.contoso.example")
                || url.startsWith("https://static-cdn.contoso.example/");
    }

    /**
     * 判断是否图片路径
     */
    public static boolean urlIsImg(String url) {
        // Matching is case-sensitive and can occur anywhere in the string, so an extension in the
        // path or in the query both count.
        return url.contains(".jpg") || url.contains(".png") || url.contains(".gif");
    }

    /**
     * 混合应用下将 h5页面地址 替换 为本地解压文件路径
     */
    public static String replaceUrl(String url, boolean isHybridApp) {
        String pathUnzipFiles = AppFileStorage.getPathUnzipFiles();
        // Rewriting happens only for a hybrid app, an H5 page URL and a non-empty unzip directory.
        // In every other case the URL comes back unchanged.
        if (isHybridApp && isH5HtmlCacheUrl(url) && !TextUtils.isEmpty(pathUnzipFiles)) {
            //跳转到内部h5 urL带html# 替换缓存
            if (url.contains("html#")) {
                // Example: a URL ending "/index.html#/list" splits on "/" into segments. The first
                // segment containing ".html#" is "index.html#", which becomes "index.html" once
                // the "#" is removed. If a file by that name exists, the result is the unzip path
                // plus "index.html", joined with no separator added.
                String[] urlArr = url.split("/");
                String selectUrl = null;
                for (String htmlUrl : urlArr) {
                    if (htmlUrl.contains(".html#")) {
                        selectUrl = htmlUrl;
                        break;
                    }
                }
                if (selectUrl != null) {
                    for (File file : new File(pathUnzipFiles).listFiles()) {
                        if (selectUrl.replace("#", "").equals(file.getName())) {
                            url = pathUnzipFiles + selectUrl.replace("#", "");
                            Logger.INSTANCE.d("hybrid app local url1=" + url);
                            return url;
                        }
                    }
                }
            } else {
                // A URL ending in the bare domain is left alone. Any other H5 URL without "html#"
                // is sent to the local home.html when that file exists, and otherwise stays as it
                // was.
                if (isHybridApp && url.endsWith("contoso.example")) {
                    return url;
                }
                for (File file : new File(pathUnzipFiles).listFiles()) {
                    if (file.getName().equals("home.html")) {
                        url = pathUnzipFiles + "home.html";
                        Logger.INSTANCE.d("hybrid app local url2=" + url);
                        return url;
                    }
                }
            }
        }
        return url;
    }

    /**
     * 获取请求头
     */
    public static Map<String, String> getHeaders() {
        // A new map is built on each call, so the token and device id reflect their currently
        // stored values.
        Map<String, String> headerMap = new HashMap<>();
        headerMap.put("accesstoken", AppUtils.getAccessToken());
        headerMap.put("mfg", AppUtils.getSource(GlobalConfiguration.mAppContext));
        headerMap.put("versioncode", "240109577");
        headerMap.put("versionname", "4.6.13");
        headerMap.put("os", "Android");
        headerMap.put("devid", KeyValueStore.store.decodeString("device_token"));
        return headerMap;
    }

}

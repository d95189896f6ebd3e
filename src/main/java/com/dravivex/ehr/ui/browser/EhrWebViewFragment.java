/*
 * Hosts a web page in a fragment, built in onViewCreated through the AgentWeb builder on top of a
 * JS-bridge WebView, and serves cached H5 scripts, styles and HTML from unzipped local storage
 * when the arguments enable it. Link clicks pass through a middleware client that hands phone,
 * SMS, mail and store links to other apps, sends app-scheme links (or every link, when
 * jumpOtherPage is set) to the router, and reloads http links itself. Page file-upload requests
 * park their callback in a field, open an image picker, and are answered from onActivityResult.
 * The host activity must implement DataListener, which receives page-start, title and long-click
 * events.
 */
package com.dravivex.ehr.ui.browser;

import app.helper.CommonUtil;
import app.util2.Logger;
import helper.UrlHelper;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;

import com.dravivex.ehr.api.ApiEHR;
import com.dravivex.oldehr.R;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.just.agentweb.AbsAgentWebSettings;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.AgentWebConfig;
import com.just.agentweb.AgentWebUIControllerImplBase;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.IAgentWebSettings;
import com.just.agentweb.MiddlewareWebChromeBase;
import com.just.agentweb.MiddlewareWebClientBase;
import com.just.agentweb.PermissionInterceptor;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import listener.DataListener;

import app.resources.BuildConfig;
import app.util3.AppFileStorage;
import common.StatusLayout;
import app.util3.UrlRouter;

import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;

import app.util4.HrUtils;
import app.util4.WebBridgeHelper;

public class EhrWebViewFragment extends Fragment {
    /**
     * Request code shared by openImageChooser and the two result handlers, so that results from
     * other requests are ignored.
     */
    public static final int    FILE_CHOOSER_REQUEST_CODE = 10000;
    /**
     * Argument keys read by getStartUrl and readArguments; a missing key falls back to the default
     * URL or to false.
     */
    public static final String ARG_URL_KEY               = "url_key";
    public static final String ARG_JUMP_OTHER_PAGE       = "jump_other_page";
    public static final String ARG_CAN_INTERCEPT        = "can_intercept";
    /**
     * Pending single-file upload callback from openFileChooser; it is answered once and then
     * cleared to null in onActivityResult.
     */
    public ValueCallback<Uri>    uploadMessage;
    /**
     * Pending multi-file callback from onShowFileChooser, answered and cleared in
     * onActivityResultAboveL.
     */
    public ValueCallback<Uri[]>  uploadMessageAboveL;
    public StatusLayout          statusLayout;
    public DataListener          dataListener;
    public AgentWeb              agentWeb;
    public BridgeWebView         bridgeWebView;
    /**
     * Set by markImageUrl when the start URL is an image; it turns on zoom controls and is passed
     * to the long-click listener.
     */
    public boolean               isImageUrl                = false;
    //跳转其他页面
    public boolean               jumpOtherPage             = false;
    //本地缓存
    public boolean               canIntercept              = false;

    /**
     * A null bundle leaves the fragment without arguments, so it loads the default start URL with
     * interception and jumping both off.
     */
    public static EhrWebViewFragment getInstance(Bundle bundle) {
        EhrWebViewFragment fragment = new EhrWebViewFragment();
        if (bundle != null) {
            fragment.setArguments(bundle);
        }
        return fragment;
    }


    /**
     * Middleware in the AgentWeb client chain; the request-object overloads forward to the string
     * overloads, so all interception and routing logic sits in those two methods.
     */
    private MiddlewareWebClientBase getMiddlewareWebClient() {
        return new MiddlewareWebClientBase() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // dataListener is set in onAttach, so it is present for as long as the fragment is
                // attached.
                dataListener.onPageStarted(view, url, favicon);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                // Explicit this so the call reaches the string overload below and not the
                // superclass one.
                return this.shouldInterceptRequest(view,request.getUrl().toString());
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest request) {
                return shouldOverrideUrlLoading(webView,request.getUrl().toString());
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {

                try {
                    if (canIntercept && (HrUtils.isH5CdnCacheUrl(url) || HrUtils.isH5HtmlCacheUrl(url))) {
                        String filePath = AppFileStorage.getPathUnzipFiles();
                        if (HrUtils.isH5HtmlCacheUrl(url)) {
                            // HTML URLs may be rewritten; when the result starts with "file" it is
                            // opened directly as a path, and any other result continues through
                            // the script/style lookup below.
                            url = UrlHelper.replaceUrl(url, canIntercept);
                            if(url.startsWith("file")){
                                FileInputStream is = new FileInputStream(url);
                                return new WebResourceResponse("text/html", "UTF-8", is);
                            }
                        }
                        // Only the last path segment decides the MIME type, and only .js and .css
                        // are served from disk; e.g. a file named app.png goes to the network.
                        int i = url.lastIndexOf("/");
                        if (i != -1) {
                            String fileName = url.substring(i + 1);
                            String mimeType = null;
                            // With no unzip directory there is nothing to read from.
                            if (TextUtils.isEmpty(filePath))
                                return super.shouldInterceptRequest(view, url);
                            if (fileName.endsWith(".js")) {
                                mimeType = "application/x-javascript";
                            } else if (fileName.endsWith(".css")) {
                                mimeType = "text/css";
                            } else
                                return super.shouldInterceptRequest(view, url);

                            // The remainder after the host marker is appended to the unzip
                            // directory with no separator added; e.g.
                            // ".../hrportal.example/static/app.js" makes filePath equal to the
                            // directory plus "static/app.js".
                            String[] split = url.split("hrportal.example/");
                            String baseDir = filePath;
                            filePath += split[1];
                            // The local file is used only if its canonical path lies under the
                            // unzip directory and HrUtils accepts the file.
                            if (!isInsideDir(baseDir, filePath) || !HrUtils.fileOk(filePath))
                                return super.shouldInterceptRequest(view, url);
                            // The stream is handed to the WebView inside the response rather than
                            // closed here.
                            FileInputStream is = new FileInputStream(filePath);
                            return new WebResourceResponse(mimeType, "UTF-8", is);
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    return super.shouldInterceptRequest(view, url);
                }
                return super.shouldInterceptRequest(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                try {
                    // Dial, SMS and mail links open in whatever app handles ACTION_VIEW for that
                    // scheme.
                    if (url.startsWith("tel:") || url.startsWith("sms:") || url.startsWith("mailto:")) {  //拨号，发短信，email
                        Logger.i("webViewDebug..", "shouldOverrideUrlLoading tel.sms.mailto");
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        requireActivity().startActivity(intent);
                        return true;
                    } else if (url.startsWith("tmall:")) { //天猫跳转
                        // The store link is consumed even when the app is missing, so the page
                        // never tries to load the custom scheme.
                        if (CommonUtil.isAppInstalled(requireContext(), "com.tmall.wireless")) {
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(url));
                            requireActivity().startActivity(intent);
                        }
                        return true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // With jumpOtherPage set, every link that reaches this check, http included,
                // leaves the WebView for the router.
                if (url.startsWith("ehr://") || jumpOtherPage) {//跳转本地其它页面
                    UrlRouter.goUrl(requireContext(), url);
                    return true;
                } else if (url.startsWith("http")) {
                    webViewLoadUrl(url);
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }
        };
    }


    /**
     * Chrome middleware that catches both file-chooser entry points and routes them into the
     * single image picker.
     */
    private MiddlewareWebChromeBase getMiddlewareWebChrome() {
        return new MiddlewareWebChromeBase() {
            @Override
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                // When the activity is finishing the callback is answered at once with an empty
                // URI instead of being left pending.
                if (requireActivity().isFinishing()) {
                    uploadMsg.onReceiveValue(Uri.EMPTY);
                    return;
                }
                setUploadMessage(EhrWebViewFragment.this, uploadMsg);
                launchImageChooser(EhrWebViewFragment.this);
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, android.webkit.WebChromeClient.FileChooserParams fileChooserParams) {
                // Returning false here tells the WebView the chooser was not shown; returning true
                // after launching means the result arrives later through onActivityResult.
                if (requireActivity().isFinishing()) {
                    return false;
                }
                setFileChooserCallback(EhrWebViewFragment.this, filePathCallback);
                launchImageChooser(EhrWebViewFragment.this);
                return true;
            }

        };
    }

    public static void launchImageChooser(EhrWebViewFragment ehrWebViewFragment) {
        ehrWebViewFragment.openImageChooser();
    }


    /**
     * Needs statusLayout from onCreateView and agentWeb from onViewCreated; both retry listeners
     * reload the current URL.
     */
    private void initView(View rootView) {
        statusLayout.setOnRetryClickListener(new StatusLayout.RetryClickListener() {
            @Override
            public void onClick() {
                getAgentWeb(EhrWebViewFragment.this).getUrlLoader().reload();
            }
        });
        statusLayout.setOnRetryChildClickListener(R.id.btnLoadingFailure, new StatusLayout.RetryClickListener() {
            @Override
            public void onClick() {
                getAgentWeb(EhrWebViewFragment.this).getUrlLoader().reload();
            }
        });
        agentWeb.getWebCreator().getWebView().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The host receives the WebView and whether the start URL was an image and decides
                // whether the long press is consumed.
                return dataListener.onWebViewLongClick(getAgentWeb(EhrWebViewFragment.this).getWebCreator().getWebView(), isImageUrl(EhrWebViewFragment.this));
            }
        });
    }


    /**
     * Cached-HTML URLs get an app marker appended to the current user-agent; official URLs are
     * loaded with the API headers and others without.
     */
    private void webViewLoadUrl(String url) {
        if (HrUtils.isH5HtmlCacheUrl(url)){
            String model = Build.MODEL;
            // Example result: "ehrapp/4.6.13;sys/android;sysversion/13;device/Pixel 7" on a Pixel
            // 7 running Android 13.
            String ua = "ehrapp/" + "4.6.13" +
                    ";sys/" + "android" +
                    ";sysversion/" + Build.VERSION.RELEASE +
                    ";device/" + model;
            IAgentWebSettings webSettings = agentWeb.getAgentWebSettings();
            WebSettings setting =   webSettings.getWebSettings();
            String defaultUa = setting.getUserAgentString().concat(ua);
            setting.setUserAgentString(defaultUa);
        }

        if (HrUtils.isOfficialUrl(url)) {
            agentWeb.getUrlLoader().loadUrl(url, ApiEHR.getInstance().getHeaders());
        } else {
            agentWeb.getUrlLoader().loadUrl(url);
        }
    }

    //>=android 5.0
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void onActivityResultAboveL(int requestCode, int resultCode, Intent data) {
        if (requestCode != FILE_CHOOSER_REQUEST_CODE || uploadMessageAboveL == null)
            return;
        Uri[] results = null;
        if (resultCode == Activity.RESULT_OK) {
            if (data != null) {
                String dataString = data.getDataString();
                ClipData clipData = data.getClipData();
                // Several picked items arrive as ClipData, one URI per item.
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }

                // When the intent also carries a data string it replaces the ClipData list with a
                // single-element array.
                if (dataString != null) {
                    results = new Uri[]{Uri.parse(dataString)};
                }
            }
        }
        // Clearing afterwards means a later result with the same code is ignored by the null check
        // above.
        uploadMessageAboveL.onReceiveValue(results);
        uploadMessageAboveL = null;
    }

    /**
     * Only images are offered; the result comes back to this fragment's onActivityResult with
     * FILE_CHOOSER_REQUEST_CODE.
     */
    private void openImageChooser() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        startActivityForResult(Intent.createChooser(intent, "Image Chooser"), FILE_CHOOSER_REQUEST_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode != FILE_CHOOSER_REQUEST_CODE || (uploadMessage == null && uploadMessageAboveL == null)) {
            return;
        }
        Uri result = intent == null || resultCode != Activity.RESULT_OK ? null
                : intent.getData();
        if (uploadMessageAboveL != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                onActivityResultAboveL(requestCode, resultCode, intent);
            }
        } else if (uploadMessage != null) {
            uploadMessage.onReceiveValue(result);
            uploadMessage = null;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            dataListener = (DataListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement OnWebViewDataListener");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root returned here is cast to ViewGroup and, in onViewCreated, to LinearLayout to
        // parent the WebView.
        View view = inflater.inflate(R.layout.fragment_ehrweb,container,false);
        statusLayout = StatusLayout.getInstance().init((ViewGroup) view);
        return view;
    }

    @Override
    public void onDestroyView() {
        // These lifecycle forwards rely on agentWeb having been created in onViewCreated.
        agentWeb.getWebLifeCycle().onDestroy();
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        agentWeb.getWebLifeCycle().onPause();
        super.onPause();
    }

    @Override
    public void onResume() {

        agentWeb.getWebLifeCycle().onResume();
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        readArguments();
        // Created before the builder so that getWebViewClient can wrap it in the bridge client and
        // setWebView can install it.
        bridgeWebView = new BridgeWebView(getActivity());
        agentWeb = AgentWeb.with(this)//传入Activity or Fragment
                .setAgentWebParent((LinearLayout)view, -1, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))//传入AgentWeb的父控件。
                .useDefaultIndicator(-1, 3)//设置进度条颜色与高度
                .setAgentWebWebSettings(AbsAgentWebSettings.getInstance())
                .setWebViewClient(getWebViewClient())
                .setWebChromeClient(new WebChromeClient() {
                    @Override
                    public void onReceivedTitle(WebView view, String title) {
                        super.onReceivedTitle(view, title);
                        //标题超过10个字符时截断
                        String xTitle = title;
                    if (!TextUtils.isEmpty(title) && title.length() > 10) {
                        xTitle = title.substring(0, 10) + "...";
                    }
                        dataListener.onTitle(xTitle);
                    }
                })
                .setPermissionInterceptor(new PermissionInterceptor() {   //权限拦截
                    @Override
                    public boolean intercept(String url, String[] permissions, String action) {
                        return false;
                    }
                })
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .setAgentWebUIController(new AgentWebUIControllerImplBase() {
                    @Override
                    public void onMainFrameError(WebView view, int errorCode, String description, String failingUrl) {
                        getStatusLayout(EhrWebViewFragment.this).showRetry();
                        getStatusLayout(EhrWebViewFragment.this).setOnRetryContent(R.id.tvLoadingFailure, "加载失败");
                    }

                    @Override
                    public void onShowMainFrame() {
                        getStatusLayout(EhrWebViewFragment.this).showContent();
                    }
                })
                .useMiddlewareWebClient(getMiddlewareWebClient()) //设置WebViewClient中间件，支持多个WebViewClient
                .useMiddlewareWebChrome(getMiddlewareWebChrome()) //设置WebChromeClient中间件，支持多个WebChromeClient
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)//打开其他应用时，弹窗咨询用户是否前往其他应用
                .interceptUnkownUrl() //拦截找不到相关页面的Url
                .setWebView(bridgeWebView)
                .createAgentWeb()
                .ready()
                .go(markImageUrl(getStartUrl()));
        // markImageUrl runs while the builder is still evaluating go(), when agentWeb is still
        // null, so zoom is turned on here once the object exists.
        if (isImageUrl) {
            agentWeb.getAgentWebSettings().getWebSettings().setBuiltInZoomControls(true);
        }
        if (BuildConfig.DEBUG) {
            AgentWebConfig.debug();
        }
        initView(view);
        agentWeb.getWebCreator()
                .getWebView()
                .setOverScrollMode(WebView.OVER_SCROLL_NEVER);

        //JS调用JAVA代码

        bridgeWebView.registerHandler("getBaseInfo", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                // Pages calling the "getBaseInfo" handler get the string from WebBridgeHelper
                // passed back through the callback.
                String baseInfo = WebBridgeHelper.getBaseInfo();
                Logger.log("registerHandler--getBaseInfo.getBaseInfo=" + baseInfo);
                function.onCallBack(baseInfo);
            }

        });

        bridgeWebView.registerHandler("openurl", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                // The "openurl" handler replies with this fixed string and ignores its data
                // argument.
                function.onCallBack("submitFromWeb exe, response data 中文 from Java");
            }

        });


    }


    /**
     * Static setters and getters give the anonymous clients and outside callers access to the
     * fragment's fields through an instance argument.
     */
    public static ValueCallback setFileChooserCallback(EhrWebViewFragment ehrWebViewFragment, ValueCallback filePathCallback) {
        ehrWebViewFragment.uploadMessageAboveL = filePathCallback;
        return filePathCallback;
    }

    public static StatusLayout getStatusLayout(EhrWebViewFragment ehrWebViewFragment) {
        return ehrWebViewFragment.statusLayout;
    }

    public static ValueCallback setUploadMessage(EhrWebViewFragment ehrWebViewFragment, ValueCallback uploadMsg) {
        ehrWebViewFragment.uploadMessage = uploadMsg;
        return uploadMsg;
    }

    public static void loadUrl(EhrWebViewFragment ehrWebViewFragment, String url) {
        ehrWebViewFragment.webViewLoadUrl(url);
    }

    public static boolean isImageUrl(EhrWebViewFragment ehrWebViewFragment) {
        return ehrWebViewFragment.isImageUrl;
    }

    public static boolean getJumpOtherPage(EhrWebViewFragment ehrWebViewFragment) {
        return ehrWebViewFragment.jumpOtherPage;
    }

    public static boolean getCanIntercept(EhrWebViewFragment ehrWebViewFragment) {
        return ehrWebViewFragment.canIntercept;
    }

    public static AgentWeb getAgentWeb(EhrWebViewFragment ehrWebViewFragment) {
        return ehrWebViewFragment.agentWeb;
    }

    public static DataListener getDataListener(EhrWebViewFragment ehrWebViewFragment) {
        return ehrWebViewFragment.dataListener;
    }

    /**
     * WebViewClient 设置
     */
    private WebViewClient getWebViewClient() {
        // Page-finished and URL-override events are forwarded to the bridge client, which the JS
        // bridge library uses to run its messaging.
        return new WebViewClient() {
            // Built when getWebViewClient runs inside the builder, so bridgeWebView must already
            // be assigned at that point.
            public final BridgeWebViewClient bridgeClient = new BridgeWebViewClient(getBridgeWebView(EhrWebViewFragment.this));

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                bridgeClient.onPageFinished(view, url);

            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                return bridgeClient.shouldOverrideUrlLoading(webView, s);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

            }
        };
    }

    public static BridgeWebView getBridgeWebView(EhrWebViewFragment ehrWebViewFragment) {
        return ehrWebViewFragment.bridgeWebView;
    }

    /**
     * Both paths are made canonical, resolving ".." and links, and a separator is appended to the
     * directory; e.g. "/d/x/../y.js" becomes "/d/y.js" and fails for directory "/d/x", and
     * "/d/xy/a.js" also fails because the prefix is "/d/x/".
     */
    private static boolean isInsideDir(String dirPath, String filePath) throws IOException {
        String dir = new File(dirPath).getCanonicalPath();
        String file = new File(filePath).getCanonicalPath();
        String prefix = dir.endsWith(File.separator) ? dir : dir + File.separator;
        return file.startsWith(prefix);
    }


    /**
     * 读取启动URL，未传入时使用默认地址
     */

    private String getStartUrl() {
        // An empty or missing url_key falls back to the fixed default address.
        if (getArguments() != null) {
            String urlKey = getArguments().getString(ARG_URL_KEY);
            if (!TextUtils.isEmpty(urlKey)) {
                return urlKey;
            }
        }
        return "https://m-dev.hrportal.example/appMajor/staff_self_service";
    }


    /**
     * Returns the URL unchanged and only records whether it looks like an image.
     */
    private String markImageUrl(String url) {
        if (UrlHelper.urlIsImg(url)) {
            isImageUrl = true;
            if (agentWeb != null) {
                IAgentWebSettings webSettings = agentWeb.getAgentWebSettings();
                WebSettings sws = webSettings.getWebSettings();
                sws.setBuiltInZoomControls(true);
            }
        }
        return url;
    }

    /**
     * Both flags stay false when there are no arguments or the keys are absent.
     */
    private void readArguments() {
        Bundle arguments = getArguments();

        if (arguments == null) {
            return;
        }

        canIntercept = arguments.getBoolean(ARG_CAN_INTERCEPT, false);
        jumpOtherPage = arguments.getBoolean(ARG_JUMP_OTHER_PAGE, false);
    }

}

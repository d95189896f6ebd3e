/*
 * Wraps an AgentWeb web view inside a StatusLayout that switches between page content and a retry
 * view. onViewCreated reads the address and flags from the arguments, starts a Sonic session for
 * that address, and builds the AgentWeb with a title-forwarding Chrome client, a UI controller for
 * load errors, the H5WebClient and Sonic middlewares and an image file chooser, then binds the
 * session to the AgentWeb. Page titles and long presses are forwarded to the host activity when it
 * implements WebPageListener. A file request stores the page's callback, launches the system image
 * picker, and onActivityResult delivers the chosen URI(s) and clears the callback. onPause,
 * onResume and onDestroyView forward to agentWeb, so they rely on onViewCreated having created it.
 */
package com.dravivex.ehr.module.browser;

import app.webview.H5WebClient;
import app.webview.WebPageListener;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;

import app.resources.BuildConfig;
import app.util3.StatusLayout;

import sonic.SonicSession;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.just.agentweb.AbsAgentWebSettings;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.AgentWebConfig;
import com.just.agentweb.AgentWebUIControllerImplBase;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.MiddlewareWebChromeBase;
import com.just.agentweb.MiddlewareWebClientBase;

import webcache.WebCacheUtils;

@Route(path = "/browser/EhrWebViewFragment")
public class EhrWebViewFragment extends Fragment {
    /**
     * Argument keys read by readArguments; any key left out defaults to false or null.
     */
    public static final String JUMP_OTHER_PAGE = "jump_other_page";
    public static final String CAN_INTERCEPT = "can_intercept";
    public static final String URL_KEY = "url_key";

    /**
     * Null until onViewCreated builds it, and the field keeps its value after onDestroyView.
     */
    public AgentWeb agentWeb;
    public StatusLayout statusLayout;
    /**
     * Set only in onAttach; it stays null when the host does not implement WebPageListener.
     */
    public WebPageListener activityListener;
    public boolean jumpOtherPage;//是否跳转其他应用
    public boolean canIntercept;//是否拦截，做不同的处理
    public SonicSession sonicSession;
    public String url;
    /**
     * Set by checkImageUrl when the initial address is an image; it turns on zoom and is passed to
     * each long-press callback.
     */
    public boolean isImage = false;

    /**
     * Matched in onActivityResult to recognise the picker's result.
     */
    public static final int FILE_CHOOSER_REQUEST_CODE = 10_000;
    /**
     * Callback for the single-URI chooser path; it is cleared once a result is delivered.
     */
    public ValueCallback<Uri> uploadCallback;
    /**
     * Callback for the multi-URI chooser path; onActivityResultAboveL clears it after delivering.
     */
    public ValueCallback<Uri[]> uploadCallbackAboveL;

    private MiddlewareWebChromeBase createWebChromeClient() {
        return new MiddlewareWebChromeBase() {

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                // Returning false tells the WebView that no chooser will be shown.
                if (requireActivity().isFinishing()) return false;
                uploadCallbackAboveL = filePathCallback;
                launchImageChooser();
                return true;
            }

            @Override
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                if (requireActivity().isFinishing()) {
                    // The single-URI callback receives Uri.EMPTY, so the page's request is still
                    // answered.
                    uploadMsg.onReceiveValue(Uri.EMPTY);
                    return;
                }
                uploadCallback = uploadMsg;
                launchImageChooser();
            }
        };
    }

    private String getInitialUrl() {
        // A null or empty url falls back to a fixed default address.
        return TextUtils.isEmpty(url) ? "https://www.company.example/" : url;
    }

    /**
     * 选择图片
     */
    private void launchImageChooser() {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        // The chooser's result comes back to onActivityResult with request code 10_000.
        startActivityForResult(Intent.createChooser(i, "Image Chooser"), FILE_CHOOSER_REQUEST_CODE);
    }

    /**
     * With a null bundle no arguments are set, so readArguments returns early and the flags keep
     * their defaults.
     */
    public static EhrWebViewFragment getInstance(Bundle bundle) {
        EhrWebViewFragment fragment = new EhrWebViewFragment();
        if (bundle != null) {
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    /**
     * Needs statusLayout and agentWeb to be set, which is why onViewCreated calls it only after
     * building the AgentWeb.
     */
    private void initView(View view) {
        // 全局View事件处理
        statusLayout.setOnRetryClickListener(() -> agentWeb.getUrlLoader().reload());
        // 局部View 事件处理
        statusLayout.setOnRetryChildClickListener(R.id.btnLoadingFailure, () -> agentWeb.getUrlLoader().reload());
        //长按保存图片
        agentWeb.getWebCreator().getWebView().setOnLongClickListener(v -> {
            if (activityListener != null) {
                // The listener's return value decides whether the long press counts as consumed.
                return activityListener.onWebViewLongClick(agentWeb.getWebCreator().getWebView(), isImage);
            }
            return false;
        });
    }

    /**
     * 返回AgentWeb以操作页面
     *
     * @return AgentWeb
     */
    public AgentWeb getAgentWeb() {
        return agentWeb;
    }

    public MiddlewareWebClientBase getMiddlewareWebClient() {
        // Requires sonicSession, which onViewCreated creates before the builder chain calls this.
        return sonicSession.createSonicClientMiddleWare();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == FILE_CHOOSER_REQUEST_CODE) {
            // With no stored callback there is nowhere to deliver a result.
            if (null == uploadCallback && null == uploadCallbackAboveL) return;
            // The result is null when the pick was cancelled or returned no intent.
            Uri result = intent == null || resultCode != Activity.RESULT_OK ? null : intent.getData();
            // The multi-URI callback takes precedence over the single-URI one.
            if (uploadCallbackAboveL != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    onActivityResultAboveL(requestCode, resultCode, intent);
                }
            } else if (uploadCallback != null) {
                uploadCallback.onReceiveValue(result);
                uploadCallback = null;
            }
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void onActivityResultAboveL(int requestCode, int resultCode, Intent intent) {
        // Repeats the request-code and callback checks so the method can be called on its own.
        if (requestCode != FILE_CHOOSER_REQUEST_CODE || uploadCallbackAboveL == null) {
            return;
        }
        Uri[] results = null;
        if (resultCode == Activity.RESULT_OK) {
            if (intent != null) {
                String dataString = intent.getDataString();
                ClipData clipData = intent.getClipData();
                // Multiple picks arrive as ClipData, one URI per item.
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }

                // When a data string is present it replaces the clip list; for example, a
                // three-item clip plus a data string gives a one-element array.
                if (dataString != null)
                    results = new Uri[]{Uri.parse(dataString)};
            }
        }
        // A cancelled pick delivers null, and the field is cleared so a later chooser can store a
        // new callback.
        uploadCallbackAboveL.onReceiveValue(results);
        uploadCallbackAboveL = null;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity is checked at attach time, before the view and AgentWeb exist.
        if (context instanceof WebPageListener) {
            activityListener = (WebPageListener) context;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.brow_fragment_ehrweb, container, false);
        // The StatusLayout wraps the inflated root; the error controller and the retry handlers
        // use it.
        statusLayout = StatusLayout.getInstance().init((ViewGroup) inflate);
        return inflate;
    }

    @Override
    public void onDestroyView() {
        // The AgentWeb is destroyed before the fragment's own teardown, and the Sonic session
        // after it.
        agentWeb.getWebLifeCycle().onDestroy();
        super.onDestroyView();
        if (sonicSession != null) {
            sonicSession.destrory();
        }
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
        // Must run before getInitialUrl so that an address passed in the arguments is used.
        readArguments();
        // 预加载
        sonicSession = new SonicSession(checkImageUrl(getInitialUrl()), getContext());
        sonicSession.onCreateSession();
        agentWeb = AgentWeb.with(this)
            .setAgentWebParent((LinearLayout) view, -1, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
            .useDefaultIndicator(-1, 3)
            .setAgentWebWebSettings(AbsAgentWebSettings.getInstance())
            .setWebChromeClient(new com.just.agentweb.WebChromeClient() {
                @Override
                public void onReceivedTitle(WebView view, String title) {
                    super.onReceivedTitle(view, title);
                    // 显示title
                    if (!TextUtils.isEmpty(title) && title.length() > 10)
                        title = title.substring(0, 10).concat("...");
                    if (null != activityListener) activityListener.onTitle(title);
                }
            })
            .setPermissionInterceptor((url, permission, action) -> false)
            .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
            .setAgentWebUIController(new AgentWebUIControllerImplBase() {
                @Override
                public void onMainFrameError(WebView view, int errorCode, String description, String failingUrl) {
                    // A main-frame load error swaps the page for the retry view with failure text.
                    statusLayout.showRetry();
                    statusLayout.setOnRetryContent(R.id.tvLoadingFailure, "加载失败");
                }

                @Override
                public void onShowMainFrame() {
                    // When the main frame is shown again, the content view replaces the retry
                    // view.
                    statusLayout.showContent();
                }
            })
            .useMiddlewareWebClient(new H5WebClient(this, jumpOtherPage, canIntercept, activityListener))
            .useMiddlewareWebClient(getMiddlewareWebClient())
            //设置处理多媒体的Chrome客户端
            .useMiddlewareWebChrome(createWebChromeClient())
            .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)//打开其他应用时，弹窗咨询用户是否前往其他应用
            .interceptUnkownUrl()
            //创建AgentWeb
            .createAgentWeb()
            .ready()
            //loadUrl始终通过agentWeb对象来调用，不应该直接调loadUrl
            .go(null);
        // 图片URL在AgentWeb创建后再开启缩放
        if (isImage) {
            agentWeb.getAgentWebSettings().getWebSettings().setBuiltInZoomControls(true);
        }
        if (BuildConfig.DEBUG) {
            AgentWebConfig.debug();
        }
        initView(view);
        // 配置
        agentWeb.getWebCreator().getWebView().setOverScrollMode(WebView.OVER_SCROLL_NEVER);
        agentWeb.getWebCreator().getWebView().setDownloadListener(null);
        // The Sonic session is bound last, after the web view is fully configured.
        sonicSession.bindAgentWeb(agentWeb);
    }

    public void webViewLoadUrl(String url) {
        if (WebCacheUtils.isH5HtmlCacheUrl(url)) {
            // The app tag is appended to the existing user agent with no separator, in the form
            // ehrapp/1.0;sys/android;sysversion/ followed by the release and the device model.
            String ua = "ehrapp/1.0;sys/android;sysversion/" + Build.VERSION.RELEASE + ";device/" + Build.MODEL;
            WebSettings webSettings = agentWeb.getAgentWebSettings().getWebSettings();
            String oldUserAgent = webSettings.getUserAgentString();
            webSettings.setUserAgentString(oldUserAgent.concat(ua));
        }
        // Official addresses are loaded with the extra headers from WebCacheUtils; other addresses
        // are loaded plainly.
        if (WebCacheUtils.isOfficialUrl(url)) {
            agentWeb.getUrlLoader().loadUrl(url, WebCacheUtils.getHeaders());
        } else {
            agentWeb.getUrlLoader().loadUrl(url);
        }

    }

    private void readArguments() {
        Bundle arguments = getArguments();
        if (arguments == null) return;
        canIntercept = arguments.getBoolean(CAN_INTERCEPT, false);
        jumpOtherPage = arguments.getBoolean(JUMP_OTHER_PAGE, false);
        // A missing key gives null, which getInitialUrl replaces with the default address.
        url = getArguments().getString(URL_KEY);
    }

    /**
     * The address is returned unchanged; the only effect is setting isImage and, if the AgentWeb
     * already exists, turning on zoom.
     */
    private String checkImageUrl(String url) {
        if (WebCacheUtils.urlIsImg(url)) {
            isImage = true;
            if (agentWeb != null) {
                agentWeb.getAgentWebSettings().getWebSettings().setBuiltInZoomControls(true);//图片URL,让图片支持缩放
            }
        }
        return url;
    }
}

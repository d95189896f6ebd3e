/*
 * Static helpers for an Android app's screens: click debouncing, toasts, intents, checks for
 * installed apps, bank-card number spacing, device-capability warnings, watermark backgrounds,
 * view lookup, a share sheet and confirm dialogs. doShareCommons opens the sheet through
 * showSharePopWindow, whose buttons call back with a ShareClickListener type code. The callback
 * then parses the share JSON and sends it through ShareUtil or to the clipboard. The $ and $T
 * helpers find views and attach click listeners, and the share sheet uses them for its buttons.
 */
package app.util4;

import app.helper.CommonUtil;
import app.util2.Logger;
import app.helper.ShareUtil;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.tauth.IUiListener;
import widget.watermark.WatermarkBuilder;

import com.dravivex.ehr.entity.ShareCommons;
import com.dravivex.ehr.entity.ShareFriend;
import com.dravivex.ehr.entity.ShareInfo;
import com.dravivex.oldehr.R;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.List;

import toast.ToastUtils;

public class AppUtils {

    public static String QZONE_PACKAGE = "com.qzone";
    public static String QQ_PACKAGE    = "com.tencent.mobileqq";
    public static String WECHAT_PACKAGE= "com.tencent.mm";

    /*
     * 双击封装
     * */
    public static void delayedClick(final View view, long time){
        // Blocks clicks for time milliseconds and re-enables them through the view's message
        // queue, so calling this from a click handler swallows a quick second tap.
        view.setClickable(false);
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                view.setClickable(true);
            }
        }, time);
    }

    /**
     * Null and empty messages show no toast.
     */
    public static void showToast(String msg){
        if (!TextUtils.isEmpty(msg)){
            ToastUtils.show(msg);
        }
    }

    public static Intent getGeneralIntent(Context context, Class<?> clazz){

        Intent intent = new Intent(context, clazz);
        // Starting an activity from a non-Activity context such as an Application or Service
        // requires FLAG_ACTIVITY_NEW_TASK; an Activity context keeps the new screen in its own
        // task.
        if (!(context instanceof Activity)){
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;

    }

    // 判断指定包名的应用是否已安装
    public static boolean isAppAvilible(Context context, String packagename){
        PackageManager packageManager = context.getPackageManager();
        // Walks the whole installed-package list and compares names exactly; returns false when
        // the list is null or has no match.
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        boolean installed = false;
        if(pinfo != null){
            for(int i = 0; i < pinfo.size(); i++){
                String packname = pinfo.get(i).packageName;
                if (packname.equals(packagename)){
                    installed = true;
                }
            }
        }
        return installed;
    }


    /*
    * 输入银行卡号自动加空格
    * */
    public static void bankCardNumAddSpace(final EditText editText){
        // The watcher rewrites the text into groups of four separated by spaces, e.g. typing the
        // ninth digit of 123456789 yields "1234 5678 9". beforeTextChanged records the old length
        // and its space count, onTextChanged copies the new text into DATA, and afterTextChanged
        // rebuilds it.
        editText.addTextChangedListener(new TextWatcher() {
            /**
             * 改变之前的长度
             */
            public int lastLength = 0;
            /**
             * 格式化后的每一个字符
             */
            public char[] temp;
            /**
             * 字符改变后的长度
             */
            public int currentLength = 0;
            /**
             * 是否重新构建了字符串
             */
            public boolean isSpaceStringCreated = false;
            /**
             * 光标位置
             */
            public int cursor = 0;
            /**
             * 模拟容器
             */
            public final StringBuffer DATA = new StringBuffer();
            /**
             * 字符空白数量
             */
            public int spaceCount = 0;

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                currentLength = s.length();
                DATA.append(s.toString());
                // A reformat is only armed when the length changed and is at least four. The flag
                // flips rather than being set, so the nested callback round fired by setText below
                // turns it off again, and the rewritten text is not formatted a second time.
                if (currentLength != lastLength && currentLength > 3) {
                    if (isSpaceStringCreated == false) {
                        isSpaceStringCreated = true;
                    } else {
                        isSpaceStringCreated = false;
                    }
                } else {
                    isSpaceStringCreated = false;
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Runs before every edit, including the one caused by setText, so DATA and
                // spaceCount always describe only the current edit.
                lastLength = s.length();
                if (DATA.length() > 0) {
                    DATA.delete(0, DATA.length());
                }
                spaceCount = 0;
                for (int i = 0; i < s.length(); i++) {
                    if (s.charAt(i) == ' '){
                        spaceCount += 1;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the round armed in onTextChanged rebuilds the text.
                if (isSpaceStringCreated == true) {
                    cursor = editText.getSelectionEnd();

                    int newSpaceCount = 0;
                    // Strips every existing space first; the index only advances when nothing was
                    // deleted, because deleting shifts the next character into position i.
                    for (int i = 0; i < DATA.length(); ) {
                        if (DATA.charAt(i) == ' '){
                            DATA.deleteCharAt(i);
                        } else {
                            i++;
                        }
                    }
                    // Positions 4, 9, 14 and 19 are checked against the growing buffer, so each
                    // inserted space moves later digits right. With eight digits the buffer
                    // reaches length 9 after the first insert and the loop ends before index 9,
                    // giving "1234 5678" with no trailing space.
                    for (int i = 0; i < DATA.length(); i++) {
                        if (i == 4 || i == 9 || i == 14 || i == 19) {
                            DATA.insert(i, ' ');
                            newSpaceCount += 1;
                        }
                    }
                    // Moves the cursor right by the number of spaces added, e.g. typing the fifth
                    // digit adds one space and pushes the cursor past it; removed spaces do not
                    // move it back.
                    if (newSpaceCount > spaceCount) {
                        cursor += (newSpaceCount - spaceCount);
                    }

                    temp = new char[DATA.length()];
                    DATA.getChars(0, DATA.length(), temp, 0);
                    String str = DATA.toString();
                    // Clamps the cursor into 0..length so setSelection gets a valid index.
                    if (cursor > str.length()) {
                        cursor = str.length();
                    } else if (cursor < 0) {
                        cursor = 0;
                    }
                    editText.setText(str);
                    Editable etable = editText.getText();
                    Selection.setSelection(etable, cursor);

                    // Cleared only after setText has run, so the nested onTextChanged still sees
                    // true and flips it to false.
                    isSpaceStringCreated = false;
                }
            }
        });
    }

    /**
     * Shows a half-transparent red bar across the top of the screen when the device fails the
     * memory check or the CPU check; the memory message wins when both fail.
     */
    public static void showNotSupportAppSuspendView(Activity context){

        boolean isSupportInadequateCpu = true;
        String tip = null;
        // On API 22 and later, any reported ABI naming x86 or mips without arm fails the CPU
        // check; on API 21 and earlier the check always passes.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP){
            for (String s : Build.SUPPORTED_ABIS){
                if ((s.contains("x86") || s.contains("mips")) && !s.contains("arm")){
                    isSupportInadequateCpu = false;
                }
            }
        }else {
            isSupportInadequateCpu = true;
        }
        // The threshold is 1024*1024*1024*10, ten times the one used in showNotSupportAppView,
        // compared against whatever CommonUtil.getTotalMemory() reports.
        boolean isSupportRam = CommonUtil.getTotalMemory() > 1024 * 1024 * 1024 * 10f;

        if (!isSupportRam){
            tip = context.getString(R.string.tip_cannot_use_app1);
        } else if (!isSupportInadequateCpu) {
            tip = context.getString(R.string.tip_cannot_use_app2);
        }

        if (tip != null){
            // The bar is added through the application context's WindowManager as a system overlay
            // rather than as a view of the activity.
            WindowManager wm = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            params.type = WindowManager.LayoutParams.TYPE_SYSTEM_OVERLAY;
            params.width =ViewGroup.LayoutParams.MATCH_PARENT;
            params.height =ViewGroup.LayoutParams.WRAP_CONTENT;
            // These flags let touches outside the bar and key focus go to the windows underneath.
            params.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
            params.gravity =  Gravity.TOP;
            TextView textView = new TextView(context);
            textView.setBackgroundColor(Color.parseColor("#80FF0000"));
            textView.setTextColor(Color.parseColor("#FFFFFF"));
            textView.setText(tip);
            if (wm != null) {
                wm.addView(textView, params);
            }
        }
    }

    /**
     * Same checks as the overlay variant, but with the lower memory threshold, and the result
     * appears as a long-lasting Snackbar on the activity's decor view.
     */
    public static void showNotSupportAppView(Activity context){

        boolean isSupportInadequateCpu = true;
        String tip = null;
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP){
            for (String s : Build.SUPPORTED_ABIS){
                if ((s.contains("x86") || s.contains("mips")) && !s.contains("arm")){
                    isSupportInadequateCpu = false;
                }
            }
        }
        boolean isSupportRam = CommonUtil.getTotalMemory() > 1024 * 1024 * 1024f;

        if (!isSupportRam){
            tip = context.getString(R.string.tip_cannot_use_app1);
        } else if (!isSupportInadequateCpu) {
            tip = context.getString(R.string.tip_cannot_use_app2);
        }

        if (tip != null){
            // Recolors the Snackbar's own message TextView and background to white text on
            // half-transparent red.
            Snackbar snackbar = Snackbar.make(context.getWindow().getDecorView(), tip, Snackbar.LENGTH_LONG);
            View snackBarView = snackbar.getView();
            TextView messageTxt = snackBarView.findViewById(R.id.snackbar_text);
            messageTxt.setTextColor(context.getResources().getColor(R.color.white));

            snackBarView.setBackgroundColor(Color.parseColor("#80FF0000"));
            snackbar.show();
        }
    }

    /**
     * Builds the watermark text from the current user's info and delegates to the overload below.
     */
    public static void addWatermark(Context context, RecyclerView recyclerView, final View target){
        addWatermark(context, EhrUtils.getWatermarkText(HrUtils.getUserInfo()), recyclerView, target);
    }

    /**
     * Paints a generated watermark bitmap as the target view's background. With a RecyclerView it
     * scrolls the watermark along with the list; without one it swaps to a plain color while
     * pressed.
     */
    public static void addWatermark(Context context, String text, RecyclerView recyclerView, final View target){
        BitmapDrawable drawableWatermark =
                new WatermarkBuilder
                        (context, text)
                        .build()
                        .getWatermarkBitmapDrawable();


        if (recyclerView != null){
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    // Shifts the target's top margin by the opposite of each scroll delta, so the
                    // watermark moves with the content. The target must sit in a FrameLayout, or
                    // this cast throws.
                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) target.getLayoutParams();
                    params.topMargin -= dy;
                    target.setLayoutParams(params);
                }
            });


            target.setBackground(drawableWatermark);

        } else {
            ColorDrawable colorNormalDrawable = new ColorDrawable(context.getResources().getColor(R.color.bg2));
            StateListDrawable bg = new StateListDrawable();
            // A StateListDrawable uses the first matching state, so the non-pressed entry shows
            // the watermark and only the pressed state shows the bg2 color.
            bg.addState(new int[]{-android.R.attr.state_pressed},drawableWatermark);
            bg.addState(new int[]{android.R.attr.state_pressed},colorNormalDrawable);
            target.setBackground(bg);
        }
    }

    /**
     * Finds a view by id and optionally attaches a click listener. AbsListView is skipped because
     * AdapterView throws on setOnClickListener. When a listener is given, the id must exist in
     * root.
     */
    public static <T extends View> T $(Activity root,@IdRes int id,View.OnClickListener listener){
        View result = $T(root,id);
        if (listener != null && !(result instanceof AbsListView)) {
            result.setOnClickListener(listener);
        }
        return (T) result;
    }

    /**
     * The target type is inferred from the caller's assignment and is not checked here.
     */
    public static <T extends View> T $T(Activity root,@IdRes int id){
        return root.findViewById(id);
    }

    public static <T extends View> T $T(View root,@IdRes int id){
        return root.findViewById(id);
    }
    /**
     * View-rooted counterpart of the Activity overload, used for inflated layouts such as the
     * share sheet.
     */
    public static <T extends View> T $(View root,@IdRes int id,View.OnClickListener listener){
        View result = $T(root,id);
        if (listener != null && !(result instanceof AbsListView)) {
            result.setOnClickListener(listener);
        }
        return (T) result;
    }

    /**
     * Does nothing for empty JSON. The JSON is parsed only when a sheet button is tapped, and the
     * varargs listeners are passed only to the QQ share.
     */
    public static void doShareCommons(final Activity activity, final String shareJson, final String from, final IUiListener... shareImages){

        if (TextUtils.isEmpty(shareJson)) return;

        showSharePopWindow(activity, new ShareClickListener() {
            @Override
            public void onClick(int clickType) {
                // A missing commons section ends the click silently; shareFriend may be null and
                // is checked only for the WeChat-friend option.
                ShareCommons shareCommons = ShareInfo.getShareCommons(shareJson);
                ShareFriend shareFriend = ShareInfo.getShareFriend(shareJson);
                if (shareCommons == null) return;
                String title = shareCommons.getTitle();
                String url = shareCommons.getUrl();
                String imageUrl = shareCommons.getThumbUrl();
                if (!TextUtils.isEmpty(title)){
                    // Every literal "null" inside the title is replaced with "HR", e.g. "null
                    // Portal" becomes "HR Portal".
                    if (title.contains("null")){
                        title = title.replace("null", "HR");
                    }
                }
                switch (clickType){
                    case ShareClickListener.TYPE_QQ:
                        if (!AppUtils.isAppAvilible(activity, AppUtils.QQ_PACKAGE)) {
                            AppUtils.showToast(activity.getString(R.string.tip25));
                        } else {
                            String qqTitle = title;
                            String qqDesc = ShareInfo.getDesc("qq_friends", shareJson);
                            Logger.log(String.format("doShareCommons--title=%s, desc=%s, url=%s, imageUrl=%s", qqTitle, qqDesc, url, imageUrl));
                            ShareUtil.shareToQQ(activity, qqTitle, qqDesc, url, imageUrl, shareImages);
                            if ("join_with_qrcode".equals(from)){
                            }
                        }
                        break;
                    case ShareClickListener.TYPE_QZONE:

                        break;
                    case ShareClickListener.TYPE_WECHAT:
                        if (!AppUtils.isAppAvilible(activity, AppUtils.WECHAT_PACKAGE)) {
                            AppUtils.showToast(activity.getString(R.string.tip26));
                        } else {
                            String wxDesc = ShareInfo.getDesc("wx_friends", shareJson);
                            // Expects a wx_friends object in the JSON. When its ismp flag is a
                            // true primitive, the mini-program fields thumb, url, mpid and
                            // webpageurl must all be present, or get(...) returns null and the
                            // call fails.
                            JsonObject wxJsonObject = new JsonParser().parse(shareJson).getAsJsonObject().get("wx_friends").getAsJsonObject();
                            if (wxJsonObject.has("ismp") && wxJsonObject.get("ismp").isJsonPrimitive() && wxJsonObject.get("ismp").getAsBoolean()) {
                                Logger.log(String.format("doShareCommons.wxmp.desc=%s, wxJsonObject=%s", wxDesc, wxJsonObject.toString()));
                                ShareUtil.shareToWechatMiniProgram(activity, wxDesc, wxJsonObject.get("thumb").getAsString(), wxJsonObject.get("url").getAsString(), wxJsonObject.get("mpid").getAsString(), wxJsonObject.get("webpageurl").getAsString());
                            } else {
                                ShareUtil.shareToWechat(activity, title, wxDesc, url, imageUrl);
                            }
                            if ("join_with_qrcode".equals(from)){
                            }
                        }
                        break;
                    case ShareClickListener.TYPE_COPY_LINK:
                        String copyLinkDesc = ShareInfo.getDesc("copy_link", shareJson);
                        // The success toast is shown before the clipboard write and regardless of
                        // whether a ClipboardManager was obtained.
                        AppUtils.showToast("复制成功！");
                        ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                        if (cm != null) {
                            ClipData mClipData = ClipData.newPlainText(null, copyLinkDesc);
                            cm.setPrimaryClip(mClipData);
                        }
                        if ("join_with_qrcode".equals(from)){
                        }
                        break;
                    case ShareClickListener.TYPE_WECHAT_FRIEND:
                        // Both an installed WeChat and a friend section are required; either
                        // failing shows the same WeChat tip.
                        if (!AppUtils.isAppAvilible(activity, AppUtils.WECHAT_PACKAGE) || shareFriend == null) {
                            AppUtils.showToast(activity.getString(R.string.tip26));
                        } else {
                            ShareUtil.shareToWeChatFriend(activity, shareCommons.getTitle(), shareFriend.getDesc(), shareCommons.getThumbUrl(), shareCommons.getUrl());
                        }
                        break;
                }
            }
        }, from);
    }

    /**
     * Type codes passed from share-sheet buttons to the caller; the sheet emits WECHAT, QQ,
     * WECHAT_FRIEND and COPY_LINK.
     */
    public interface ShareClickListener{
        int TYPE_QQ            = 0;
        int TYPE_QZONE         = 1;
        int TYPE_WECHAT        = 2;
        int TYPE_WECHAT_FRIEND = 3;
        int TYPE_COPY_LINK     = 4;
        int TYPE_EXTRA_1       = 5;
        int TYPE_EXTRA_2       = 6;

        void onClick(int type);
    }

    /**
     * Shows the share sheet at the bottom of the activity and dims the activity window while it is
     * open. location must not be null because equals is called on it.
     */
    public static void showSharePopWindow(final Activity activity, final ShareClickListener listener, String location){

        View popLayout = LayoutInflater.from(activity).inflate(R.layout.dialog_share, null);

        final PopupWindow window = new PopupWindow(popLayout, WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.WRAP_CONTENT);
        window.setOutsideTouchable(true);
        window.setFocusable(true);
        window.setAnimationStyle(R.style.mAlertDialogAnimation);
        window.setBackgroundDrawable(new ColorDrawable(activity.getResources().getColor(R.color.ehr_bg)));
        // For "announcement" the QQ option and the title are hidden and the WeChat-friend option
        // is shown.
        if (location.equals("announcement")){
            popLayout.findViewById(R.id.tv_share_qq).setVisibility(View.GONE);
            popLayout.findViewById(R.id.tvShareTitle).setVisibility(View.GONE);
            popLayout.findViewById(R.id.tv_share_friend).setVisibility(View.VISIBLE);
        }
        $(popLayout,R.id.btn_cancel,new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
            }
        });

        // Each option reports its type before dismissing, so the dismiss listener restores the
        // dimming after the share has started.
        $(popLayout,R.id.tv_share_wx,new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onClick(ShareClickListener.TYPE_WECHAT);
                window.dismiss();
            }
        });
        $(popLayout,R.id.tv_share_qq,new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onClick(ShareClickListener.TYPE_QQ);
                window.dismiss();
            }
        });
        $(popLayout,R.id.tv_share_friend,new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onClick(ShareClickListener.TYPE_WECHAT_FRIEND);
                window.dismiss();
            }
        });
        $(popLayout,R.id.tv_share_copy_link,new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onClick(ShareClickListener.TYPE_COPY_LINK);
                window.dismiss();
            }
        });

        // Halving the window alpha dims the activity behind the sheet; the dismiss listener sets
        // it back to fully opaque.
        final WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
        attributes.alpha = 0.5f;
        activity.getWindow().setAttributes(attributes);
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                attributes.alpha = 1.0f;
                activity.getWindow().setAttributes(attributes);
            }
        });

        // Showing a popup on a finishing activity can throw a BadTokenException, so the sheet is
        // only shown while the activity is alive.
        if (!activity.isFinishing()){
            window.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        }


    }

    /**
     * 创建Dialog
     */
    public static AlertDialog createDialog(Context context, String msg, DialogInterface.OnClickListener listener) {
        // Surrounds the message with blank lines and centers it for vertical spacing inside the
        // dialog.
        TextView textView = new TextView(context);
        textView.setText("\n"+msg+"\n");
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(20,0,20,0);
        textView.setTextSize(18);
        // The cancel button has no listener and just closes the dialog; the dialog is returned
        // unshown, so the caller must call show().
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setView(textView)
                .setPositiveButton("确定", listener)
                .setNegativeButton("取消", null)
                .create();
        return dialog;
    }

}

package app.helper;

import app.util2.Logger;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.dravivex.oldehr.R;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

import app.config.AppKeys;
import image.ImageLoadCallback;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

public class ShareUtil {
    public static IWXAPI api;

    public static byte[] bitmapToBytes(Bitmap image, boolean compress){
        return compressPng(image, compress);
    }

    public static void sendWebpageToWX(Context context,String title, String text, String url, byte[] thumb) {
        if (api == null) {
            api = WXAPIFactory.createWXAPI(context, AppKeys.WX_APP_ID);
            api.registerApp(AppKeys.WX_APP_ID);
        }
        Log.d("sendToWX", "title : text : url");
        WXWebpageObject webpageObject = new WXWebpageObject();
        webpageObject.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpageObject);
        msg.title = title;
        msg.description = text;
        msg.thumbData = thumb;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }

    public static void shareToQQ(Activity activity, String title, String content, String targetUrl, String imageUrl, IUiListener... listener) {
        Tencent qqAloneApi = Tencent.createInstance(AppKeys.QQ_APP_ID, activity);
        Bundle bundle = new Bundle();
        bundle.putInt("req_type", 1);// 分享类型
        bundle.putString("title", title);// 标题
        bundle.putString("targetUrl", targetUrl);// 网页跳转链接
        bundle.putString("summary", content);// 摘要
        if (!TextUtils.isEmpty(imageUrl)) {
            bundle.putString("imageUrl", imageUrl);// 这条分享消息的预览图URL
        } else {
            bundle.putString("imageUrl", "https://cdn.example/static/app/logo.png");// 这条分享消息的预览图URL
        }
        if (listener.length > 0) {
            qqAloneApi.shareToQQ(activity, bundle, listener[0]);
        } else {
            qqAloneApi.shareToQQ(activity, bundle, new IUiListener() {
                @Override public void onComplete(Object o) {

                }
                @Override
                public void onError(UiError uiError) {

                }
                @Override
                public void onCancel() {

                }
            });
        }
    }

    /**
     * url 为分享的网址
     */
    public static void shareToWeChatFriend(Context context, String title, String content, String imgData, String url) {
        if (api == null) {
            api = WXAPIFactory.createWXAPI(context, AppKeys.WX_APP_ID);
            api.registerApp(AppKeys.WX_APP_ID);
        }
        WXMediaMessage msg = new WXMediaMessage();
        WXWebpageObject webpageObject = new WXWebpageObject();
        webpageObject.webpageUrl = url;
        msg.mediaObject = webpageObject;
        msg.title = title;
        msg.description = content;
        if (!TextUtils.isEmpty(imgData)) {
            msg.thumbData = Base64.decode(imgData, Base64.DEFAULT);
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("friend");
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneTimeline;
        api.sendReq(req);
    }

    public static void shareToWechat(final Context context, final String title, final String content, final String url, String contentImgUrl) {
        Logger.log("share to wechat url is :" + url);
        if (TextUtils.isEmpty(contentImgUrl)) {
            Bitmap bmp = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
            sendWebpageToWX(context, title, content, url, compressPng(bmp, true));
        } else {
            ImageLoader2.loadImageUri(contentImgUrl, null, new ImageLoadCallback() {
                @Override
                public void onSuccess(Bitmap bitmap) {
                    if (bitmap.getWidth() > 100) {
                        bitmap = ThumbnailUtils.extractThumbnail(bitmap, 100, 100);
                    }
                    sendWebpage(context, title, content, url, bitmapToBytes(bitmap, true));

                }

                @Override
                public void onFailed() {

                }

                @Override
                public void onPrepareLoad() {

                }
            });
        }
    }

    /**
     *
     * @param userName 小程序原始ID
     * @param path  小程序页面路径
     * @param webpageUrl 分享网页地址
     */
    public static void shareToWechatMiniProgram(Context context, String title, String miniProgramImgData, String path, String userName, String webpageUrl) {
        if (api == null) {
            api = WXAPIFactory.createWXAPI(context, AppKeys.WX_APP_ID);
            api.registerApp(AppKeys.WX_APP_ID);
        }
        WXMiniProgramObject miniProgramObject = new WXMiniProgramObject();
        miniProgramObject.webpageUrl = webpageUrl;
        miniProgramObject.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;
        miniProgramObject.userName = userName;
        miniProgramObject.path = path;

        WXMediaMessage msg = new WXMediaMessage(miniProgramObject);
        msg.title = title;
        msg.thumbData = Base64.decode(miniProgramImgData, Base64.DEFAULT);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("miniProgram");
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }

    public static void sendWebpage(Context context, String title, String content, String url, byte[] bytes) {
        sendWebpageToWX(context, title, content, url, bytes);
    }

    public static String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    public static byte[] downloadBytes(String url) {
        try {
            URL u = new URL(url);
            URLConnection connection = u.openConnection();
            InputStream inputStream = connection.getInputStream();
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int len;
            while ((len = inputStream.read(buffer)) != -1) {
                bos.write(buffer, 0, len);
            }
            return bos.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static byte[] compressPng(Bitmap bitmap, boolean recycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        //PNG是无损压缩的一种压缩方式，所以100实际上对PNG格式是无意义的，也是没有用的。
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (recycle) {
            bitmap.recycle();
        }

        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}

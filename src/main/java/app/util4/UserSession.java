/*
 * Process-wide holder for the logged-in user and the WeChat login request. getUserInfo reloads the
 * user from KeyValueStore on every call.
 */
package app.util4;

import android.content.Context;

import app.config.AppKeys;

import com.dravivex.common.sdk.entity.LoginBean;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import storage.KeyValueStore;

public class UserSession {

    public LoginBean userInfo;

    public static UserSession instance;

    public static UserSession getInstance(){

        if (instance == null)
            instance = new UserSession();

        return instance;
    }


    public LoginBean getUserInfo(){

        // Never returns null; a missing "login_user" record yields an empty LoginBean.
        userInfo = KeyValueStore.store.decodeParcelable("login_user", LoginBean.class);

        return userInfo == null ? new LoginBean(): userInfo;
    }

    public void loginOut(){
        // Clears only the cached field, so the next getUserInfo reads the stored record again.
        userInfo = null;
    }

    public void startWxLogin(Context context){
        // The app must be registered with the app id before the auth request is sent.
        IWXAPI wxapi = WXAPIFactory.createWXAPI(context, AppKeys.WX_APP_ID);
        wxapi.registerApp(AppKeys.WX_APP_ID);
        // send oauth request
        SendAuth.Req req   = new SendAuth.Req();
        req.scope          = "snsapi_userinfo";
        req.state          = "wechat_sdk_login";
        wxapi.sendReq(req);
    }
}

package app.util3;

import com.dravivex.common.sdk.entity.UserInfo;
import com.dravivex.ehr.api.ApiEHR;
import com.dravivex.ehr.api.ApiResultSingle;
import com.dravivex.ehr.api.IApiCallBack;

/**
 * Keeps the signed-in user's profile. It is loaded from the server once (init, or the first
 * getUserInfo) and kept in memory and, through AppUtils.refreshUserinfo, in the store.
 */
public class ManagerInit {

    public interface UserInfoCallback {
        void onSuccess(UserInfo userInfo);
    }

    private static final ManagerInit INSTANCE = new ManagerInit();

    private UserInfo userInfo;

    public static ManagerInit getInstance() {
        return INSTANCE;
    }

    public void init() {
        load(null);
    }

    /**
     * Gives the kept profile, loading it first when there is none yet.
     */
    public void getUserInfo(UserInfoCallback callback) {
        UserInfo cached = userInfo;
        if (cached != null) {
            callback.onSuccess(cached);
        } else {
            load(callback);
        }
    }

    /**
     * Loads the profile from the server again, then gives it.
     */
    public void onRefreshUserInfo(UserInfoCallback callback) {
        load(callback);
    }

    public void clearData() {
        userInfo = null;
    }

    /**
     * When the server can't be reached, the callback gets the profile last stored.
     */
    private void load(final UserInfoCallback callback) {
        ApiEHR.getInstance().getUserInfo(new IApiCallBack<ApiResultSingle<UserInfo>>() {
            @Override
            public void onSuccess(ApiResultSingle<UserInfo> result) {
                UserInfo info = result.getData();
                if (info != null) {
                    userInfo = info;
                    AppUtils.refreshUserinfo(info);
                }
                if (callback != null) {
                    callback.onSuccess(info != null ? info : AppUtils.getUserInfo());
                }
            }

            @Override
            public void onFailure(String errMsg) {
                if (callback != null) {
                    callback.onSuccess(AppUtils.getUserInfo());
                }
            }
        });
    }
}

/*
 * Handles the server's reply to the avatar update started by AvatarSaveCallback, reaching the crop
 * activity through that callback's fields. On failure it shows the message and hides the loading
 * indicator. On success it caches the updated profile under "user_info", broadcasts an
 * UPDATE_NICKNAME_AVATAR refresh event carrying it, and returns the URL to the caller.
 */
package com.dravivex.ehr.ui.employee.detail.header;

import app.helper.EventBusUtils;

import com.dravivex.common.sdk.entity.UserInfo;
import com.dravivex.common.sdk.event.RefreshEvent;
import com.dravivex.ehr.api.ApiResultElement;
import com.dravivex.ehr.api.IApiCallBack;

import storage.KeyValueStore;

public class AvatarUpdateCallback implements IApiCallBack<ApiResultElement> {
    public final UserInfo userInfo;
    public final AvatarSaveCallback saveCallback;

    public AvatarUpdateCallback(AvatarSaveCallback saveCallback, UserInfo userInfo) {
        this.saveCallback = saveCallback;
        this.userInfo = userInfo;
    }

    @Override
    public void onFailure(String msg) {
        saveCallback.activity.showToast(msg);
        saveCallback.activity.dismissLoading();
    }

    @Override
    public void onSuccess(ApiResultElement apiResultElement) {
        KeyValueStore.CacheStore.encode("user_info", userInfo); //缓存
        EventBusUtils.sendEvent(new RefreshEvent(RefreshEvent.UPDATE_NICKNAME_AVATAR, userInfo));
        // setResultAndDelete deletes the temporary JPEG and finishes the activity; dismissLoading
        // still runs afterwards on the same instance.
        saveCallback.activity.setResultAndDelete("更新头像成功", saveCallback.avatarUrl, saveCallback.file);
        saveCallback.activity.dismissLoading();
    }
}

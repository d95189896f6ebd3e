/*
 * Receives the current user's profile once it has been fetched and sets its avatar to the newly
 * uploaded image URL. It then sends the changed profile to the server. The activity, URL and
 * temporary file are handed on to AvatarUpdateCallback, which handles the server's reply.
 */
package com.dravivex.ehr.ui.employee.detail.header;

import com.dravivex.common.sdk.entity.UserInfo;
import com.dravivex.ehr.api.ApiRetrofitImp;

import java.io.File;

import app.util3.ManagerInit;

public class AvatarSaveCallback implements ManagerInit.UserInfoCallback {
    public final CropHandlerActivity activity;
    public final String avatarUrl;
    public final File file;

    public AvatarSaveCallback(CropHandlerActivity activity, String url, File file) {
        this.activity = activity;
        this.avatarUrl = url;
        this.file = file;
    }

    @Override
    public void onSuccess(UserInfo user) {
        user.setAvatar(avatarUrl);
        ApiRetrofitImp.getInstance().updateUserInfoAvatar(user, new AvatarUpdateCallback(this, user));
    }
}

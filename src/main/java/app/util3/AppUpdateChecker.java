/*
 * Decides whether a newer app build is available and, if so, offers it in an update dialog.
 * checkUpdate stores the activity and then calls fetchUpdateInfo, which requests a function-switch
 * record through the app component's Retrofit service. It parses that record's desc text as JSON
 * into an AppUpdateBean and passes the bean to showUpdateDialog only when it qualifies as an
 * update. Every other outcome becomes a NO_UPDATE error that the subscriber drops. For a forced
 * update, a finished download closes an activity and an update error closes all activities through
 * AppManager.
 */
package app.util3;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;

import com.eltafen.common.architecture.integration.AppManager;
import com.eltafen.ehrcommon.view.dialog.UpdateDialog;
import com.dravivex.common.sdk.R;
import com.dravivex.common.sdk.api.BaseSdkApi;
import com.dravivex.common.sdk.core.GlobalConfiguration;
import com.dravivex.common.sdk.entity.AppUpdateBean;
import com.dravivex.common.sdk.http.exception.CodeException;
import com.dravivex.common.sdk.http.exception.NetApiException;

import app.resources.BuildConfig;

import component.AppComponentHolder;

public class AppUpdateChecker {

   /**
    * Shared by fetchUpdateInfo and the dialog callbacks; checkUpdate replaces it on each call, so
    * a later call retargets any dialog not yet shown.
    */
   public Activity activity;

    @SuppressLint("CheckResult")
    public void checkUpdateDev() {
    }

    private void showUpdateDialog(AppUpdateBean data) {
        // AppUtils.isDestroy decides whether the dialog may be built; when it says the activity is
        // gone, the bean is dropped without any message.
        if(!AppUtils.isDestroy(activity)){
            new UpdateDialog.Builder(activity)
                    .setMessage(data.getUpdate_message() + "")
                    .setTitle(activity.getString(R.string.sdk_check_latest_version))
                    .setDownloadUrl(data.getDownload_url() + "")
                    .setForceUpdate(data.getForce_update())
                    .setVersionName(data.getVersion())
                    .setUpdateListener(new UpdateDialog.OnUpdateListener() {
                        @Override
                        public void onDownloadSuccess(boolean forceUpdate) {
                            // Only a forced update closes anything. Once the download succeeds,
                            // the stored activity is finished; if that field is null, the top
                            // activity from AppManager is finished instead.
                            if (forceUpdate) {
                                if(activity!=null){
                                    activity.finish();
                                }else {
                                    Activity topActivity = AppManager.Companion.getAppManager().getTopActivity();
                                    if(topActivity!=null){
                                        topActivity.finish();
                                    }
                                }
                            }
                        }

                        @Override
                        public void onUpdateError(boolean forceUpdate) {
                            if (forceUpdate) {//强更，取消安装即关闭所有Activity
                                AppManager.Companion.getAppManager().killAll();
                            }
                        }
                    }).show();
        }
    }

    public AppUpdateChecker(){

    }

    /**
     * The activity must be non-null because fetchUpdateInfo uses it to look up the app component,
     * and the dialog uses it for its window and strings.
     */
    public void checkUpdate(Activity activity) {
        this.activity = activity;
        fetchUpdateInfo();
    }

    private void fetchUpdateInfo(){
        BaseSdkApi baseSdkApi = AppComponentHolder.obtainAppComponentFromContext(activity).repositoryManager().obtainRetrofitService(BaseSdkApi.class);
        // Nothing is sent until the subscribe at the end. The map step turns the response into
        // either an AppUpdateBean or a thrown NO_UPDATE exception.
        baseSdkApi.getFunctionSwitchDetail("GN2006").compose(RxHelpers.rxDataHelper()).map(functionSwitchDetailBean -> {
            String desc = functionSwitchDetailBean.getDesc();
            // A missing or empty desc means there is no update config, so the same NO_UPDATE
            // exception is thrown as for an old build.
            if(TextUtils.isEmpty(desc)){
                throw new NetApiException(CodeException.NO_UPDATE, GlobalConfiguration.mAppContext.getString(R.string.sdk_is_latest_version));
            }
            // The JSON is parsed with the app component's Gson instance.
            AppUpdateBean data = AppComponentHolder.obtainAppComponentFromContext(activity).gson().fromJson(desc, AppUpdateBean.class);
            // only a build number above this build's version code counts as an update
            if(data!=null && data.getResult() && !TextUtils.isEmpty(data.getDownload_url())
                      && data.getBuild()>BuildConfig.VERSION_CODE){
                return data;
            }
            throw new NetApiException(CodeException.NO_UPDATE, GlobalConfiguration.mAppContext.getString(R.string.sdk_is_latest_version));
        }).onErrorResumeNext(RxHelpers.rxErrorHelper()).compose(RxHelpers.rxSchedulerHelper()).subscribe(this::showUpdateDialog, throwable->{
            // errors, including "already the latest version", are ignored
        });
    }

}

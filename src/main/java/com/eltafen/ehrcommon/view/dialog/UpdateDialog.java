/*
 * Shows an update prompt that back press and outside taps cannot close. On confirm it downloads an
 * APK into the app's external files directory, shows progress in the dialog and in a notification,
 * and checks the file against an optional MD5 in mFileMD5. If the check passes it launches the
 * system installer, and it reports success or failure to OnUpdateListener. The click handler and
 * the download callbacks share mDownloading, downloadTask, progress and notificationHelper, which
 * the callbacks set when the task starts and clear when it ends. Callers set the URL and version
 * name, and optionally force mode, before showing. The dialog closes at the end of every download,
 * and show() caps its height at 75% of the screen once the content is measured.
 */
package com.eltafen.ehrcommon.view.dialog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.content.FileProvider;

import com.eltafen.ehrcommon.view.R;
import com.eltafen.ehrcommon.view.dialog.base.BaseDialog;
import com.eltafen.ehrcommon.view.dialog.base.action.AnimAction;
import com.eltafen.ehrcommon.view.utils.ViewUtilsKt;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.cause.ResumeFailedCause;
import com.liulishuo.okdownload.core.listener.DownloadListener1;
import com.liulishuo.okdownload.core.listener.assist.Listener1Assist;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

import toast.ToastUtils;

/**
 * 更新弹窗
 */
public final class UpdateDialog {

    /**
     * Both callbacks receive the force-update flag; cancellation, download errors and checksum
     * mismatches are all reported through onUpdateError.
     */
    public interface OnUpdateListener {

        /**
         * 下载成功
         */
        void onDownloadSuccess(boolean isForce);

        /**
         * 下载错误
         */
        void onUpdateError(boolean isForce);
    }

    /**
     * Serves as the click listener for its own confirm and cancel buttons.
     */
    public static final class Builder extends BaseDialog.Builder<Builder>
            implements View.OnClickListener {

        //下载地址
        public String mDownloadUrl;
        //文件md5
        public String mFileMD5;
        //是否正在下载
        public boolean mDownloading;
        //文件
        public File mApkFile;
        //版本号
        public String versionName = "1.0.0";
        //进度
        public int progress = 0;
        //是否强制更新
        public boolean isForceUpdate = false;
        //通知助手
        public NotificationHelper notificationHelper;
        //升级监听器
        public OnUpdateListener updateListener = null;
        //下载任务
        public DownloadTask downloadTask;

        /**
         * 标题
         */
        public final TextView mTitleView;

        /**
         * 消息内容
         */
        public final TextView mMessageView;

        /**
         * Shows downloaded and total size in megabytes; made visible when the task starts.
         */
        public final TextView dialogTvDownload;

        /**
         * Progress row, made visible when the task starts.
         */
        public final LinearLayout dialogLlDownloading;
        public final ProgressBar dialogProgress;
        public final TextView dialogTvPercentage;

        /**
         * 取消按钮
         */
        public final TextView mCancelView;

        public final View mLineView;

        /**
         * 确定按钮
         */
        public final TextView mConfirmView;

        /**
         * Button row, hidden once the task starts if the cancel button is gone.
         */
        public final LinearLayout mDialogLlClick;

        /**
         * Width is 75% of the screen width; since back press and outside taps are ignored, only
         * the buttons or the end of a download close the dialog.
         */
        public Builder(Context context) {
            super(context);
            setContentView(R.layout.view_dialog_update);
            setWidth((int) (ViewUtilsKt.getScreenWidth(getActivity()) * 0.75));
            setAnimStyle(AnimAction.IOS);
            setGravity(Gravity.CENTER);
            setCancelable(false);
            setCanceledOnTouchOutside(false);

            mTitleView = findViewById(R.id.dialogTvMessageTitle);
            mMessageView = findViewById(R.id.dialogTvMessageMessage);
            dialogTvDownload = findViewById(R.id.dialogTvDownload);
            dialogLlDownloading = findViewById(R.id.dialogLlDownloading);
            dialogProgress = findViewById(R.id.dialogProgress);
            dialogTvPercentage = findViewById(R.id.dialogTvPercentage);
            mCancelView = findViewById(R.id.dialogTvMessageCancel);
            mLineView = findViewById(R.id.dialogVMessageLine);
            mConfirmView = findViewById(R.id.dialogTvMessageConfirm);
            mDialogLlClick = findViewById(R.id.dialogLlClick);

            mCancelView.setOnClickListener(this);
            mConfirmView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Confirm starts a download only when none is running, so repeated taps do not enqueue
            // a second task.
            if (v == mConfirmView) {
                if (!mDownloading) {
                    downloadApk();
                }
            } else if (v == mCancelView) {
                // downloadTask is assigned only in taskStart, so a task is cancelled here only
                // after it has started; the dialog is dismissed whether or not a download was
                // running.
                if (mDownloading) {
                    //如果是正在下载状态，取消更新
                    if (downloadTask != null) {
                        downloadTask.cancel();
                    }
                }
                //非强制更新状态直接关闭Dialog
                dismiss();
            }
        }

        /**
         * 设置下载地址
         *
         * @param url
         * @return
         */
        public Builder setDownloadUrl(String url) {
            mDownloadUrl = url;
            return this;
        }

        /**
         * 设置是否开启了强制更新
         * 强制状态下：取消按钮隐藏
         *
         * @param enabled
         * @return
         */
        public Builder setForceUpdate(boolean enabled) {
            isForceUpdate = enabled;
            // In force mode the cancel button is removed, leaving confirm as the only button.
            mCancelView.setVisibility(enabled ? View.GONE : View.VISIBLE);
            return this;
        }

        /**
         * 设置升级监听器
         *
         * @param listener
         * @return
         */
        public Builder setUpdateListener(OnUpdateListener listener) {
            updateListener = listener;
            return this;
        }

        /**
         * 设置版本号
         *
         * @param versionName
         * @return
         */
        public Builder setVersionName(String versionName) {
            // Used in the saved file name, e.g. "2.1.0" gives ehr_v2.1.0.apk.
            this.versionName = versionName;
            return this;
        }

        /**
         * 设置描述内容
         *
         * @param id
         * @return
         */
        public Builder setMessage(@StringRes int id) {
            return setMessage(getString(id));
        }

        /**
         * 设置描述内容
         *
         * @param text
         * @return
         */
        public Builder setMessage(CharSequence text) {
            mMessageView.setText(text);
            return this;
        }

        /**
         * 设置描述内容
         *
         * @param text
         * @return
         */
        public Builder setMessage(Spanned text) {
            // Sets the same message view as the CharSequence overload, keeping any spans in the
            // styled text.
            mMessageView.setText(text);
            return this;
        }

        /**
         * 设置标题
         *
         * @param id
         * @return
         */
        public Builder setTitle(@StringRes int id) {
            return setTitle(getString(id));
        }

        /**
         * 设置标题
         *
         * @param text
         * @return
         */
        public Builder setTitle(CharSequence text) {
            mTitleView.setText(text);
            return this;
        }

        /**
         * 下载
         */
        @SuppressWarnings("all")
        private void downloadApk() {
            // The file path is <external files dir>/apk/ehr_v<versionName>.apk, so downloads for
            // the same version name use the same path.
            mApkFile = new File(getActivity().getExternalFilesDir(null) + "/apk/",
                    "ehr_v" + versionName + ".apk");
            // Progress callbacks are throttled to at most one every 3000 ms, and
            // setPassIfAlreadyCompleted(false) forces a fresh download even when a completed file
            // already exists.
            DownloadTask task = new DownloadTask.Builder(mDownloadUrl, mApkFile)
                    .setMinIntervalMillisCallbackProcess(3000)
                    .setPassIfAlreadyCompleted(false)
                    .build();
            task.enqueue(new DownloadListener1() {
                @Override
                public void taskStart(@NonNull DownloadTask task, @NonNull Listener1Assist.Listener1Model model) {
                    // Download state is set when the task actually starts, not when it is
                    // enqueued.
                    mDownloading = true;
                    downloadTask = task;
                    mMessageView.setVisibility(View.GONE);
                    dialogTvDownload.setVisibility(View.VISIBLE);
                    dialogLlDownloading.setVisibility(View.VISIBLE);
                    // A new notification helper is created for each started task and released in
                    // taskEnd.
                    notificationHelper = new NotificationHelper(getContext());
                    notificationHelper.showNotification();
                    mConfirmView.setVisibility(View.GONE);
                    if (mCancelView.getVisibility() == View.GONE
                            && mCancelView.getVisibility() == View.GONE) {
                        mDialogLlClick.setVisibility(View.GONE);
                    }
                    // Resets the visible progress to 0% and 0.00M of 0.00M.
                    dialogProgress.setProgress(0);
                    dialogTvPercentage.setText(0 + "%");
                    dialogTvDownload.setText(String.format("已完成：%sM/%sM",
                            String.format(Locale.CHINA, "%.2f", 0d),
                            String.format(Locale.CHINA, "%.2f", 0d)));
                }

                @Override
                public void connected(@NonNull DownloadTask task, int blockCount, long currentOffset,
                                      long totalLength) {
                }

                @Override
                public void progress(@NonNull DownloadTask task, long currentOffset, long totalLength) {
                    // Example: 3,145,728 of 10,485,760 bytes gives 314,572,800 / 10,485,760 = 30;
                    // the multiplication is done in long before the int cast.
                    int currentProgress = (int) (currentOffset * 100 / totalLength);
                    // The dialog updates only when the percentage rises. The notification updates
                    // only on a jump of more than 5 points over the previous dialog value: 20 to
                    // 30 updates it, 20 to 24 does not.
                    if (currentProgress > progress) {
                        if (currentProgress - progress > 5) {
                            if (notificationHelper != null) {
                                notificationHelper.updateNotification(currentProgress);
                            }
                        }
                        progress = currentProgress;
                        dialogProgress.setProgress(progress);
                        dialogTvPercentage.setText(String.valueOf(progress) + "%");
                        // Bytes become megabytes by dividing by 1024 twice, e.g. 3,145,728 bytes
                        // shows as 3.00.
                        dialogTvDownload.setText(String.format("已完成：%sM/%sM",
                                String.format(Locale.CHINA, "%.2f",
                                        currentOffset / 1024d / 1024d),
                                String.format(Locale.CHINA, "%.2f",
                                        totalLength / 1024d / 1024d)));
                    }
                }

                @Override
                public void taskEnd(@NonNull DownloadTask task, @NonNull EndCause cause,
                                    @Nullable Exception realCause, @NonNull Listener1Assist.Listener1Model model) {
                    // Cleared for every end cause before any handling below.
                    mDownloading = false;
                    if (cause == EndCause.COMPLETED) {
                        // A completed download must still pass the MD5 check; on a mismatch the
                        // file is deleted and the failure is reported like an error.
                        if (verifyApkFile()) {
                            // The installer is launched before the completion notification and the
                            // success callback.
                            installApk();
                            if (notificationHelper != null) {
                                notificationHelper.showDownloadCompleteNotifcation(getContext().getPackageName(), mApkFile);
                            }
                            if (updateListener != null) {
                                updateListener.onDownloadSuccess(isForceUpdate);
                            }
                        } else {
                            mApkFile.delete();
                            ToastUtils.show("更新失败！");
                            if (updateListener != null) {
                                updateListener.onUpdateError(isForceUpdate);
                            }
                        }
                    } else if (cause == EndCause.ERROR) {
                        ToastUtils.show("更新失败！");
                        if (updateListener != null) {
                            updateListener.onUpdateError(isForceUpdate);
                        }
                    } else if (cause == EndCause.CANCELED) {
                        ToastUtils.show("取消更新");
                        if (updateListener != null) {
                            updateListener.onUpdateError(isForceUpdate);
                        }
                    }
                    // The notification helper is released and the dialog closed for every end
                    // cause, including causes not matched above.
                    if (notificationHelper != null) {
                        notificationHelper.onDestroy();
                    }
                    dismiss();
                }

                @Override
                public void retry(@NonNull DownloadTask task, @NonNull ResumeFailedCause cause) {

                }
            });
        }

        /**
         * 校验文件md5（未设置md5时不校验）
         */
        private boolean verifyApkFile() {
            // A null or empty mFileMD5 skips the check and counts as a pass.
            if (TextUtils.isEmpty(mFileMD5)) {
                return true;
            }
            try (InputStream in = new FileInputStream(mApkFile)) {
                MessageDigest digest = MessageDigest.getInstance("MD5");
                // Reads the file in 8 KB chunks so the whole APK is never held in memory.
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    digest.update(buffer, 0, len);
                }
                StringBuilder sb = new StringBuilder();
                // Each digest byte becomes two lowercase hex digits, giving a 32-character string
                // that is compared, ignoring case, with the trimmed expected value.
                for (byte b : digest.digest()) {
                    sb.append(String.format(Locale.ROOT, "%02x", b));
                }
                return sb.toString().equalsIgnoreCase(mFileMD5.trim());
            } catch (IOException | NoSuchAlgorithmException e) {
                // An unreadable file, or a missing MD5 algorithm, counts as a mismatch.
                return false;
            }
        }

        /**
         * 安装
         */
        private void installApk() {
            Intent intent = new Intent();
            Uri uri;
            // 执行动作
            intent.setAction(Intent.ACTION_VIEW);
            // 执行的数据类型
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // 安卓7.0及以上版本，重新构造一个用于安装的Uri
                // 设置 Uri 权限，读写权限
                uri = FileProvider.getUriForFile(getContext(), getContext().getPackageName() + ".fileprovider", mApkFile);
                // From Android 7.0 a content URI from FileProvider replaces the file URI, with the
                // authority <package>.fileprovider, and the installer is granted access to it.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            } else {
                // 老版本的读取方式
                uri = Uri.fromFile(mApkFile);
            }
            // 设置 Uri 和类型
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            // 在新的任务栈中启动安装界面
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // FLAG_ACTIVITY_NEW_TASK allows starting the installer from the dialog's context even
            // when that context is not an activity.
            getContext().startActivity(intent);
        }

        @Override
        public BaseDialog show() {
            // The base show runs first so the window exists before its height is adjusted.
            BaseDialog alertDialog = super.show();
            // 重置Dialog的高度
            Window window = alertDialog.getWindow();
            if (window != null) {
                WindowManager.LayoutParams args = window.getAttributes();
                // Height is first set to wrap content; the posted check runs after layout, when
                // the measured heights are known.
                args.height = WindowManager.LayoutParams.WRAP_CONTENT;
                mCancelView.post(() -> {
                    // 如果内容高度大于屏幕的0.75，则重新设置高度
                    if (getContentView().getMeasuredHeight() > ViewUtilsKt.getScreenHeight(getActivity()) * 0.75) {
                        // Example on a 2000 px tall screen: content over 1500 px caps the dialog
                        // at 1500 px, and a message taller than 900 px is capped at 900 px.
                        args.height = (int) (ViewUtilsKt.getScreenHeight(getActivity()) * 0.75);
                        if (mMessageView.getMeasuredHeight() > ViewUtilsKt.getScreenHeight(getActivity()) * 0.45) {
                            mMessageView.getLayoutParams().height = (int) (ViewUtilsKt.getScreenHeight(getActivity()) * 0.45);
                        }
                        window.setAttributes(args);
                    }
                });
                // Applied immediately; the posted runnable may later overwrite it with the capped
                // height.
                window.setAttributes(args);
            }
            return alertDialog;
        }

    }
}

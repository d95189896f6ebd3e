/*
 * Shows short toasts, skipping null or empty text, and forwards a few view and intent helpers to
 * app.util4.AppUtils. That class is different from the app.util3.AppUtils used elsewhere in these
 * files.
 */
package com.dravivex.ehr.common;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import app.util4.AppUtils;

/**
 * Toasts and small view helpers of the older screens; the view helpers are those of AppUtils.
 */
public class ToastUtil {

    /**
     * Empty messages are dropped.
     */
    public static void showToast(Context context, String msg) {
        if (!TextUtils.isEmpty(msg)) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
    }

    public static void showCenterToast(Context context, String msg) {
        if (!TextUtils.isEmpty(msg)) {
            Toast toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
            // Gravity.CENTER with zero x and y offsets puts the toast in the middle of the screen
            // instead of the default position.
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }

    public static void delayedClick(View view, long time) {
        // time is passed on as given; its unit and its effect are decided by AppUtils.
        AppUtils.delayedClick(view, time);
    }

    public static Intent getGeneralIntent(Context context, Class<?> clazz) {
        return AppUtils.getGeneralIntent(context, clazz);
    }

    public static void addWatermark(Context context, RecyclerView recyclerView, View target) {
        AppUtils.addWatermark(context, recyclerView, target);
    }
}

package com.dravivex.common.sdk.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * Device facts reported to the server. Hardware identifiers that Android no longer gives to apps
 * (IMSI, MAC address) are reported empty; the device id is the Android id.
 */
public class DeviceUtil {
    private final Context context;

    public DeviceUtil(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    @SuppressLint("HardwareIds")
    public String getAndroidId() {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public String getDeviceId() {
        return getAndroidId();
    }

    /** A UUID derived from the Android id, or a random one when there is none. */
    public String buildUUID() {
        String androidId = getAndroidId();
        if (TextUtils.isEmpty(androidId)) {
            return UUID.randomUUID().toString();
        }
        return UUID.nameUUIDFromBytes(androidId.getBytes(StandardCharsets.UTF_8)).toString();
    }

    public String getSubscriberId() {
        return "";
    }

    public String getLocalMacAddress() {
        return "";
    }

    public String getNetworkOperatorName() {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String name = tm == null ? null : tm.getNetworkOperatorName();
        return name == null ? "" : name;
    }

    public String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public String getModel() {
        return Build.MODEL;
    }

    public String getReleaseVersion() {
        return Build.VERSION.RELEASE;
    }

    public int getDisplayWidth() {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public int getDisplayHeight() {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}

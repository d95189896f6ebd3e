/*
 * Detects a display cutout by switching on Build.MANUFACTURER to one of three vendor-specific
 * checks, returning false for any other maker. Two of the checks load a vendor class by name
 * through the app context's class loader and call it by reflection, so on devices without that
 * class they log and return false. The third asks the package manager for a vendor system feature.
 * All of them read GlobalConfiguration.mAppContext, which has to be set before they run.
 */
package app.helper;

import app.util2.Logger;

import android.content.Context;
import android.os.Build;

import com.dravivex.common.sdk.core.GlobalConfiguration;

import java.lang.reflect.Method;

/**
 * @Description 手机刘海屏工具类
 */
public class NotchUtils {
    /**
     * Not used here; hasNotchAtVivo passes VIVO_NOTCH_FEATURE_FLAG to the vendor check.
     */
    public static final int NOTCH_SIZE_FLAG = 0x00000008;
    /**
     * VIVO 刘海屏标识
     */
    public static final int VIVO_NOTCH_FEATURE_FLAG = 0x00000020;

    /**
     * 判断手机是否为刘海屏手机
     */
    public static boolean isHasNotch() {
        // Lower-cases the maker name so the case labels match however the device spells it;
        // isXiaomi, by contrast, compares case-sensitively and is not part of this switch.
        switch (Build.MANUFACTURER.toLowerCase()) {
            case "huawei":
                return hasNotchAtHuawei();
            case "vivo":
                return hasNotchAtVivo();
            case "oppo":
                return hasNotchAtOPPO();
            default:
                return false;
        }
    }

    /**
     * 判断小米手机
     */
    public static boolean isXiaomi() {
        return "Xiaomi"
                .equals(Build.MANUFACTURER);
    }

    /**
     * 是否华为刘海屏手机
     */
    public static boolean hasNotchAtHuawei() {
        Context mAppContext = GlobalConfiguration.mAppContext;
        boolean ret = false;
        try {
            ClassLoader classLoader = mAppContext
                    .getClassLoader();
            Class hwNotchSizeUtil = classLoader.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = hwNotchSizeUtil.getMethod("hasNotchInScreen");
            // The class object is passed as the receiver, which is ignored for a static method. A
            // null or non-boolean result throws on the cast and is handled by the generic catch.
            ret = (boolean) get.invoke(hwNotchSizeUtil);
        } catch (ClassNotFoundException e) {
            Logger.e("Huawei", "hasNotchInScreen ClassNotFoundException");
        } catch (NoSuchMethodException e) {
            Logger.e("Huawei", "hasNotchInScreen NoSuchMethodException");
        } catch (Exception e) {
            Logger.e("Huawei", "hasNotchInScreen Exception");
        } finally {
            // Returning from finally makes false the result of any failure caught above, and it
            // also discards any throwable that none of those catches took.
            return ret;
        }
    }

    /**
     * 是否OPPO刘海屏手机
     */
    public static boolean hasNotchAtOPPO() {
        Context mAppContext = GlobalConfiguration.mAppContext;
        return mAppContext
                .getPackageManager()
                .hasSystemFeature("com.oppo.feature.screen.heteromorphism");
    }

    /**
     * 是否VIVO刘海屏手机
     */
    public static boolean hasNotchAtVivo() {
        Context mAppContext = GlobalConfiguration.mAppContext;
        boolean ret = false;
        try {
            ClassLoader classLoader = mAppContext
                    .getClassLoader();
            Class ftFeature = classLoader.loadClass("android.util.FtFeature");
            Method get = ftFeature.getMethod("isFeatureSupport", int.class);
            // Same reflective pattern as the check above, with VIVO_NOTCH_FEATURE_FLAG as the
            // single int argument; any failure leaves ret false.
            ret = (boolean) get.invoke(ftFeature, VIVO_NOTCH_FEATURE_FLAG);
        } catch (ClassNotFoundException e) {
            Logger.e("Vivo", "hasNotchAtVivo ClassNotFoundException");
        } catch (NoSuchMethodException e) {
            Logger.e("Vivo", "hasNotchAtVivo NoSuchMethodException");
        } catch (Exception e) {
            Logger.e("Vivo", "hasNotchAtVivo Exception");
        } finally {
            return ret;
        }
    }

}

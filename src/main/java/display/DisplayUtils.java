package display;

import android.content.Context;

import util.DensityUtils;

/**
 * dp and sp to pixel conversion for a given Context.
 */
public class DisplayUtils {

    public static int dp2px(Context context, float dpVal) {
        return DensityUtils.dp2px(context, dpVal);
    }

    public static int sp2px(Context context, float spVal) {
        return DensityUtils.sp2px(context, spVal);
    }
}

/*
 * Converts dp and sp to whole pixels through TypedValue.applyDimension. dp2px and dip2px share the
 * private Resources overload, so they give identical results.
 */
package util;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;

/**
 * dp and sp to pixel conversion. The forms without a Context use the system display metrics.
 */
public class DensityUtils {

    public static int dp2px(float dpVal) {
        return dp2px(Resources.getSystem(), dpVal);
    }

    public static int dp2px(Context context, float dpVal) {
        return dp2px(context.getResources(), dpVal);
    }

    public static int dip2px(Context context, float dpVal) {
        return dp2px(context.getResources(), dpVal);
    }

    public static int sp2px(Context context, float spVal) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spVal,
                context.getResources().getDisplayMetrics()) + 0.5f);
    }

    private static int dp2px(Resources resources, float dpVal) {
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel; for example,
        // 10 dp at density 2.625 gives 26.25 + 0.5 = 26.75, which becomes 26.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpVal,
                resources.getDisplayMetrics()) + 0.5f);
    }
}

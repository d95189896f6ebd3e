/*
 * Converts dp sizes to pixels using display metrics captured by init. designedDP2px also scales a
 * size designed for a 320 dp wide screen to the real width. Before init, density and the widths
 * are 0, so every conversion returns 0.
 */
package app.util2;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

/**
 * 单位间尺寸换算
 *
 */
public class ScreenUtils {

    public static int screenWidth;
    public static int screenHeight;
    public static float density;

    public static int screenWidthDp;
    public static int screenHeightDp;

    public static int designedDP2px(float designedDPSize) {

        // Example: with screenWidthDp 360 and density 2, 10 becomes 10 × 360 / 320 = 11.25 dp,
        // then 23 px.
        return dp2px(screenWidthDp != 320 ? designedDPSize * screenWidthDp / 320.0f : designedDPSize);
    }

    /**
     * 提供DP 至 px 的方法
     *
     */
    public static int dp2px(float dpVal) {

        // Adding 0.5 before the int cast rounds halves up for positive values: 1.5 dp at density 3
        // gives 4.5 + 0.5 = 5 px.
        return (int) (dpVal * density + 0.5f);
    }

    public static void init(Context context) {

        // A null context leaves earlier values in place.
        if (context == null) {
            return;
        }

        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager)
                context.getSystemService(Context.WINDOW_SERVICE);
        Display defaultDisplay = windowManager.getDefaultDisplay();
        defaultDisplay.getMetrics(displayMetrics);
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;
        density = displayMetrics.density;
        // Truncated, so 1080 px at density 2.75 gives 392 dp rather than 392.7.
        screenWidthDp = (int) (screenWidth / density);
        screenHeightDp = (int) (screenHeight / density);
    }


    public static void setPadding(View view, float left, float top, float right, float bottom) {
        // Only left and right are scaled to the screen width; top and bottom use plain dp
        // conversion.
        view.setPadding(designedDP2px(left), dp2px(top), designedDP2px(right), dp2px(bottom));
    }
}

/*
 * Shows custom-styled toasts. init must run first: it stores the application and a
 * ToastBlackStyle, and each show checks for the application, throwing IllegalStateException if it
 * is missing. show(int) resolves a string resource and passes it to show(CharSequence). That
 * method calls showNow directly on the main thread or posts it through a main-looper Handler.
 * showNow cancels the toast kept in sToast, builds a styled TextView and shows a new toast.
 */
package toast;

import android.app.Application;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;
import android.widget.Toast;

import com.hjq.toast.style.ToastBlackStyle;

/**
 * Shows short toasts in the style given to init, from any thread. Each new toast replaces the one
 * on screen.
 */
public final class ToastUtils {

    /**
     * Bound to the main looper, so toasts requested from background threads are built on the UI
     * thread.
     */
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private static Application sApplication;
    private static ToastBlackStyle sStyle;
    private static Toast sToast;

    private ToastUtils() {
    }

    public static void init(Application application, ToastBlackStyle style) {
        sApplication = application;
        sStyle = style;
    }

    public static void show(int id) {
        checkInit();
        show(sApplication.getText(id));
    }

    public static void show(CharSequence text) {
        checkInit();
        // Null or empty text shows nothing, but the init check above still throws first.
        if (text == null || text.length() == 0) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showNow(text);
        } else {
            HANDLER.post(() -> showNow(text));
        }
    }

    private static void checkInit() {
        if (sApplication == null) {
            throw new IllegalStateException("ToastUtils.init was not called");
        }
    }

    private static void showNow(CharSequence text) {
        if (sToast != null) {
            sToast.cancel();
        }
        TextView view = new TextView(sApplication);
        view.setText(text);
        view.setTextColor(sStyle.getTextColor());
        int padding = sStyle.getPaddingTop();
        // Side padding is twice the style's top padding; for example, 12 px on top gives 24 px
        // left and right.
        view.setPadding(padding * 2, padding, padding * 2, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(sStyle.getBackgroundColor());
        background.setCornerRadius(sStyle.getCornerRadius());
        view.setBackground(background);

        Toast toast = new Toast(sApplication);
        toast.setView(view);
        // Text over 20 characters stays up for LENGTH_LONG; 20 or fewer gets LENGTH_SHORT.
        toast.setDuration(text.length() > 20 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        toast.setGravity(sStyle.getGravity(), 0, sStyle.getYOffset());
        toast.show();
        sToast = toast;
    }
}

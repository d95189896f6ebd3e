/*
 * Stateless static helpers shared by the screens: input checks, URL coding, size formatting, a RAM
 * reading, keyboard control and a loading dialog built in code. Calls can come in any order, since
 * no method keeps state between calls. createLoadingDialog sizes its padding through dp2Px, and
 * the one-argument hideKb hands its chosen view to the two-argument one.
 */
package app.helper;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.util.regex.Pattern;

import util.DensityUtils;

/**
 * Small helpers shared by the screens: input checks, keyboard, units and a loading dialog.
 */
public class CommonUtil {

    /**
     * Matches after trimming only "1" followed by exactly ten digits, so "13800138000" passes and
     * "+8613800138000" fails.
     */
    private static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
    private static final int NAME_MAX_LENGTH = 20;

    public static boolean checkMobile(String mobile) {
        return mobile != null && MOBILE.matcher(mobile.trim()).matches();
    }

    public static boolean checkEmail(String email) {
        return email != null && EMAIL.matcher(email.trim()).matches();
    }

    /**
     * @return the message to show when the name is not acceptable, or null when it is.
     */
    public static String checkName(String name) {
        // A name of only spaces counts as empty.
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(name.trim())) {
            return "请输入姓名";
        }
        // Only the trimmed length counts, so surrounding spaces never push a name over the limit;
        // 21 characters gets the limit message.
        if (name.trim().length() > NAME_MAX_LENGTH) {
            return "姓名不能超过" + NAME_MAX_LENGTH + "个字";
        }
        return null;
    }

    public static String decode(String str) {
        if (str == null) {
            return "";
        }
        try {
            return URLDecoder.decode(str, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset every Java runtime must support, so this branch is not reached in
            // practice.
            throw new RuntimeException(e.getMessage(), e);
        }
    }

    public static String encode(String str) {
        if (str == null) {
            return "";
        }
        try {
            return URLEncoder.encode(str, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e.getMessage(), e);
        }
    }

    public static int dp2Px(Context context, float dp) {
        return DensityUtils.dp2px(context, dp);
    }

    /**
     * Steps of 1024 with two decimals: 1536 gives "1.50KB" and 1048576 gives "1.00MB"; below 1024
     * the raw count is shown, as in "512B".
     */
    public static String formetFileSize(long size) {
        DecimalFormat df = new DecimalFormat("#.00");
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return df.format(size / 1024.0) + "KB";
        } else if (size < 1024 * 1024 * 1024) {
            return df.format(size / (1024.0 * 1024)) + "MB";
        }
        return df.format(size / (1024.0 * 1024 * 1024)) + "GB";
    }

    /**
     * @return the device's total RAM in bytes (MemTotal of /proc/meminfo), or 0 when unreadable.
     */
    public static long getTotalMemory() {
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/meminfo"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.startsWith("MemTotal:")) {
                    // MemTotal is given in kB; stripping non-digits from "MemTotal: 3882212 kB"
                    // leaves 3882212, and times 1024 gives 3975385088 bytes.
                    return Long.parseLong(line.replaceAll("\\D+", "")) * 1024;
                }
            }
        } catch (IOException | NumberFormatException e) {
            // An unreadable file or an unparsable number gives 0, the same as a file with no
            // MemTotal line.
            return 0;
        }
        return 0;
    }

    public static void hideKb(Context context) {
        // A context that is not an Activity does nothing, since there is no window to find a view
        // in.
        if (context instanceof Activity) {
            View focus = ((Activity) context).getCurrentFocus();
            if (focus == null) {
                // With nothing focused, the decor view still carries the window token, so the
                // keyboard can still be closed.
                focus = ((Activity) context).getWindow().getDecorView();
            }
            hideKb(context, focus);
        }
    }

    public static void hideKb(Context context, View view) {
        if (context == null || view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void showKb(View view, Context context) {
        if (context == null || view == null) {
            return;
        }
        // The view takes focus first so that the soft keyboard has a focused view to attach its
        // input to.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            // Any failure, including an unknown package name, reads as not installed.
            return context.getPackageManager().getPackageInfo(packageName, 0) != null;
        } catch (Exception e) {
            return false;
        }
    }

    public static Dialog createLoadingDialog(Context context, String msg) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        int padding = dp2Px(context, 20);
        layout.setPadding(padding, padding, padding, padding);
        layout.addView(new ProgressBar(context));
        TextView text = new TextView(context);
        text.setText(msg);
        layout.addView(text);
        Dialog dialog = new Dialog(context);
        // Back and outside taps cannot close it; the caller must show it and later dismiss it.
        dialog.setCancelable(false);
        dialog.setContentView(layout);
        return dialog;
    }
}

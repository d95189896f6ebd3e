/*
 * Turns a Base64 string, with or without a data URI prefix, into a Bitmap. It returns null for
 * null input or for content that cannot be decoded.
 */
package rl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

/**
 * 图片工具
 */
public class BitmapUtils {

    /**
     * base64字符串(可带 data:image/...;base64, 前缀)转图片，解析失败返回null
     */
    public static Bitmap base64ToBitmap(String base64, Context context) {
        if (base64 == null) {
            return null;
        }
        // For "data:image/png;base64,xyz" comma points just before xyz. Without the data: prefix
        // comma is -1, so substring(0) keeps the whole string.
        int comma = base64.startsWith("data:") ? base64.indexOf(',') : -1;
        try {
            byte[] bytes = Base64.decode(base64.substring(comma + 1), Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}

// Stand-in for RichText (com.zzhoujay.richtext.RichText): shows HTML in a TextView. Images come from
// the ImageGetter if one is set, else are fetched with the ImageDownloader on a background thread,
// scaled to the view's width (autoFix) and drawn in place. clear(tag) stops the work begun for a tag.
package com.zzhoujay.richtext;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import com.zzhoujay.richtext.callback.ImageGetter;
import com.zzhoujay.richtext.ig.ImageDownloader;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class RichText {
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(2);
    private static final Map<Object, List<Future<?>>> TASKS = new HashMap<>();

    private final String html;
    private int width = Integer.MAX_VALUE;
    private int height = Integer.MIN_VALUE;
    private boolean autoFix = true;
    private ImageGetter imageGetter;
    private ImageDownloader imageDownloader;
    private ImageHolder.ScaleType scaleType = ImageHolder.ScaleType.none;
    /** Loaded images by source; null while one is loading. */
    private final Map<String, Drawable> loaded = new HashMap<>();

    private RichText(String html) {
        this.html = html == null ? "" : html;
    }

    public static RichText fromHtml(String html) {
        return new RichText(html);
    }

    /** Wanted image size: Integer.MAX_VALUE means the view's width, Integer.MIN_VALUE keeps the ratio. */
    public RichText size(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    public RichText autoFix(boolean autoFix) {
        this.autoFix = autoFix;
        return this;
    }

    public RichText imageGetter(ImageGetter imageGetter) {
        this.imageGetter = imageGetter;
        return this;
    }

    public RichText imageDownloader(ImageDownloader imageDownloader) {
        this.imageDownloader = imageDownloader;
        return this;
    }

    public RichText scaleType(ImageHolder.ScaleType scaleType) {
        this.scaleType = scaleType;
        return this;
    }

    /** Renders into the view; the view's context is the tag that clear() takes. */
    public void into(TextView textView) {
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        render(textView);
    }

    private void render(TextView textView) {
        final int[] position = {0};
        Html.ImageGetter getter = source -> image(new ImageHolder(source, position[0]++, width, height, scaleType), textView);
        textView.setText(Build.VERSION.SDK_INT >= 24 ? Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY, getter, null) : Html.fromHtml(html, getter, null));
    }

    private Drawable image(ImageHolder holder, TextView textView) {
        if (imageGetter != null) return imageGetter.getDrawable(holder, textView);
        if (loaded.containsKey(holder.getSource()) || imageDownloader == null || holder.getSource() == null) {
            return loaded.get(holder.getSource());
        }
        loaded.put(holder.getSource(), null);
        Future<?> task = EXECUTOR.submit(() -> {
            try (InputStream in = imageDownloader.download(holder.getSource())) {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                if (bitmap == null) return;
                textView.post(() -> {
                    loaded.put(holder.getSource(), sized(new BitmapDrawable(textView.getResources(), bitmap), textView));
                    render(textView);
                });
            } catch (Exception ignored) {
                // the image stays out, as the text without it
            }
        });
        synchronized (TASKS) {
            List<Future<?>> list = TASKS.get(textView.getContext());
            if (list == null) TASKS.put(textView.getContext(), list = new ArrayList<>());
            list.add(task);
        }
        return null;
    }

    private Drawable sized(Drawable drawable, TextView textView) {
        int w = drawable.getIntrinsicWidth(), h = drawable.getIntrinsicHeight();
        int maxWidth = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
        int targetWidth = width == Integer.MAX_VALUE || width <= 0 ? maxWidth : width;
        if (targetWidth > 0 && (autoFix || w > targetWidth)) {
            h = height > 0 ? height : (int) ((long) h * targetWidth / Math.max(1, w));
            w = targetWidth;
        }
        drawable.setBounds(0, 0, w, h);
        return drawable;
    }

    /** Cancels the image loads begun for views of this tag (their context). */
    public static void clear(Object tag) {
        List<Future<?>> list;
        synchronized (TASKS) {
            list = TASKS.remove(tag);
        }
        if (list != null) for (Future<?> task : list) task.cancel(true);
    }
}

// Stand-in for RichText (com.zzhoujay.richtext.callback.ImageGetter): gives the drawable for an
// image of the rich text; it may load it later and call textView.invalidate() via the drawable.
package com.zzhoujay.richtext.callback;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.zzhoujay.richtext.ImageHolder;

public interface ImageGetter {
    Drawable getDrawable(ImageHolder holder, TextView textView);
}

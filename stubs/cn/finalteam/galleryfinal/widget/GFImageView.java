// Stand-in for GalleryFinal (cn.finalteam.galleryfinal.widget.GFImageView): the image view the
// gallery hands to its ImageLoader.
package cn.finalteam.galleryfinal.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class GFImageView extends AppCompatImageView {
    public GFImageView(Context context) {
        super(context);
    }

    public GFImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

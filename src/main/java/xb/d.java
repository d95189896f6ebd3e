package xb;

import android.net.Uri;

import com.facebook.drawee.interfaces.DraweeController;

import javax.annotation.Nullable;

/**
 * Setters return d so calls can be chained before build().
 */
public interface d {

    public d setUri(Uri uri);

    public d setUri(@Nullable String uri);

    public d setCallerContext(Object callerContext);

    /**
     * May be null when there is no earlier DraweeController to reuse.
     */
    public d setOldController(@Nullable DraweeController oldController);

    public DraweeController build();
}

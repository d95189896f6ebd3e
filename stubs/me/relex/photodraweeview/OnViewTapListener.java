// Stand-in for PhotoDraweeView (me.relex.photodraweeview.OnViewTapListener): told of a single tap on the view.
package me.relex.photodraweeview;

import android.view.View;

public interface OnViewTapListener {
    void onViewTap(View view, float x, float y);
}

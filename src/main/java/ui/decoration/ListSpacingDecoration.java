/*
 * Adds a uniform side and bottom gap to every list item, plus a top gap for the first one.
 */
package ui.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.jetbrains.annotations.NotNull;

public final class ListSpacingDecoration extends RecyclerView.ItemDecoration {

    public final int spacing;

    public ListSpacingDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(@NotNull Rect outRect, @NotNull View view, @NotNull RecyclerView parent,
                               @NotNull RecyclerView.State state) {

        outRect.left = spacing;
        outRect.right = spacing;
        outRect.bottom = spacing;

        // With spacing 8, the first item gets 8 above and 8 below; every later item gets 0 above
        // and 8 below.
        if (parent.getChildLayoutPosition(view) == 0) {
            outRect.top = spacing;
        }
    }
}

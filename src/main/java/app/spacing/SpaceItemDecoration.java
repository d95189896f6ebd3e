/*
 * Adds a uniform gap of space pixels around RecyclerView items.
 */
package app.spacing;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.jetbrains.annotations.NotNull;

public final class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    public final int space;

    public SpaceItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(@NotNull Rect outRect, @NotNull View view, @NotNull RecyclerView parent, @NotNull RecyclerView.State state) {
        outRect.left = this.space;
        outRect.right = this.space;
        // Each item pads only its bottom, so adjacent items are separated by one gap, not two;
        // with space 8, every gap and each side is 8.
        outRect.bottom = this.space;
        // only the first item gets a top spacing
        if (parent.getChildLayoutPosition(view) == 0) {
            outRect.top = this.space;
        }
    }
}

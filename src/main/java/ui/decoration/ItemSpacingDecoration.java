/*
 * Gives every RecyclerView item the same spacing on its left, right and bottom, and a top gap only
 * to the item at layout position 0. In a vertical list, neighbours are therefore one spacing
 * apart.
 */
package ui.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.jetbrains.annotations.NotNull;

public final class ItemSpacingDecoration extends RecyclerView.ItemDecoration {

    /**
     * Offset applied to each side.
     */
    public final int spacing;

    public ItemSpacingDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(@NotNull Rect outRect, @NotNull View view, @NotNull RecyclerView parent, @NotNull RecyclerView.State state) {
        outRect.left = spacing;
        outRect.right = spacing;
        outRect.bottom = spacing;
        //此处表示，如果是第一个Item，则给它的Top设置间距；不是第一个则不设置
        if (parent.getChildLayoutPosition(view) == 0) outRect.top = spacing;
    }
}

/*
 * Gives each RecyclerView item the same spacing on all four sides, with the size read once from a
 * dimension resource.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.DimenRes;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The same spacing on every side of each list item.
 */
public class ItemOffsetDecoration extends RecyclerView.ItemDecoration {
    private final int itemOffset;

    public ItemOffsetDecoration(Context context, @DimenRes int itemOffsetId) {
        // Read once as whole pixels: a 4dp resource on a density-2.0 screen gives 8.
        itemOffset = context.getResources().getDimensionPixelSize(itemOffsetId);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Overwrites whatever the superclass set, so two neighbouring items end up two offsets
        // apart.
        outRect.set(itemOffset, itemOffset, itemOffset, itemOffset);
    }
}

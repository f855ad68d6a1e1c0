package international.softec.saaed.ui.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;

/**
 * A GridView as tall as all its rows, for the dashboards that scroll as a whole.
 */
public class WrappingGridView extends GridView {

    public WrappingGridView(Context context) {
        super(context);
    }

    public WrappingGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        // This first pass fixes the width and the column width that the row measuring below relies
        // on.
        super.onMeasure(widthMeasureSpec, expandSpec);
        // GridView takes every row to be as tall as the first tile; a row is as tall as its
        // tallest tile (a label may wrap)
        ListAdapter adapter = getAdapter();
        // With no adapter or no columns yet, the first pass's height stands.
        if (adapter == null || getNumColumns() < 1) return;
        int tileWidth = MeasureSpec.makeMeasureSpec(getColumnWidth(), MeasureSpec.EXACTLY);
        int height = getListPaddingTop() + getListPaddingBottom();
        // E.g. 5 items in 2 columns give rows 0 to 2, with a single tile in the last row.
        for (int row = 0; row * getNumColumns() < adapter.getCount(); row++) {
            int rowHeight = 0;
            for (int i = row * getNumColumns(); i < Math.min(adapter.getCount(), (row + 1) * getNumColumns()); i++) {
                // A null convertView means every tile is built fresh on each measure pass.
                View tile = adapter.getView(i, null, this);
                tile.measure(tileWidth, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                rowHeight = Math.max(rowHeight, tile.getMeasuredHeight());
            }
            // Spacing is added only between rows, not above the first one.
            height += (row > 0 ? getVerticalSpacing() : 0) + rowHeight;
        }
        setMeasuredDimension(getMeasuredWidth(), height);
    }
}

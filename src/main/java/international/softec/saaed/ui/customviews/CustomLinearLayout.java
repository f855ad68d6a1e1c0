package international.softec.saaed.ui.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The cell of the dashboard grids. itemCounter counts the cells made since the grid was last
 * rebuilt; the dashboard screens reset it before they build their grid.
 */
public class CustomLinearLayout extends LinearLayout {
    public static int itemCounter;

    public CustomLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Counts every instance built, from any layout. It is static, so all grids share it, and
        // nothing here resets it.
        itemCounter++;
    }
}

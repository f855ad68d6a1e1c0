package unnamed;

import android.graphics.drawable.GradientDrawable;

/**
 * A left-to-right gradient through the given colours, the card background of the services screen.
 */
public class GradientBackground extends GradientDrawable {

    public GradientBackground(int[] colors) {
        // With no positions given, the colours are spaced evenly across the width.
        super(Orientation.LEFT_RIGHT, colors);
    }
}

/* Stands in for io.codetail.widget.RevealFrameLayout of CircularReveal
 * (com.github.Ozodrukh:CircularReveal, served by JitPack only, which this build cannot reach): a
 * plain FrameLayout; the app animates the reveal itself with ViewAnimationUtils. */
package io.codetail.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class RevealFrameLayout extends FrameLayout {
    public RevealFrameLayout(Context context) {
        super(context);
    }

    public RevealFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RevealFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

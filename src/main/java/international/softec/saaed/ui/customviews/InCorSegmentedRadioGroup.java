/*
 * Styles a RadioGroup's children as a segmented control once the layout has inflated them. The
 * first child gets a leading-edge background, the inner children a middle one and the last child a
 * trailing-edge one. The outer pieces are swapped for right-to-left locales. A group with a single
 * child gets a standalone button background instead.
 */
package international.softec.saaed.ui.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RadioGroup;

import international.softec.saaed.R;
import international.softec.saaed.SaaedApplication;

public class InCorSegmentedRadioGroup extends RadioGroup {

    public InCorSegmentedRadioGroup(Context context) {
        super(context);
    }

    public InCorSegmentedRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Runs after inflation, so the children declared in the layout already exist. Buttons
        // added later keep whatever background they had.
        updateBackgrounds();
    }

    // Gives the first, middle and last buttons their segment backgrounds, mirrored for RTL
    private void updateBackgrounds() {
        int childCount = super.getChildCount();
        // With four children, index 0 gets the left piece (right in RTL), indices 1 and 2 get the
        // middle piece, and index 3 gets the right piece (left in RTL). With two children the loop
        // runs zero times. With no children nothing changes.
        if (childCount > 1) {
            boolean isRtl = SaaedApplication.isDefaultLocaleRtl();
            super.getChildAt(0).setBackgroundResource(isRtl ? R.drawable.co_segment_radio_right : R.drawable.segment_radio_left);

            for (int i = 1; i < childCount - 1; i++) {
                super.getChildAt(i).setBackgroundResource(R.drawable.segment_radio_middle);
            }
            if (SaaedApplication.isDefaultLocaleRtl()) {
                super.getChildAt(childCount - 1).setBackgroundResource(R.drawable.in_segment_radio_left);
            } else {
                super.getChildAt(childCount - 1).setBackgroundResource(R.drawable.segment_radio_right);
            }
        } else if (childCount == 1) {
            super.getChildAt(0).setBackgroundResource(R.drawable.segment_button);
        }
    }

}

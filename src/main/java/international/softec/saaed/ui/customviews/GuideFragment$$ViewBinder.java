/*
 * Connects GuideFragment's pager, page indicator and two text labels to its fields. Taps on the
 * Next and Skip labels are routed to the fragment's Next and Skip methods through debouncing
 * listeners. Every view is required, so a layout lacking any of the four ids fails at bind time.
 * unbind nulls all four fields.
 */
package international.softec.saaed.ui.customviews;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import international.softec.saaed.R;

public class GuideFragment$$ViewBinder<T extends GuideFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        target.pager = (ViewPager) (finder.castView((View) finder.findRequiredView(source, R.id.pager,
                "field 'pager'"), R.id.pager, "field 'pager'"));
        // The cast expects the view with this id to be a CirclePageIndicator.
        target.pagerIndicator = (CirclePageIndicator) (finder.castView((View) finder.findRequiredView(source,
                R.id.pagerIndicator,
                "field 'pagerIndicator'"), R.id.pagerIndicator, "field 'pagerIndicator'"));
        view = (View) finder.findRequiredView(source, R.id.txtNext, "field 'txtNext' and method 'Next'");
        target.txtNext = (TextView) finder.castView(view, R.id.txtNext, "field 'txtNext'");
        // Debounced, so rapid taps do not jump several pages at once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.Next(v);
            }
        });

        view = (View) finder.findRequiredView(source, R.id.txtSkip, "field 'txtSkip' and method 'Skip'");
        target.txtSkip = (TextView) finder.castView(view, R.id.txtSkip, "field 'txtSkip'");
        // Debounced, so a double tap does not open two disable dialogs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.Skip(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.pager = null;
        target.pagerIndicator = null;
        target.txtNext = null;
        target.txtSkip = null;
    }
}

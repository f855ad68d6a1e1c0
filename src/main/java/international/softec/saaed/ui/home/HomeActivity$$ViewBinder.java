/*
 * Binds the views of a HomeActivity layout to the activity's fields, wires the settings click, and
 * later clears those fields. bind looks up each id through the finder in source, casts the view to
 * the field's type and assigns it. laySetting is fetched once and serves both as a field and as
 * the view for the click listener that calls openSettings. unbind nulls the same nine fields, so
 * the activity must not touch them afterwards.
 */
package international.softec.saaed.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import international.softec.saaed.R;

import io.codetail.widget.RevealFrameLayout;

public class HomeActivity$$ViewBinder<T extends HomeActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each description string names the field or method, so a missing or mistyped view reports
     * which member failed. The lookups run in order and stop at the first one that throws.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.bottom_navigation = (BottomNavigationView) finder.castView((View) finder.findRequiredView(source, R.id.bottom_navigation, "field 'bottom_navigation'"), R.id.bottom_navigation, "field 'bottom_navigation'");
        target.txtTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txtTitle, "field 'txtTitle'"), R.id.txtTitle, "field 'txtTitle'");
        View view;
        // The view is kept in a local because it is needed twice: it is cast into laySetting and
        // it is given the click listener.
        view = (View) finder.findRequiredView(source, R.id.laySetting, "field 'laySetting' and method 'openSettings'");
        target.laySetting = (LinearLayout) finder.castView(view, R.id.laySetting, "field 'laySetting'");
        // The debouncing listener drops taps that follow one another too quickly, so a double tap
        // does not run openSettings twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.openSettings();
            }
        });
        target.selected_lng_img = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.selected_lng_img, "field 'selected_lng_img'"), R.id.selected_lng_img, "field 'selected_lng_img'");
        target.selected_lng_txt = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.selected_lng_txt, "field 'selected_lng_txt'"), R.id.selected_lng_txt, "field 'selected_lng_txt'");
        target.layLanguage = (CardView) finder.castView((View) finder.findRequiredView(source, R.id.layLanguage, "field 'layLanguage'"), R.id.layLanguage, "field 'layLanguage'");
        target.imgLogo = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.imgLogo, "field 'imgLogo'"), R.id.imgLogo, "field 'imgLogo'");
        target.layRevealLayout = (RevealFrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.layRevealLayout, "field 'layRevealLayout'"), R.id.layRevealLayout, "field 'layRevealLayout'");
        target.rcycPopUpMenuReveal = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rcycPopUpMenuReveal, "field 'rcycPopUpMenuReveal'"), R.id.rcycPopUpMenuReveal, "field 'rcycPopUpMenuReveal'");
    }

    /**
     * Clears exactly the fields that bind set. The click listener is left on the view itself.
     */
    @Override
    public void unbind(T target) {
        target.bottom_navigation = null;
        target.txtTitle = null;
        target.laySetting = null;
        target.selected_lng_img = null;
        target.selected_lng_txt = null;
        target.layLanguage = null;
        target.imgLogo = null;
        target.layRevealLayout = null;
        target.rcycPopUpMenuReveal = null;
    }
}

/*
 * Fills the fragment's view fields from a layout: bind looks up each id in the source and stores
 * the view, and unbind clears every field that bind set. Calls must come in the order bind, then
 * unbind, because unbind only nulls the fields and does no lookups.
 */
package international.softec.saaed.ui.accident;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import international.softec.saaed.R;
import international.softec.saaed.ui.customviews.CustomRecycleView;

public class MyRequestsFragment$$ViewBinder<T extends MyRequestsFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView is ButterKnife's lookup for bindings that are not optional, so a layout
        // without one of these ids makes binding fail instead of leaving a null field. The quoted
        // description names the field in that failure.
        view = finder.findRequiredView(source, R.id.rViewActiveList, "field 'rViewActiveList'");
        // castView converts the found view to the type of the target field, so a view of another
        // type under this id fails here, not at a later use.
        target.rViewActiveList = finder.castView(view, R.id.rViewActiveList, "field 'rViewActiveList'");
        view = finder.findRequiredView(source, R.id.rViewClosedList, "field 'rViewClosedList'");
        target.rViewClosedList = finder.castView(view, R.id.rViewClosedList, "field 'rViewClosedList'");
        view = finder.findRequiredView(source, R.id.layActive, "field 'layActive'");
        target.layActive = finder.castView(view, R.id.layActive, "field 'layActive'");
        view = finder.findRequiredView(source, R.id.layMain, "field 'layMain'");
        target.layMain = finder.castView(view, R.id.layMain, "field 'layMain'");
        view = finder.findRequiredView(source, R.id.crdActive, "field 'crdActive'");
        target.crdActive = finder.castView(view, R.id.crdActive, "field 'crdActive'");
        view = finder.findRequiredView(source, R.id.crdClosed, "field 'crdClosed'");
        target.crdClosed = finder.castView(view, R.id.crdClosed, "field 'crdClosed'");
        view = finder.findRequiredView(source, R.id.layout_loading, "field 'loadingLayout'");
        // loadingLayout is declared as a plain View, so no cast is needed.
        target.loadingLayout = view;
    }

    @Override
    public void unbind(T target) {
        // These seven assignments mirror the seven set in bind, so the fragment keeps no
        // references to a view hierarchy it no longer uses.
        target.rViewActiveList = null;
        target.rViewClosedList = null;
        target.layActive = null;
        target.layMain = null;
        target.crdActive = null;
        target.crdClosed = null;
        target.loadingLayout = null;
    }
}

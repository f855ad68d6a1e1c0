/*
 * Connects the claims list screen's fields to its inflated layout. bind finds each required view
 * by id, casts it to the field's type where needed and stores it on the target, and unbind nulls
 * the same three fields. bind must run after the layout is set.
 */
package international.softec.saaed.ui.claims;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import international.softec.saaed.R;

public class ClaimsActivity$$ViewBinder<T extends ClaimsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rViewList, "field 'rViewList'");
    target.rViewList = (RecyclerView) finder.castView(view, R.id.rViewList, "field 'rViewList'");
    view = finder.findRequiredView(source, R.id.layout_loading, "field 'loadingLayout'");
    // No cast is needed here because loadingLayout is a plain View.
    target.loadingLayout = view;
    view = finder.findRequiredView(source, R.id.txtEmpty, "field 'txtEmpty'");
    target.txtEmpty = (TextView) finder.castView(view, R.id.txtEmpty, "field 'txtEmpty'");
  }

  @Override public void unbind(T target) {
    target.rViewList = null;
    target.loadingLayout = null;
    target.txtEmpty = null;
  }
}

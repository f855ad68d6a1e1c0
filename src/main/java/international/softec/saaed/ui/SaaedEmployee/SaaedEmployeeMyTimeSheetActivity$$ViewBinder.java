/*
 * Binds the timesheet activity's five view fields and its two click handlers to views in its
 * layout. bind resolves each id as a required view. The filter and back images get
 * DebouncingOnClickListeners that call clickFilter and clickBack.
 */
package international.softec.saaed.ui.SaaedEmployee;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import international.softec.saaed.R;

public class SaaedEmployeeMyTimeSheetActivity$$ViewBinder<T extends SaaedEmployeeMyTimeSheetActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_loading, "field 'loadingLayout'");
    // loadingLayout is a plain View, so it is assigned without a cast.
    target.loadingLayout = view;
    view = finder.findRequiredView(source, R.id.rViewList, "field 'rViewList'");
    target.rViewList = finder.castView(view, R.id.rViewList, "field 'rViewList'");
    view = finder.findRequiredView(source, R.id.txtFrom, "field 'txtFrom'");
    target.txtFrom = finder.castView(view, R.id.txtFrom, "field 'txtFrom'");
    view = finder.findRequiredView(source, R.id.txtTo, "field 'txtTo'");
    target.txtTo = finder.castView(view, R.id.txtTo, "field 'txtTo'");
    view = finder.findRequiredView(source, R.id.txtEmpty, "field 'txtEmpty'");
    target.txtEmpty = finder.castView(view, R.id.txtEmpty, "field 'txtEmpty'");
    view = finder.findRequiredView(source, R.id.imgFilter, "method 'clickFilter'");
    // DebouncingOnClickListener ignores further clicks until it re-enables itself after one it has
    // handled, so a quick double tap does not run clickFilter twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickFilter();
      }
    });
    view = finder.findRequiredView(source, R.id.imgBack, "method 'clickBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickBack();
      }
    });
  }

  /**
   * Only the fields are cleared. The click listeners stay on their views.
   */
  @Override public void unbind(T target) {
    target.loadingLayout = null;
    target.rViewList = null;
    target.txtFrom = null;
    target.txtTo = null;
    target.txtEmpty = null;
  }
}

/*
 * Connects HomeFragment's annotated fields and click handlers to views found by resource ID in the
 * given source. bind looks up each view, stores it in the target's field, and attaches listeners
 * that call the target's handler methods. unbind clears the same six fields. bind must run after
 * the layout is inflated and before any field or handler is used.
 */
package international.softec.saaed.ui.home;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import international.softec.saaed.R;
import international.softec.saaed.ui.customviews.WrappingGridView;

public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the description string if the ID is not in the
    // layout, so every view looked up here must exist. castView then converts the view to the
    // field's type, again reporting the description on a mismatch.
    view = finder.findRequiredView(source, R.id.grdItems, "field 'grdItems'");
    target.grdItems = finder.castView(view, R.id.grdItems, "field 'grdItems'");
    view = finder.findRequiredView(source, R.id.edtSearch, "field 'edtSearch'");
    target.edtSearch = finder.castView(view, R.id.edtSearch, "field 'edtSearch'");
    // loadingLayout and layLogininUser are declared as plain View, so no cast is needed and the
    // found view is assigned directly.
    view = finder.findRequiredView(source, R.id.layout_loading, "field 'loadingLayout'");
    target.loadingLayout = view;
    view = finder.findRequiredView(source, R.id.layLogininUser, "field 'layLogininUser' and method 'openProfile'");
    target.layLogininUser = view;
    // DebouncingOnClickListener ignores further clicks until the previous click has been
    // processed, so a quick double tap calls openProfile once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.openProfile();
      }
    });
    view = finder.findRequiredView(source, R.id.txtUserName, "field 'txtUserName'");
    target.txtUserName = finder.castView(view, R.id.txtUserName, "field 'txtUserName'");
    view = finder.findRequiredView(source, R.id.btnReportAccident, "field 'btnReportAccident' and method 'openReportAccident'");
    target.btnReportAccident = finder.castView(view, R.id.btnReportAccident, "field 'btnReportAccident'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.openReportAccident();
      }
    });
    // imgSearch and btnOpenEservices only get listeners and are not kept in fields, so unbind has
    // nothing to clear for them.
    view = finder.findRequiredView(source, R.id.imgSearch, "method 'searchReport'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.searchReport();
      }
    });
    view = finder.findRequiredView(source, R.id.btnOpenEservices, "method 'openEservices'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.openEservices();
      }
    });
  }

  /**
   * Only the fields are cleared. The listeners set in bind stay on their views and keep their
   * reference to target.
   */
  @Override public void unbind(T target) {
    target.grdItems = null;
    target.edtSearch = null;
    target.loadingLayout = null;
    target.layLogininUser = null;
    target.txtUserName = null;
    target.btnReportAccident = null;
  }
}

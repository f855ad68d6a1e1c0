/*
 * Connects MyReportsActivity to its layout. bind looks up each view by id in source, casts it to
 * the field's type and stores it on the target, then wires the search icon to searchOnReport.
 * unbind later clears the same six fields.
 */
package international.softec.saaed.ui.myreports;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import international.softec.saaed.R;

public class MyReportsActivity$$ViewBinder<T extends international.softec.saaed.ui.myreports.MyReportsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup here is required, so a layout that lacks one of these ids makes bind fail, with
    // the quoted text naming the field or method concerned.
    view = finder.findRequiredView(source, R.id.rViewList, "field 'rViewList'");
    target.rViewList = (RecyclerView) finder.castView(view, R.id.rViewList, "field 'rViewList'");
    view = finder.findRequiredView(source, R.id.layout_loading, "field 'loadingLayout'");
    target.loadingLayout = view;
    view = finder.findRequiredView(source, R.id.txtEmpty, "field 'txtEmpty'");
    target.txtEmpty = (TextView) finder.castView(view, R.id.txtEmpty, "field 'txtEmpty'");
    view = finder.findRequiredView(source, R.id.txtAccidentCount, "field 'txtAccidentCount'");
    target.txtAccidentCount = (TextView) finder.castView(view, R.id.txtAccidentCount, "field 'txtAccidentCount'");
    view = finder.findRequiredView(source, R.id.txtTCN, "field 'txtTCN'");
    target.txtTCN = (TextView) finder.castView(view, R.id.txtTCN, "field 'txtTCN'");
    view = finder.findRequiredView(source, R.id.edtSearch, "field 'edtSearch'");
    target.edtSearch = (EditText) finder.castView(view, R.id.edtSearch, "field 'edtSearch'");
    view = finder.findRequiredView(source, R.id.imgSearch, "method 'searchOnReport'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchOnReport();
      }
    });
  }

  /**
   * Only the view fields are cleared; the click listener set on the search icon stays attached to
   * that view.
   */
  @Override public void unbind(T target) {
    target.rViewList = null;
    target.loadingLayout = null;
    target.txtEmpty = null;
    target.txtAccidentCount = null;
    target.txtTCN = null;
    target.edtSearch = null;
  }
}

/*
 * Connects the home fragment's list and employee name fields to views in an inflated layout, and
 * clears those fields again. bind looks up each id as a required view and casts it to the field's
 * type.
 */
package international.softec.saaed.ui.SaaedEmployee;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import international.softec.saaed.R;

public class SaaedEmployeeHomeFragment$$ViewBinder<T extends SaaedEmployeeHomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView throw, and the quoted text names the field in the error.
    view = finder.findRequiredView(source, R.id.rViewList, "field 'rViewList'");
    target.rViewList = finder.castView(view, R.id.rViewList, "field 'rViewList'");
    view = finder.findRequiredView(source, R.id.txtEmployeeName, "field 'txtEmployeeName'");
    target.txtEmployeeName = finder.castView(view, R.id.txtEmployeeName, "field 'txtEmployeeName'");
  }

  @Override public void unbind(T target) {
    // Nulling the fields drops the fragment's hold on the views.
    target.rViewList = null;
    target.txtEmployeeName = null;
  }
}

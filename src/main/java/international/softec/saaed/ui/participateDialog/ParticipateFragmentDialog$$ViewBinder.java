/*
 * Binds the participate dialog's views to its fields and its confirm button to its click handler.
 * bind looks up the loading layout, the error text and the request-number field in source by id
 * and stores them on the target. unbind clears only those three fields; the click listener stays
 * on the button. The description strings name the field or method in ButterKnife's error when a
 * required view is missing.
 */
package international.softec.saaed.ui.participateDialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import international.softec.saaed.R;

public class ParticipateFragmentDialog$$ViewBinder<T extends ParticipateFragmentDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_loading, "field 'loadingLayout'");
    target.loadingLayout = view;
    view = finder.findRequiredView(source, R.id.txtError, "field 'txtError'");
    target.txtError = finder.castView(view, R.id.txtError, "field 'txtError'");
    view = finder.findRequiredView(source, R.id.edtRequestNumber, "field 'edtRequestNumber'");
    target.edtRequestNumber = finder.castView(view, R.id.edtRequestNumber, "field 'edtRequestNumber'");
    view = finder.findRequiredView(source, R.id.btnConfirm, "method 'confirmRequestNumber'");
    // DebouncingOnClickListener ignores a click that arrives while an earlier one is still being
    // debounced, so a quick double tap calls confirmRequestNumber once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.confirmRequestNumber();
      }
    });
  }

  @Override public void unbind(T target) {
    target.loadingLayout = null;
    target.txtError = null;
    target.edtRequestNumber = null;
  }
}

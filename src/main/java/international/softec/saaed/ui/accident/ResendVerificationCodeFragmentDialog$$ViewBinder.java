/*
 * Connects ResendVerificationCodeFragmentDialog to its layout. bind finds the code input, title
 * and error text by id, casts them and stores them in the dialog's fields, then sends OK button
 * taps to checkCode. unbind nulls those three fields but leaves the OK button's listener attached.
 */
package international.softec.saaed.ui.accident;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import international.softec.saaed.R;

public class ResendVerificationCodeFragmentDialog$$ViewBinder<T extends ResendVerificationCodeFragmentDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with a message naming the quoted field when this id is missing.
    view = finder.findRequiredView(source, R.id.edtVerificationCode, "field 'edtVerificationCode'");
    target.edtVerificationCode = finder.castView(view, R.id.edtVerificationCode, "field 'edtVerificationCode'");
    view = finder.findRequiredView(source, R.id.txtTitle, "field 'txtTitle'");
    target.txtTitle = finder.castView(view, R.id.txtTitle, "field 'txtTitle'");
    view = finder.findRequiredView(source, R.id.txtError, "field 'txtError'");
    target.txtError = finder.castView(view, R.id.txtError, "field 'txtError'");
    view = finder.findRequiredView(source, R.id.btnOk, "method 'checkCode'");
    // The debouncing listener ignores a tap that follows another at once, so checkCode runs once
    // per burst.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.checkCode();
        }
      });
  }

  @Override
  public void unbind(T target) {
    target.edtVerificationCode = null;
    target.txtTitle = null;
    target.txtError = null;
  }
}

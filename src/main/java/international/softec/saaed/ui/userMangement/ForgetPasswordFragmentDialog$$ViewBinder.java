/*
 * Binds a ForgetPasswordFragmentDialog to its inflated view. bind resolves the error label, email
 * field and loading overlay into the target's fields. It also attaches debounced click handlers,
 * so send calls forgetPassword and cancel calls cancel. unbind nulls only the three view fields.
 */
package international.softec.saaed.ui.userMangement;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import international.softec.saaed.R;

public class ForgetPasswordFragmentDialog$$ViewBinder<T extends ForgetPasswordFragmentDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txtEmailError, "field 'txtEmailError'");
    target.txtEmailError = finder.castView(view, R.id.txtEmailError, "field 'txtEmailError'");
    view = finder.findRequiredView(source, R.id.edtEmail, "field 'edtEmail'");
    target.edtEmail = finder.castView(view, R.id.edtEmail, "field 'edtEmail'");
    view = finder.findRequiredView(source, R.id.layout_loading, "field 'loadingLayout'");
    // Kept as a plain View, so no cast is needed.
    target.loadingLayout = view;
    view = finder.findRequiredView(source, R.id.btnSend, "method 'forgetPassword'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.forgetPassword();
      }
    });
    // The view variable is reused; each lookup must succeed or binding fails with the quoted
    // description.
    view = finder.findRequiredView(source, R.id.btnCancel, "method 'cancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.cancel();
      }
    });
  }

  @Override public void unbind(T target) {
    target.txtEmailError = null;
    target.edtEmail = null;
    target.loadingLayout = null;
  }
}

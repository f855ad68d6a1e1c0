/*
 * Wires a ChangePasswordActivity to its layout. bind looks up each required view in source, casts
 * it to the field's type and stores it on the target. It also attaches a debounced click handler
 * to the send button, which calls changePassword. unbind clears the same five fields, while the
 * button's listener stays attached to its view.
 */
package international.softec.saaed.ui.userMangement;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import international.softec.saaed.R;

public class ChangePasswordActivity$$ViewBinder<T extends ChangePasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the layout lacks the id,
    // so a renamed or removed view breaks binding at once rather than later.
    view = finder.findRequiredView(source, R.id.txtPasswordError, "field 'txtPasswordError'");
    target.txtPasswordError = finder.castView(view, R.id.txtPasswordError, "field 'txtPasswordError'");
    view = finder.findRequiredView(source, R.id.txtConfirmPaswordError, "field 'txtConfirmPaswordError'");
    target.txtConfirmPaswordError = finder.castView(view, R.id.txtConfirmPaswordError, "field 'txtConfirmPaswordError'");
    view = finder.findRequiredView(source, R.id.edtPassword, "field 'edtPassword'");
    target.edtPassword = finder.castView(view, R.id.edtPassword, "field 'edtPassword'");
    view = finder.findRequiredView(source, R.id.edtConfirmPassword, "field 'edtConfirmPassword'");
    target.edtConfirmPassword = finder.castView(view, R.id.edtConfirmPassword, "field 'edtConfirmPassword'");
    view = finder.findRequiredView(source, R.id.layout_loading, "field 'loadingLayout'");
    // Stored without castView because the field is declared as a plain View.
    target.loadingLayout = view;
    view = finder.findRequiredView(source, R.id.btnSend, "method 'changePassword'");
    // DebouncingOnClickListener suppresses rapid repeat taps, so one burst of clicks sends one
    // changePassword call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.changePassword();
      }
    });
  }

  @Override public void unbind(T target) {
    target.txtPasswordError = null;
    target.txtConfirmPaswordError = null;
    target.edtPassword = null;
    target.edtConfirmPassword = null;
    target.loadingLayout = null;
  }
}

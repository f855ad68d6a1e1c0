/*
 * Wires the login screen's views into EmployeeLoginActivity's fields and click handlers, and
 * clears those fields again on unbind. bind looks up each id in source through the finder, casts
 * it to the field's type and stores it on target. The show-password icon and the login button also
 * get click listeners that call back into the activity. bind can only run once the layout is in
 * place, and unbind belongs after it.
 */
package international.softec.saaed.ui.SaaedEmployee;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import international.softec.saaed.R;

public class EmployeeLoginActivity$$ViewBinder<T extends international.softec.saaed.ui.SaaedEmployee.EmployeeLoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description if the layout has no view with this id, so
    // every id listed here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.layPassword, "field 'layPassword'");
    target.layPassword = finder.castView(view, R.id.layPassword, "field 'layPassword'");
    view = finder.findRequiredView(source, R.id.txtUserNameError, "field 'txtUserNameError'");
    target.txtUserNameError = finder.castView(view, R.id.txtUserNameError, "field 'txtUserNameError'");
    view = finder.findRequiredView(source, R.id.txtPasswordError, "field 'txtPasswordError'");
    target.txtPasswordError = finder.castView(view, R.id.txtPasswordError, "field 'txtPasswordError'");
    view = finder.findRequiredView(source, R.id.edtUserName, "field 'edtUserName'");
    target.edtUserName = finder.castView(view, R.id.edtUserName, "field 'edtUserName'");
    view = finder.findRequiredView(source, R.id.edtPassword, "field 'edtPassword'");
    target.edtPassword = finder.castView(view, R.id.edtPassword, "field 'edtPassword'");
    view = finder.findRequiredView(source, R.id.imgShowPassword, "field 'imgShowPassword' and method 'handlePasswordDisplay'");
    target.imgShowPassword = finder.castView(view, R.id.imgShowPassword, "field 'imgShowPassword'");
    // DebouncingOnClickListener drops a click that arrives while the previous one is still being
    // handled, so a quick double tap does not fire the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handlePasswordDisplay();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_loading, "field 'loadingLayout'");
    target.loadingLayout = view;
    // The login button only gets a listener and is never stored on target, so unbind has nothing
    // of it to clear.
    view = finder.findRequiredView(source, R.id.btnLogin, "method 'clickLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLogin();
      }
    });
  }

  @Override public void unbind(T target) {
    target.layPassword = null;
    target.txtUserNameError = null;
    target.txtPasswordError = null;
    target.edtUserName = null;
    target.edtPassword = null;
    target.imgShowPassword = null;
    target.loadingLayout = null;
  }
}

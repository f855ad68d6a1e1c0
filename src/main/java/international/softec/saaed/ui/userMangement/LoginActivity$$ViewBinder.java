/*
 * Connects LoginActivity's view fields to the views of its inflated layout, and wires four click
 * targets to activity methods. bind looks up each id in source through the finder, casts the view
 * to the field's declared type and stores it on target. The text passed with each lookup names the
 * field or method, so a missing view can be reported by name. unbind later clears the same eleven
 * view fields.
 */
package international.softec.saaed.ui.userMangement;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import international.softec.saaed.R;

public class LoginActivity$$ViewBinder<T extends international.softec.saaed.ui.userMangement.LoginActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // view is reused for every lookup; each result is either cast and stored on target, or
        // used only to attach a click listener.
        View view;
        view = finder.findRequiredView(source, R.id.txtMessage, "field 'txtMessage'");
        target.txtMessage = finder.castView(view, R.id.txtMessage, "field 'txtMessage'");
        view = finder.findRequiredView(source, R.id.vwMessage, "field 'vwMessage'");
        // vwMessage and loadingLayout are declared as plain View, so the found view is stored
        // without a cast.
        target.vwMessage = view;
        view = finder.findRequiredView(source, R.id.txtEmailError, "field 'txtEmailError'");
        target.txtEmailError = finder.castView(view, R.id.txtEmailError, "field 'txtEmailError'");
        view = finder.findRequiredView(source, R.id.txtPasswordError, "field 'txtPasswordError'");
        target.txtPasswordError = finder.castView(view, R.id.txtPasswordError, "field 'txtPasswordError'");
        view = finder.findRequiredView(source, R.id.edtEmail, "field 'edtEmail'");
        target.edtEmail = finder.castView(view, R.id.edtEmail, "field 'edtEmail'");
        view = finder.findRequiredView(source, R.id.edtPassword, "field 'edtPassword'");
        target.edtPassword = finder.castView(view, R.id.edtPassword, "field 'edtPassword'");
        view = finder.findRequiredView(source, R.id.layout_loading, "field 'loadingLayout'");
        target.loadingLayout = view;
        // The same view instance is stored in the field and then gets the click listener for
        // loginWithUAEPass, so both refer to one button.
        view = finder.findRequiredView(source, R.id.btnUAEPassLogin, "field 'btnUAEPassLogin' and method 'loginWithUAEPass'");
        target.btnUAEPassLogin = finder.castView(view, R.id.btnUAEPassLogin, "field 'btnUAEPassLogin'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    // DebouncingOnClickListener drops taps that come too close together, then
                    // calls doClick, which forwards to the activity method.
                    @Override
                    public void doClick(
                            View v
                    ) {
                        target.loginWithUAEPass();
                    }
                });
        view = finder.findRequiredView(source, R.id.btnOpenRegistaration, "field 'btnOpenRegistaration' and method 'openRegisteration'");
        target.btnOpenRegistaration = finder.castView(view, R.id.btnOpenRegistaration, "field 'btnOpenRegistaration'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View v
                    ) {
                        target.openRegisteration();
                    }
                });
        view = finder.findRequiredView(source, R.id.laySeparator, "field 'laySeparator'");
        target.laySeparator = finder.castView(view, R.id.laySeparator, "field 'laySeparator'");
        view = finder.findRequiredView(source, R.id.txtUAEPASSHint, "field 'txtUAEPASSHint'");
        target.txtUAEPASSHint = finder.castView(view, R.id.txtUAEPASSHint, "field 'txtUAEPASSHint'");
        // txtForgetPassword and btnLogin have no field; they are looked up only to attach their
        // handlers, so unbind has nothing to clear for them.
        view = finder.findRequiredView(source, R.id.txtForgetPassword, "method 'openForgetPassword'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View v
                    ) {
                        target.openForgetPassword();
                    }
                });
        view = finder.findRequiredView(source, R.id.btnLogin, "method 'login'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View v
                    ) {
                        target.login();
                    }
                });
    }

    /**
     * Nulls every field that bind assigned, so the activity keeps no view references once unbound;
     * LoginActivity.onDestroy reaches it through ButterKnife.unbind.
     */
    @Override
    public void unbind(T target) {
        target.txtMessage = null;
        target.vwMessage = null;
        target.txtEmailError = null;
        target.txtPasswordError = null;
        target.edtEmail = null;
        target.edtPassword = null;
        target.loadingLayout = null;
        target.btnUAEPassLogin = null;
        target.btnOpenRegistaration = null;
        target.laySeparator = null;
        target.txtUAEPASSHint = null;
    }
}

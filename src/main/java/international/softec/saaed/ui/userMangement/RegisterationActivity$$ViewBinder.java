/*
 * Connects RegisterationActivity's annotated fields and click handlers to the views of its layout.
 * bind looks up each view id in source through the finder, casts it to the field's declared type
 * and writes it straight into the target. It then attaches debounced click listeners that call
 * loginWithUAEPass and clickRegister. unbind clears the same eighteen fields so the activity drops
 * its view references, so it belongs after bind, once the views are no longer needed.
 */
package international.softec.saaed.ui.userMangement;

import android.view.View;

import butterknife.ButterKnife;

import international.softec.saaed.R;

public class RegisterationActivity$$ViewBinder<T extends international.softec.saaed.ui.userMangement.RegisterationActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup; each assignment consumes it before the next
        // findRequiredView overwrites it.
        View view;
        // findRequiredView fails with the quoted description when the id is absent from source, so
        // every id here must exist in the activity's layout. castView then converts the view to
        // the field's type, here TextView.
        view = finder.findRequiredView(source, R.id.txtMessage, "field 'txtMessage'");
        target.txtMessage = finder.castView(view, R.id.txtMessage, "field 'txtMessage'");
        view = finder.findRequiredView(source, R.id.vwMessage, "field 'vwMessage'");
        // vwMessage is declared as a plain View, so the found view is stored without a cast;
        // loadingLayout below works the same way.
        target.vwMessage = view;
        // This view backs both a field and a click handler, which is why its description names
        // both; the listener below is attached to the same view.
        view = finder.findRequiredView(source, R.id.btnUAEPassLogin, "field 'btnUAEPassLogin' and method 'loginWithUAEPass'");
        target.btnUAEPassLogin = finder.castView(view, R.id.btnUAEPassLogin, "field 'btnUAEPassLogin'");
        // DebouncingOnClickListener ignores a second tap that arrives right after the first, so a
        // quick double tap starts loginWithUAEPass once.
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View clickedView
                    ) {
                        target.loginWithUAEPass();
                    }
                });
        view = finder.findRequiredView(source, R.id.laySeparator, "field 'laySeparator'");
        target.laySeparator = finder.castView(view, R.id.laySeparator, "field 'laySeparator'");
        view = finder.findRequiredView(source, R.id.txtUAEPASSHint, "field 'txtUAEPASSHint'");
        target.txtUAEPASSHint = finder.castView(view, R.id.txtUAEPASSHint, "field 'txtUAEPASSHint'");
        view = finder.findRequiredView(source, R.id.ttxTCNError, "field 'ttxTCNError'");
        target.ttxTCNError = finder.castView(view, R.id.ttxTCNError, "field 'ttxTCNError'");
        view = finder.findRequiredView(source, R.id.txtEmailError, "field 'txtEmailError'");
        target.txtEmailError = finder.castView(view, R.id.txtEmailError, "field 'txtEmailError'");
        view = finder.findRequiredView(source, R.id.txtUserNameError, "field 'txtUserNameError'");
        target.txtUserNameError = finder.castView(view, R.id.txtUserNameError, "field 'txtUserNameError'");
        view = finder.findRequiredView(source, R.id.txtPasswordError, "field 'txtPasswordError'");
        target.txtPasswordError = finder.castView(view, R.id.txtPasswordError, "field 'txtPasswordError'");
        view = finder.findRequiredView(source, R.id.txtConfirmPaswordError, "field 'txtConfirmPaswordError'");
        target.txtConfirmPaswordError = finder.castView(view, R.id.txtConfirmPaswordError, "field 'txtConfirmPaswordError'");
        view = finder.findRequiredView(source, R.id.txtMobileNumberError, "field 'txtMobileNumberError'");
        target.txtMobileNumberError = finder.castView(view, R.id.txtMobileNumberError, "field 'txtMobileNumberError'");
        view = finder.findRequiredView(source, R.id.edtTCN, "field 'edtTCN'");
        target.edtTCN = finder.castView(view, R.id.edtTCN, "field 'edtTCN'");
        view = finder.findRequiredView(source, R.id.edtEmail, "field 'edtEmail'");
        target.edtEmail = finder.castView(view, R.id.edtEmail, "field 'edtEmail'");
        view = finder.findRequiredView(source, R.id.edtUserName, "field 'edtUserName'");
        target.edtUserName = finder.castView(view, R.id.edtUserName, "field 'edtUserName'");
        view = finder.findRequiredView(source, R.id.edtMobileNumber, "field 'edtMobileNumber'");
        target.edtMobileNumber = finder.castView(view, R.id.edtMobileNumber, "field 'edtMobileNumber'");
        view = finder.findRequiredView(source, R.id.edtPassword, "field 'edtPassword'");
        target.edtPassword = finder.castView(view, R.id.edtPassword, "field 'edtPassword'");
        view = finder.findRequiredView(source, R.id.edtConfirmPassword, "field 'edtConfirmPassword'");
        target.edtConfirmPassword = finder.castView(view, R.id.edtConfirmPassword, "field 'edtConfirmPassword'");
        view = finder.findRequiredView(source, R.id.layout_loading, "field 'loadingLayout'");
        target.loadingLayout = view;
        // btnRegister has no field on the activity, only a handler, so the view is looked up for
        // its listener and never stored.
        view = finder.findRequiredView(source, R.id.btnRegister, "method 'clickRegister'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View clickedView
                    ) {
                        target.clickRegister();
                    }
                });
    }

    /**
     * Only the fields are cleared; the listeners set in bind stay on their views and still hold
     * the target captured by bind.
     */
    @Override
    public void unbind(T target) {
        target.txtMessage = null;
        target.vwMessage = null;
        target.btnUAEPassLogin = null;
        target.laySeparator = null;
        target.txtUAEPASSHint = null;
        target.ttxTCNError = null;
        target.txtEmailError = null;
        target.txtUserNameError = null;
        target.txtPasswordError = null;
        target.txtConfirmPaswordError = null;
        target.txtMobileNumberError = null;
        target.edtTCN = null;
        target.edtEmail = null;
        target.edtUserName = null;
        target.edtMobileNumber = null;
        target.edtPassword = null;
        target.edtConfirmPassword = null;
        target.loadingLayout = null;
    }
}

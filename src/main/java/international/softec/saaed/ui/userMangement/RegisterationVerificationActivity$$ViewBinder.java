/*
 * Binds the verification screen's views and click handlers onto an activity instance through
 * ButterKnife's view binder contract. bind looks up each view by id in the source, casts it into
 * the matching field on the target, and attaches click listeners that call the activity's close,
 * resendVerificationCode and verify methods. unbind clears the same view fields.
 */
package international.softec.saaed.ui.userMangement;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import international.softec.saaed.R;

public class RegisterationVerificationActivity$$ViewBinder<T extends RegisterationVerificationActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is missing from the inflated
    // layout, so a removed or renamed view shows up at bind time instead of as a later null field.
    view = finder.findRequiredView(source, R.id.txtCancel, "field 'txtCancel' and method 'close'");
    target.txtCancel = finder.castView(view, R.id.txtCancel, "field 'txtCancel'");
    // DebouncingOnClickListener swallows rapid repeat clicks, so one quick double tap calls close
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.close();
      }
    });
    view = finder.findRequiredView(source, R.id.txtResend, "field 'txtResend' and method 'resendVerificationCode'");
    target.txtResend = finder.castView(view, R.id.txtResend, "field 'txtResend'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.resendVerificationCode();
      }
    });
    target.txtVerificationTilte = finder.castView(finder.findRequiredView(source, R.id.txtVerificationTilte, "field 'txtVerificationTilte'"), R.id.txtVerificationTilte, "field 'txtVerificationTilte'");
    target.edtVerificationCode = finder.castView(finder.findRequiredView(source, R.id.edtVerificationCode, "field 'edtVerificationCode'"), R.id.edtVerificationCode, "field 'edtVerificationCode'");
    target.loadingLayout = finder.findRequiredView(source, R.id.layout_loading, "field 'loadingLayout'");
    // The verify button only gets a listener and no field keeps it, which is why unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.btnVerify, "method 'verify'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.verify();
      }
    });
  }

  /**
   * Clears exactly the five fields that bind assigned; the click listeners stay on the views
   * themselves.
   */
  @Override public void unbind(T target) {
    target.txtCancel = null;
    target.txtResend = null;
    target.txtVerificationTilte = null;
    target.edtVerificationCode = null;
    target.loadingLayout = null;
  }
}

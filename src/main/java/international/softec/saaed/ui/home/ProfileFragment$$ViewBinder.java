/*
 * Wires ProfileFragment's five view fields and its two click handlers to views found by ID in the
 * given source. bind casts each stored view to its field's type and attaches debounced listeners
 * that call updateTCN and logout. unbind nulls the same five fields.
 */
package international.softec.saaed.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import international.softec.saaed.R;

public class ProfileFragment$$ViewBinder<T extends ProfileFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.profile_email_txt, "field 'profile_email_txt'");
    target.profile_email_txt = finder.castView(view, R.id.profile_email_txt, "field 'profile_email_txt'");
    view = finder.findRequiredView(source, R.id.profile_tcn_txt, "field 'profile_tcn_txt'");
    target.profile_tcn_txt = finder.castView(view, R.id.profile_tcn_txt, "field 'profile_tcn_txt'");
    view = finder.findRequiredView(source, R.id.txtLogout, "field 'txtLogout'");
    target.txtLogout = finder.castView(view, R.id.txtLogout, "field 'txtLogout'");
    view = finder.findRequiredView(source, R.id.imgLogout, "field 'imgLogout'");
    target.imgLogout = finder.castView(view, R.id.imgLogout, "field 'imgLogout'");
    // imgEditTCN is both stored in a field and given a listener, and the description string names
    // both so that a lookup failure reports each use.
    view = finder.findRequiredView(source, R.id.imgEditTCN, "field 'imgEditTCN' and method 'updateTCN'");
    target.imgEditTCN = finder.castView(view, R.id.imgEditTCN, "field 'imgEditTCN'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.updateTCN();
      }
    });
    // The logout row is not kept in a field. It only gets a listener, so unbind has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.profile_logout_lyt, "method 'logout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.logout();
      }
    });
  }

  /**
   * Clears only the fields. Both listeners remain on their views.
   */
  @Override public void unbind(T target) {
    target.profile_email_txt = null;
    target.profile_tcn_txt = null;
    target.txtLogout = null;
    target.imgLogout = null;
    target.imgEditTCN = null;
  }
}

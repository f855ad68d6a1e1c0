/*
 * Binds AccidentFragment's views and click handlers from its inflated layout. bind looks up each
 * id as a required view, casts it into the matching field of the target, and attaches debouncing
 * click listeners that call openLogin and logout; unbind clears the four view fields.
 */
package international.softec.saaed.ui.accident;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import international.softec.saaed.R;

public class AccidentFragment$$ViewBinder<T extends AccidentFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rViewList, "field 'rViewList'");
    target.rViewList = finder.castView(view, R.id.rViewList, "field 'rViewList'");
    // One lookup serves both the btnLogin field and its click listener, so the lookup message
    // names both the field and the method.
    view = finder.findRequiredView(source, R.id.btnLogin, "field 'btnLogin' and method 'openLogin'");
    target.btnLogin = finder.castView(view, R.id.btnLogin, "field 'btnLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.openLogin();
      }
    });
    view = finder.findRequiredView(source, R.id.layUser, "field 'layUser'");
    target.layUser = finder.castView(view, R.id.layUser, "field 'layUser'");
    view = finder.findRequiredView(source, R.id.txtUserName, "field 'txtUserName'");
    target.txtUserName = finder.castView(view, R.id.txtUserName, "field 'txtUserName'");
    // txtLogout has no field on the target, so only its click listener is attached here.
    view = finder.findRequiredView(source, R.id.txtLogout, "method 'logout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.logout();
      }
    });
  }

  /**
   * The click listeners set in bind stay on the views; unbind only drops the fragment's field
   * references.
   */
  @Override public void unbind(T target) {
    target.rViewList = null;
    target.btnLogin = null;
    target.layUser = null;
    target.txtUserName = null;
  }
}

/*
 * Binds SubmittedActivity's notification count text view by id from the activity's layout, failing
 * with a message naming the field when the id is missing. unbind clears that field.
 */
package international.softec.saaed.ui.accident;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import international.softec.saaed.R;

public class SubmittedActivity$$ViewBinder<T extends SubmittedActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txtNotificationsCount, "field 'txtNotificationsCount'");
    target.txtNotificationsCount = finder.castView(view, R.id.txtNotificationsCount, "field 'txtNotificationsCount'");
  }

  @Override
  public void unbind(T target) {
    target.txtNotificationsCount = null;
  }
}

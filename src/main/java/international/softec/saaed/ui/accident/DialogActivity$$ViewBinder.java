/*
 * Binds DialogActivity's two message text views by id from source in bind and clears both fields
 * in unbind; a missing id fails the lookup with the quoted description.
 */
package international.softec.saaed.ui.accident;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import international.softec.saaed.R;

public class DialogActivity$$ViewBinder<T extends DialogActivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txtMessage, "field 'txtMessage'");
    target.txtMessage = finder.castView(view, R.id.txtMessage, "field 'txtMessage'");
    view = finder.findRequiredView(source, R.id.txtMessageBody, "field 'txtMessageBody'");
    target.txtMessageBody = finder.castView(view, R.id.txtMessageBody, "field 'txtMessageBody'");
  }

  @Override public void unbind(T target) {
    target.txtMessage = null;
    target.txtMessageBody = null;
  }
}

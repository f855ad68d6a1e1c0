/*
 * Binds AccidentActivity's language label and two click targets. The language layout calls
 * changeLanguage and the language image calls clickLanguage, each through a
 * DebouncingOnClickListener.
 */
package international.softec.saaed.ui.accident;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import international.softec.saaed.R;

public class AccidentActivity$$ViewBinder<T extends AccidentActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txtLanguage, "field 'txtLanguage'");
    target.txtLanguage = finder.castView(view, R.id.txtLanguage, "field 'txtLanguage'");
    // The description names the method, so a missing layLanguage view fails with a message
    // pointing at changeLanguage.
    view = finder.findRequiredView(source, R.id.layLanguage, "method 'changeLanguage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.changeLanguage();
      }
    });
    view = finder.findRequiredView(source, R.id.imgLanguage, "method 'clickLanguage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickLanguage();
      }
    });
  }

  @Override public void unbind(T target) {
    // Only txtLanguage is cleared. Both click listeners stay attached.
    target.txtLanguage = null;
  }
}

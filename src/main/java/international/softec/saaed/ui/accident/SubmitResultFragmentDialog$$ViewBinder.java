/*
 * Binds SubmitResultFragmentDialog's request-number text view by id and sends OK taps to close
 * through a debouncing listener that drops immediate repeat taps. unbind nulls only the text view
 * field.
 */
package international.softec.saaed.ui.accident;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import international.softec.saaed.R;

public class SubmitResultFragmentDialog$$ViewBinder<T extends SubmitResultFragmentDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with a message naming the quoted field if the layout lacks this id.
    view = finder.findRequiredView(source, R.id.txtRequestNumber, "field 'txtRequestNumber'");
    target.txtRequestNumber = finder.castView(view, R.id.txtRequestNumber, "field 'txtRequestNumber'");
    view = finder.findRequiredView(source, R.id.btnOk, "method 'close'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.close();
        }
      });
  }

  @Override
  public void unbind(T target) {
    target.txtRequestNumber = null;
  }
}
